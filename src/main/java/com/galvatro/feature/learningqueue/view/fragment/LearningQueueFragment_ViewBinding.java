/*
 * Fills LearningQueueFragment's tab layout and view pager fields from the matching ids in the
 * given view, with the parent binding handling the base fragment's fields. unbind clears both
 * fields and then the parent's bindings.
 */
package com.galvatro.feature.learningqueue.view.fragment;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class LearningQueueFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private LearningQueueFragment target;

  @UiThread
  public LearningQueueFragment_ViewBinding(LearningQueueFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is not a TabLayout, naming the
    // field in the error.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    LearningQueueFragment target = this.target;
    // A second unbind call throws, because target was cleared to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;

    super.unbind();
  }
}
