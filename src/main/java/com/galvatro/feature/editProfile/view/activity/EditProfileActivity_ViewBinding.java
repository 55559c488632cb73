/*
 * Binds EditProfileActivity's ButterKnife fields: it finds the toolbar in the view tree and copies
 * the color and string resources into their fields. unbind releases the activity and clears only
 * the toolbar.
 */
package com.galvatro.feature.editProfile.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class EditProfileActivity_ViewBinding implements Unbinder {
  private EditProfileActivity target;

  @UiThread
  public EditProfileActivity_ViewBinding(EditProfileActivity target) {
    // Uses the window's decor view as the root, so the layout must be set first, which is why
    // onCreate calls setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditProfileActivity_ViewBinding(EditProfileActivity target, View source) {
    this.target = target;

    // The view is required, so binding fails if the layout has no toolbar with this id or if it is
    // not a Toolbar.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Resource values are copied once at bind time and are not refreshed afterwards.
    target.mPrimaryColor = ContextCompat.getColor(context, R.color.primaryColor);
    target.mSupportChangePassword = res.getString(R.string.setting_support_change_password);
    target.mEditProfileTitleStr = res.getString(R.string.setting_support_edit_profile);
    target.mProfileUpdateStr = res.getString(R.string.profile_update);
    target.mReadStoragePermissionGranted = res.getString(R.string.read_storage_permission_granted);
    target.mChooseValidImageFile = res.getString(R.string.choose_valid_image_file_message);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditProfileActivity target = this.target;
    // A second unbind throws, because the target has already been cleared. The string and color
    // fields keep their values.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
