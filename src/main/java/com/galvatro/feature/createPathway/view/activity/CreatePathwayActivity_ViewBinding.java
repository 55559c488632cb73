/*
 * Fills CreatePathwayActivity's toolbar view and message strings from the given root view and its
 * resources. unbind later clears the activity reference and the toolbar.
 */
package com.galvatro.feature.createPathway.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class CreatePathwayActivity_ViewBinding implements Unbinder {
  private CreatePathwayActivity target;

  @UiThread
  public CreatePathwayActivity_ViewBinding(CreatePathwayActivity target) {
    // The root view is the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreatePathwayActivity_ViewBinding(CreatePathwayActivity target, View source) {
    this.target = target;

    // Throws when the layout has no view with this id or the view is not a Toolbar.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mPermissionDeniedMessage = res.getString(R.string.permission_denied_message);
    target.mCancelMsg = res.getString(R.string.cancel);
    target.mGrant = res.getString(R.string.grant);
    target.mCameraPermissionDeniedMsg = res.getString(R.string.camera_permission_denied);
    target.mExternalStoragePermissionDeniedMsg = res.getString(R.string.external_storage_permission_denied);
    target.mSomethingWentWrong = res.getString(R.string.onboarding_api_failure_msg);
  }

  /**
   * The string fields keep their values and only the toolbar is cleared. A second call throws
   * because the target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    CreatePathwayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
