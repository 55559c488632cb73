/*
 * Copies the badge screen's views from the inflated layout into the fragment's fields and reads
 * the no-badges text, then clears the view fields again on unbind. The constructor needs the
 * layout already inflated in source, and each binding can be unbound only once.
 */
package com.galvatro.feature.pathwayList.view.fragment;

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

/**
 * Binds the badge grid, its refresh layout and the empty view of a PathwayBadgeListFragment. The
 * super constructor binds the inherited LoadDataFragment fields.
 */
public class PathwayBadgeListFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private PathwayBadgeListFragment target;

  @UiThread
  public PathwayBadgeListFragment_ViewBinding(PathwayBadgeListFragment target, View source) {
    // Runs first so the inherited LoadDataFragment fields are bound before these; unbind reverses
    // this order.
    super(target, source);

    this.target = target;

    // Throws when the id is missing from the layout or names a view of another type, and the
    // message names the field.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.channels_fragment_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mChannelsRecyclerView = Utils.findRequiredViewAsType(source, R.id.channels_list, "field 'mChannelsRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshChannelsLayout = Utils.findRequiredViewAsType(source, R.id.swipe_to_refresh_channels_layout, "field 'mSwipeRefreshChannelsLayout'", SwipeRefreshLayout.class);
    target.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.empty_view_container, "field 'mEmptyViewContainer'", RelativeLayout.class);
    target.mEmptyViewMessage = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mEmptyViewMessage'", AppCompatTextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Read once from the view's context; unbind leaves it set because it holds no view.
    target.mNoBadgesMessage = res.getString(R.string.no_badges_message);
  }

  @Override
  public void unbind() {
    PathwayBadgeListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second unbind fails the check above.
    this.target = null;

    target.mCoordinatorLayout = null;
    target.mChannelsRecyclerView = null;
    target.mSwipeRefreshChannelsLayout = null;
    target.mEmptyViewContainer = null;
    target.mEmptyViewMessage = null;

    super.unbind();
  }
}
