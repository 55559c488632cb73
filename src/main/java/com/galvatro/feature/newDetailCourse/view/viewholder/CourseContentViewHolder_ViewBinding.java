/*
 * Fills each view and drawable field of a course content holder from its row view, and clears the
 * view fields again on unbind. The constructor is marked for the UI thread. It looks every view up
 * by id and casts it to the field's type, then loads the two drawables through the row view's
 * context. After unbind the binding is spent: a second call throws, and the two drawable fields on
 * the holder keep their values.
 */
package com.galvatro.feature.newDetailCourse.view.viewholder;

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

import com.galvatro.R;
import com.galvatro.view.CircularProgressBar;

public class CourseContentViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. Unbind sets this to null, and that null marks the binding as already
   * released.
   */
  private CourseContentViewHolder target;

  @UiThread
  public CourseContentViewHolder_ViewBinding(final CourseContentViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the id is absent under source or the found
    // view is not of the stated class. The quoted field name is used in that message.
    target.mCourseContentItemContainer = Utils.findRequiredViewAsType(source, R.id.course_content_item_container, "field 'mCourseContentItemContainer'", RelativeLayout.class);
    target.mCourseContentImage = Utils.findRequiredViewAsType(source, R.id.course_content_image, "field 'mCourseContentImage'", AppCompatImageView.class);
    target.mCourseContentText = Utils.findRequiredViewAsType(source, R.id.course_content_text, "field 'mCourseContentText'", AppCompatTextView.class);
    target.mCourseContentStatusImage = Utils.findRequiredViewAsType(source, R.id.course_content_status_image, "field 'mCourseContentStatusImage'", AppCompatImageView.class);
    target.mDownloadContainer = Utils.findRequiredViewAsType(source, R.id.download_container, "field 'mDownloadContainer'", RelativeLayout.class);
    target.mDownloadImage = Utils.findRequiredViewAsType(source, R.id.download_image, "field 'mDownloadImage'", AppCompatImageView.class);
    target.mCancelDownloadImage = Utils.findRequiredViewAsType(source, R.id.cancel_download_image, "field 'mCancelDownloadImage'", AppCompatImageView.class);
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.download_progressbar, "field 'mProgressbar'", CircularProgressBar.class);
    target.mAlreadyDownloadedImageView = Utils.findRequiredViewAsType(source, R.id.already_downloaded_image, "field 'mAlreadyDownloadedImageView'", AppCompatImageView.class);
    target.mDeleteCourseContentItem = Utils.findRequiredViewAsType(source, R.id.delete_course_content_item, "field 'mDeleteCourseContentItem'", AppCompatImageView.class);
    target.mCourseContentItemDivider = Utils.findRequiredViewAsType(source, R.id.course_content_item_divider, "field 'mCourseContentItemDivider'", View.class);

    // Drawables are loaded through the row view's own context.
    Context context = source.getContext();
    target.mContentStatusDrawable = ContextCompat.getDrawable(context, R.drawable.ic_double_tick_indicator);
    target.mDownloadCompleteDrawable = ContextCompat.getDrawable(context, R.drawable.ic_download_complete);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseContentViewHolder target = this.target;
    // Guards against a second unbind. The first call nulls target, so calling again fails at once
    // rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the resets below, which act on the local copy taken above.
    this.target = null;

    // Only view references are reset; the two drawables loaded in the constructor stay on the
    // holder.
    target.mCourseContentItemContainer = null;
    target.mCourseContentImage = null;
    target.mCourseContentText = null;
    target.mCourseContentStatusImage = null;
    target.mDownloadContainer = null;
    target.mDownloadImage = null;
    target.mCancelDownloadImage = null;
    target.mProgressbar = null;
    target.mAlreadyDownloadedImageView = null;
    target.mDeleteCourseContentItem = null;
    target.mCourseContentItemDivider = null;
  }
}
