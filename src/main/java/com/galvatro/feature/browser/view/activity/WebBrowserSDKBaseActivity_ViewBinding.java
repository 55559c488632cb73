/*
 * Generated ButterKnife binding that fills the activity's @BindString fields from resources when
 * constructed; no views are bound, so unbind has nothing to release.
 */
package com.galvatro.feature.browser.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.galvatro.R;

public class WebBrowserSDKBaseActivity_ViewBinding implements Unbinder {
  @UiThread
  public WebBrowserSDKBaseActivity_ViewBinding(WebBrowserSDKBaseActivity target) {
    // Uses the activity itself as the Context for resource lookup.
    this(target, target);
  }

  @Deprecated
  @UiThread
  public WebBrowserSDKBaseActivity_ViewBinding(WebBrowserSDKBaseActivity target, View source) {
    // The view serves only as a source of its Context.
    this(target, source.getContext());
  }

  @UiThread
  public WebBrowserSDKBaseActivity_ViewBinding(WebBrowserSDKBaseActivity target, Context context) {
    // Each string is read once here; later resource changes do not update the fields.
    Resources res = context.getResources();
    target.mPermissionDeniedMessage = res.getString(R.string.permission_denied_message);
    target.mCancelMsg = res.getString(R.string.cancel);
    target.mGrant = res.getString(R.string.grant);
    target.mCameraPermissionDeniedMsg = res.getString(R.string.camera_permission_denied);
    target.mExternalStoragePermissionDeniedMsg = res.getString(R.string.external_storage_permission_denied);
    target.mCameraOptionStr = res.getString(R.string.post_insight_camera_option);
    target.mVideoCameraLabel = res.getString(R.string.post_insight_video_camera);
    target.mGalleryLabel = res.getString(R.string.post_insight_gallery);
  }

  /**
   * Empty because only strings were injected and no listeners or view references need clearing.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
