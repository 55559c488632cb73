/*
 * Connects the header row's holder to its inflated layout: the constructor looks up the header
 * text view by id and stores it on the holder, and unbind clears that reference again.
 */
package com.galvatro.feature.suggestedCourseList.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class SuggestedCourseListAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private SuggestedCourseListAdapter.HeaderViewHolder target;

  @UiThread
  public SuggestedCourseListAdapter$HeaderViewHolder_ViewBinding(SuggestedCourseListAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.mSeeMoreListHeader = Utils.findRequiredViewAsType(source, R.id.discover_see_more_header, "field 'mSeeMoreListHeader'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestedCourseListAdapter.HeaderViewHolder target = this.target;
    // Calling unbind a second time fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSeeMoreListHeader = null;
  }
}
