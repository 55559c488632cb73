/*
 * Copies the activity's toolbar view and five string resources into the activity's fields, and
 * clears the toolbar reference again on unbind.
 */
package com.galvatro.feature.createPodcast.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class PodcastPreviewScreenActivity_ViewBinding implements Unbinder {
  private PodcastPreviewScreenActivity target;

  @UiThread
  public PodcastPreviewScreenActivity_ViewBinding(PodcastPreviewScreenActivity target) {
    // Without an explicit root view, the window's decor view is searched, so the toolbar can be
    // anywhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PodcastPreviewScreenActivity_ViewBinding(PodcastPreviewScreenActivity target, View source) {
    this.target = target;

    // Throws at once if the layout has no view with the toolbar id, or if that view is not a
    // Toolbar.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);

    // Resource bindings
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mPermissionDeniedMessage = res.getString(R.string.permission_denied_message);
    target.mCancelMsg = res.getString(R.string.cancel);
    target.mGrant = res.getString(R.string.grant);
    target.mCameraPermissionDeniedMsg = res.getString(R.string.camera_permission_denied);
    target.mExternalStoragePermissionDeniedMsg = res.getString(R.string.external_storage_permission_denied);
  }

  @Override
  @CallSuper
  public void unbind() {
    PodcastPreviewScreenActivity target = this.target;
    // A second unbind on the same binding throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the toolbar is cleared; the string fields keep their values after unbind.
    target.mToolbar = null;
  }
}
