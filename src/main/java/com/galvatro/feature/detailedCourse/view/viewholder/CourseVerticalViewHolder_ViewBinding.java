/*
 * Looks up the vertical holder's name, arrow and nested content list in its row view and loads the
 * placeholder string. On unbind it clears the three views while keeping the string.
 */
package com.galvatro.feature.detailedCourse.view.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class CourseVerticalViewHolder_ViewBinding implements Unbinder {
  private CourseVerticalViewHolder target;

  @UiThread
  public CourseVerticalViewHolder_ViewBinding(final CourseVerticalViewHolder target, View source) {
    this.target = target;

    target.mVerticalName = Utils.findRequiredViewAsType(source, R.id.vertical_name, "field 'mVerticalName'", AppCompatTextView.class);
    target.mArrow = Utils.findRequiredViewAsType(source, R.id.vertical_arrow, "field 'mArrow'", AppCompatImageView.class);
    target.mContentItemRecyclerView = Utils.findRequiredViewAsType(source, R.id.vertical_content_item_list, "field 'mContentItemRecyclerView'", RecyclerView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mEmptyName = res.getString(R.string.course_item_name_empty);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseVerticalViewHolder target = this.target;
    // Guards against a second unbind: target is null after the first one, so the call throws
    // instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVerticalName = null;
    target.mArrow = null;
    target.mContentItemRecyclerView = null;
  }
}
