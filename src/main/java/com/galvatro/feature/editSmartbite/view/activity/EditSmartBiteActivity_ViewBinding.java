/*
 * Binds EditSmartBiteActivity's toolbar and permission and option strings from the layout and
 * resources through ButterKnife. The single-argument constructor uses the activity window's decor
 * view as the root to search. unbind clears only the toolbar and the target reference, leaving the
 * strings in place.
 */
package com.galvatro.feature.editSmartbite.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class EditSmartBiteActivity_ViewBinding implements Unbinder {
  private EditSmartBiteActivity target;

  @UiThread
  public EditSmartBiteActivity_ViewBinding(EditSmartBiteActivity target) {
    // The decor view covers the whole content set by setContentView, so the toolbar can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditSmartBiteActivity_ViewBinding(EditSmartBiteActivity target, View source) {
    this.target = target;

    // A required lookup fails with an exception when the layout has no toolbar id.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mChooseValidImageFile = res.getString(R.string.choose_valid_image_file_message);
    target.mReadStoragePermissionGranted = res.getString(R.string.read_storage_permission_granted);
    target.mCameraOptionStr = res.getString(R.string.post_insight_camera_option);
    target.mVideoCameraLabel = res.getString(R.string.post_insight_video_camera);
    target.mGalleryLabel = res.getString(R.string.post_insight_gallery);
    target.mPermissionDeniedMessage = res.getString(R.string.permission_denied_message);
    target.mCancelMsg = res.getString(R.string.cancel);
    target.mGrant = res.getString(R.string.grant);
    target.mCameraPermissionDeniedMsg = res.getString(R.string.camera_permission_denied);
    target.mExternalStoragePermissionDeniedMsg = res.getString(R.string.external_storage_permission_denied);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditSmartBiteActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view reference is cleared; the bound strings stay on the activity.
    target.mToolbar = null;

  }
}
