/*
 * Fills the view and colour fields of a chapter or sequential holder from its row view, and resets
 * the view fields on unbind. Eight views are looked up by id and cast, including the nested
 * RecyclerView. Two colours are then read as ints through the row's context. Unbind works once: a
 * further call throws, and the colour ints keep their values.
 */
package com.galvatro.feature.newDetailCourse.view.viewholder;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class CourseModuleHolder_ViewBinding implements Unbinder {
  private CourseModuleHolder target;

  @UiThread
  public CourseModuleHolder_ViewBinding(final CourseModuleHolder target, View source) {
    this.target = target;

    // Fails with IllegalStateException if any of these ids is absent or of another class. The
    // layout must therefore carry both the module header views and the sequential header views.
    target.mCourseChapterContainer = Utils.findRequiredViewAsType(source, R.id.course_chapter_container, "field 'mCourseChapterContainer'", RelativeLayout.class);
    target.mCourseModuleNameContainer = Utils.findRequiredViewAsType(source, R.id.course_module_name_container, "field 'mCourseModuleNameContainer'", RelativeLayout.class);
    target.mModuleName = Utils.findRequiredViewAsType(source, R.id.module_name, "field 'mModuleName'", AppCompatTextView.class);
    target.mModuleCollapseArrow = Utils.findRequiredViewAsType(source, R.id.module_collapse_arrow, "field 'mModuleCollapseArrow'", AppCompatImageView.class);
    target.mSequentialNameContainer = Utils.findRequiredViewAsType(source, R.id.sequential_name_container, "field 'mSequentialNameContainer'", RelativeLayout.class);
    target.mSequentialName = Utils.findRequiredViewAsType(source, R.id.sequential_name, "field 'mSequentialName'", AppCompatTextView.class);
    target.mSequentialCollapseArrow = Utils.findRequiredViewAsType(source, R.id.sequential_collapse_arrow, "field 'mSequentialCollapseArrow'", AppCompatImageView.class);
    target.mCourseChapterListRV = Utils.findRequiredViewAsType(source, R.id.course_chapter_list_rv, "field 'mCourseChapterListRV'", RecyclerView.class);

    Context context = source.getContext();
    // Colours are resolved here to ARGB int values, once per binding. Being primitives, they are
    // left untouched by unbind.
    target.mModuleCollapsedColor = ContextCompat.getColor(context, R.color.new_detailed_course_module_collapsed_color);
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseModuleHolder target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The nested list reference is cleared along with the header views. Its adapter is not touched
    // here.
    target.mCourseChapterContainer = null;
    target.mCourseModuleNameContainer = null;
    target.mModuleName = null;
    target.mModuleCollapseArrow = null;
    target.mSequentialNameContainer = null;
    target.mSequentialName = null;
    target.mSequentialCollapseArrow = null;
    target.mCourseChapterListRV = null;
  }
}
