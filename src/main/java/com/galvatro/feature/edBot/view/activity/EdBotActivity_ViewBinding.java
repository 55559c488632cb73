/*
 * Binds EdBotActivity's toolbar view and its string resources into the activity's fields, and
 * clears the view reference again on unbind. The one-argument constructor uses the window's decor
 * view as the root for the view lookup.
 */
package com.galvatro.feature.edBot.view.activity;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class EdBotActivity_ViewBinding implements Unbinder {
  private EdBotActivity target;

  @UiThread
  public EdBotActivity_ViewBinding(EdBotActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EdBotActivity_ViewBinding(EdBotActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with the toolbar id or that view is not a Toolbar, so the
    // layout fails at bind time instead of later.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Each string is read once, at bind time, from the resources of the source view's context.
    Resources res = source.getContext().getResources();
    target.mEdbotScreenTitle = res.getString(R.string.edbot_screen_title);
    target.mTypeOfAssignmentString = res.getString(R.string.user_assign_to);
    target.mTypeOfAssignmentGroupString = res.getString(R.string.user_assign_dialog_group_message);
    target.mTypeOfAssignmentIndividualString = res.getString(R.string.user_assign_dialog_member_message);
    target.mDissmissCardString = res.getString(R.string.dismiss_card);
    target.mDissmissVideoStreamString = res.getString(R.string.dismiss_videostream);
    target.mSuccessfulAssignmentLabel = res.getString(R.string.successful_assignment_label);
    target.mPostToChannelSuccessfulMsg = res.getString(R.string.post_to_channel_successful);
    target.mPleaseNoteStr = res.getString(R.string.please_note);
    target.mMarkAsIncompleteMessageStr = res.getString(R.string.mark_as_incomplete_message_text);
    target.mConfirmStr = res.getString(R.string.assign_confirm_text);
    target.mCancelLabel = res.getString(R.string.cancel_label);
  }

  @Override
  @CallSuper
  public void unbind() {
    EdBotActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view reference is cleared; the string fields keep their values.
    target.mToolbar = null;
  }
}
