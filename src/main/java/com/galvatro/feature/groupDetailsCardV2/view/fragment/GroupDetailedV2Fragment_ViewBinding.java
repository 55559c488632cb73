/*
 * Looks up every view this fragment's layout needs by resource id and stores each one in a field
 * of the fragment, then resolves colors, dimensions and strings from the same view's context into
 * more fields. The constructor does all the work in one pass over the root view it is given. It
 * must therefore run after that layout is inflated and before the fragment reads any of these
 * fields. unbind later drops the fragment reference and nulls the view fields only, leaving the
 * resource values on the fragment. Both calls belong on the main thread, as the UiThread
 * annotation declares.
 */
package com.galvatro.feature.groupDetailsCardV2.view.fragment;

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
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.ReadMoreTextView;
import com.galvatro.view.ShimmerFrameLayout;

/**
 * Implements Butter Knife's Unbinder, so the fragment can keep this object and release its views
 * through unbind when its view hierarchy is torn down.
 */
public final class GroupDetailedV2Fragment_ViewBinding implements Unbinder
{
    /**
     * Set by the constructor and cleared by unbind. A null value here is how a repeated unbind
     * call is detected.
     */
    private GroupDetailedV2Fragment fragment;

    /**
     * Takes the fragment whose fields are filled and the root view to search. Every lookup below
     * searches only the subtree of source, so a view that sits outside it counts as missing.
     */
    @UiThread
    public GroupDetailedV2Fragment_ViewBinding(GroupDetailedV2Fragment fragment, View source) {
        this.fragment = fragment;

        // Each lookup throws an IllegalStateException if the id is absent from source or the view
        // found is not of the given class. The quoted string names the field in that error, so a
        // changed layout fails here with a clear message instead of later with a null pointer.
        fragment.mGroupDetailedContentFrameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout_groupDetailsV2_groupContentTabFrameLayout, "field 'mGroupDetailedContentFrameLayout'", FrameLayout.class);
        fragment.mShimmerFragmentLayout = Utils.findRequiredViewAsType(source, R.id.shimmerFragmentLayout_groupDetailsV2, "field 'mShimmerFragmentLayout'", ShimmerFrameLayout.class);
        fragment.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout_groupDetailsV2, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
        fragment.mGroupContentRV = Utils.findRequiredViewAsType(source, R.id.recycleView_groupDetailsV2Header_groupContentRV, "field 'mGroupContentRV'", RecyclerView.class);
        fragment.mGroupLeaderName = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_groupDetailsV2Header_groupLeaderName, "field 'mGroupLeaderName'", AppCompatTextView.class);
        fragment.mGroupLeaderRV = Utils.findRequiredViewAsType(source, R.id.recyclerView_groupDetailsV2Header_groupLeaderRV, "field 'mGroupLeaderRV'", RecyclerView.class);
        fragment.mGroupLeader = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_groupDetailsV2Header_groupLeaderText, "field 'mGroupLeader'", AppCompatTextView.class);
        fragment.mGroupDesc = Utils.findRequiredViewAsType(source, R.id.readMoreTextView_groupDetailsV2Header_descriptionTextView, "field 'mGroupDesc'", ReadMoreTextView.class);
        fragment.mGroupName = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_groupDetailsV2Header_groupName, "field 'mGroupName'", AppCompatTextView.class);
        fragment.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolBar_groupDetailsV2, "field 'mToolbar'", Toolbar.class);
        fragment.mSwipeRefreshView = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_groupDetailsV2, "field 'mSwipeRefreshView'", SwipeRefreshLayout.class);
        fragment.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager_groupDetailsV2, "field 'mViewPager'", ViewPager.class);
        fragment.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout_groupDetailsV2, "field 'mTabLayout'", TabLayout.class);
        fragment.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout_groupDetailsV2, "field 'mAppBarLayout'", AppBarLayout.class);
        fragment.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout_groupDetailsV2, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
        // This lookup, the next one and the one for mShimmerEffectButtonView use findRequiredView
        // without a class. Those fields receive a plain View, and any view type in the layout is
        // accepted.
        fragment.mHorizontalLineView1 = Utils.findRequiredView(source, R.id.view_groupDetailsV2Header_horizontalLineViewBottom, "field 'mHorizontalLineView1'");
        fragment.mHorizontalLineView = Utils.findRequiredView(source, R.id.view_groupDetailsV2_horizontalLineView, "field 'mHorizontalLineView'");
        // mGroupImage and mGroupImageBlur take their ids from the miniCardCommonThumbnail id set
        // rather than the groupDetailsV2 ones. They must still be found inside source, or binding
        // fails.
        fragment.mGroupImage = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_miniCardCommonThumbnail_contentImage, "field 'mGroupImage'", AppCompatImageView.class);
        fragment.mGroupImageBlur = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_miniCardCommonThumbnail_blurImage, "field 'mGroupImageBlur'", AppCompatImageView.class);
        fragment.mToolBarTitle = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_groupDetailsV2_toolBarTitle, "field 'mToolBarTitle'", AppCompatTextView.class);
        fragment.mMoreOption = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_groupDetailsV2_threeDotMore, "field 'mMoreOption'", AppCompatImageView.class);
        fragment.mAcceptButton = Utils.findRequiredViewAsType(source, R.id.appCompatButton_groupDetailsV2Header_acceptButton, "field 'mAcceptButton'", AppCompatButton.class);
        fragment.mDeclineButton = Utils.findRequiredViewAsType(source, R.id.appCompatButton_groupDetailsV2Header_declineButton, "field 'mDeclineButton'", AppCompatButton.class);
        fragment.mMandatoryGroupLockImageView = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_groupDetailsV2Header_privateLockIcon, "field 'mMandatoryGroupLockImageView'", AppCompatImageView.class);
        fragment.mLeaderBoardImageView = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_groupDetailsV2_leaderBoardIcon, "field 'mLeaderBoardImageView'", AppCompatImageView.class);
        fragment.mShimmerEffectButtonView = Utils.findRequiredView(source, R.id.view_groupDetailsV2_shimmerEffectView, "field 'mShimmerEffectButtonView'");

        // Resource values are read through the source view's context, so they follow that view's
        // theme and configuration, such as screen density and locale.
        Context context = source.getContext();
        Resources res = context.getResources();

        // ContextCompat.getColor returns a resolved ARGB int, so these fields hold ready-to-use
        // color values rather than resource ids.
        fragment.mShimmerBackgroundColor = ContextCompat.getColor(context, R.color.shimmer_default_background_color);
        fragment.mBackgroundColor = ContextCompat.getColor(context, R.color.background_default_color);

        // getDimension returns a float in pixels, already scaled for the device and not rounded.
        // For example, a value declared as 8dp on a screen of density 2.0 comes back as 16.0f.
        fragment.mDimen8Dp = res.getDimension(R.dimen.dimen_8dp);
        fragment.m16DpDimen = res.getDimension(R.dimen.dimen_16dp);

        // Each string is resolved once, at bind time, in the locale of the context at that moment.
        // A later change of locale is not reflected until a new binding is made.
        fragment.mJoinStr = res.getString(R.string.join_string);
        fragment.mAcceptStr = res.getString(R.string.accept);
        fragment.mLeaveGroupStr = res.getString(R.string.leave_group);
        fragment.mEditGroupLabel = res.getString(R.string.edit_group_label);
        fragment.mLeaveGroupMessageStr = res.getString(R.string.leave_message);
        fragment.mYesStr = res.getString(R.string.yes);
        fragment.mLeaveStr = res.getString(R.string.leave);
        fragment.mCancel = res.getString(R.string.cancel);
        fragment.mContentTab = res.getString(R.string.group_details_tab_title_content);
        fragment.mTeamFeedTab = res.getString(R.string.group_details_tab_title_team_feed);
        fragment.mMembersStr = res.getString(R.string.group_member_text);
        fragment.mStringJoinedMessage = res.getString(R.string.join_group_message);
        fragment.mDeclineGroupMessage = res.getString(R.string.decline_group_message);
        fragment.mLeaveGroupMessage = res.getString(R.string.leave_group_message);
        fragment.mStringJoinedFailMessage = res.getString(R.string.join_group_fail_message);
        fragment.mStringAcceptDeclineFailMessage = res.getString(R.string.accept_decline_group_fail_message);
        fragment.mPrivateGroup = res.getString(R.string.private_group);
        fragment.mDeleteFailureMessage = res.getString(R.string.some_thing_wrong_message);
        fragment.mDeleteGroupStr = res.getString(R.string.bottom_sheet_delete);
        fragment.mConfirmStr = res.getString(R.string.assign_confirm_text);
        fragment.mDeleteGroupMessage = res.getString(R.string.delete_group_message);
        fragment.mGroupUpdatedMessage = res.getString(R.string.group_updated_successfully_msg);

    }

    /**
     * Clears the view references so the fragment no longer holds views after its hierarchy is
     * gone. It may be called at most once per binding.
     */
    @Override
    public void unbind() {
        GroupDetailedV2Fragment target = this.fragment;

        // A second call finds the reference already null and throws, so callers must not unbind
        // the same binding twice.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // The reference is cleared before the fields are, so any later call hits the check above.
        this.fragment = null;
        // Only the view fields bound in the constructor are nulled here. The colors, dimensions
        // and strings stay set on the fragment: code running after unbind can still read those
        // values but must not touch these views.
        target.mGroupDetailedContentFrameLayout = null;
        target.mShimmerFragmentLayout = null;
        target.mCoordinatorLayout = null;
        target.mGroupContentRV = null;
        target.mGroupLeaderName = null;
        target.mGroupLeaderRV = null;
        target.mGroupLeader = null;
        target.mGroupDesc = null;
        target.mGroupName = null;
        target.mToolbar = null;
        target.mSwipeRefreshView = null;
        target.mViewPager = null;
        target.mTabLayout = null;
        target.mAppBarLayout = null;
        target.mCollapsingToolbarLayout = null;
        target.mHorizontalLineView1 = null;
        target.mHorizontalLineView = null;
        target.mGroupImage = null;
        target.mGroupImageBlur = null;
        target.mToolBarTitle = null;
        target.mMoreOption = null;
        target.mAcceptButton = null;
        target.mDeclineButton = null;
        target.mMandatoryGroupLockImageView = null;
        target.mLeaderBoardImageView = null;
        target.mShimmerEffectButtonView = null;
    }
}
