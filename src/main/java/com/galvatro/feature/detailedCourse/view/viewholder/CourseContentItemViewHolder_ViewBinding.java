/*
 * Binds the content item holder's type icon, name, download icon and progress bar from its row
 * view, plus the placeholder string. On unbind it nulls the four views.
 */
package com.galvatro.feature.detailedCourse.view.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class CourseContentItemViewHolder_ViewBinding implements Unbinder {
  private CourseContentItemViewHolder target;

  @UiThread
  public CourseContentItemViewHolder_ViewBinding(final CourseContentItemViewHolder target, View source) {
    this.target = target;

    target.mContentItemTypeIcon = Utils.findRequiredViewAsType(source, R.id.content_item_type_icon, "field 'mContentItemTypeIcon'", AppCompatImageView.class);
    target.mContentItemName = Utils.findRequiredViewAsType(source, R.id.content_item_name, "field 'mContentItemName'", AppCompatTextView.class);
    target.mContentItemDownloadIcon = Utils.findRequiredViewAsType(source, R.id.content_item_download_icon, "field 'mContentItemDownloadIcon'", AppCompatImageView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.content_item_progress, "field 'mProgressBar'", ProgressBar.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mEmptyName = res.getString(R.string.course_item_name_empty);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied before the field is cleared so the views can still be nulled. A second
    // unbind finds null and throws.
    CourseContentItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // mEmptyName is not reset, so the string stays on the holder after unbinding.
    target.mContentItemTypeIcon = null;
    target.mContentItemName = null;
    target.mContentItemDownloadIcon = null;
    target.mProgressBar = null;
  }
}
