/*
 * Connects a last-accessed row holder to its row views. The constructor looks up the ripple
 * container and the title and value text views, and stores them on the holder; unbind clears those
 * fields again. unbind works only once, because it drops its holder reference first and a second
 * call finds null and throws IllegalStateException.
 */
package com.galvatro.feature.detailedCourse.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;
import com.galvatro.R;

public class DetailedCourseContentAdapter$CourseContentLastAccessedViewHolder_ViewBinding implements Unbinder {
  private DetailedCourseContentAdapter.CourseContentLastAccessedViewHolder target;

  @UiThread
  public DetailedCourseContentAdapter$CourseContentLastAccessedViewHolder_ViewBinding(
      DetailedCourseContentAdapter.CourseContentLastAccessedViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row layout has no view with this id or the view has a different
    // type, so the layout must define all three ids.
    target.mRippleView = Utils.findRequiredViewAsType(source, R.id.content_ripple_view, "field 'mRippleView'", RippleView.class);
    target.mContentTitle = Utils.findRequiredViewAsType(source, R.id.content_title, "field 'mContentTitle'", AppCompatTextView.class);
    target.mContentValue = Utils.findRequiredViewAsType(source, R.id.content_value, "field 'mContentValue'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailedCourseContentAdapter.CourseContentLastAccessedViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRippleView = null;
    target.mContentTitle = null;
    target.mContentValue = null;
  }
}
