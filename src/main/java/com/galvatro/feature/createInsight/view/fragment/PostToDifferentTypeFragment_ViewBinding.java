/*
 * Binds PostToDifferentTypeFragment's views, click handlers and resource values when constructed,
 * and undoes the view part in unbind. The constructor looks up each view in source by id and
 * stores it on the fragment, then wires the done and cancel views to the fragment's click methods.
 * It finishes by reading colors and strings from the context's resources. unbind clears the view
 * fields and listeners, then lets the LoadDataFragment binding clean up its own.
 */
package com.galvatro.feature.createInsight.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * Extends the LoadDataFragment binding, so the superclass's bindings are made first in the
 * constructor and released last in unbind.
 */
public class PostToDifferentTypeFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private PostToDifferentTypeFragment target;

  /**
   * Kept only so unbind can detach the click listener, which holds the fragment.
   */
  private View actionBarDoneView;

  private View actionCancelView;

  /**
   * Must run on the main thread. Any required id missing from source, or a view of the wrong
   * class, makes it throw and leaves the fragment partly bound.
   */
  @UiThread
  public PostToDifferentTypeFragment_ViewBinding(final PostToDifferentTypeFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mScreenTitleTV = Utils.findRequiredViewAsType(source, R.id.post_type_name, "field 'mScreenTitleTV'", AppCompatTextView.class);
    target.mPostToTypeStrTV = Utils.findRequiredViewAsType(source, R.id.channel_name, "field 'mPostToTypeStrTV'", AppCompatTextView.class);
    target.mCommonRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mCommonRecyclerView'", RecyclerView.class);
    target.mSearchUserEditText = Utils.findRequiredViewAsType(source, R.id.add_user, "field 'mSearchUserEditText'", AppCompatEditText.class);
    target.mSearchUserLayout = Utils.findRequiredViewAsType(source, R.id.search_user_layout, "field 'mSearchUserLayout'", ConstraintLayout.class);
    target.mPostingToLayout = Utils.findRequiredViewAsType(source, R.id.posting_to_layout, "field 'mPostingToLayout'", ConstraintLayout.class);
    target.mPostingTo = Utils.findRequiredViewAsType(source, R.id.posting_to, "field 'mPostingTo'", AppCompatTextView.class);
    target.mPostingToMainLayout = Utils.findRequiredViewAsType(source, R.id.post_to_main_layout, "field 'mPostingToMainLayout'", HorizontalScrollView.class);
    target.mActionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'mActionBar'", RelativeLayout.class);
    target.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.empty_view_container, "field 'mEmptyViewContainer'", RelativeLayout.class);
    target.mEmptyViewMessage = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mEmptyViewMessage'", AppCompatTextView.class);
    target.mEmptyViewMessage1 = Utils.findRequiredViewAsType(source, R.id.empty_view_message1, "field 'mEmptyViewMessage1'", AppCompatTextView.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_container, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    // The description string appears only in the exception message when the view is missing,
    // naming both the field and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.action_bar_done, "field 'mDoneTV' and method 'doneButtonClick'");
    target.mDoneTV = Utils.castView(view, R.id.action_bar_done, "field 'mDoneTV'", AppCompatTextView.class);
    actionBarDoneView = view;
    // ButterKnife's debouncing listener ignores any debounced click that arrives before the
    // runnable it posts re-enables clicks, so a fast double tap on done calls doneButtonClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doneButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_cancel, "field 'mCancelTV' and method 'cancelButtonClick'");
    target.mCancelTV = Utils.castView(view, R.id.action_cancel, "field 'mCancelTV'", AppCompatTextView.class);
    actionCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelButtonClick();
      }
    });

    // Colors and strings are read once here; they are plain values on the fragment, and unbind
    // leaves them set.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat resolves the color with the context's theme where the platform supports that.
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mDisableColor = ContextCompat.getColor(context, R.color.disable_next_btn_color);
    target.mScreenTitleText = res.getString(R.string.post_to);
    target.mPostToChannelString = res.getString(R.string.bottom_sheet_post_to_channel);
    target.mDoneText = res.getString(R.string.done);
    target.mConfirmTitle = res.getString(R.string.assign_confirm_text);
    target.mNoChannelFoundMessage = res.getString(R.string.no_channel_message);
    target.mPrivateCardToPublicChannelMessage = res.getString(R.string.private_card_to_public_channel_message);
    target.mShareCardWithPrivateChannelMessage = res.getString(R.string.share_card_with_private_channel_message);
    target.mOkay = res.getString(R.string.okay);
    target.mCancelText = res.getString(R.string.cancel);
    target.mPostToChannelSuccessfulMsg = res.getString(R.string.post_to_channel_successful);
    target.mNoUserFoundMessage = res.getString(R.string.no_user_sub_title);
    target.mNoGroupsFoundMessage = res.getString(R.string.no_group_found_message);
    target.mChannelsStr = res.getString(R.string.channels);
    target.mSearchText = res.getString(R.string.search);
    target.mPostingToStr = res.getString(R.string.create_forum_post_postingto);
    target.mPostText = res.getString(R.string.create_forum_post_post);
    target.mApiErrorMessage = res.getString(R.string.api_unavailable_error_message);
    target.mShareToGroupSuccessfully = res.getString(R.string.card_shared_successfully);
    target.mShareToGroupUnSuccessfully = res.getString(R.string.card_shared_unsuccessfully);
    target.mToCreatePrivateAlertMessage = res.getString(R.string.to_create_private_stream_alert_message);
    target.mNotAbleToCreatePrivateStreamAlertMessage = res.getString(R.string.not_able_to_create_private_stream_alert_message);
  }

  /**
   * Calling it twice throws IllegalStateException, because target is null after the first call.
   */
  @Override
  @CallSuper
  public void unbind() {
    PostToDifferentTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so from here on a repeat call is refused even if a later step throws.
    this.target = null;

    target.mToolbar = null;
    target.mScreenTitleTV = null;
    target.mPostToTypeStrTV = null;
    // mCancelTV and mDoneTV are nulled here too, but their click listeners are removed separately
    // below through the saved views.
    target.mCancelTV = null;
    target.mDoneTV = null;
    target.mCommonRecyclerView = null;
    target.mSearchUserEditText = null;
    target.mSearchUserLayout = null;
    target.mPostingToLayout = null;
    target.mPostingTo = null;
    target.mPostingToMainLayout = null;
    target.mActionBar = null;
    target.mEmptyViewContainer = null;
    target.mEmptyViewMessage = null;
    target.mEmptyViewMessage1 = null;
    target.mCoordinatorLayout = null;

    // The anonymous listeners capture the fragment, so detaching them stops the views from keeping
    // it reachable after unbind.
    actionBarDoneView.setOnClickListener(null);
    actionBarDoneView = null;
    actionCancelView.setOnClickListener(null);
    actionCancelView = null;

    // The LoadDataFragment binding is released last, the reverse of the constructor's order.
    super.unbind();
  }
}
