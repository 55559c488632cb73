/*
 * Connects CourseVerticalFragment to its layout. The constructor stores the RecyclerView and
 * CoordinatorLayout on the fragment, and unbind clears them. unbind can run only once; a second
 * call throws IllegalStateException because the target is already null.
 */
package com.galvatro.feature.detailedCourse.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class CourseVerticalFragment_ViewBinding implements Unbinder {
  private CourseVerticalFragment target;

  @UiThread
  public CourseVerticalFragment_ViewBinding(CourseVerticalFragment target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks this id or the view there has a different type.
    target.mContentItemRecyclerView = Utils.findRequiredViewAsType(source, R.id.content_item_list, "field 'mContentItemRecyclerView'", RecyclerView.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseVerticalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentItemRecyclerView = null;
    target.mCoordinatorLayout = null;
  }
}
