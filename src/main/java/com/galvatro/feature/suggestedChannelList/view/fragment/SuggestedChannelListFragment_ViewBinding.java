/*
 * Binds SuggestedChannelListFragment's views: the constructor looks up three views by id with type
 * checks and loads the coming-soon string, and unbind clears the view fields before running the
 * superclass unbind.
 */
package com.galvatro.feature.suggestedChannelList.view.fragment;

import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class SuggestedChannelListFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private SuggestedChannelListFragment target;

  @UiThread
  public SuggestedChannelListFragment_ViewBinding(SuggestedChannelListFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws when a view is missing or has the wrong type, and names the field in the message.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.discover_see_more_list_fragment, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mSuggestedChannelListRV = Utils.findRequiredViewAsType(source, R.id.discover_see_more_recycler_view, "field 'mSuggestedChannelListRV'", RecyclerView.class);
    target.mSwipeNotificationList = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeNotificationList'", SwipeRefreshLayout.class);
    target.mComingSoonLabel = source.getContext().getResources().getString(R.string.feed_constants_comingsoon_button);
  }

  @Override
  public void unbind() {
    SuggestedChannelListFragment target = this.target;
    // target is set to null before the fields are cleared, so a second unbind call throws instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared; mComingSoonLabel keeps its string.
    target.mCoordinatorLayout = null;
    target.mSuggestedChannelListRV = null;
    target.mSwipeNotificationList = null;

    super.unbind();
  }
}
