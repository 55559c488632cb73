/*
 * Fills the five view fields and four status colour ints of a download sheet holder from its row
 * view, and clears the views on unbind. Each lookup casts to the field's type and fails if its id
 * is missing. The colours are read through the row view's context. A binding may be unbound only
 * once.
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

public class DownloadBottomSheetViewHolder_ViewBinding implements Unbinder {
  private DownloadBottomSheetViewHolder target;

  @UiThread
  public DownloadBottomSheetViewHolder_ViewBinding(final DownloadBottomSheetViewHolder target, View source) {
    this.target = target;

    // Each call throws IllegalStateException, naming the quoted field, when the id is missing or
    // the view has another class.
    target.mCourseContentName = Utils.findRequiredViewAsType(source, R.id.course_content_name, "field 'mCourseContentName'", AppCompatTextView.class);
    target.mCourseContentItemStatus = Utils.findRequiredViewAsType(source, R.id.course_content_item_status, "field 'mCourseContentItemStatus'", AppCompatTextView.class);
    target.mDownloadContainer = Utils.findRequiredViewAsType(source, R.id.download_container, "field 'mDownloadContainer'", RelativeLayout.class);
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.download_progressbar, "field 'mProgressbar'", CircularProgressBar.class);
    target.mRetryDownloadImage = Utils.findRequiredViewAsType(source, R.id.retry_download_image, "field 'mRetryDownloadImage'", AppCompatImageView.class);

    // Status colours become int values here. As primitives, they are left as they are when unbind
    // runs.
    Context context = source.getContext();
    target.mCompleteStatusColor = ContextCompat.getColor(context, R.color.download_status_completed);
    target.mInProgressStatusColor = ContextCompat.getColor(context, R.color.download_status_in_progress);
    target.mFailedStatusColor = ContextCompat.getColor(context, R.color.download_status_failed);
    target.mInQueueStatusColor = ContextCompat.getColor(context, R.color.download_status_in_queue);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadBottomSheetViewHolder target = this.target;
    // A repeated unbind throws because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCourseContentName = null;
    target.mCourseContentItemStatus = null;
    target.mDownloadContainer = null;
    target.mProgressbar = null;
    target.mRetryDownloadImage = null;
  }
}
