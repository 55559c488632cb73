/*
 * Fills CurateChannelActivity's annotated fields. The constructor finds the four views by id under
 * a root view and reads the title string from resources, and unbind clears the view fields again.
 * Unbind works once; a second call throws.
 */
package com.galvatro.feature.curate.view.activity;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class CurateChannelActivity_ViewBinding implements Unbinder {
  private CurateChannelActivity target;

  @UiThread
  public CurateChannelActivity_ViewBinding(CurateChannelActivity target) {
    // Uses the window's decor view as the root, so all four ids must be in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CurateChannelActivity_ViewBinding(CurateChannelActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view has the wrong type.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.curate_channel_action_main_container_CL, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mToolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbarLayout'", Toolbar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.curate_channel_activity_tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.curate_channel_view_pager, "field 'mViewPager'", ViewPager.class);
    Context context = source.getContext();
    // Resolved once at bind time; unbind leaves this string in place.
    target.mCurateForChannelStr = context.getResources().getString(R.string.curate_for_channel);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurateChannelActivity target = this.target;
    // target is cleared before the fields, so the binding drops its activity reference and any
    // later unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoordinatorLayout = null;
    target.mToolbarLayout = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
