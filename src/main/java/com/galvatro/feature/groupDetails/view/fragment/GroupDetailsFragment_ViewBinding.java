/*
 * Connects a GroupDetailsFragment to its inflated layout with ButterKnife. The constructor looks
 * up eighteen views by id in the given root and stores them on the fragment, then resolves two
 * colors, two drawables and fourteen strings from the root's context. unbind clears the view
 * fields and the held target, then hands off to LoadDataFragment_ViewBinding for inherited
 * bindings. The binding must be built after the layout is inflated, and unbind may run only once,
 * since a second call throws.
 */
package com.galvatro.feature.groupDetails.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.galvatro.view.ShimmerFrameLayout;

public class GroupDetailsFragment_ViewBinding extends LoadDataFragment_ViewBinding {
    /**
     * Set only between construction and unbind; null marks the binding as cleared and makes a
     * later unbind throw.
     */
    private GroupDetailsFragment target;

    @UiThread
    public GroupDetailsFragment_ViewBinding(GroupDetailsFragment target, View source) {
        // The parent binding runs first, so inherited view fields are bound before this fragment's
        // own.
        super(target, source);
        this.target = target;

        // Each lookup throws if the id is missing from source or the view is not of the given
        // class; the quoted field name is used in that error message.
        target.mSwipeNotificationList = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field \'mSwipeNotificationList\'", SwipeRefreshLayout.class);
        target.mGroupAnalyticsLayout = Utils.findRequiredViewAsType(source, R.id.group_analytics_layout, "field \'mGroupAnalyticsLayout\'", RelativeLayout.class);
        target.mGroupMemberToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field \'mGroupMemberToolbar\'", Toolbar.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field \'mAppBarLayout\'", AppBarLayout.class);
        target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.group_member_coordinator_layout, "field \'mCoordinatorLayout\'", CoordinatorLayout.class);
        target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field \'mCollapsingToolbarLayout\'", CollapsingToolbarLayout.class);
        target.mGroupMemberImage = Utils.findRequiredViewAsType(source, R.id.group_member_image, "field \'mGroupMemberImage\'", AppCompatImageView.class);
        target.mGroupMemberDescription = Utils.findRequiredViewAsType(source, R.id.group_member_desc, "field \'mGroupMemberDescription\'", AppCompatTextView.class);
        target.mGroupMemberText = Utils.findRequiredViewAsType(source, R.id.group_member_text, "field \'mGroupMemberText\'", AppCompatTextView.class);
        target.mGroupAnalytics = Utils.findRequiredViewAsType(source, R.id.group_analytics, "field \'mGroupAnalytics\'", AppCompatImageView.class);
        target.mGroupLeaderRv = Utils.findRequiredViewAsType(source, R.id.group_leader_details_rv, "field \'mGroupLeaderRv\'", RecyclerView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field \'mTabLayout\'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field \'mViewPager\'", ViewPager.class);
        target.mGroupNameView = Utils.findRequiredViewAsType(source, R.id.group_name, "field \'mGroupNameView\'", AppCompatTextView.class);
        target.mShimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field \'mShimmerFrameLayout\'", ShimmerFrameLayout.class);
        target.mGroupBarTitle = Utils.findRequiredViewAsType(source, R.id.group_bar_title, "field \'mGroupBarTitle\'", AppCompatTextView.class);
        target.mNoGroupMessage = Utils.findRequiredViewAsType(source, R.id.no_group_message_tv, "field \'mNoGroupMessage\'", AppCompatTextView.class);
        target.mContainerForShimmer = Utils.findRequiredViewAsType(source, R.id.container_for_shimmer, "field \'mContainerForShimmer\'", RelativeLayout.class);

        // Colors, drawables and strings are taken from the root view's context, so they follow
        // that context's configuration at bind time.
        Context context = source.getContext();
        Resources res = context.getResources();
        // ContextCompat.getColor returns a resolved color int rather than a resource id, so
        // mWhiteColor and mBlackColor can be applied directly to views.
        target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
        target.mBlackColor = ContextCompat.getColor(context, R.color.black);
        target.mUpArrow = ContextCompat.getDrawable(context, R.drawable.back_arrow);
        target.mShammerBg = ContextCompat.getDrawable(context, R.drawable.shimmer_bg);
        // Strings are read once here; if the configuration changes later, these fields keep their
        // old values until a new binding is built.
        target.mEmptyMessage = res.getString(R.string.group_empty_message);
        target.mPleaseNoteStr = res.getString(R.string.please_note);
        target.mMarkAsIncompleteMessageStr = res.getString(R.string.mark_as_incomplete_message_text);
        target.mConfirmStr = res.getString(R.string.assign_confirm_text);
        target.mCancelLabel = res.getString(R.string.cancel_label);
        target.mNoGroupMemberFound = res.getString(R.string.assign_group_member_empty_message);
        target.mNoMoreGroupMemberFound = res.getString(R.string.group_no_more_member_found_message);
        target.mAssignSuccessMessage = res.getString(R.string.assign_success_message);
        target.mNotAssignSuccessMessage = res.getString(R.string.assign_error_message);
        target.mGroupMemberLabel = res.getString(R.string.group_member_text);
        target.mNoGroupMessageStr = res.getString(R.string.no_group_leaders_message);
        target.mCardSuccessfullyPromoted = res.getString(R.string.card_successfully_promoted);
        target.mCardSuccessfullyUnPromoted = res.getString(R.string.card_successfully_unpromoted);
        target.mDismissAssignmentSuccessMessage = res.getString(R.string.dismiss_assignment_success_message);
    }

    @Override
    public void unbind() {
        // Copying to a local lets the fields below be cleared after this.target has already been
        // set to null.
        GroupDetailsFragment target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target first means any second unbind hits the IllegalStateException above.
            this.target = null;
            // Only view references are nulled; the colors, drawables and strings set in the
            // constructor stay on the fragment.
            target.mSwipeNotificationList = null;
            target.mGroupAnalyticsLayout = null;
            target.mGroupMemberToolbar = null;
            target.mAppBarLayout = null;
            target.mCoordinatorLayout = null;
            target.mCollapsingToolbarLayout = null;
            target.mGroupMemberImage = null;
            target.mGroupMemberDescription = null;
            target.mGroupMemberText = null;
            target.mGroupAnalytics = null;
            target.mGroupLeaderRv = null;
            target.mTabLayout = null;
            target.mViewPager = null;
            target.mGroupNameView = null;
            target.mShimmerFrameLayout = null;
            target.mGroupBarTitle = null;
            target.mNoGroupMessage = null;
            target.mContainerForShimmer = null;
            // The parent unbind runs last, after this class's own fields are cleared, which
            // reverses the constructor's order.
            super.unbind();
        }
    }
}
