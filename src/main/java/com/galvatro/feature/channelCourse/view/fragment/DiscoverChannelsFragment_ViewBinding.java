/*
 * Binds DiscoverChannelsFragment's five view fields and two string fields from its inflated layout
 * and resources, and clears the view fields on unbind. The parent LoadDataFragment binding runs
 * first in the constructor and is released last in unbind, and a second unbind call throws because
 * the stored fragment is already null.
 */
package com.galvatro.feature.channelCourse.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class DiscoverChannelsFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Null after unbind; the null marks the bindings as already cleared.
   */
  private DiscoverChannelsFragment fragment;

  @UiThread
  public DiscoverChannelsFragment_ViewBinding(DiscoverChannelsFragment fragment, View source) {
    super(fragment, source);

    this.fragment = fragment;

    // Each id must exist in source with a view of the given type; the quoted name appears only in
    // the failure message.
    fragment.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.channels_fragment_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    fragment.mSwipeRefreshChannelsLayout = Utils.findRequiredViewAsType(source, R.id.swipe_to_refresh_channels_layout, "field 'mSwipeRefreshChannelsLayout'", SwipeRefreshLayout.class);
    fragment.mChannelsRecyclerView = Utils.findRequiredViewAsType(source, R.id.channels_list, "field 'mChannelsRecyclerView'", RecyclerView.class);
    fragment.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.empty_view_container, "field 'mEmptyViewContainer'", RelativeLayout.class);
    fragment.mEmptyViewMessage = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mEmptyViewMessage'", AppCompatTextView.class);

    // The strings come from the layout's context, so they follow that context's locale and
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    fragment.mEmptyFollowingChannelsSubtitle = res.getString(R.string.empty_following_channels_subtitle);
    fragment.mComingSoonLabel = res.getString(R.string.feed_constants_comingsoon_button);
  }

  @Override
  public void unbind() {
    DiscoverChannelsFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulled before the fields so any later unbind call throws instead of clearing twice.
    this.fragment = null;

    // Only views are cleared; the two strings stay set on the fragment.
    fragment.mCoordinatorLayout = null;
    fragment.mSwipeRefreshChannelsLayout = null;
    fragment.mChannelsRecyclerView = null;
    fragment.mEmptyViewContainer = null;
    fragment.mEmptyViewMessage = null;

    super.unbind();
  }
}
