/*
 * Holds every view, string, integer, dimension and colour used by one row of a discover list, all
 * filled by a single ButterKnife.bind call in the constructor. Since a RecyclerView reuses
 * holders, the values stay the same across every item bound to the same holder; only view contents
 * change. Every field is public, so any code holding the holder can read or change it directly.
 * The holder sets no visibility, text or colour; it only gathers references.
 */
package com.galvatro.feature.discover.view.viewholder;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindInt;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;

public class DiscoverListViewHolder extends RecyclerView.ViewHolder {
    // region @BindView region
    @BindView(R.id.journey_header_layout)
    public RelativeLayout mJourneyHeaderLayout;

    @BindView(R.id.header_layout)
    public RelativeLayout mHeaderLayout;

    @BindView(R.id.journey_section_progress)
    public ProgressBar mJourneySectionProgress;

    /**
     * A RecyclerView nested inside the row; the holder attaches no adapter or layout manager, and
     * a RecyclerView lays out no items until both are set.
     */
    @BindView(R.id.discover_list_recycler_view)
    public RecyclerView mDiscoverListRecyclerView;

    @BindView(R.id.journey_section_title)
    public AppCompatTextView mJourneySectionTitle;

    @BindView(R.id.discover_list_header)
    public AppCompatTextView mDiscoverListHeader;

    @BindView(R.id.discover_list_see_more)
    public AppCompatTextView mDiscoverListSeeMore;

    @BindView(R.id.discover_list_see_more_container)
    public FrameLayout mDiscoverListSeeMoreContainer;

    /**
     * The container and the bar inside it are bound separately, so either can be shown or hidden
     * on its own.
     */
    @BindView(R.id.progress_bar_layout)
    public RelativeLayout mProgressBarLayout;

    @BindView(R.id.progress_bar)
    public ProgressBar mProgressBar;

    /**
     * The empty container and the list container are both bound at once; nothing here chooses
     * between them, so whatever binds the row must set their visibility.
     */
    @BindView(R.id.content_empty_view)
    public RelativeLayout mContentEmptyViewRL;

    @BindView(R.id.content_list_view)
    public RelativeLayout mContentListViewRL;

    @BindView(R.id.empty_message_title)
    public AppCompatTextView mEmptyTitle;

    @BindView(R.id.empty_message)
    public AppCompatTextView mEmptyMessage;

    @BindView(R.id.discover_list_container)
    public RelativeLayout mDiscoverListContainer;

    /**
     * Bound like the other text views, with no initial text set by the holder.
     */
    @BindView(R.id.smart_card_count_view)
    public AppCompatTextView mSmartCardCountView;
    // endregion

    // region @BindString region
    @BindString(R.string.search_discover_user_header)
    public String mSearchUserHeader;

    @BindString(R.string.search_discover_channels)
    public String mSearchChannelHeader;

    @BindString(R.string.view_all_label)
    public String mViewAll;

    @BindString(R.string.no_group_message)
    public String mNoGroupTitle;

    @BindString(R.string.no_group_empty_message)
    public String mNoGroupMessage;

    @BindString(R.string.courses_header)
    public String mCoursesHeaderText;

    @BindString(R.string.pathways)
    public String mPathwaysHeaderText;

    @BindString(R.string.journeys)
    public String mJourneysHeaderText;

    @BindString(R.string.profile_my_contents_journey)
    public String mMyJourneyHeaderText;

    @BindString(R.string.members_title)
    public String mMembersTitle;

    @BindString(R.string.suggested_channel_text)
    public String mSuggestedChannelsLabel;

    @BindString(R.string.people_title)
    public String mPeopleHeaderText;

    @BindString(R.string.pathway_badges)
    public String mPathwayBadgesHeader;

    @BindString(R.string.discover_premium_content)
    public String mPremiumContentHeaderText;

    @BindString(R.string.discover_trending_content)
    public String mTrendingContentHeaderText;

    @BindString(R.string.screen_label_featured)
    public String mFeaturedLabelString;

    @BindString(R.string.channels)
    public String mChannelHeaderText;

    @BindString(R.string.streams)
    public String mStreamsHeaderText;

    @BindString(R.string.profile_screen_notifications)
    public String mNotificationHeaderText;

    @BindString(R.string.profile_my_contents_private_cards)
    public String mMyPrivateCardHeaderText;

    @BindString(R.string.no_completed_card_title)
    public String mNoCompletedCardTitle;

    @BindString(R.string.no_assigned_card_title_group)
    public String mNoAssignedCardGroupTitle;

    @BindString(R.string.no_assigned_card_message_group)
    public String mNoAssigneCardGroupMessage;

    @BindString(R.string.no_card_shared_title_group)
    public String mNoCardSharedGroupTitle;

    @BindString(R.string.no_card_shared_message_group)
    public String mNoCardSharedGroupMessage;

    @BindString(R.string.no_channel_message_group)
    public String mNoChannelGroupMessage;

    @BindString(R.string.no_members_message_group)
    public String mNoMembersMessageGroup;

    @BindString(R.string.no_channel_title_group)
    public String mNoChannelsGroupTitle;

    /**
     * Holds the text of assign_group_member_empty_message; look up the resource id, not the field
     * name, when changing this text.
     */
    @BindString(R.string.assign_group_member_empty_message)
    public String mNoMembersTitleGroup;

    @BindString(R.string.no_shared_card_title)
    public String mNoSharedCardTitle;

    @BindString(R.string.no_private_card_title)
    public String mNoPrivateCardTitle;

    @BindString(R.string.no_ama_message)
    public String mNoAMATitle;

