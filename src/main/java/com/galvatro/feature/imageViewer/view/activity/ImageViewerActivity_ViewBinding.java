/*
 * Binds ImageViewerActivity's view fields and resource-backed fields from an inflated view tree,
 * and clears the view fields again on unbind. The one-argument constructor passes the window's
 * decor view as the root to the two-argument constructor. That constructor looks up four required
 * views by id with a type check, then reads a color, a drawable and a set of strings from the
 * root's context. unbind may run only once, because a second call throws.
 */
package com.galvatro.feature.imageViewer.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class ImageViewerActivity_ViewBinding implements Unbinder {
  private ImageViewerActivity target;

  @UiThread
  public ImageViewerActivity_ViewBinding(ImageViewerActivity target) {
    // Using the decor view means the lookups search the whole window, so the layout must already
    // be set on the activity before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageViewerActivity_ViewBinding(ImageViewerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // field name appears in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mImageViewAppcompact = Utils.findRequiredViewAsType(source, R.id.image_view_appcompact, "field 'mImageViewAppcompact'", AppCompatImageView.class);
    target.mProgressBarLayout = Utils.findRequiredViewAsType(source, R.id.progress_bar_layout, "field 'mProgressBarLayout'", RelativeLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    // Colors, drawables and strings come from the source view's context, so they resolve against
    // that context's configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mActionBarColor = ContextCompat.getColor(context, R.color.imageview_actionbar);
    target.mEditMenuIcon = ContextCompat.getDrawable(context, R.drawable.ic_insight_selected);
    target.mNoInternetConnectionErrorLabel = res.getString(R.string.exception_message_no_connection_try_later);
    target.mReadStoragePermissionGranted = res.getString(R.string.read_storage_permission_granted);
    target.mUserPictureUpdateSuccessfully = res.getString(R.string.profile_user_picture_update);
    target.mUserInfoNotUpdateSuccessfully = res.getString(R.string.profile_user_info_update_error);
    target.mProfilePhotoLabel = res.getString(R.string.profile_photo);
    target.mChooseValidImageFile = res.getString(R.string.choose_valid_image_file_message);
    target.mPermissionDeniedMessage = res.getString(R.string.permission_denied_message);
    target.mCancelMsg = res.getString(R.string.cancel);
    target.mGrant = res.getString(R.string.grant);
    target.mCameraPermissionDeniedMsg = res.getString(R.string.camera_permission_denied);
    target.mExternalStoragePermissionDeniedMsg = res.getString(R.string.external_storage_permission_denied);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageViewerActivity target = this.target;
    // A null target means unbind already ran, so the second call fails here instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the four view fields are reset; the color, drawable and strings stay set on the
    // activity.
    target.mToolbar = null;
    target.mImageViewAppcompact = null;
    target.mProgressBarLayout = null;
    target.mProgressBar = null;
  }
}
