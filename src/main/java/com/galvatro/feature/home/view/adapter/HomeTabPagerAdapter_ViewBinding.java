/*
 * Binds HomeTabPagerAdapter's annotated fields from a tab view: the constructor looks up the icon
 * and badge views, failing if either is missing or of the wrong type, and fills the colour and
 * string fields from resources. unbind clears only the two view fields and may be called once.
 */
package com.galvatro.feature.home.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binder class
 */

public class HomeTabPagerAdapter_ViewBinding implements Unbinder {
  private HomeTabPagerAdapter target;

  @UiThread
  public HomeTabPagerAdapter_ViewBinding(HomeTabPagerAdapter target, View source) {
    this.target = target;

    target.mTabIcon = Utils.findRequiredViewAsType(source, R.id.tab_icon, "field 'mTabIcon'", AppCompatImageView.class);
    target.mBadgeCount = Utils.findRequiredViewAsType(source, R.id.badge_count, "field 'mBadgeCount'", AppCompatTextView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // Colour and strings are resolved through the source view's context, overwriting the values
    // the adapter's constructor set.
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mTabTitleHome = res.getString(R.string.home_tab_title_home);
    target.mActionbarTitleDiscover = res.getString(R.string.home_actionbar_title_discover);
    target.mTabTitleCreate = res.getString(R.string.home_tab_title_create);
    target.mActionbarTitleLearningQueue = res.getString(R.string.home_actionbar_title_learning_queue);
    target.mActionbarTitleMe = res.getString(R.string.home_actionbar_title_me);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTabPagerAdapter target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabIcon = null;
    target.mBadgeCount = null;
  }
}