    @BindString(R.string.no_ama_recorded_message)
    public String mNoAMARecordedMessage;

    @BindString(R.string.no_pitches_message)
    public String mNoPitchesTitle;

    @BindString(R.string.no_pitches_recorded_message)
    public String mNoPitchesRecordedMessage;

    @BindString(R.string.no_pathways_message)
    public String mNoPathwayTitle;

    /**
     * This field and mNoPathwayMessage1 come from two separate resources, so each text can be
     * edited independently.
     */
    @BindString(R.string.pathway_empty_message)
    public String mNoPathwayMessage;

    @BindString(R.string.pathway_empty_message1)
    public String mNoPathwayMessage1;

    @BindString(R.string.livestream_empty_message)
    public String mNoLiveStreamMessage;

    @BindString(R.string.livestream_empty_message1)
    public String mNoLiveStreamMessage1;

    @BindString(R.string.smartbite_empty_message)
    public String mNoSmartBiteMessage;

    @BindString(R.string.smartbite_empty_message1)
    public String mNoSmartBiteMessage1;

    @BindString(R.string.smartcard_empty_message)
    public String mNoSmartCardMessage;

    @BindString(R.string.no_smartbites_message)
    public String mNoSmartBitesTitle;

    @BindString(R.string.no_streams_message)
    public String mNoStreamTitle;

    @BindString(R.string.no_channel_message)
    public String mNoChannelTitle;

    @BindString(R.string.no_Journey_title)
    public String mNoJourneyTitle;

    @BindString(R.string.no_badges_title)
    public String mNoBadgesTitle;

    @BindString(R.string.no_badges_message)
    public String mNoBadgesMessage;

    /**
     * Holds the text of no_livestreams_message, while mLiveStreamHeaderText below reads
     * profile_my_contents_livestreams; the two are separate resources.
     */
    @BindString(R.string.no_livestreams_message)
    public String mPrivateLiveStreamHeaderText;

    @BindString(R.string.journey_empty_message)
    public String mNoJourneyMessage;

    @BindString(R.string.channel_empty_message)
    public String mNoChannelMessge;

    @BindString(R.string.no_notifications_message)
    public String mNoNotificationTitle;

    /**
     * Here the field ending in 2 reads notification_no_description and the field ending in 1 below
     * reads notification_no_message, so the suffix does not follow declaration order.
     */
    @BindString(R.string.notification_no_description)
    public String mNoNotificationMessage2;

    @BindString(R.string.notification_no_message)
    public String mNoNotificationMessage1;

    /**
     * Reads profile_my_contents_pathways, a different resource from the one behind
     * mPathwaysHeaderText.
     */
    @BindString(R.string.profile_my_contents_pathways)
    public String mSmartBitePathwayHeaderText;

    @BindString(R.string.home_tab_title_my_pitch)
    public String mMyPitchesHeaderText;

    @BindString(R.string.influencers_and_experts)
    public String mInfluencersHeaderText;

    @BindString(R.string.smartcards)
    public String mSmartCardHeaderText;

    @BindString(R.string.profile_my_contents_completed_by_me)
    public String mMyCompletedCardHeaderText;

    @BindString(R.string.profile_my_contents_shared_with_me)
    public String mMySharedCardHeaderText;

    @BindString(R.string.virtual_lab)
    public String mVirtualLabText;

    @BindString(R.string.discover_carousels_cards)
    public String mDiscoverCarouselsCards;

    @BindString(R.string.assigned_card_string)
    public String mAssignedCardString;

    @BindString(R.string.shared_card_string)
    public String mSharedCardString;

    @BindString(R.string.profile_my_contents_livestreams)
    public String mLiveStreamHeaderText;

    @BindString(R.string.suggested_stream_label_video)
    public String mVideoHeaderText;

    @BindString(R.string.profile_my_contents_groups)
    public String mGroupHeaderText;
    // endregion

    // region @BindInt region
    @BindInt(R.integer.integer_14)
    public int mLabelSize14;

    @BindInt(R.integer.integer_22)
    public int mLabelSize22;
    //endregion

    // region @BindDimen region
    @BindDimen(R.dimen.dimen_2dp)
    public int mDimen2Dp;

    @BindDimen(R.dimen.dimen_8dp)
    public int mDimen8dp;

    @BindDimen(R.dimen.dimen_10dp)
    public int mDimen10Dp;

    @BindDimen(R.dimen.dimen_12dp)
    public int mDimen12Dp;

    @BindDimen(R.dimen.dimen_6dp)
    public int mDimen6Dp;

    @BindDimen(R.dimen.dimen_16dp)
    public int mDimen16Dp;
    //endregion

    // region @BindColor region
    @BindColor(R.color.text_primary)
    public int mPrimaryTextColor;

    @BindColor(R.color.discover_name_color)
    public int mHeaderLabelOldColor;

    @BindColor(R.color.white_shade)
    public int mWhiteShade;

    @BindColor(R.color.group_detailed_v2_background)
    public int mGroupDetailsV2Background;

    @BindColor(R.color.home_v2_main_container_background_color)
    public int mBackgroundColorDesignV2;

    /**
     * Like the other colours, this value is read once from the theme and resources in effect when
     * the holder is created.
     */
    @BindColor(R.color.profile_v5_color_background)
    public int mColorProfileV5Background;
    //endregion

    public DiscoverListViewHolder(View itemView) {
        // The base class keeps itemView; it must be set before binding, which uses the same view.
        super(itemView);
        // Looks up and fills every annotated field above in one call; a missing view id or a wrong
        // view type throws here, so the row layout must contain every bound id.
        ButterKnife.bind(this, itemView);
    }
}
