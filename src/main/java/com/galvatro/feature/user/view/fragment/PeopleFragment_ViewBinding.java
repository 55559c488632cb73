/*
 * Binds PeopleFragment's ButterKnife fields from the inflated layout. The constructor looks up
 * each view by id, failing if a required view is missing or has the wrong type, and reads the
 * three empty-view strings from the view's resources. unbind clears only the view fields and keeps
 * the strings, and a second unbind throws. LoadDataFragment's bindings are set first by the super
 * constructor and cleared last by super.unbind.
 */
package com.galvatro.feature.user.view.fragment;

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

public class PeopleFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private PeopleFragment target;

  @UiThread
  public PeopleFragment_ViewBinding(PeopleFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException whose message names the field, such
    // as field 'mCoordinatorLayout', when the id is absent or the view has another type.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.people_fragment_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mSwipeListLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeListLayout'", SwipeRefreshLayout.class);
    target.mPeopleList = Utils.findRequiredViewAsType(source, R.id.people_list, "field 'mPeopleList'", RecyclerView.class);
    target.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.empty_view_container, "field 'mEmptyViewContainer'", RelativeLayout.class);
    target.mEmptyViewMessage = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mEmptyViewMessage'", AppCompatTextView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // Strings come from the resources of the inflated view's context, so they follow that
    // context's configuration.
    target.mPeopleSuggestedEmptyViewMessage = res.getString(R.string.people_suggested_empty_view_message);
    target.mPeopleFollowingEmptyViewMessage = res.getString(R.string.people_following_empty_view_message);
    target.mPeopleFollowersEmptyViewMessage = res.getString(R.string.people_followers_empty_view_message);
  }

  @Override
  public void unbind() {
    PeopleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the IllegalStateException above.
    this.target = null;

    target.mCoordinatorLayout = null;
    target.mSwipeListLayout = null;
    target.mPeopleList = null;
    target.mEmptyViewContainer = null;
    target.mEmptyViewMessage = null;

    super.unbind();
  }
}
