/*
 * Connects HomeCustomTabFragment's annotated fields to its inflated layout and resources. The
 * constructor runs the LoadDataFragment binding first, then looks up each required view by id and
 * type and reads two colours and two strings through the source view's context. unbind clears the
 * view fields and then unbinds the base class, so a single unbind call undoes both levels. Only
 * the views are nulled; the colour and string values stay on the fragment.
 */
package com.galvatro.feature.homeCustomTab.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class HomeCustomTabFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private HomeCustomTabFragment target;

  @UiThread
  public HomeCustomTabFragment_ViewBinding(HomeCustomTabFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with an exception that names the field if the id is missing from the
    // layout or has another view type.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.user_assignment_list_container, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mUserAssignmentListRV = Utils.findRequiredViewAsType(source, R.id.user_assignment_list_recycler_view, "field 'mUserAssignmentListRV'", RecyclerView.class);
    target.mSwipeNotificationList = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeNotificationList'", SwipeRefreshLayout.class);
    target.mEmptyAssignmentContainer = Utils.findRequiredViewAsType(source, R.id.empty_view_container, "field 'mEmptyAssignmentContainer'", RelativeLayout.class);
    target.mEmptyCardListTitle = Utils.findRequiredViewAsType(source, R.id.empty_view_message1, "field 'mEmptyCardListTitle'", AppCompatTextView.class);
    target.mEmptyCardListDescription = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mEmptyCardListDescription'", AppCompatTextView.class);

    // Colours and strings come from the inflated view's context, so they follow its theme and
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mHomeV5DesignDefaultColor = ContextCompat.getColor(context, R.color.white_shade);
    target.mDefaultBackgroundColor = ContextCompat.getColor(context, R.color.background_default_color);
    target.mNoHomeCustomContentMessage = res.getString(R.string.no_home_custom_content_message);
    target.mNoHomeCustomContentTitle = res.getString(R.string.no_home_custom_content_title);
  }

  @Override
  public void unbind() {
    HomeCustomTabFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any repeated call hits the check above.
    this.target = null;

    target.mCoordinatorLayout = null;
    target.mUserAssignmentListRV = null;
    target.mSwipeNotificationList = null;
    target.mEmptyAssignmentContainer = null;
    target.mEmptyCardListTitle = null;
    target.mEmptyCardListDescription = null;

    super.unbind();
  }
}
