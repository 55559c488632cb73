/*
 * Wires a ShareAssignCardFragment to its inflated view. The constructor looks up each required
 * view under the given root, casts it to the field's type and stores it on the fragment. It also
 * attaches a debounced click handler to the clear-text view and fills the color and string fields
 * from the root's resources. unbind undoes the view part by nulling the view fields and detaching
 * the click listener, and it may run only once per binding. Color and string fields are not
 * cleared by unbind and keep their values on the fragment.
 */
package com.galvatro.feature.shareassign.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;

public class ShareAssignCardFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private ShareAssignCardFragment target;

  /**
   * Kept apart from the fragment's mTvClearText so unbind can still remove the click listener
   * after that field has been nulled.
   */
  private View clearTextView;

  @UiThread
  public ShareAssignCardFragment_ViewBinding(final ShareAssignCardFragment target, View source) {
    this.target = target;

    // Each findRequiredViewAsType throws an exception naming the field when the id is missing from
    // the layout or the view has another type, so a layout mismatch fails here at bind time rather
    // than as a later null.
    target.mCoordinateLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'mCoordinateLayout'", CoordinatorLayout.class);
    target.mRvShareOptionList = Utils.findRequiredViewAsType(source, R.id.rv_share_option, "field 'mRvShareOptionList'", RecyclerView.class);
    target.mEtAssignMessage = Utils.findRequiredViewAsType(source, R.id.et_assign_message, "field 'mEtAssignMessage'", AppCompatEditText.class);
    target.mRlAssignDescriptionContainer = Utils.findRequiredViewAsType(source, R.id.rl_assign_description_container, "field 'mRlAssignDescriptionContainer'", RelativeLayout.class);
    target.mTextInputLayout = Utils.findRequiredViewAsType(source, R.id.text_input_layout, "field 'mTextInputLayout'", TextInputLayout.class);
    // This view backs both a field and a click method, so it is looked up once as a plain View,
    // then cast for the field and reused for the listener.
    View view = Utils.findRequiredView(source, R.id.tv_clear_text, "field 'mTvClearText' and method 'onClearTextClick'");
    target.mTvClearText = Utils.castView(view, R.id.tv_clear_text, "field 'mTvClearText'", AppCompatTextView.class);
    clearTextView = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier one is still being
    // handled, so a burst of rapid taps does not call onClearTextClick repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClearTextClick();
      }
    });
    target.mTvEditTextBorder = Utils.findRequiredViewAsType(source, R.id.tv_edit_text_border, "field 'mTvEditTextBorder'", AppCompatTextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);

    // Colors and strings are read through the root view's context, so they follow that context's
    // configuration, such as locale and theme.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mDisableColor = ContextCompat.getColor(context, com.galvatro.R.color.disable_next_btn_color);
    target.mAssignDescriptionBottomDefaultColor = ContextCompat.getColor(context, com.galvatro.R.color.description_bottom_divider);
    target.mIndividualLabel = res.getString(com.galvatro.R.string.user_assign_dialog_member_message);
    target.mGroupLabel = res.getString(com.galvatro.R.string.user_assign_dialog_group_message);
    target.mChannelLabel = res.getString(com.galvatro.R.string.home_actionbar_title_channel);
    target.mDueDateLabel = res.getString(com.galvatro.R.string.due_date_text);
    target.mCardSharedSuccessfullyMessage = res.getString(com.galvatro.R.string.card_shared_successfully);
    target.mCardSharedUnSuccessfullyMessage = res.getString(com.galvatro.R.string.card_shared_unsuccessfully);
    target.mTodayText = res.getString(com.galvatro.R.string.today_text);
    target.mTomorrowText = res.getString(com.galvatro.R.string.tomorrow_text);
    target.mAssignDescriptionHint = res.getString(com.galvatro.R.string.assign_description_message);
    target.mSuccessfulAssignmentLabel = res.getString(com.galvatro.R.string.successful_assignment_label);
    target.mUnSuccessfulAssignmentLabel = res.getString(com.galvatro.R.string.un_successful_assignment_label);
    target.mPermissionDeniedMessage = res.getString(com.galvatro.R.string.permission_denied_message);
    target.mCardSharedRestrictionMessage = res.getString(com.galvatro.R.string.card_shared_restriction_message);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareAssignCardFragment target = this.target;
    // A second unbind on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoordinateLayout = null;
    target.mRvShareOptionList = null;
    target.mEtAssignMessage = null;
    target.mRlAssignDescriptionContainer = null;
    target.mTextInputLayout = null;
    target.mTvClearText = null;
    target.mTvEditTextBorder = null;
    target.mProgressBar = null;

    // Removing the listener drops its reference to the fragment, so the view no longer keeps the
    // fragment reachable through the click handler.
    clearTextView.setOnClickListener(null);
    clearTextView = null;
  }
}
