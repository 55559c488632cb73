/*
 * Connects a UserBadgesHolder's three view fields to the views inside its row, and later releases
 * them. The constructor looks up each view by ID in the source view and requires it to exist and
 * to have the declared type. unbind clears the fields and the target, so the holder no longer
 * holds the views.
 */
package com.galvatro.feature.profile.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class UserBadgeCustomAdapter$UserBadgesHolder_ViewBinding implements Unbinder {
  private UserBadgeCustomAdapter.UserBadgesHolder target;

  @UiThread
  public UserBadgeCustomAdapter$UserBadgesHolder_ViewBinding(
      UserBadgeCustomAdapter.UserBadgesHolder target, View source) {
    this.target = target;

    target.mBadgeContainer = Utils.findRequiredViewAsType(source, R.id.badge_container, "field 'mBadgeContainer'", RelativeLayout.class);
    target.mBadgeTitle = Utils.findRequiredViewAsType(source, R.id.badge_name, "field 'mBadgeTitle'", AppCompatTextView.class);
    target.mBadgeImage = Utils.findRequiredViewAsType(source, R.id.badge_image, "field 'mBadgeImage'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserBadgeCustomAdapter.UserBadgesHolder target = this.target;
    // A second unbind call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBadgeContainer = null;
    target.mBadgeTitle = null;
    target.mBadgeImage = null;
  }
}
