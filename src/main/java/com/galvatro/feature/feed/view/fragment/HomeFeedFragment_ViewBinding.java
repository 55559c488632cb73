/*
 * Binds HomeFeedFragment's views and strings from its inflated layout and clears them again on
 * unbind. The parent binding runs first for LoadDataFragment's own fields, then four views are
 * looked up by id and cast, and two strings are read from the layout's resources. unbind clears
 * this class's views before delegating to the parent and may be called only once.
 */
package com.galvatro.feature.feed.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class HomeFeedFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private HomeFeedFragment target;

  @UiThread
  public HomeFeedFragment_ViewBinding(HomeFeedFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has a
    // different type, naming the quoted field in the error.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mHomeFeedViewPager = Utils.findRequiredViewAsType(source, R.id.home_feed_view_pager, "field 'mHomeFeedViewPager'", ViewPager.class);
    target.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.discover_empty_view_container, "field 'mEmptyViewContainer'", RelativeLayout.class);
    target.mEmptyViewMessage = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mEmptyViewMessage'", AppCompatTextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mNotificationMessage = res.getString(R.string.notification_new_assignments_message);
    target.mEmptyViewMessageString = res.getString(R.string.home_empty_view_message_string);
  }

  @Override
  public void unbind() {
    HomeFeedFragment target = this.target;
    // A second unbind throws IllegalStateException because target was nulled the first time; the
    // two string fields are left as they are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mHomeFeedViewPager = null;
    target.mEmptyViewContainer = null;
    target.mEmptyViewMessage = null;

    super.unbind();
  }
}
