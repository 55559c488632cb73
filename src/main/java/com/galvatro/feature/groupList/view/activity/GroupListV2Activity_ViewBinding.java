/*
 * Binds GroupListV2Activity to its layout. It looks up the toolbar, the create-group button and
 * the group notification views. It hooks the OK button to the activity's
 * hideGroupNotificationOk$presentation_skillsetAppRelease method. It also loads the button icon
 * and five message strings. unbind releases the views and detaches the click listener. A second
 * unbind throws IllegalStateException.
 */
package com.galvatro.feature.groupList.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class GroupListV2Activity_ViewBinding implements Unbinder {
  private GroupListV2Activity target;

  private View okActionButtonView;

  @UiThread
  public GroupListV2Activity_ViewBinding(GroupListV2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupListV2Activity_ViewBinding(final GroupListV2Activity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mFabCreateGroup = Utils.findRequiredViewAsType(source, R.id.floatingButton_groupListV2_createChannel, "field 'mFabCreateGroup'", FloatingActionButton.class);
    target.mGroupNotificationView = Utils.findRequiredView(source, R.id.layout_homeActivity_groupNotification, "field 'mGroupNotificationView'");
    target.mGroupNotificationMessageView = Utils.findRequiredViewAsType(source, R.id.group_notification_message_tv, "field 'mGroupNotificationMessageView'", AppCompatTextView.class);
    // The button is kept in okActionButtonView so unbind can remove the listener later. If the
    // view is missing, findRequiredView throws, naming this method.
    view = Utils.findRequiredView(source, R.id.ok_action_btn, "method 'hideGroupNotificationOk$presentation_skillsetAppRelease'");
    okActionButtonView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap calls the activity
    // method only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.hideGroupNotificationOk$presentation_skillsetAppRelease();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // Loaded with the source view's context, so the drawable follows that context's theme.
    target.mCreateGroupFabIcon = ContextCompat.getDrawable(context, R.drawable.ic_fab_group);
    target.mGroupsHeader = res.getString(R.string.leaderboard_filter_groupsstr);
    target.mGroupCreatedSuccessfully = res.getString(R.string.group_created_successfully_msg);
    target.mGroupUpdatedMessage = res.getString(R.string.group_updated_successfully_msg);
    target.mGroupDeleteSuccessfully = res.getString(R.string.group_delete_successfully);
    target.mLeaveGroupMessage = res.getString(R.string.leave_group_message);
  }

  @Override
  public void unbind() {
    GroupListV2Activity target = this.target;
    // The target is cleared after this check, which makes a second unbind throw instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mFabCreateGroup = null;
    target.mGroupNotificationView = null;
    target.mGroupNotificationMessageView = null;

    // Detaches the listener so the button no longer calls back into the activity after unbinding.
    okActionButtonView.setOnClickListener(null);
    okActionButtonView = null;
  }
}
