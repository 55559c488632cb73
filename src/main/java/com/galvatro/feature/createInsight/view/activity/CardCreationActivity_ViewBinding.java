/*
 * Fills the activity's nine @BindString fields from string resources, using the given context's
 * resources. The single-argument constructor uses the activity itself as the context, and the View
 * form uses the view's context. unbind has nothing to release, since only strings are bound and no
 * views or listeners.
 */
package com.galvatro.feature.createInsight.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.galvatro.R;

public class CardCreationActivity_ViewBinding implements Unbinder {
  @UiThread
  public CardCreationActivity_ViewBinding(CardCreationActivity target) {
    this(target, target);
  }

  @Deprecated
  @UiThread
  public CardCreationActivity_ViewBinding(CardCreationActivity target, View source) {
    this(target, source.getContext());
  }

  @UiThread
  public CardCreationActivity_ViewBinding(CardCreationActivity target, Context context) {
    // Each field receives its string once, at bind time, so a later configuration change is not
    // reflected until the activity binds again.
    Resources res = context.getResources();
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
  }
}
