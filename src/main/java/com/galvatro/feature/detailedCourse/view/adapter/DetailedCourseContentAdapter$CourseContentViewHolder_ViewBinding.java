/*
 * Connects a regular content row holder to its ripple container, title text view and arrow icon,
 * and copies the not-active label string from resources onto the holder. The constructor fills
 * these fields and unbind nulls the view fields. unbind can run only once; a second call throws
 * IllegalStateException because the holder reference is already cleared.
 */
package com.galvatro.feature.detailedCourse.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;
import com.galvatro.R;

public class DetailedCourseContentAdapter$CourseContentViewHolder_ViewBinding implements Unbinder {
  private DetailedCourseContentAdapter.CourseContentViewHolder target;

  @UiThread
  public DetailedCourseContentAdapter$CourseContentViewHolder_ViewBinding(
      DetailedCourseContentAdapter.CourseContentViewHolder target, View source) {
    this.target = target;

    target.mRippleView = Utils.findRequiredViewAsType(source, R.id.content_ripple_view, "field 'mRippleView'", RippleView.class);
    target.mContentTitle = Utils.findRequiredViewAsType(source, R.id.content_title, "field 'mContentTitle'", AppCompatTextView.class);
    target.mRightArrow = Utils.findRequiredViewAsType(source, R.id.right_arrow, "field 'mRightArrow'", AppCompatImageView.class);

    // The label is read through the row view's context, so it follows that context's locale and
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mCourseNotActiveLabel = res.getString(R.string.detailedcourse_label_not_active);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailedCourseContentAdapter.CourseContentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared; the label string stays on the holder.
    target.mRippleView = null;
    target.mContentTitle = null;
    target.mRightArrow = null;
  }
}
