/*
 * Fills the adapter's not-available string from a context's resources; the View-taking constructor
 * just uses that view's context. No views are bound, so unbind has nothing to clear and can be
 * called any number of times.
 */
package com.galvatro.feature.discover.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.galvatro.R;

public class DiscoverCoursesListAdapter_ViewBinding implements Unbinder {
  @Deprecated
  @UiThread
  public DiscoverCoursesListAdapter_ViewBinding(DiscoverCoursesListAdapter target, View source) {
    this(target, source.getContext());
  }

  @UiThread
  public DiscoverCoursesListAdapter_ViewBinding(DiscoverCoursesListAdapter target, Context context) {
    Resources res = context.getResources();
    target.mDataNotAvailable = res.getString(R.string.promotion_course_data_not_available);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
