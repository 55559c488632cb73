/*
 * Attaches a ShareAssignBottomSheetFragment to its inflated layout. The constructor finds fourteen
 * required views and casts them into the fragment's fields. It installs debounced click handlers
 * that call five fragment methods, and copies colors, a peek height, two drawables and the sheet's
 * label strings from resources. The five clickable views are kept in fields here so unbind can
 * detach their listeners after clearing the fragment's view fields. Construction needs the layout
 * to exist already, and unbind may be called only once.
 */
package com.galvatro.feature.shareassign.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;

public class ShareAssignBottomSheetFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; the unbind check uses that to reject a second call.
   */
  private ShareAssignBottomSheetFragment target;

  /**
   * Kept only so unbind can remove this view's listener; the fragment's own field for the same
   * view is nulled separately.
   */
  private View behaviorBarView;

  private View doneButtonView;

  private View searchUserView;

  private View clearAllView;

  private View cancelButtonView;

  @UiThread
  public ShareAssignBottomSheetFragment_ViewBinding(final ShareAssignBottomSheetFragment target,
      View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click handler, so each result must be
    // copied into its dedicated field before the next lookup overwrites it.
    View view;
    // findRequiredView throws if the id is missing, naming the field and method in the message;
    // castView then throws if the view is not the declared type.
    view = Utils.findRequiredView(source, R.id.iv_bottom_sheet_behavior_bar, "field 'mIvBottomSheetBehaviorBar' and method 'onBottomSheetArrowClick'");
    target.mIvBottomSheetBehaviorBar = Utils.castView(view, R.id.iv_bottom_sheet_behavior_bar, "field 'mIvBottomSheetBehaviorBar'", AppCompatImageView.class);
    behaviorBarView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on a later
    // main-thread post, so a rapid double tap calls the fragment method only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The handler reaches the fragment through the final target parameter, not the field. It
        // would keep calling the fragment after unbind if unbind did not remove the listener.
        target.onBottomSheetArrowClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_sheet_button_done, "field 'mDoneButton' and method 'onBottomSheetDoneClick'");
    target.mDoneButton = Utils.castView(view, R.id.tv_bottom_sheet_button_done, "field 'mDoneButton'", AppCompatTextView.class);
    doneButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBottomSheetDoneClick();
      }
    });
    // A click on the search field is also routed to onSearchUserClick, in addition to normal focus
    // and typing.
    view = Utils.findRequiredView(source, R.id.et_search_user, "field 'mEtSearchUser' and method 'onSearchUserClick'");
    target.mEtSearchUser = Utils.castView(view, R.id.et_search_user, "field 'mEtSearchUser'", AppCompatEditText.class);
    searchUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSearchUserClick();
      }
    });
    // Views without click handlers are looked up and cast in one step and need no stored reference
    // for unbind.
    target.mTvBottomSheetTopBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bottom_sheet_top_bar_title, "field 'mTvBottomSheetTopBarTitle'", AppCompatTextView.class);
    target.mCvSearchUser = Utils.findRequiredViewAsType(source, R.id.cv_search_user, "field 'mCvSearchUser'", CardView.class);
    target.mRvItemList = Utils.findRequiredViewAsType(source, R.id.rv_item_list, "field 'mRvItemList'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mClSelectedNamesContainer = Utils.findRequiredViewAsType(source, R.id.cl_selected_names_container, "field 'mClSelectedNamesContainer'", ConstraintLayout.class);
    target.mClearAllContainer = Utils.findRequiredViewAsType(source, R.id.ll_clear_all_container, "field 'mClearAllContainer'", LinearLayout.class);
    target.mTvSelectedNames = Utils.findRequiredViewAsType(source, R.id.tv_selected_names, "field 'mTvSelectedNames'", AppCompatTextView.class);
    target.mTvEmptyMessage = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mTvEmptyMessage'", AppCompatTextView.class);
    target.mTvShareAssignText = Utils.findRequiredViewAsType(source, R.id.tv_share_assign_static_label, "field 'mTvShareAssignText'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_clear_all, "field 'mTvClearAll' and method 'onClearAllClick'");
    target.mTvClearAll = Utils.castView(view, R.id.tv_clear_all, "field 'mTvClearAll'", AppCompatTextView.class);
    clearAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClearAllClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_sheet_button_cancel, "field 'mTvCancel' and method 'onBottomSheetCancelClick'");
    target.mTvCancel = Utils.castView(view, R.id.tv_bottom_sheet_button_cancel, "field 'mTvCancel'", AppCompatTextView.class);
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBottomSheetCancelClick();
      }
    });

    // Resource values are read once here. They are plain ints, drawables and strings, so unbind
    // leaves them on the fragment.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mDisableColor = ContextCompat.getColor(context, R.color.gray);
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    // getDimensionPixelSize converts the dp value to whole pixels for the current density; for
    // example, 250dp at density 2.0 gives 500.
    target.mBottomSheetPeakHeight = res.getDimensionPixelSize(R.dimen.dimen_250dp);
    target.mBottomSheetHorizontalBarDrawable = ContextCompat.getDrawable(context, R.drawable.ic_bottom_sheet_horizontal_bar);
    target.mBottomSheetDownArrowDrawable = ContextCompat.getDrawable(context, R.drawable.ic_bottom_sheet_down_arrow);
    // These strings resolve against the view context's configuration at binding time, so a locale
    // change takes effect only after a new binding.
    target.mShareIndividualText = res.getString(R.string.share_with_individual_text);
    target.mUserSelectText = res.getString(R.string.select_users_label);
    target.mSelectCollaboratorsText = res.getString(R.string.add_collaborators_label);
    target.mSelectTrustedCollaboratorsText = res.getString(R.string.select_trusted_collaborators_label);
    target.mSelectCuratorsText = res.getString(R.string.select_curators_label);
    target.mSelectLeaders = res.getString(R.string.select_leaders_label);
    target.mSelectChannels = res.getString(R.string.select_channels_label);
    target.mSelectMembers = res.getString(R.string.select_members_label);
    target.mShareGroupText = res.getString(R.string.share_with_group_text);
    target.mShareChannelText = res.getString(R.string.share_with_channel_text);
    target.mAssignIndividualText = res.getString(R.string.assign_to_individual_text);
    target.mInviteIndividualText = res.getString(R.string.invite_to_individual_text);
    target.mAssignGroupText = res.getString(R.string.assign_to_group_text);
    target.mAssignChannelText = res.getString(R.string.assign_to_channel_text);
    target.mRestrictToIndividualText = res.getString(R.string.restrict_to_individual_text);
    target.mRestrictToGroupText = res.getString(R.string.restrict_to_group_text);
    target.mIndividualLabel = res.getString(R.string.user_assign_dialog_member_message);
    target.mGroupLabel = res.getString(R.string.user_assign_dialog_group_message);
    target.mChannelLabel = res.getString(R.string.home_actionbar_title_channel);
    target.mShareWithStaticText = res.getString(R.string.share_with_static_text);
    target.mAssignToStaticText = res.getString(R.string.assign_to_text);
    target.mInviteToStaticText = res.getString(R.string.invite_to_text);
    target.mRestrictToStaticText = res.getString(R.string.card_restrict_to_text);
    target.mClearAllText = res.getString(R.string.clear_all_text);
    target.mCancelText = res.getString(R.string.cancel);
    target.mDoneText = res.getString(R.string.done);
    target.mSearchUserHint = res.getString(R.string.search_user_hint);
    target.mSearchGroupsHint = res.getString(R.string.search_groups_hint);
    target.mNoUserFoundMessage = res.getString(R.string.no_user_sub_title);
    target.mStringInvite = res.getString(R.string.invite);
    target.mNoChannelFoundMessage = res.getString(R.string.no_channel_message);
    target.mNoGroupsFoundMessage = res.getString(R.string.no_group_found_message);
    target.mCuratorsLabel = res.getString(R.string.curators_label);
    target.mCollaboratorsLabel = res.getString(R.string.collaborators_label);
    target.mTrustedCollaboratorsLabel = res.getString(R.string.trusted_collaborators_label);
    target.mLeadersLabel = res.getString(R.string.leaders_label);
    target.mMembersLabel = res.getString(R.string.members_label);
    target.mAddText = res.getString(R.string.add);
    target.mSelectedUsersLabel = res.getString(R.string.selected_users_label);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareAssignBottomSheetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a repeated unbind throw at the check above
    // instead of nulling the fields a second time.
    this.target = null;

    target.mIvBottomSheetBehaviorBar = null;
    target.mDoneButton = null;
    target.mEtSearchUser = null;
    target.mTvBottomSheetTopBarTitle = null;
    target.mCvSearchUser = null;
    target.mRvItemList = null;
    target.mProgressBar = null;
    target.mClSelectedNamesContainer = null;
    target.mClearAllContainer = null;
    target.mTvSelectedNames = null;
    target.mTvEmptyMessage = null;
    target.mTvShareAssignText = null;
    target.mTvClearAll = null;
    target.mTvCancel = null;

    // Removing each listener drops the handler's reference from the view back to the fragment; the
    // stored view is then released.
    behaviorBarView.setOnClickListener(null);
    behaviorBarView = null;
    doneButtonView.setOnClickListener(null);
    doneButtonView = null;
    searchUserView.setOnClickListener(null);
    searchUserView = null;
    clearAllView.setOnClickListener(null);
    clearAllView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
