/*
 * Fills UserImageDialog's five view fields and its view-profile string from an inflated view, and
 * nulls the view fields on unbind. UserImageDialog.setupViews reaches it through ButterKnife.bind
 * with the dialog and its inflated layout.
 */
package com.galvatro.feature.imageViewer.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;
import com.galvatro.R;

public class UserImageDialog_ViewBinding implements Unbinder {
  private UserImageDialog target;

  @UiThread
  public UserImageDialog_ViewBinding(UserImageDialog target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or has another type, so the dialog layout must
    // contain all five ids.
    target.mImageRipple = Utils.findRequiredViewAsType(source, R.id.user_image_ripple_effect, "field 'mImageRipple'", RippleView.class);
    target.mViewProfileRipple = Utils.findRequiredViewAsType(source, R.id.view_profile_ripple_effect, "field 'mViewProfileRipple'", RippleView.class);
    target.mDialogUserImage = Utils.findRequiredViewAsType(source, R.id.dialog_user_image, "field 'mDialogUserImage'", AppCompatImageView.class);
    target.mUserTitle = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserTitle'", AppCompatTextView.class);
    target.mViewProfileText = Utils.findRequiredViewAsType(source, R.id.view_profile, "field 'mViewProfileText'", AppCompatTextView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // The label is read from the source view's context resources.
    target.mViewProfile = res.getString(R.string.view_profile);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserImageDialog target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared; mViewProfile keeps its string.
    target.mImageRipple = null;
    target.mViewProfileRipple = null;
    target.mDialogUserImage = null;
    target.mUserTitle = null;
    target.mViewProfileText = null;
  }
}
