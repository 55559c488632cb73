/*
 * Binds a DiscoverListViewHolder to its inflated layout and to the resources it reads. The
 * constructor looks up sixteen views inside the given source view and stores each one in a field
 * of the holder. It then reads colors, pixel sizes, integers and strings from that view's context
 * and stores them on the same holder. unbind later drops the holder reference and nulls the
 * sixteen view fields but leaves the resource values in place. Each instance is meant to be
 * constructed once per holder and unbound at most once, because a second unbind throws.
 */
package com.galvatro.feature.discover.view.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Implements Unbinder so that whoever creates the binding can release the holder's view references
 * through one unbind call.
 */
public class DiscoverListViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled, kept until unbind runs; a null value here is how unbind detects that
     * the bindings were already cleared.
     */
    private DiscoverListViewHolder target;

    /**
     * Must run on the UI thread, and source must contain every view id used below.
     * findRequiredViewAsType fails with an exception if an id is missing or the view has another
     * type. The quoted field name only serves to make that exception message readable.
     */
    @UiThread
    public DiscoverListViewHolder_ViewBinding(DiscoverListViewHolder target, View source) {
        this.target = target;

        // Each lookup searches the subtree under source, so the ids only need to be unique within
        // this row's layout.
        target.mDiscoverListContainer = Utils.findRequiredViewAsType(source, R.id.discover_list_container, "field 'mDiscoverListContainer'", RelativeLayout.class);
        target.mHeaderLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'mHeaderLayout'", RelativeLayout.class);
        target.mDiscoverListHeader = Utils.findRequiredViewAsType(source, R.id.discover_list_header, "field 'mDiscoverListHeader'", AppCompatTextView.class);
        target.mDiscoverListSeeMoreContainer = Utils.findRequiredViewAsType(source, R.id.discover_list_see_more_container, "field 'mDiscoverListSeeMoreContainer'", FrameLayout.class);
        target.mDiscoverListSeeMore = Utils.findRequiredViewAsType(source, R.id.discover_list_see_more, "field 'mDiscoverListSeeMore'", AppCompatTextView.class);
        target.mDiscoverListRecyclerView = Utils.findRequiredViewAsType(source, R.id.discover_list_recycler_view, "field 'mDiscoverListRecyclerView'", RecyclerView.class);
        target.mJourneyHeaderLayout = Utils.findRequiredViewAsType(source, R.id.journey_header_layout, "field 'mJourneyHeaderLayout'", RelativeLayout.class);
        target.mJourneySectionTitle = Utils.findRequiredViewAsType(source, R.id.journey_section_title, "field 'mJourneySectionTitle'", AppCompatTextView.class);
        target.mSmartCardCountView = Utils.findRequiredViewAsType(source, R.id.smart_card_count_view, "field 'mSmartCardCountView'", AppCompatTextView.class);
        target.mJourneySectionProgress = Utils.findRequiredViewAsType(source, R.id.journey_section_progress, "field 'mJourneySectionProgress'", ProgressBar.class);
        target.mEmptyTitle = Utils.findRequiredViewAsType(source, R.id.empty_message_title, "field 'mEmptyTitle'", AppCompatTextView.class);
        target.mContentEmptyViewRL = Utils.findRequiredViewAsType(source, R.id.content_empty_view, "field 'mContentEmptyViewRL'", RelativeLayout.class);
        target.mContentListViewRL = Utils.findRequiredViewAsType(source, R.id.content_list_view, "field 'mContentListViewRL'", RelativeLayout.class);
        target.mEmptyMessage = Utils.findRequiredViewAsType(source, R.id.empty_message, "field 'mEmptyMessage'", AppCompatTextView.class);
        target.mProgressBarLayout = Utils.findRequiredViewAsType(source, R.id.progress_bar_layout, "field 'mProgressBarLayout'", RelativeLayout.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);

        // Resources come from the source view's context, so colors and strings follow that
        // context's theme and configuration, such as locale or density.
        Context context = source.getContext();
        Resources res = context.getResources();
        // ContextCompat.getColor returns a resolved ARGB int and works across API levels, so the
        // holder stores plain ints rather than resource ids.
        target.mGroupDetailsV2Background = ContextCompat.getColor(context, R.color.group_detailed_v2_background);
        target.mWhiteShade = ContextCompat.getColor(context, R.color.white_shade);
        target.mPrimaryTextColor = ContextCompat.getColor(context, R.color.text_primary);
        target.mBackgroundColorDesignV2 = ContextCompat.getColor(context, R.color.home_v2_main_container_background_color);
        target.mColorProfileV5Background = ContextCompat.getColor(context, R.color.profile_v5_color_background);
        target.mHeaderLabelOldColor = ContextCompat.getColor(context, R.color.discover_name_color);

        // getDimensionPixelSize converts a dimension to whole pixels for the current density,
        // rounding the result. For example, if dimen_8dp holds 8dp, a density of 2.0 gives 16
        // pixels.
        target.mDimen8dp = res.getDimensionPixelSize(R.dimen.dimen_8dp);
        target.mDimen6Dp = res.getDimensionPixelSize(R.dimen.dimen_6dp);
        target.mDimen2Dp = res.getDimensionPixelSize(R.dimen.dimen_2dp);
        target.mDimen10Dp = res.getDimensionPixelSize(R.dimen.dimen_10dp);
        target.mDimen12Dp = res.getDimensionPixelSize(R.dimen.dimen_12dp);
        target.mDimen16Dp = res.getDimensionPixelSize(R.dimen.dimen_16dp);

        // Integer resources are read as plain ints with no density scaling, unlike the dimensions
        // above.
        target.mLabelSize22 = res.getInteger(R.integer.integer_22);
        target.mLabelSize14 = res.getInteger(R.integer.integer_14);

        // Every string is resolved once, at bind time, for the current configuration. A later
        // locale change does not update these fields unless a new binding is created.
        target.mChannelHeaderText = res.getString(R.string.channels);
        target.mNotificationHeaderText = res.getString(R.string.profile_screen_notifications);
        target.mGroupHeaderText = res.getString(R.string.profile_my_contents_groups);
        target.mPathwaysHeaderText = res.getString(R.string.pathways);
        target.mInfluencersHeaderText = res.getString(R.string.influencers_and_experts);
        target.mPeopleHeaderText = res.getString(R.string.people_title);
        target.mMembersTitle = res.getString(R.string.members_title);
        target.mStreamsHeaderText = res.getString(R.string.streams);
        target.mTrendingContentHeaderText = res.getString(R.string.discover_trending_content);
        target.mDiscoverCarouselsCards = res.getString(R.string.discover_carousels_cards);
        target.mVideoHeaderText = res.getString(R.string.suggested_stream_label_video);
        target.mPremiumContentHeaderText = res.getString(R.string.discover_premium_content);
        target.mCoursesHeaderText = res.getString(R.string.courses_header);
        target.mViewAll = res.getString(R.string.view_all_label);
        target.mSmartCardHeaderText = res.getString(R.string.smartcards);
        target.mMyJourneyHeaderText = res.getString(R.string.profile_my_contents_journey);
        target.mJourneysHeaderText = res.getString(R.string.journeys);
        target.mMySharedCardHeaderText = res.getString(R.string.profile_my_contents_shared_with_me);
        target.mMyCompletedCardHeaderText = res.getString(R.string.profile_my_contents_completed_by_me);
        target.mMyPrivateCardHeaderText = res.getString(R.string.profile_my_contents_private_cards);
        target.mMyPitchesHeaderText = res.getString(R.string.home_tab_title_my_pitch);
        target.mSmartBitePathwayHeaderText = res.getString(R.string.profile_my_contents_pathways);
        target.mLiveStreamHeaderText = res.getString(R.string.profile_my_contents_livestreams);
        target.mPrivateLiveStreamHeaderText = res.getString(R.string.no_livestreams_message);
        target.mNoPathwayTitle = res.getString(R.string.no_pathways_message);
        target.mNoNotificationTitle = res.getString(R.string.no_notifications_message);
        target.mNoChannelTitle = res.getString(R.string.no_channel_message);
        target.mNoStreamTitle = res.getString(R.string.no_streams_message);
        target.mNoGroupTitle = res.getString(R.string.no_group_message);
        target.mNoGroupMessage = res.getString(R.string.no_group_empty_message);
        target.mNoSmartBitesTitle = res.getString(R.string.no_smartbites_message);
        target.mNoSmartBiteMessage = res.getString(R.string.smartbite_empty_message);
        target.mNoSmartCardMessage = res.getString(R.string.smartcard_empty_message);
        target.mNoSmartBiteMessage1 = res.getString(R.string.smartbite_empty_message1);
        target.mNoPathwayMessage = res.getString(R.string.pathway_empty_message);
        target.mNoPathwayMessage1 = res.getString(R.string.pathway_empty_message1);
        target.mNoJourneyTitle = res.getString(R.string.no_Journey_title);
        target.mNoJourneyMessage = res.getString(R.string.journey_empty_message);
        target.mNoSharedCardTitle = res.getString(R.string.no_shared_card_title);
        target.mNoCompletedCardTitle = res.getString(R.string.no_completed_card_title);
        target.mNoPrivateCardTitle = res.getString(R.string.no_private_card_title);
        target.mNoChannelMessge = res.getString(R.string.channel_empty_message);
        target.mNoPitchesRecordedMessage = res.getString(R.string.no_pitches_recorded_message);
        target.mNoAMARecordedMessage = res.getString(R.string.no_ama_recorded_message);
        target.mNoLiveStreamMessage = res.getString(R.string.livestream_empty_message);
        target.mNoLiveStreamMessage1 = res.getString(R.string.livestream_empty_message1);
        target.mNoNotificationMessage1 = res.getString(R.string.notification_no_message);
        target.mNoNotificationMessage2 = res.getString(R.string.notification_no_description);
        target.mNoPitchesTitle = res.getString(R.string.no_pitches_message);
        target.mNoAMATitle = res.getString(R.string.no_ama_message);
        target.mSearchUserHeader = res.getString(R.string.search_discover_user_header);
        target.mAssignedCardString = res.getString(R.string.assigned_card_string);
        target.mSharedCardString = res.getString(R.string.shared_card_string);
        target.mSearchChannelHeader = res.getString(R.string.search_discover_channels);
        target.mFeaturedLabelString = res.getString(R.string.screen_label_featured);
        target.mPathwayBadgesHeader =  res.getString(R.string.pathway_badges);
        target.mNoBadgesTitle =res.getString(R.string.no_badges_title);
        target.mNoBadgesMessage =res.getString(R.string.no_badges_message);

        // These strings are the titles and messages for the empty states shown in a group context.
        target.mNoChannelsGroupTitle = res.getString(R.string.no_channel_title_group);
        target.mNoChannelGroupMessage = res.getString(R.string.no_channel_message_group);
        target.mNoCardSharedGroupTitle = res.getString(R.string.no_card_shared_title_group);
        target.mNoCardSharedGroupMessage = res.getString(R.string.no_card_shared_message_group);
        target.mNoAssignedCardGroupTitle = res.getString(R.string.no_assigned_card_title_group);
        target.mNoAssigneCardGroupMessage = res.getString(R.string.no_assigned_card_message_group);
        target.mNoMembersTitleGroup = res.getString(R.string.assign_group_member_empty_message);
        target.mNoMembersMessageGroup = res.getString(R.string.no_members_message_group);
        target.mVirtualLabText = res.getString(R.string.virtual_lab);
        target.mSuggestedChannelsLabel = res.getString(R.string.suggested_channel_text);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field is set to null before anything else. A
        // second call then finds null and throws IllegalStateException instead of silently
        // repeating the work.
        DiscoverListViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the view fields are nulled, which releases the holder's hold on the view hierarchy.
        // The colors, sizes and strings stay set because they do not reference any views.
        target.mDiscoverListContainer = null;
        target.mHeaderLayout = null;
        target.mDiscoverListHeader = null;
        target.mDiscoverListSeeMoreContainer = null;
        target.mDiscoverListSeeMore = null;
        target.mDiscoverListRecyclerView = null;
        target.mJourneyHeaderLayout = null;
        target.mJourneySectionTitle = null;
        target.mSmartCardCountView = null;
        target.mJourneySectionProgress = null;
        target.mEmptyTitle = null;
        target.mContentEmptyViewRL = null;
        target.mContentListViewRL = null;
        target.mEmptyMessage = null;
        target.mProgressBarLayout = null;
        target.mProgressBar = null;
    }
}
