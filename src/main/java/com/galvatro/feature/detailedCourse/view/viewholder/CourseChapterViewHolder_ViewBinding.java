/*
 * Assigns the chapter holder's name view, nested list and placeholder string from its row view,
 * and clears the two views on unbind.
 */
package com.galvatro.feature.detailedCourse.view.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class CourseChapterViewHolder_ViewBinding implements Unbinder {
  private CourseChapterViewHolder target;

  @UiThread
  public CourseChapterViewHolder_ViewBinding(final CourseChapterViewHolder target, View source) {
    this.target = target;

    target.mChapterName = Utils.findRequiredViewAsType(source, R.id.chapter_name, "field 'mChapterName'", AppCompatTextView.class);
    target.mSequentialRecyclerView = Utils.findRequiredViewAsType(source, R.id.sequential_list, "field 'mSequentialRecyclerView'", RecyclerView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Read once per holder, from the row view's context.
    target.mEmptyName = res.getString(R.string.course_item_name_empty);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseChapterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated unbind throws. mEmptyName is left set.
    this.target = null;

    target.mChapterName = null;
    target.mSequentialRecyclerView = null;
  }
}
