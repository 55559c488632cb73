/*
 * Fills a notification row holder's six view fields from its item view, failing at once if any id
 * is missing or has the wrong type, and resolves the read and unread background colors from
 * resources. unbind drops the six view references and keeps the two color ints, because they are
 * plain values.
 */
package com.galvatro.feature.notification.view.adapter;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;
import com.galvatro.R;

public class NotificationListAdapter$NotificationListViewHolder_ViewBinding implements Unbinder {
  private NotificationListAdapter.NotificationListViewHolder target;

  @UiThread
  public NotificationListAdapter$NotificationListViewHolder_ViewBinding(
      NotificationListAdapter.NotificationListViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is absent or not of the given class; the quoted
    // field name goes into that error message.
    target.mNotificationListContainer = Utils.findRequiredViewAsType(source, R.id.notification_list_container, "field 'mNotificationListContainer'", RelativeLayout.class);
    target.mProfileIcon = Utils.findRequiredViewAsType(source, R.id.profile_icon, "field 'mProfileIcon'", AppCompatImageView.class);
    target.mNotificationMessage = Utils.findRequiredViewAsType(source, R.id.notification_message, "field 'mNotificationMessage'", AppCompatTextView.class);
    target.mTimeStamp = Utils.findRequiredViewAsType(source, R.id.time_stamp, "field 'mTimeStamp'", AppCompatTextView.class);
    target.mNotificationListRV = Utils.findRequiredViewAsType(source, R.id.notification_list_rv, "field 'mNotificationListRV'", RippleView.class);
    target.mSuspendedIcon = Utils.findRequiredViewAsType(source, R.id.suspended_icon, "field 'mSuspendedIcon'", AppCompatImageView.class);

    Context context = source.getContext();
    // White marks read rows and light gray marks unread ones; bindItem picks between these two
    // values.
    target.mReadScreenBackgroundColor = ContextCompat.getColor(context, R.color.white);
    target.mUnReadScreenBackgroundColor = ContextCompat.getColor(context, R.color.color_light_gray);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationListAdapter.NotificationListViewHolder target = this.target;
    // Clearing the target on the first unbind makes any repeated call throw rather than fail
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNotificationListContainer = null;
    target.mProfileIcon = null;
    target.mNotificationMessage = null;
    target.mTimeStamp = null;
    target.mNotificationListRV = null;
    target.mSuspendedIcon = null;
  }
}
