package com.galvatro.feature.smartSearch.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;
import com.galvatro.data.feature.channel.mapper.ChannelEntityDataMapper;
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.domain.feature.card.event.MediaCardEvent;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.model.AmplitudeEventParameters;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardActionDataEvent;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.ContentRatingItem;
import com.galvatro.domain.model.GroupMemberDetail;
import com.galvatro.domain.model.LanguageListEntity;
import com.galvatro.domain.model.LanguageListItemsEntity;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.PollOptionResponse;
import com.galvatro.domain.model.SmartSearchFilter;
import com.galvatro.domain.model.SmartSearchItem;
import com.galvatro.domain.model.SmartSearchParameter;
import com.galvatro.domain.model.TeamsAndIndividuals;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserContentCompletion;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.assignment.presenter.AssignmentPresenter;
import com.galvatro.feature.assignment.view.AssignmentView;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback;
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwayCardInfoViewCallback;
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod;
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener;
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener;
import com.galvatro.feature.bigAndMiniCard.itemDecorator.VerticalSpaceItemDecoration;
import com.galvatro.feature.bigAndMiniCard.view.adapter.BigCardAdapter;
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods;
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter;
import com.galvatro.feature.channelCard.event.UpdateChannel;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.groupList.view.GroupListView;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter;
import com.galvatro.feature.search.di.components.SearchComponent;
import com.galvatro.feature.smartSearch.presenter.SmartSearchPresenter;
import com.galvatro.feature.smartSearch.view.SmartSearchView;
import com.galvatro.feature.smartSearch.view.activity.SmartSearchActivity;
import com.galvatro.feature.smartSearch.view.adapter.SmartSearchFilterAdapter;
import com.galvatro.feature.user.listener.UserOnClickListener;
import com.galvatro.feature.userProfile.user.event.FollowUnFollowUserEvent;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.util.AmplitudeUtil;
import com.galvatro.util.CardTypeUtil;
import com.galvatro.util.DataUtils;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.OrganizationUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.util.customviews.CustomBigCardRecyclerView;
import com.galvatro.view.LoadDataFragment;
import com.media.controller.Media;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Show smart search fragment.
 */
public class SmartSearchFragment extends LoadDataFragment implements AssignmentView, GroupListView,SmartSearchView {

    /**
     * ButterKnife fills these string fields, like the views further down, only when onCreateView
     * calls bind, so they are still null while onCreate runs.
     */
    @BindString(R.string.content_library)
    String mContentLibrary;
    @BindString(R.string.unspecified)
    String mUnspecified;
    @BindString(R.string.user_generated_content)
    String mUserGeneratedContent;
    @BindString(R.string.beginner_radio_text)
    String mBeginnerRadioText;
    @BindString(R.string.intermediate_radio_text)
    String mIntermediateRadioText;
    @BindString(R.string.advanced_radio_text)
    String mAdvancedRadioText;
    @BindString(R.string.clear_all_text)
    String mClearAllStr;
    @BindString(R.string.leaderboard_filter_groupsstr)
    String mGroupsText;
    @BindString(R.string.channels_header)
    String mChannelsText;
    @BindString(R.string.search_discover_user_header)
    String mUsersText;
    /**
     * Vertical big-card list used only in OPENCARDS and SMARTCARDS modes; bigCardAdapter is set on
     * it in setupViews, and the helpers near the end of the class keep its own card list in step
     * with that adapter.
     */
    @BindView(R.id.vertical_all_list)
    CustomBigCardRecyclerView mVerticalAllList;
    /**
     * The five MiniCardAdapters back the ALL-mode strips: searchAllAdapter takes SMART results
     * from showItem, openSearchAdapter takes OPEN results from removeItem, and the other three
     * take users, channels and groups. Each one stays null if setupViews throws before reaching
     * it, which is why most callers check for null.
     */
    private MiniCardAdapter searchAllAdapter;
    private MiniCardAdapter openSearchAdapter;
    private MiniCardAdapter userSearchAdapter;
    private MiniCardAdapter channelSearchAdapter;
    private MiniCardAdapter groupSearchAdapter;
    private BigCardAdapter bigCardAdapter;
    private SmartSearchFilterAdapter filterAdapter;
    /**
     * Injected in onActivityCreated through the search component and given this fragment as its
     * view there, so it is null in onCreate and onCreateView.
     */
    @Inject
    SmartSearchPresenter mSmartSearchPresenter;
    @Inject
    AssignmentPresenter mAssignmentPresenter;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindString(R.string.no_search_results_found)
    String mNoSearchResultFoundMessage;
    @BindView(R.id.search_all_list)
    RecyclerView mSearchAllRecyclerView;
    @BindView(R.id.open_search_all_list)
    RecyclerView mOpenSearchAllRecyclerView;
    @BindView(R.id.user_search_all_list)
    RecyclerView mUserSearchAllRecyclerView;
    @BindView(R.id.channel_search_all_list)
    RecyclerView mChannelSearchAllRecyclerView;
    @BindView(R.id.groups_search_all_list)
    RecyclerView mGroupsSearchAllRecyclerView;
    @BindView(R.id.library_content_list_see_more)
    AppCompatTextView mLibraryContentListSeeMore;
    @BindView(R.id.open_content_list_see_more)
    AppCompatTextView mOpenContentListSeeMore;
    @BindView(R.id.user_result_count)
    AppCompatTextView mUserResult;
    @BindView(R.id.channel_result_count)
    AppCompatTextView mChannelResult;
    @BindView(R.id.group_result_count)
    AppCompatTextView mGroupResult;
    @BindView(R.id.total_search_result_count)
    AppCompatTextView mTotalSearchResultCount;
    @BindView(R.id.open_search_result_count)
    AppCompatTextView mOpenSearchResult;
    @BindView(R.id.include_filter_bar)
    ConstraintLayout mFilterBarLayout;
    @BindView(R.id.filter_count)
    AppCompatTextView mFilterCount;
    @BindView(R.id.overall_filter_count)
    AppCompatTextView mOverAllFilterCount;
    @BindView(R.id.search_filter_type_option_rv)
    RecyclerView mSearchFilterTypeOptionRV;
    @Inject
    GetCard mGetCard;
    @BindView(R.id.discover_empty_view_container)
    RelativeLayout mEmptyViewContainer;
    @BindView(R.id.empty_view_icon)
    AppCompatImageView mEmptyViewIcon;
    @BindView(R.id.empty_view_message)
    AppCompatTextView mEmptyViewMessageTV;
    @BindString(R.string.feed_constants_comingsoon_button)
    String mComingSoonLabel;
    @BindString(R.string.dismiss_assignment_success_message)
    public String mDismissAssignmentSuccessMessage;
    @BindString(R.string.card_successfully_promoted)
    String mCardSuccessfullyPromoted;
    @BindString(R.string.card_successfully_unpromoted)
    String mCardSuccessfullyUnPromoted;
    @BindString(R.string.smart_search_result)
    String mSearchResultFoundMessage;
    @BindString(R.string.card_rating_successfully_label)
    public String mCardRatingSuccessLabel;
    @BindString(R.string.card_rating_error_label)
    public String mCardRatingErrorLabel;
    @Inject
    MarkAsCompletePresenter mMarkAsCompletePresenter;
    @Inject
    GalvaTroAnalyticsService mGalvaTroAnalyticsService;
    /**
     * Set as the left drawable of the overall filter button whenever no selection is counted, and
     * removed while the count badge is showing.
     */
    @BindDrawable(R.drawable.ic_search_empty_icon)
    Drawable mSearchEmptyIcon;
    @BindDrawable(R.drawable.ic_search_filter)
    Drawable mSearchFilterIcon;
    @BindString(R.string.search_hint_label)
    public String mSearchHintLabel;
    @BindString(R.string.videostream_error_message)
    public
    String mVideoStreamErrorMessage;
    @BindString(R.string.notification_video_stream_scheduled_stream)
    public String mNotificationVideoStreamScheduledStream;
    @BindString(R.string.videostream_resource_recording_error_message)
    public
    String mVideoStreamResourceRecordingErrorMessage;
    @BindString(R.string.filestack_filetype_not_supported_message)
    public
    String mFileStackFileTypeNotSupportedMessage;
    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroy releases it as its last step.
     */
    private Unbinder unbinder;
    private Context context;
    /**
     * Starts as null and is public, so the host may set it. While it is null, fetchSearchResults
     * sends no request, updateViewVisibility changes nothing, and showAllResults switches it to
     * ALL.
     */
    public AdapterType adapterType;
    /**
     * Set when a filter type is cleared or chosen; the next showItem or removeItem then empties
     * the big list, and performSearch in ALL mode empties every strip. Both callbacks reset it to
     * false.
     */
    public boolean filterChanged;
    /**
     * The chips shown in the filter bar. buildFilters replaces the list when a response carries
     * aggregations, and addOrganizationFilter appends one Organization chip.
     */
    List<SmartSearchFilter> activeFilters = new ArrayList<>();
    /**
     * Options for the Content Source chip. showItem empties it for each response that has source
     * aggregations, and each later showFilter callback appends one entry.
     */
    public List<SmartSearchFilter> sourceFilters = new ArrayList<>();
    /**
     * Users, Channels and Groups options gathered from ALL-mode responses for the Organization
     * chip. It is emptied at the start of each ALL-mode performSearch and by onFilterTypeSelected.
     */
    List<SmartSearchFilter> organizationFilters = new ArrayList<>();
    /**
     * The selection sent with every request. mergeSelectedFilter only adds to it when it is empty
     * and otherwise merges into index 0, so in this class it holds at most one filter.
     */
    public List<SmartSearchFilter> selectedFilters = new ArrayList<>();
    /**
     * Refilled from bigCardAdapter in loadMore; outside SMARTCARDS mode its size becomes the next
     * offset.
     */
    List<Card> currentCards = new ArrayList<>();
    private String topicsApiEndpoint;
    /**
     * Caches of the last ALL-mode results: smartCards keeps SMART cards and openCards keeps OPEN
     * cards. The two see-more handlers reuse them without a network call.
     */
    private List<Card> smartCards = new ArrayList<>();
    private List<Card> openCards = new ArrayList<>();
    /**
     * Page size sent as limit for card, user and group requests. The see-more links appear when a
     * response holds 10 or more cards, which is one full page.
     */
    private int pageSize = 10;
    /**
     * Whether the next request asks the server for aggregations; performSearch sets it, and only a
     * response with aggregations rebuilds the chips in buildFilters.
     */
    private boolean aggsEnabled;
    /**
     * Paging offset sent with every request. It is set back to 0 for refresh, filter-type clearing
     * and showAllResults. loadMore sets it from the count of shown cards, and removeItem sets it
     * from the response's nextOffset.
     */
    public int offset = 0;
    /**
     * Gate for loadMore in the big list. Non-empty pages in OPENCARDS or SMARTCARDS set it true
     * and empty pages set it false, so paging stops after the first empty response.
     */
    private boolean cardsLoadable = true;
    /**
     * False after an ALL-mode open response with no cards, which keeps the open-content section
     * hidden in updateViewVisibility until showAllResults sets it back.
     */
    private boolean openSearchLoaded = true;
    /**
     * Option lists handed to the host's filter screen by dispatchFilterSelected, one per chip
     * type. levelFilters and ratingFilters are built once in setupViews; library and language
     * options come from each response.
     */
    List<SmartSearchFilter> libraryFilters;
    List<SmartSearchFilter> levelFilters;
    List<SmartSearchFilter> yearFilters;
    List<SmartSearchFilter> ratingFilters;
    List<SmartSearchFilter> languageFilters;
    /**
     * Scratch field shared by the chip and option builders. Each builder assigns a new instance
     * before adding it, so every list holds separate objects even though the field itself is
     * reused.
     */
    SmartSearchFilter tempFilter;
    /**
     * Pseudo-filter of type "All" passed to the host when the overall filter button is tapped.
     */
    SmartSearchFilter allFilter;

    /**
     * Handles taps in the filter bar: a chip tap opens its option list, and a type tap clears that
     * type and searches again.
     */
    SmartSearchFilterAdapter.SmartSearchFilterAdapterListener filterAdapterListener = new SmartSearchFilterAdapter.SmartSearchFilterAdapterListener() {
        @Override
        public void onFilterSelected(SmartSearchFilter filter) {
            dispatchFilterSelected(filter);
        }

        @Override
        public void onFilterTypeSelected(String name) {

            // Clearing the Organization type turns the users, channels and groups sections back on
            // in stored settings, so updateViewVisibility shows them again when they have results.
            if ("Organization".equalsIgnoreCase(name)) {
                PresentationUtility.setUsersSelected(context, true);
                PresentationUtility.setChannelsSelected(context, true);
                PresentationUtility.setGroupsSelected(context, true);
            }
            // The reset has to come before updateFilterSelection because that call starts the
            // fetch: paging restarts at 0, stale organization options are dropped, and
            // filterChanged makes the next responses empty the big list.
            filterChanged = true;
            organizationFilters = new ArrayList<>();
            offset = 0;

            if (listener != null) {
                listener.setLoading(false);
            }
            // Passing the type name as clearAll with no selected filter takes the clearing branch,
            // which empties that category in every chip and in selectedFilters[0] and then fetches
            // again.
            updateFilterSelection(null, activeFilters, name);
        }
    };
    /**
     * Callbacks for the ALL-mode mini-card strips; several of them read currentUser and listener
     * directly.
     */
    MiniCardListener miniCardListener = new MiniCardListener() {
        @Override
        public void trackCards(Context context, String viewType, ArrayList<Card> filteredList) {
            if (mGalvaTroAnalyticsService != null) {
                mGalvaTroAnalyticsService.trackCards(context, viewType, filteredList);
            }
        }

        @Override
        public void joinOrLeaveGroup(int groupId, boolean join) {
            if (mSmartSearchPresenter != null) {
                mSmartSearchPresenter.joinOrLeaveGroup(groupId, join);
            }
        }

        @Override
        public void getOfflineContentStatus(String cardId, int uid, ApiCallback<Integer> apiCallback) {
            mSmartSearchPresenter.getOfflineContentStatus(cardId, uid, apiCallback);
        }

        @Override
        public void updateCardAtPosition(Card card, int position) {

        }

        @Override
        public void setCardFavorite(Card card, boolean liked) {

        }

        @Override
        public void requestCardUnlock(Card card, boolean isLike, ApiRequestCallback requestCallback) {
            if (card != null) {
                mSmartSearchPresenter.executeLike(card.id, "Card",
                        isLike, requestCallback);
            }
        }

        @Override
        public void requestChannelUnlock(Channel channel, boolean follow,
                                         ApiRequestCallback requestCallback) {
            // With no signed-in user the follow request is sent with uid 0.
            mSmartSearchPresenter.executeFollowChannel(channel.id, currentUser != null ? currentUser.uid : 0,
                    follow, requestCallback);
        }

        @Override
        public Card getCurrentCard() {
            return null;
        }

        @Override
        public void updateCachedCard(Card card) {
            updateCardInCache(card);
        }

        @Override
        public void openUserProfile(View view, Context context, User user, String cardId) {
            createUserClickListener(context, sessionManager, user , cardId).onClick(view);
        }

        // The card type chooses the API: "Channel" or "SearchChannel" (case-insensitive) maps the
        // card to a channel and follows it, and any other type is mapped to a user and followed or
        // unfollowed through the user calls.
        @Override
        public Single followOrUnfollow(Card card, boolean follow) {
            if ("SearchChannel".equalsIgnoreCase(card.type) || "Channel".equalsIgnoreCase(card.type)) {
                Channel channel = ChannelEntityDataMapper.mapCardToChannel(card);
                return mSmartSearchPresenter.followOrUnfollowChannel(channel.id, currentUser.uid, follow);
            }

            User user = UserEntityDataMapper.mapCardToUser(card);
            if (follow) {
                return mSmartSearchPresenter.followUser(user.id, currentUser.uid);
            } else {
                return mSmartSearchPresenter.unFollowUser(user.id, currentUser.uid);
            }
        }

        @Override
        public Single<Integer> fetchOfflineStatus(Card card) {
            return PresentationUtility.fetchOfflineStatus(context, currentUser.uid, card.id);
        }

        @Override
        public String getOfflineFilePath(Card card) {
            return PresentationUtility.getOfflineFilePath(context, currentUser.uid, card);
        }

        @Override
        public void navigateToCard(Card card, String where) {
            listener.openCardWithSource(card, where);
        }

        @Override
        public Single likeOrUnlikeCard(Card card, boolean isLiked) {

            return mSmartSearchPresenter.likeOrUnlikeCard(String.valueOf(card.id), "Card",
                    isLiked);
        }

        @Override
        public void openCardUrl(String message) {
            showToast(message);
        }

        @Override
        public void openLink(String url, String title) {
            PresentationUtility.openLink(context, url, title, currentUser != null ? currentUser.organizationId : 0);
        }

        // Routing by card type: channel types open the channel screen with an empty source,
        // "SearchUser" and "User" open the mapped user's profile, and every other type opens as a
        // content card.
        @Override
        public void onCardClicked(Card card) {
            if ("Channel".equalsIgnoreCase(card.type) ||
                    "SearchChannel".equalsIgnoreCase(card.type)) {
                listener.openChannel(ChannelEntityDataMapper.mapCardToChannel(card), "");
            } else if ("SearchUser".equalsIgnoreCase(card.type) || "User".equalsIgnoreCase(card.type)) {
                User user = UserEntityDataMapper.mapCardToUser(card);
                listener.openUserProfile(user, EdDataConstant.peopleSuggestedType, null);
            } else {
                listener.openCard(card);
            }
        }

        @Override
        public void shareCard(Card card) {
            // In a strip, sharing opens the card's comments screen, whereas the big-card listener
            // below sends sharing to the host's preview.
            if (card != null) {
                CardNavigator.openComments(context, card);
            }
        }
    };
    private SmartSearchFragmentListener listener;
    private User currentUser;
    private Organization organization;
    @Inject
    EventBus mEventBus;
    SessionManagerService sessionManager;
    private boolean isNewSearch;
    private boolean hasSearchResults;
    private boolean hasUserResults;
    private boolean hasChannelResults;
    private boolean hasCardResults;
    private boolean hasGroupResults;
    private int accentColor;
    private int organizationId;
    /**
     * Callbacks for the vertical big-card list used in OPENCARDS and SMARTCARDS modes, including
     * paging through loadMore.
     */
    private BigCardListener bigCardListener = new BigCardListener() {
        @Override
        public void executeBookmark(@Nullable Card card, boolean isSaved, @NotNull ApiRequestCallback requestCallback) {
            if (card != null) {
                mSmartSearchPresenter.executeBookmark(String.valueOf(card.id), "Card",
                        isSaved, requestCallback);
            }
        }

        @Override
        public void refreshCard(@Nullable Card card) {
            updateCardInCache(card);
        }

        @Override
        public void onCardClicked(Card card) {
            if (listener != null) {
                listener.openCard(card);
            }
        }

        @Override
        public void openDetailedJourneyAtSection(Card card, boolean scrollToSection) {
            if (card != null && sessionManager != null) {
                // The card is written to the session cache first, and the journey screen opens
                // only after the save succeeds; a failed save is only logged and nothing opens.
                sessionManager.saveCard(new SingleSubscriber<Boolean>() {
                    @Override
                    public void onSuccess(Boolean value) {
                        CardNavigator.openDetailedJourneyAtSection(context, card.id, "search_screen_type", scrollToSection);
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (EdDataConstant.enableLog) {
                            Timber.e("excaption caught in onJourneySubItemClicked ==>> " + error.getMessage());
                        }
                    }
                }, card);
            }
        }

        // Updates the row in the big adapter and then writes the card to the session cache, so
        // both stay in step.
        @Override
        public void updateCardAtPosition(Card card,int position) {
            if (bigCardAdapter != null) {
                bigCardAdapter.updateCardState(card,position);
            }
            updateCardInCache(card);
        }

        @Override
        public void executeLike(@Nullable Card card, boolean isLiked, @NotNull ApiRequestCallback requestCallback) {
            if(card!=null)
                mSmartSearchPresenter.executeLike(String.valueOf(card.id), "Card",
                        isLiked, requestCallback);
        }

        @Override
        public void setCardFavorite(Card card, boolean liked) {
            AmplitudeEventParameters event = new AmplitudeEventParameters();
            // The fields are set in order, so when Integer.parseInt fails on a non-numeric id such
            // as "abc", the catch logs it and the event is still logged with isLikeRequest,
            // wherePageClass and objectClass set, but objectId and objectType left at their
            // defaults.
            try {
                event.isLikeRequest = liked;
                event.wherePageClass = "smart_search";
                event.objectClass = "card";
                event.objectId = Integer.parseInt(card.id);
                event.objectType = card.templateType;
            } catch (Exception ex) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Exception Caught in logAnalyticEventOnSmartCard ==>> " + ex.getMessage());
                }
            }

            AmplitudeUtil.logSmartCardEvent(event);
        }

        @Override
        public Single<Card> submitPollResponse(String cardId, PollOptionResponse option) {
            return mSmartSearchPresenter.postPollOption(cardId, option);
        }

        @Override
        public void openUserProfile(View view, Context context, User user, String cardId) {
            if (listener != null) {
                listener.openUserProfile(user, "search_screen_type",null);
            }
        }

        @Override
        public Single followOrUnfollowChannel(String channelId, boolean follow) {
            return null;
        }

        @Override
        public Single<Integer> fetchOfflineStatus(Card card) {
            // Uses uid 0 when no user is signed in, as getOfflineFilePath below does.
            return PresentationUtility.fetchOfflineStatus(context, currentUser != null ? currentUser.uid : 0, card.id);
        }

        @Override
        public String getOfflineFilePath(Card card) {
            return PresentationUtility.getOfflineFilePath(context, currentUser != null ? currentUser.uid : 0, card);
        }

        @Override
        public SessionManagerService getSessionManager() {
            return sessionManager;
        }

        @Override
        public void showMessage(String message) {
            showToast(message);
        }

        @Override
        public void trackCards(Context context, String viewType, ArrayList<Card> filteredList) {
            if (mGalvaTroAnalyticsService != null) {
                mGalvaTroAnalyticsService.trackCards(context, viewType, filteredList);
            }
        }

        @Override
        public void shareCard(Card card) {
            if (listener != null) {
                listener.openCardFromPreview(card);
            }
        }

        @Override
        public Single likeOrUnlikeCard(Card card, boolean isLiked) {

            return mSmartSearchPresenter.likeOrUnlikeCard(String.valueOf(card.id), "Card",
                    isLiked);
        }

        @Override
        public Single bookmarkOrUnbookmarkCard(Card card, boolean isSaved) {
            return mSmartSearchPresenter.bookmarkOrUnbookmarkCard(String.valueOf(card.id), "Card",
                    isSaved);
        }

        @Override
        public Single<Card> fetchCard(String cardId) {
            return mSmartSearchPresenter.getCard(cardId);
        }

        @Override
        public void fetchPathwayInfo(String cardId, PathwayCardInfoViewCallback callback) {
            mSmartSearchPresenter.getPathwayDetail(cardId, callback);
        }

        @Override
        public void openChannel(Channel channel, String screenType) {
            // Only a non-null channel that allows following opens; a null channel or one with
            // allowFollow false shows the coming-soon toast.
            if (channel != null && channel.allowFollow) {
                CardNavigator.openChannel(context, channel, screenType, currentUser != null ? currentUser.organizationId : 0);
            } else {
                showToast(mComingSoonLabel);
            }
        }

        @Override
        public void openFileStackItem(int position, Card card) {
            try {
                // position indexes card.filestack; a missing list or an index out of range is caught
                // and logged. A video opens only when there is a host listener; without one the item
                // falls through to the document and image checks.
                if (listener != null && CardTypeUtil.isVideoMimeType(card.filestack.get(position).mimetype)) {
                    listener.openCardAtPosition(card, position);
                } else if (CardTypeUtil.isDocumentMimeType(card.filestack.get(position).mimetype)) {
                    PresentationUtility.openCardFile(context, card, position, currentUser != null ? currentUser.organizationId : 0, currentUser != null ? currentUser.uid : 0);
                } else if (CardTypeUtil.isImageMimeType(card.filestack.get(position).mimetype)) {
                    // The title falls back to the message when it is null or blank, and nothing is
                    // shown when both are null.
                    String title = card.title != null && !card.title.trim().isEmpty() ? card.title : card.message;

                    if (title != null) {
                        // The last argument is true only when the item's MIME type is "image/gif",
                        // compared without case.
                        ImageUtil.getInstance().showProfileImage(context, card.filestack.get(position).url, title, card.author, false, card.filestack.get(position).mimetype.equalsIgnoreCase("image/gif"));
                    }
                } else {
                    showToast(mFileStackFileTypeNotSupportedMessage);
                }
            } catch (Exception ex) {
                if (EdDataConstant.enableLog) {
                    Timber.e(" Exception Caught in fileStackItemClick ==>> " + ex.getMessage());
                }
            }
        }

        @Override
        public void moveCard(Card card, int position) {

            // A card whose cardType is "video_stream" goes through the live-stream status checks;
            // any other card opens at the tapped position through the host.
            if ("video_stream".equalsIgnoreCase(card.cardType)) {
                handleVideoStreamClick(card);
            } else if (listener != null) {
                listener.openCardAtPosition(card, position);
            }
        }

        @Override
        public void loadMore() {
            // Fetches the next page for the big list only while cardsLoadable is true.
            if (cardsLoadable) {
                if (bigCardAdapter != null) {
                    currentCards = bigCardAdapter.getCards();
                }
                if (currentCards != null) {
                    // In SMARTCARDS mode offset keeps the nextOffset set by removeItem. In other
                    // modes it becomes the number of cards shown; for example, 20 shown cards
                    // request limit 10 at offset 20. The size is read before addProgressItem adds
                    // the loading row.
                    if (!AdapterType.SMARTCARDS.equals(adapterType)) {
                        offset = currentCards.size();
                    }
                    if (bigCardAdapter != null) {
                        bigCardAdapter.addProgressItem();
                    }
                }

                // Passing resetRequired true with isNewSearch false keeps the shown cards, so the
                // next page is appended and the spinner is not shown for offsets above 0.
                performSearch(listener.getSearchTerm(), listener.getSelectedFilter(),
                        true);
            }
        }

        @Override
        public void rateContent(Card card,String level, float rating) {
            UserContentCompletion userContentCompletion = new UserContentCompletion();
            userContentCompletion.completableId = card.id;
            ContentRatingItem contentRatingItem = new ContentRatingItem();
            contentRatingItem.level = level;
            // The float rating is truncated toward zero, so 3.7 is sent as 3.
            contentRatingItem.rating = (int) rating;
            userContentCompletion.contentRatingItem = contentRatingItem;
            mSmartSearchPresenter.rateCard(card, userContentCompletion);
        }


        @Override
        public void onCardUpdated(Card card) {
            updateCardInCache(card);
        }

        @Override
        public void openLink(String url, String title) {
            PresentationUtility.openLink(context, url, title, currentUser != null ? currentUser.organizationId : 0);
        }

        @Override
        public void navigateToCard(Card card, String where) {
            // The passed source is replaced by the fixed search-screen tag.
            listener.openCardWithSource(card, "search_screen_type");
        }

        @Override
        public void markCardComplete(Card card) {
            if (mSmartSearchPresenter != null) {
                mMarkAsCompletePresenter.markCardComplete(card, PresentationUtility.createCardCompletion(context, card));
            }
        }

        @Override
        public Single markContentComplete(Card card) {
            return mSmartSearchPresenter.markContentCompletion(PresentationUtility.createCardCompletion(context, card));
        }

        @Override
        public Single markContentIncomplete(String cardId) {
            return mSmartSearchPresenter.markContentInCompletion(cardId);
        }

        @Override
        public Card resolveCardMedia(Card card) {
            return PresentationUtility.resolveCardMedia(context, card);
        }
    };

    public static SmartSearchFragment newInstance() {
        return new SmartSearchFragment();
    }

    /**
     * Set up listener, user and default search state.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The host activity is kept as context, and it becomes the listener only when it
        // implements SmartSearchFragmentListener; without one, user and organization stay null and
        // several callbacks fall back to 0 ids.
        context = getActivity();
        if (context instanceof SmartSearchFragmentListener) {
            listener = (SmartSearchFragmentListener) context;
        }

        if (listener != null) {
            currentUser = listener.getCurrentUser();
            organization = listener.getOrganization();
        }

        // The accent colour comes from the organization's stored primary colour string
        // (organization 0 without a user) and tints the swipe-refresh spinner.
        accentColor = Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, currentUser != null ? currentUser.organizationId : 0));
        String environmentFile = EdDomainUtility.getEnvironmentPropertiesFile(context);
        // The topics endpoint is read once from the environment properties file and passed to
        // every library and open-content request.
        topicsApiEndpoint = (String) EdDomainUtility.loadProperties(context, environmentFile).get("search.topics.api.endpoint.key");
        organizationId = currentUser != null ? currentUser.organizationId : 0;
        setOrganizationId(organizationId);
        initDefaultFilter();
        // Views are not bound yet, so the null checks in showEmptyView and setViewVisibility skip
        // every view here; the hint appears later when hideLoading runs updateEmptyState.
        showEmptyView(mSearchHintLabel);
        if (listener != null) {
            sessionManager = listener.getSessionManager();

        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.smart_search_fragment, container, false);
        // Binding has to happen before setupSwipeRefresh and before setupViews in
        // onActivityCreated, because both read the bound views.
        unbinder = ButterKnife.bind(this, view);
        setupSwipeRefresh();
        return view;
    }

    /**
     * Set up SwipeRefresh.
     */
    private void setupSwipeRefresh() {
        // Pull-to-refresh uses the accent colour from onCreate and reruns the current search
        // through refreshSearch.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setColorSchemeColors(accentColor);
            mSwipeRefreshLayout.setOnRefreshListener(this::refreshSearch);
        }
    }

    /**
     * Refresh list.
     */
    private void refreshSearch() {

        // Offline, the spinner just stops and the empty state is refreshed. No request is sent and
        // the shown results stay.
        if (!SystemUtil.isInternetAvailable(context)) {
            hideLoading();
        } else {
            // isNewSearch makes the next responses empty the big list, keeps fetchSearchResults
            // from showing a second spinner, and makes performSearch ask for no aggregations when
            // no filter is selected.
            isNewSearch = true;
            offset = 0;
            cardsLoadable = true;
            if (listener != null) {
                performSearch(listener.getSearchTerm(), listener.getSelectedFilter(), true);
            }
        }
    }

    /**
     * Show empty view.
     */
    private void showEmptyView(String text) {

        // The message goes through Html.fromHtml so callers can pass the search term wrapped in
        // bold tags.
        if (mEmptyViewIcon != null) {
            mEmptyViewIcon.setImageResource(R.drawable.ic_search_empty_icon);
        }
        if (mEmptyViewMessageTV != null) {
            mEmptyViewMessageTV.setText(Html.fromHtml(text));
        }
        // Only the ALL-mode sections listed here are hidden; the vertical big list, the group
        // count and the library see-more link keep their visibility.
        setViewVisibility(mEmptyViewContainer, View.VISIBLE);
        setViewVisibility(mSearchAllRecyclerView, View.GONE);
        setViewVisibility(mTotalSearchResultCount, View.GONE);
        setViewVisibility(mOpenContentListSeeMore, View.GONE);
        setViewVisibility(mOpenSearchResult, View.GONE);
        setViewVisibility(mOpenSearchAllRecyclerView, View.GONE);
        setViewVisibility(mUserResult, View.GONE);
        setViewVisibility(mUserSearchAllRecyclerView, View.GONE);
        setViewVisibility(mChannelResult, View.GONE);
        setViewVisibility(mChannelSearchAllRecyclerView, View.GONE);
        setViewVisibility(mGroupsSearchAllRecyclerView, View.GONE);

    }

    /**
     * initialize default filters.
     */
    private void initDefaultFilter() {
        // Used only by onOverallFilterClick, where its "All" type tells the host to show the whole
        // chip list.
        allFilter = new SmartSearchFilter();
        allFilter.ContentType = "All";
    }

    /**
     * Hide loading.
     */
    public void hideLoading() {
        // The empty state is worked out first, then the pull-to-refresh spinner is stopped if it
        // is running.
        updateEmptyState();
        if ((mSwipeRefreshLayout != null) && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The host's initial suggestions are requested before this fragment's presenters are
        // injected; setupViews comes last because it needs both the bound views and the injected
        // presenters.
        super.onActivityCreated(savedInstanceState);
        if(getActivity() instanceof SmartSearchActivity){
            ((SmartSearchActivity)getActivity()).loadInitialSuggestions();
        }
        injectDependencies();
        setupViews();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen resets and releases the big list's player; onResume starts playback
        // again.
        pauseCardViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeCardViews();
    }

    /**
     * Set up views.
     */
    private void setupViews() {

        // The whole setup sits in one try, so an exception partway logs and leaves every later
        // adapter null; the null checks in the callbacks cover that state.
        try {

            WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            layoutManager.canScrollVertically();
            mVerticalAllList.setLayoutManager(layoutManager);
            mVerticalAllList.addItemDecoration(new VerticalSpaceItemDecoration(CommonAdapterMethods.getDimen12dp(context)));
            // The big adapter starts empty with the organization's primary colour and receives
            // cards through addCardsToAdapter as pages arrive.
            bigCardAdapter = new BigCardAdapter(getActivity(), mVerticalAllList, new ArrayList<>(), "smart_search_screen_type", PresentationUtility.getStoredPrimaryColor(context, organizationId),
                    currentUser, organization
            );
            mVerticalAllList.setAdapter(bigCardAdapter);
            bigCardAdapter.setListener(bigCardListener);
            setCardListener();

            // Each strip gets its own horizontal layout manager and adapter with the shared
            // miniCardListener; the adapter also gets its RecyclerView.
            searchAllAdapter = new MiniCardAdapter(context, new ArrayList<>(), "smart_search_screen_type", accentColor, true, currentUser, organization,mSearchAllRecyclerView);
            searchAllAdapter.setListener(miniCardListener);
            mSearchAllRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            mSearchAllRecyclerView.setAdapter(searchAllAdapter);

            mOpenSearchAllRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

            openSearchAdapter = new MiniCardAdapter(context, new ArrayList<>(), "smart_search_screen_type", accentColor, true, currentUser, organization,mOpenSearchAllRecyclerView);
            openSearchAdapter.setListener(miniCardListener);
            mOpenSearchAllRecyclerView.setAdapter(openSearchAdapter);

            mUserSearchAllRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

            userSearchAdapter = new MiniCardAdapter(context, new ArrayList<>(), "smart_search_screen_type", accentColor, true, currentUser, organization,mUserSearchAllRecyclerView);
            userSearchAdapter.setListener(miniCardListener);
            mUserSearchAllRecyclerView.setAdapter(userSearchAdapter);

            mChannelSearchAllRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

            channelSearchAdapter = new MiniCardAdapter(context, new ArrayList<>(), "smart_search_screen_type", accentColor, true, currentUser, organization,mChannelSearchAllRecyclerView);
            channelSearchAdapter.setListener(miniCardListener);
            mChannelSearchAllRecyclerView.setAdapter(channelSearchAdapter);

            mGroupsSearchAllRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

            groupSearchAdapter = new MiniCardAdapter(context, new ArrayList<>(), "smart_search_screen_type", accentColor, true, currentUser, organization,mGroupsSearchAllRecyclerView);
            groupSearchAdapter.setListener(miniCardListener);
            mGroupsSearchAllRecyclerView.setAdapter(groupSearchAdapter);

            WrapContentLinearLayoutManager groupMemberLayoutManager = new WrapContentLinearLayoutManager(getActivity());
            groupMemberLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            groupMemberLayoutManager.canScrollVertically();
            mSearchFilterTypeOptionRV.setLayoutManager(groupMemberLayoutManager);

            // The chip adapter starts empty and is filled by updateFilterBar and
            // updateFilterSelection.
            filterAdapter = new SmartSearchFilterAdapter(new ArrayList<>());
            filterAdapter.setListener(filterAdapterListener);
            mSearchFilterTypeOptionRV.setAdapter(filterAdapter);

            // The level options need the bound radio-button strings, so they are built here after
            // binding rather than in onCreate.
            initLevelFilters();
            initRatingFilters();

            mOpenContentListSeeMore.setTextColor(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, currentUser != null ? currentUser.organizationId : 0)));
            mLibraryContentListSeeMore.setTextColor(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, currentUser != null ? currentUser.organizationId : 0)));
            setSeeMoreListeners();
            mOverAllFilterCount.setOnClickListener(this::onOverallFilterClick);


        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in setupUI ==>> %s ", e.getMessage());
            }
        }

    }

    /**
     * On click of over all filters.
     *
     * @param view view
     */
    private void onOverallFilterClick(View view) {
        // The full filter screen opens only after some search has returned results and only with a
        // host present.
        if (listener != null && hasSearchResults) {
            listener.applyFilter(allFilter, activeFilters);
        }
    }

    private void setCardListener() {
        mVerticalAllList.setListener(new CustomBigCardRecyclerView.CustomBigCardRecyclerViewListener() {
            @Nullable
            @Override
            public User getUser() {
                return currentUser;
            }

            @Nullable
            @Override
            public Organization getOrganization() {
                return organization;
            }

            @Override
            public boolean isAutoPlayEnabled() {
                // Big-list videos autoplay only while the fragment is visible to the user.
                return getUserVisibleHint();
            }
        });
    }

    /**
     * Set on click listeners for see more views.
     */
    private void setSeeMoreListeners() {
        // The open-content see-more link (shown by showItem for SMART results) opens OPENCARDS
        // mode with smartCards, and the library link (shown by removeItem for OPEN results) opens
        // SMARTCARDS mode with openCards.
        if (mOpenContentListSeeMore != null) {
            mOpenContentListSeeMore.setOnClickListener(this::onOpenSeeMoreClick);
        }
        if (mLibraryContentListSeeMore != null) {
            mLibraryContentListSeeMore.setOnClickListener(this::onSmartCardsClick);
        }
    }

    /**
     * Load More open cards.
     *
     * @param view view
     */
    private void onOpenSeeMoreClick(View view) {
        adapterType = AdapterType.OPENCARDS;
        updateViewVisibility();
        // Cached results from the ALL view are shown at once, with no network call. cardsLoadable
        // is set so loadMore() can page on from them.
        if (smartCards.size() > 0) {
            setViewVisibility(mVerticalAllList, View.VISIBLE);
            cardsLoadable = true;
            if (bigCardAdapter != null) {
                // The cached page replaces whatever the big adapter held, and the custom list view
                // gets the same list through updateBigCardList.
                bigCardAdapter.clearCards();
                bigCardAdapter.addCards(smartCards);
                clearBigCardItems();
                updateBigCardList(smartCards);
            }
        } else {
            // With no cache the list starts empty, and paging stays off until a non-empty response
            // sets cardsLoadable again.
            cardsLoadable = false;
            String searchKey = null;
            if (listener != null) {
                searchKey = listener.getSearchTerm();
            }
            performSearch(searchKey, listener != null ? listener.getSelectedFilter() : null,
                    true);

        }
    }

    /**
     * Load more smart cards.
     *
     * @param view view
     */
    private void onSmartCardsClick(View view) {
        // SMARTCARDS expands the cards cached in openCards. fetchSearchResults sends its request
        // through searchOpen only when the organization's default source is enabled; otherwise no
        // request goes out.
        adapterType = AdapterType.SMARTCARDS;
        updateViewVisibility();
        if (openCards.size() > 0) {
            setViewVisibility(mVerticalAllList, View.VISIBLE);
            cardsLoadable = true;
            if (bigCardAdapter != null) {
                bigCardAdapter.clearCards();
                bigCardAdapter.addCards(openCards);
                clearBigCardItems();
                updateBigCardList(openCards);
            }
        } else {
            cardsLoadable = false;
            String searchKey = null;
            if (listener != null) {
                searchKey = listener.getSearchTerm();
            }
            performSearch(searchKey, listener != null ? listener.getSelectedFilter() : null,
                    true);
        }
    }

    /**
     * initialize all ratings.
     */
    private void initRatingFilters() {
        ratingFilters = new ArrayList<>();
        // Builds six rating options counting down, so their counts are 5, 4, 3, 2, 1, 0 in that
        // order.
        for (int i = 5; i > -1; i--) {
            tempFilter = new SmartSearchFilter();
            tempFilter.count = i;
            tempFilter.ContentType = "Rating";
            ratingFilters.add(tempFilter);
        }
    }

    /**
     * update filters bar.
     */
    private void updateFilterBar() {
        // Level and Rating chips are appended only when their feature settings are on for the
        // organization. For example, Type and Content Source from buildFilters with only the level
        // setting on give Type, Content Source, Level, Clear All.
        if (PresentationUtility.isFeatureEnabledInSettings(context, LaunchDarklyManager.MOBILE_SMART_SEARCH_LEVEL, organizationId)) {
            tempFilter = new SmartSearchFilter();
            tempFilter.ContentType = "Level";
            activeFilters.add(tempFilter);
        }
        if (PresentationUtility.isFeatureEnabledInSettings(context, LaunchDarklyManager.MOBILE_SMART_SEARCH_RATING, organizationId)) {
            tempFilter = new SmartSearchFilter();
            tempFilter.ContentType = "Rating";
            activeFilters.add(tempFilter);
        }
        // Clear All is appended last and only when at least one chip exists, so an empty bar never
        // shows it alone.
        if (activeFilters.size() > 0) {
            tempFilter = new SmartSearchFilter();
            tempFilter.ContentType = mClearAllStr;
            activeFilters.add(tempFilter);
        }
        // The bar is shown when the adapter ends up with at least one chip and hidden otherwise.
        filterAdapter.addFilters(activeFilters);
        if (filterAdapter != null && filterAdapter.getItemCount() > 0) {
            setViewVisibility(mFilterBarLayout, View.VISIBLE);
        } else {
            setViewVisibility(mFilterBarLayout, View.GONE);
        }
    }

    /**
     * Build filters
     *
     * @param smartSearchItem item
     */
    private void buildFilters(SmartSearchItem smartSearchItem) {
        // Each call starts a new chip list, so an Organization chip added earlier by
        // addOrganizationFilter is not carried over. Type and Content Source are added when their
        // aggregations are non-empty.
        activeFilters = new ArrayList<>();
        if (smartSearchItem != null) {
            if (smartSearchItem.smartSearchFilter != null && smartSearchItem.smartSearchFilter.size() > 0) {
                tempFilter = new SmartSearchFilter();
                tempFilter.ContentType = "Type";
                activeFilters.add(tempFilter);
            }
            if (smartSearchItem.smartSearchFilterSource != null && smartSearchItem.smartSearchFilterSource.size() > 0) {
                tempFilter = new SmartSearchFilter();
                tempFilter.ContentType = "Content Source";
                activeFilters.add(tempFilter);
            }

            if (smartSearchItem.smartSearchFilterLanguage != null && smartSearchItem.smartSearchFilterLanguage.size() > 0) {
                // Language needs both a non-empty language aggregation and the language feature
                // setting.
                if (PresentationUtility.isFeatureEnabledInSettings(context, LaunchDarklyManager.MOBILE_SMART_SEARCH_LANGUAGE, organizationId)) {
                    tempFilter = new SmartSearchFilter();
                    tempFilter.ContentType = "Language";
                    activeFilters.add(tempFilter);
                }
            }

        }

        updateFilterBar();

    }

    /**
     * Adds an Organization chip to activeFilters and the adapter unless activeFilters already
     * holds one.
     */
    private void addOrganizationFilter() {
        // Looks for an existing chip whose type is "Organization" (any case), so repeated user,
        // channel and group responses add one chip at most.
        if (activeFilters != null) {
            boolean isFound = false;
            for (SmartSearchFilter filter : activeFilters) {
                if (filter.ContentType.equalsIgnoreCase("Organization")) {
                    isFound = true;
                    break;
                }
            }
            if (!isFound) {
                tempFilter = new SmartSearchFilter();
                tempFilter.ContentType = "Organization";
                activeFilters.add(tempFilter);
                filterAdapter.addFilter(tempFilter);
            }
        }
    }

    /**
     * Three level options from string resources. When chosen level names are sent,
     * buildSearchParameter lowercases them, so "Advanced" goes out as "advanced".
     */
    private void initLevelFilters() {
        levelFilters = new ArrayList<>();
        tempFilter = new SmartSearchFilter();
        tempFilter.ContentType = mBeginnerRadioText;
        levelFilters.add(tempFilter);
        tempFilter = new SmartSearchFilter();
        tempFilter.ContentType = mIntermediateRadioText;
        levelFilters.add(tempFilter);
        tempFilter = new SmartSearchFilter();
        tempFilter.ContentType = mAdvancedRadioText;
        levelFilters.add(tempFilter);
    }

    /**
     * Perform search using action.
     *
     * @param action action
     */
    public void performSearch(String action, SmartSearchFilter selectedFilter, boolean resetRequired) {

        // Any exception while merging filters, clearing adapters or starting requests is caught
        // here and only logged.
        try {
            // An organization filter only refreshes the sections unless a new search is being reset
            if (selectedFilter != null && "Organization".equalsIgnoreCase(selectedFilter.ContentType)
                    && (!resetRequired || !isNewSearch)) {
                updateViewVisibility();
            } else {

                // A chosen filter turns aggregations off, merges into selectedFilters[0], and
                // copies its selection into every chip.
                if (selectedFilter != null) {
                    aggsEnabled = false;
                    mergeSelectedFilter(selectedFilter);
                    updateFilterSelection(selectedFilter, activeFilters, null);

                } else {
                    // With no filter, the count badge is hidden and the filter icon restored.
                    // Aggregations are asked for only when this is not a new search; for example,
                    // a first search asks for them and a pull-to-refresh does not.
                    if (mOverAllFilterCount != null) {
                        setViewVisibility(mFilterCount, View.GONE);
                        mOverAllFilterCount.setCompoundDrawablesWithIntrinsicBounds(mSearchFilterIcon, null, null, null);
                    }
                    aggsEnabled = !isNewSearch;
                }
                // ALL mode drops both caches and the organization options on every search, because
                // the new responses refill them.
                if (AdapterType.ALL.equals(adapterType)) {
                    openCards = new ArrayList<>();
                    smartCards = new ArrayList<>();
                    organizationFilters = new ArrayList<>();

                    // Strips are emptied only for a new search or a changed filter; otherwise each
                    // new response replaces its strip through setCards.
                    if(filterChanged || isNewSearch){

                        if (userSearchAdapter != null) {
                            userSearchAdapter.clearCards();
                        }

                        if (channelSearchAdapter != null) {
                            channelSearchAdapter.clearCards();
                        }
                        if(searchAllAdapter!=null){
                            searchAllAdapter.clearCards();
                        }
                        if(openSearchAdapter!=null){
                            openSearchAdapter.clearCards();
                        }
                        if(groupSearchAdapter!=null){
                            groupSearchAdapter.clearCards();
                        }

                    }

                }
                // In the Organization branch above, no request is sent and only the sections are
                // re-evaluated; every other path reaches this fetch.
                fetchSearchResults(action);
            }
        } catch (Exception ex) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in performSearch ==>> %s ", ex.getMessage());
            }
        }

    }

    /**
     * Update filter selection.
     *
     * @param selectedFilter selected filter
     * @param filters        list of filter
     * @param clearAll       filter type to clear
     */
    private void updateFilterSelection(SmartSearchFilter selectedFilter, List<SmartSearchFilter> filters, String clearAll) {
        if (filters != null) {
            // Runs in one of two modes: with clearAll set it clears that category, and with only
            // selectedFilter set it copies the selection into every chip. Position tracks the
            // index so the chip can be written back in place.
            int position = -1;
            int totalCount;
            for (SmartSearchFilter filter : filters) {
                position++;
                // Besides the five category names, matching the Clear All label empties every list
                // and turns the users, channels and groups sections back on.
                if (clearAll != null) {
                    if ("Type".equalsIgnoreCase(clearAll)) {
                        filter.mSelectCardType.clear();
                    } else if ("Content Source".equalsIgnoreCase(clearAll)) {
                        filter.mSelectSourceName.clear();
                    } else if ("Level".equalsIgnoreCase(clearAll)) {
                        filter.mSelectLevelType.clear();
                    } else if ("Language".equalsIgnoreCase(clearAll)) {
                        filter.mSelectLanguageName.clear();
                    } else if ("Rating".equalsIgnoreCase(clearAll)) {
                        filter.mSelectRating.clear();
                    } else if ("Organization".equalsIgnoreCase(clearAll)) {
                        filter.mSelectOrganization.clear();
                    }else if (mClearAllStr != null && mClearAllStr.equalsIgnoreCase(clearAll)) {
                        filter.mSelectCardType.clear();
                        filter.mSelectSourceId.clear();
                        filter.mSelectSourceName.clear();
                        filter.mSelectLevelType.clear();
                        filter.mSelectLanguage.clear();
                        filter.mSelectLanguageName.clear();
                        filter.mSelectRating.clear();
                        filter.mSelectOrganization.clear();
                        PresentationUtility.setUsersSelected(context, true);
                        PresentationUtility.setChannelsSelected(context, true);
                        PresentationUtility.setGroupsSelected(context, true);
                    }
                } else if (selectedFilter != null) {
                    if ("Type".equalsIgnoreCase(selectedFilter.ContentType)) {
                        filter.mSelectCardType = selectedFilter.mSelectCardType;
                    } else if ("Content Source".equalsIgnoreCase(selectedFilter.ContentType)) {
                        filter.mSelectSourceId = selectedFilter.mSelectSourceId;
                        filter.mSelectSourceName = selectedFilter.mSelectSourceName;
                    } else if ("Level".equalsIgnoreCase(selectedFilter.ContentType)) {
                        filter.mSelectLevelType = selectedFilter.mSelectLevelType;
                    } else if ("Language".equalsIgnoreCase(selectedFilter.ContentType)) {
                        filter.mSelectLanguage = selectedFilter.mSelectLanguage;
                        filter.mSelectLanguageName = selectedFilter.mSelectLanguageName;
                    } else if ("Rating".equalsIgnoreCase(selectedFilter.ContentType)) {
                        filter.mSelectRating = selectedFilter.mSelectRating;
                    } else if ("Organization".equalsIgnoreCase(selectedFilter.ContentType)) {
                        filter.mSelectOrganization = selectedFilter.mSelectOrganization;
                    }
                }
                // isAllClear is set true when the chip has at least one category selected.
                totalCount = countSelectedFilters(filter);
                filter.isAllClear = totalCount > 0;
                // The badge is rewritten for each chip, so the last chip decides what shows. For
                // example, a selection of Type and Level gives a count of 2, the badge "2" and no
                // icon, while a count of 0 hides the badge and restores the icon.
                if (mFilterCount != null && mOverAllFilterCount != null) {
                    if (totalCount > 0) {
                        mFilterCount.setText(String.valueOf(countSelectedFilters(filter)));
                        setViewVisibility(mFilterCount, View.VISIBLE);
                        mOverAllFilterCount.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    } else {
                        setViewVisibility(mFilterCount, View.GONE);
                        mOverAllFilterCount.setCompoundDrawablesWithIntrinsicBounds(mSearchFilterIcon, null, null, null);
                    }
                }
                filters.set(position, filter);

            }
            // The chip adapter receives the updated list whichever mode ran.
            if (filterAdapter != null) {
                filterAdapter.addFilters(filters);
            }
        }
        // When clearing, only the five type names handled here empty the matching list in
        // selectedFilters[0]; Organization and Clear All have no case in this block.
        if (clearAll != null) {
            if (selectedFilters != null && selectedFilters.size() > 0) {
                SmartSearchFilter firstFilter = selectedFilters.get(0);
                if ("Type".equalsIgnoreCase(clearAll)) {
                    firstFilter.mSelectCardType.clear();
                } else if ("Content Source".equalsIgnoreCase(clearAll)) {
                    firstFilter.mSelectSourceId.clear();
                } else if ("Language".equalsIgnoreCase(clearAll)) {
                    firstFilter.mSelectLanguage.clear();
                } else if ("Level".equalsIgnoreCase(clearAll)) {
                    firstFilter.mSelectLevelType.clear();
                } else if ("Rating".equalsIgnoreCase(clearAll)) {
                    firstFilter.mSelectRating.clear();
                }
                selectedFilters.set(0, firstFilter);
            }

            // A clear fetches directly rather than through performSearch, so strips are not
            // emptied first, but filterChanged makes the next responses empty the big list.
            if (listener != null) {
                filterChanged = true;
                fetchSearchResults(listener.getSearchTerm());
            }
        }
    }

    /**
     * Counts selected categories, not items, from 0 to 5, and organization choices are not
     * counted. For example, two card types and one rating give 2.
     */
    private int countSelectedFilters(SmartSearchFilter selectedFilter) {
        int count = 0;
        try {
            if (selectedFilter != null) {
                if (selectedFilter.mSelectCardType != null && selectedFilter.mSelectCardType.size() > 0) {
                    count++;
                }
                if (selectedFilter.mSelectSourceName != null && selectedFilter.mSelectSourceName.size() > 0) {
                    count++;
                }
                if (selectedFilter.mSelectLanguageName != null && selectedFilter.mSelectLanguageName.size() > 0) {
                    count++;
                }
                if (selectedFilter.mSelectLevelType != null && selectedFilter.mSelectLevelType.size() > 0) {
                    count++;
                }
                if (selectedFilter.mSelectRating != null && selectedFilter.mSelectRating.size() > 0) {
                    count++;
                }
            }
        } catch (Exception ex) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in getTotalCount ==>> %s ", ex.getMessage());
            }
        }
        return count;
    }

    /**
     * Fetch search results.
     *
     * @param query query
     */
    private void fetchSearchResults(String query) {
        // A null or blank query does no search and only hides loading, which shows the hint or
        // no-results view.
        if ((query != null) && PresentationUtility.hasText(query)) {
            // Offline, without a presenter or without a user, nothing is sent and the loading
            // state is left as it is.
            if (SystemUtil.isInternetAvailable(context) && mSmartSearchPresenter != null) {
                if (currentUser != null) {
                    if (AdapterType.ALL.equals(adapterType)) {
                        if (!isNewSearch) {
                            showLoading();
                        }
                        // The pending card callback is dropped before the new ALL-mode requests go
                        // out.
                        mSmartSearchPresenter.removeGetCardCallback();
                        mSmartSearchPresenter.searchOrg(topicsApiEndpoint, buildSearchParameter(query));
                        // Open content is searched only when the organization's default source is enabled.
                        if (PresentationUtility.isDefaultSourceEnabled(context,
                                currentUser.organizationId)) {
                            mSmartSearchPresenter.searchOpen(topicsApiEndpoint, buildSearchParameter(query));
                        }
                        // Users are searched unless the organization config disables user search;
                        // users and groups are paged with offset and pageSize, and the channel
                        // search takes only the query.
                        if(!OrganizationUtil.isConfigEnabled(Organization.DISABLE_USER_SEARCH, organization)){
                            mSmartSearchPresenter.searchUsers(query, offset, pageSize);
                        }
                        mSmartSearchPresenter.searchChannels(query);
                        mSmartSearchPresenter.getGroupList(currentUser.uid, pageSize, offset,query);
                    } else if (AdapterType.OPENCARDS.equals(adapterType)) {
                        // In the expanded modes the spinner shows only for the first page. Later
                        // pages use the progress row added in loadMore().
                        if (!isNewSearch && offset==0) {
                            showLoading();
                        }
                        mSmartSearchPresenter.searchOrg(topicsApiEndpoint, buildSearchParameter(query));
                    } else if (AdapterType.SMARTCARDS.equals(adapterType)) {
                        if (PresentationUtility.isDefaultSourceEnabled(context,
                                currentUser.organizationId)) {
                            if (!isNewSearch && offset==0) {
                                showLoading();
                            }
                            mSmartSearchPresenter.searchOpen(topicsApiEndpoint, buildSearchParameter(query));
                        }
                    }
                }
            }
        } else {
            hideLoading();
        }
    }

    private void mergeSelectedFilter(SmartSearchFilter selectedFilter) {
        if (selectedFilters != null) {
            if (selectedFilters.size() > 0) {
                // Only non-empty categories of the incoming filter overwrite index 0, so an empty
                // list never clears a stored choice. For example, stored Type [video] with
                // incoming Type [] and Level [beginner] keeps Type [video] and sets Level
                // [beginner].
                SmartSearchFilter tempFilter = selectedFilters.get(0);
                if (selectedFilter.mSelectCardType != null && selectedFilter.mSelectCardType.size() > 0) {
                    tempFilter.mSelectCardType = selectedFilter.mSelectCardType;
                }
                if (selectedFilter.mSelectSourceId != null && selectedFilter.mSelectSourceId.size() > 0) {
                    tempFilter.mSelectSourceId = selectedFilter.mSelectSourceId;
                }
                if (selectedFilter.mSelectLanguage != null && selectedFilter.mSelectLanguage.size() > 0) {
                    tempFilter.mSelectLanguage = selectedFilter.mSelectLanguage;
                }
                if (selectedFilter.mSelectLevelType != null && selectedFilter.mSelectLevelType.size() > 0) {
                    tempFilter.mSelectLevelType = selectedFilter.mSelectLevelType;
                }
                if (selectedFilter.mSelectRating != null && selectedFilter.mSelectRating.size() > 0) {
                    tempFilter.mSelectRating = selectedFilter.mSelectRating;
                }
                if (selectedFilter.mSelectOrganization != null && selectedFilter.mSelectOrganization.size() > 0) {
                    tempFilter.mSelectOrganization = selectedFilter.mSelectOrganization;
                }
                selectedFilters.set(0, tempFilter);
            } else {
                // The first selection stores the incoming filter object itself.
                selectedFilters.add(selectedFilter);
            }
        }
    }

    /**
     * build search parameter.
     *
     * @param query search query
     * @return search parameters
     */
    private SmartSearchParameter buildSearchParameter(String query) {

        // Each request carries the organization's search candidates, the page size as limit, the
        // current offset and the aggregation flag.
        SmartSearchParameter searchParameter = new SmartSearchParameter();
        searchParameter.candidates = PresentationUtility.getSearchCandidates(context, organizationId);
        searchParameter.limit = pageSize;
        searchParameter.offset = offset;
        searchParameter.aggsEnabled = aggsEnabled;
        searchParameter.searchTerm = query;

        if (selectedFilters != null) {
            // Later filters would overwrite earlier ones; empty categories leave their parameter
            // fields untouched, and every list except level is passed by reference.
            for (SmartSearchFilter selectedFilter : selectedFilters) {

                if (selectedFilter != null && selectedFilter.mSelectCardType != null && selectedFilter.mSelectCardType.size() > 0) {
                    searchParameter.contentType = selectedFilter.mSelectCardType;
                }

                if (selectedFilter != null && selectedFilter.mSelectSourceId != null && selectedFilter.mSelectSourceId.size() > 0) {
                    searchParameter.sourceId = selectedFilter.mSelectSourceId;
                }

                if (selectedFilter != null && selectedFilter.mSelectLanguage != null && selectedFilter.mSelectLanguage.size() > 0) {
                    searchParameter.language = selectedFilter.mSelectLanguage;
                }

                if (selectedFilter != null && selectedFilter.mSelectLevelType != null && selectedFilter.mSelectLevelType.size() > 0) {
                    // Level values are copied into a new list in lower case, while the chosen
                    // strings themselves stay unchanged.
                    searchParameter.level = new ArrayList<>();
                    for (String level : selectedFilter.mSelectLevelType) {
                        searchParameter.level.add(level.toLowerCase());
                    }
                }

                if (selectedFilter != null && selectedFilter.mSelectRating != null && selectedFilter.mSelectRating.size() > 0) {
                    searchParameter.rating = selectedFilter.mSelectRating;
                }
            }
        }
        return searchParameter;
    }

    /**
     * Perform dependency injection.
     */
    private void injectDependencies() {
        // The component comes from the base class. The presenters must be injected before setView
        // hands them this fragment, which happens before setupViews uses them.
        getComponent(SearchComponent.class).inject(this);
        if (mSmartSearchPresenter != null) {
            mSmartSearchPresenter.setView(this);
        }
        if (mAssignmentPresenter != null) {
            mAssignmentPresenter.setView(this);
        }
    }

    /**
     * Show smart search result in list.
     */
    @Override
    public void showItem(SmartSearchItem smartSearchItem) {
        try {

            // A new search or a changed filter empties the big list before this page is added;
            // otherwise the page is appended for paging.
            if(isNewSearch || filterChanged){
                filterChanged = false;
                bigCardAdapter.clearCards();
                clearBigCardItems();
            }
            isNewSearch = false;
            // The progress row added by loadMore is removed before new cards arrive, even when the
            // response is empty.
            bigCardAdapter.removeProgressItem();

            if (smartSearchItem != null) {

                // Chips are rebuilt only when the response has aggregations, so responses without
                // them keep the current chips.
                if (smartSearchItem.aggregations != null) {
                    buildFilters(smartSearchItem);
                }
                // Keeps library types with a count above 0 and puts a Content Library header
                // first. For example, video 4 and article 0 give Content Library, video.
                if (smartSearchItem.smartSearchFilter != null) {
                    libraryFilters = new ArrayList<>();
                    for (SmartSearchFilter filter : smartSearchItem.smartSearchFilter) {
                        if (filter != null && filter.count > 0) {
                            libraryFilters.add(filter);
                        }
                    }
                    SmartSearchFilter libraryFilter = new SmartSearchFilter();
                    libraryFilter.ContentType = mContentLibrary;
                    libraryFilters.add(0, libraryFilter);
                }
                // Source options are rebuilt asynchronously: the list is emptied here, and each
                // name lookup adds back through showFilter.
                if (smartSearchItem.smartSearchFilterSource != null) {
                    sourceFilters = new ArrayList<>();
                    setSourceDisplayNames(smartSearchItem.smartSearchFilterSource);
                }

                if (smartSearchItem.smartSearchFilterLanguage != null) {
                    languageFilters = resolveLanguageFilters(smartSearchItem.smartSearchFilterLanguage);
                }
                // Only a non-empty card list counts as results; otherwise the else branch hides
                // the library section.
                if (searchAllAdapter != null && smartSearchItem.cards != null && smartSearchItem.cards.size() > 0) {
                    bigCardAdapter.resetLoadingFlag();
                    if (AdapterType.ALL.equals(adapterType)) {

                        // The result heading quotes the search term and bolds it through HTML.
                        mTotalSearchResultCount.setText(Html.fromHtml
                                (String.format(mSearchResultFoundMessage, "<b>&quot;" + listener.getSearchTerm() + "&quot;" + "</b>")));
                        setViewVisibility(mTotalSearchResultCount, View.VISIBLE);
                        setViewVisibility(mSearchAllRecyclerView, View.VISIBLE);
                        // See-more appears only in ALL mode and only when the page is full, 10 or
                        // more cards.
                        if (smartSearchItem.cards.size() >= 10 && AdapterType.ALL.equals(adapterType)) {
                            setViewVisibility(mOpenContentListSeeMore, View.VISIBLE);
                        } else {
                            setViewVisibility(mOpenContentListSeeMore, View.GONE);
                        }
                    } else {
                        // In the expanded modes a non-empty page turns paging on, and the ALL-mode
                        // heading and strip stay hidden.
                        cardsLoadable = true;
                        setViewVisibility(mTotalSearchResultCount, View.GONE);
                        setViewVisibility(mSearchAllRecyclerView, View.GONE);
                        setViewVisibility(mOpenContentListSeeMore, View.GONE);
                    }
                    addCardsToAdapter(smartSearchItem, ContentType.SMART);
                    if (AdapterType.ALL.equals(adapterType)) {
                        // Strip impressions go through the ALL-mode path with its flag false,
                        // while expanded-mode pages are tracked inside addCardsToAdapter with the
                        // flag true.
                        trackImpressionsForAdapter(extractCardIds(smartSearchItem.cards), ContentType.SMART, adapterType);
                        hasCardResults = true;
                    }
                    hasSearchResults = true;
                } else {
                    // An empty page in an expanded mode stops paging; in ALL mode it marks the
                    // library section as having no results.
                    if (AdapterType.ALL.equals(adapterType)) {
                        hasCardResults = false;
                    }
                    if (!AdapterType.ALL.equals(adapterType)) {
                        cardsLoadable = false;
                    }

                    setViewVisibility(mTotalSearchResultCount, View.GONE);
                    setViewVisibility(mSearchAllRecyclerView, View.GONE);
                    setViewVisibility(mOpenContentListSeeMore, View.GONE);

                }
            }
            // Visibility and the empty state are recalculated after every response so the strips
            // and empty view match all flags.
            updateViewVisibility();
            hideLoading();

        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught on renderSmartSearch method ==>> " + e.getMessage());
            }
        }

    }

    @Override
    public void showUsers(List<User> users) {
        try {
            // Users replace the strip; the lists must be non-null and non-empty to count as
            // results.
            if (userSearchAdapter != null && users != null && users.size() > 0) {
                userSearchAdapter.setCards(CardEntityDataMapper.mapUsersToCards(users));
                hasSearchResults = true;
                // Only in ALL mode does a user result add the Organization chip, a Users option
                // and the stored users-selected flag.
                if (AdapterType.ALL.equals(adapterType)) {
                    hasUserResults = true;
                    addOrganizationFilter();
                    SmartSearchFilter usersFilter = new SmartSearchFilter();
                    usersFilter.ContentType = mUsersText;
                    organizationFilters.add(usersFilter);
                    PresentationUtility.setUsersSelected(context, true);
                }
            } else if (AdapterType.ALL.equals(adapterType)) {
                hasUserResults = false;
            }
            updateViewVisibility();
            hideLoading();

        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught on renderUserList method ==>> " + e.getMessage());
            }
        }
    }

    @Override
    public void showChannels(List<Channel> channels) {
        try {

            if (channelSearchAdapter != null && channels != null && channels.size() > 0) {
                channelSearchAdapter.setCards(CardEntityDataMapper.mapChannelsToCards(channels));
                hasSearchResults = true;

                if (AdapterType.ALL.equals(adapterType)) {
                    hasChannelResults = true;
                    addOrganizationFilter();
                    SmartSearchFilter channelsFilter = new SmartSearchFilter();
                    channelsFilter.ContentType = mChannelsText;
                    organizationFilters.add(channelsFilter);
                    PresentationUtility.setChannelsSelected(context, true);
                }
            } else if (AdapterType.ALL.equals(adapterType)) {
                hasChannelResults = false;
            }
            updateViewVisibility();
            hideLoading();

        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught on renderChannelList method ==>> " + e.getMessage());
            }
        }
    }

    @Override
    public void showGroupList(TeamsAndIndividuals teamsAndIndividuals) {

        // With null or empty teams only the flag is cleared; the strip keeps its previous cards,
        // and updateViewVisibility hides it.
        if ( teamsAndIndividuals != null && teamsAndIndividuals.teams!=null &&  teamsAndIndividuals.teams.size() > 0) {
            List<Card> groupList=CardEntityDataMapper.mapTeamListItems(teamsAndIndividuals.teams);
            hasGroupResults = true;
            addOrganizationFilter();
            SmartSearchFilter groupsFilter = new SmartSearchFilter();
            groupsFilter.ContentType = mGroupsText;
            organizationFilters.add(groupsFilter);
            PresentationUtility.setGroupsSelected(context, true);
            // Groups are replaced, like users and channels. This callback updates state in
            // every mode, not only ALL.
            groupSearchAdapter.setCards(groupList);
        }else {
            hasGroupResults = false;
        }
        updateViewVisibility();
        hideLoading();
    }

    private void updateEmptyState() {
        // In ALL mode the empty view shows only when all five strips are null or empty. The
        // message names the search term when there is one and shows the hint otherwise.
        if (AdapterType.ALL.equals(adapterType)) {
            if ((searchAllAdapter == null || searchAllAdapter.getItemCount() <= 0) &&
                    (openSearchAdapter == null || openSearchAdapter.getItemCount() <= 0) &&
                    (userSearchAdapter == null || userSearchAdapter.getItemCount() <= 0) &&
                    (channelSearchAdapter == null || channelSearchAdapter.getItemCount() <= 0) &&
                    (groupSearchAdapter==null|| groupSearchAdapter.getItemCount()<=0)) {
                if (listener != null && PresentationUtility.hasText(listener.getSearchTerm())) {
                    showEmptyView(String.format(mNoSearchResultFoundMessage, "<b>&quot;" + listener.getSearchTerm() + "&quot;" + "</b>"));
                } else {
                    showEmptyView(mSearchHintLabel);
                }
            } else {
                setViewVisibility(mEmptyViewContainer, View.GONE);
            }
        } else {
            // In the expanded modes emptiness depends on the big adapter alone. Without a host the
            // condition fails and the empty view is hidden.
            if (listener != null && (bigCardAdapter == null || bigCardAdapter.getCards() == null || bigCardAdapter.getCards().size() <= 0)) {
                if (PresentationUtility.hasText(listener.getSearchTerm())) {
                    showEmptyView(String.format(mNoSearchResultFoundMessage, "<b>&quot;" + listener.getSearchTerm() + "&quot;" + "</b>"));
                } else {
                    showEmptyView(mSearchHintLabel);
                }
            } else {
                setViewVisibility(mEmptyViewContainer, View.GONE);
            }
        }
    }

    /**
     * Add Cards to Adapter.
     *
     * @param smartSearchItem    item
     * @param smartSearchAdapter content type
     */
    private void addCardsToAdapter(SmartSearchItem smartSearchItem, ContentType smartSearchAdapter) {
        // OPENCARDS and SMARTCARDS handle SMART and OPEN content alike: the page is appended to
        // the big adapter, tracked with the expanded-mode flag, and passed to the custom list
        // view.
        if (AdapterType.OPENCARDS.equals(adapterType)) {
            setViewVisibility(mVerticalAllList, View.VISIBLE);
            setViewVisibility(mSearchAllRecyclerView, View.GONE);
            setViewVisibility(mOpenSearchAllRecyclerView, View.GONE);
            setViewVisibility(mUserSearchAllRecyclerView, View.GONE);
            setViewVisibility(mChannelSearchAllRecyclerView, View.GONE);
            setViewVisibility(mGroupsSearchAllRecyclerView, View.GONE);
            if (smartSearchAdapter.equals(ContentType.SMART)) {
                bigCardAdapter.addCards(smartSearchItem.cards);
                trackImpressions(extractCardIds(smartSearchItem.cards), ContentType.SMART);
                hideLoading();
            } else if (smartSearchAdapter.equals(ContentType.OPEN)) {
                bigCardAdapter.addCards(smartSearchItem.cards);
                trackImpressions(extractCardIds(smartSearchItem.cards), ContentType.OPEN);
                hideLoading();
            }
            // The custom list view receives only the newly arrived page, while the adapter holds
            // every page so far.
            updateBigCardList(smartSearchItem.cards);
        } else if (AdapterType.SMARTCARDS.equals(adapterType)) {
            setViewVisibility(mVerticalAllList, View.VISIBLE);
            setViewVisibility(mSearchAllRecyclerView, View.GONE);
            setViewVisibility(mOpenSearchAllRecyclerView, View.GONE);
            setViewVisibility(mUserSearchAllRecyclerView, View.GONE);
            setViewVisibility(mChannelSearchAllRecyclerView, View.GONE);
            setViewVisibility(mGroupsSearchAllRecyclerView, View.GONE);
            if (smartSearchAdapter.equals(ContentType.SMART)) {
                bigCardAdapter.addCards(smartSearchItem.cards);
                trackImpressions(extractCardIds(smartSearchItem.cards), ContentType.SMART);
                hideLoading();
            } else if (smartSearchAdapter.equals(ContentType.OPEN)) {
                bigCardAdapter.addCards(smartSearchItem.cards);
                trackImpressions(extractCardIds(smartSearchItem.cards), ContentType.OPEN);
                hideLoading();
            }
            updateBigCardList(smartSearchItem.cards);
        } else if (AdapterType.ALL.equals(adapterType)) {
            // In ALL mode the strip is replaced with the new page, while the cache is appended to
            // and run through removeDuplicateCards, which keeps it for the see-more handlers.
            if (smartSearchAdapter.equals(ContentType.SMART)) {
                searchAllAdapter.setCards(smartSearchItem.cards);
                smartCards.addAll(smartSearchItem.cards);
                smartCards = DataUtils.removeDuplicateCards(smartCards);
            } else if (smartSearchAdapter.equals(ContentType.OPEN)) {
                openSearchAdapter.setCards(smartSearchItem.cards);
                openCards.addAll(smartSearchItem.cards);
                openCards = DataUtils.removeDuplicateCards(openCards);
            }
        }


    }

    /**
     * Sends the card ids to the presenter together with the content type and current mode; the
     * last argument is true for expanded-mode pages.
     */
    private void trackImpressions(List<String> cardIds, ContentType onboardingAdapter) {
        if (mSmartSearchPresenter != null && cardIds != null) {
            mSmartSearchPresenter.loadCards(cardIds, onboardingAdapter, adapterType,true);
        }
    }

    /**
     * Same as trackImpressions but with an explicit mode and the flag false, used for the ALL-mode
     * strips.
     */
    private void trackImpressionsForAdapter(List<String> cardIds, ContentType onboardingAdapter, AdapterType type) {
        if (mSmartSearchPresenter != null && cardIds != null) {
            mSmartSearchPresenter.loadCards(cardIds, onboardingAdapter, type,false);
        }
    }

    /**
     * Updates a strip card only in ALL mode; other modes are left to the callers.
     */
    private void updateCardInAdapters(Card card, ContentType contentType, AdapterType type) {
        if (AdapterType.ALL.equals(type)) {
            if (ContentType.OPEN.equals(contentType)) {
                openSearchAdapter.updateCard(card);
            } else if (ContentType.SMART.equals(contentType)) {
                searchAllAdapter.updateCard(card);
            }
        }
    }

    /**
     * Extract card ids.
     *
     * @param cards cards
     * @return return ids list
     */
    private List<String> extractCardIds(List<Card> cards) {
        // Returns null for a null or empty list, and the tracking methods skip their presenter
        // call on null.
        List<String> cardIdList = null;

        if (cards != null && cards.size() > 0) {
            cardIdList = new ArrayList<>();
            for (Card card : cards) {
                cardIdList.add(card.id);
            }
        }
        return cardIdList;
    }

    /**
     * Resolve language display names for the filters.
     *
     * @param filters list
     */
    private List<SmartSearchFilter> resolveLanguageFilters(List<SmartSearchFilter> filters) {
        Map<String, String> map;
        List<SmartSearchFilter> list = null;
        try {
            // Builds a server-code to display-name map from the bundled language list resource,
            // then renames each filter in place.
            LanguageListEntity languageListEntity = DataUtils.loadDefaultLanguage(context, R.raw.language_list);

            map = new HashMap<>();
            if (languageListEntity != null) {
                for (LanguageListItemsEntity language : languageListEntity.languageListItemsEntities) {
                    map.put(language.serverLanguageCode, language.name);
                }
            }

            if (filters != null) {
                list = new ArrayList<>();
                for (SmartSearchFilter filter : filters) {
                    // A known code takes the resource name, "un" becomes the unspecified label,
                    // and any other code shows as the unspecified label followed by the code in
                    // parentheses, for example "Unspecified (xx)" for code "xx".
                    if (map.containsKey(filter.language)) {
                        filter.ContentType = map.get(filter.language);
                    } else if ("un".equalsIgnoreCase(filter.language)) {
                        filter.ContentType = mUnspecified;
                    } else {
                        filter.ContentType = mUnspecified + " (" + filter.language + ")";
                    }
                    list.add(filter);
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught on getLanguageName method ==>> " + e.getMessage());
            }
        }
        // Returns null when the input is null or when the map fails before the list exists. An
        // exception partway through returns the filters renamed so far.
        return list;
    }

    /**
     * Set source names in filters.
     *
     * @param filters list
     */
    private void setSourceDisplayNames(List<SmartSearchFilter> filters) {
        try {
            for (SmartSearchFilter filter : filters) {
                if (filter != null) {
                    if (mSmartSearchPresenter != null) {
                        // One presenter lookup per non-null source; each answer is appended
                        // through showFilter, so list order follows the answers. A null
                        // currentUser throws here, and the catch logs it, leaving sourceFilters
                        // empty.
                        mSmartSearchPresenter.searchSourceContent(filter, currentUser.id, currentUser.uid, mUserGeneratedContent);
                    }
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught on setSourceDisplayName method ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Show open content search result.
     */
    @Override
    public void removeItem(SmartSearchItem smartSearchItem) {

        try {

            // Mirrors showItem for OPEN content: a new search or changed filter empties the big
            // list, and the progress row is removed.
            if (isNewSearch || filterChanged) {
                filterChanged = false;
                bigCardAdapter.clearCards();
                clearBigCardItems();
            }

            isNewSearch = false;
            bigCardAdapter.removeProgressItem();
            // A null response throws here, and the outer catch only logs it.
            if (openSearchAdapter != null && smartSearchItem.cards != null && smartSearchItem.cards.size() > 0) {
                bigCardAdapter.resetLoadingFlag();
                // Here the next offset comes from the response, not from the count of cards shown.
                // loadMore() leaves it untouched in SMARTCARDS mode.
                offset = smartSearchItem.nextOffset;
                if (!AdapterType.ALL.equals(adapterType)) {
                    cardsLoadable = true;
                }
                hasSearchResults = true;
                // The open section is shown only while no content source is selected.
                if (shouldShowContentLibrary()) {
                    setViewVisibility(mOpenSearchAllRecyclerView, View.VISIBLE);
                    setViewVisibility(mOpenSearchResult, View.VISIBLE);
                }
                // The library see-more link needs a full page of 10 or more, ALL mode, and no
                // content source selected.
                if (smartSearchItem.cards.size() >= 10 && AdapterType.ALL.equals(adapterType) && shouldShowContentLibrary()) {
                    setViewVisibility(mLibraryContentListSeeMore, View.VISIBLE);
                } else {
                    setViewVisibility(mLibraryContentListSeeMore, View.GONE);
                }
                addCardsToAdapter(smartSearchItem, ContentType.OPEN);
                if (AdapterType.ALL.equals(adapterType)) {
                    trackImpressionsForAdapter(extractCardIds(smartSearchItem.cards), ContentType.OPEN, adapterType);
                    openSearchLoaded = true;
                }
            } else {
                // An empty open page stops paging in the expanded modes; in ALL mode it marks open
                // content as not loaded, so updateViewVisibility keeps the section hidden.
                if (!AdapterType.ALL.equals(adapterType)) {
                    cardsLoadable = false;
                }
                if (AdapterType.ALL.equals(adapterType)) {
                    openSearchLoaded = false;
                }
                setViewVisibility(mOpenSearchAllRecyclerView, View.GONE);
                setViewVisibility(mOpenSearchResult, View.GONE);
                setViewVisibility(mLibraryContentListSeeMore, View.GONE);
            }
            updateViewVisibility();
            hideLoading();

        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught on renderOpenSmartSearch method ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Check whether the content library section may be shown, i.e. no content source is selected.
     *
     * @return check
     */
    private boolean shouldShowContentLibrary() {
        boolean shouldShow = true;

        try {
            if (listener != null) {
                // Any selected source name hides the library section. Without a host, without a
                // selected filter, or on an exception, the result stays true.
                SmartSearchFilter smartSearchFilter = listener.getSelectedFilter();
                if (smartSearchFilter != null) {
                    if (smartSearchFilter.mSelectSourceName != null && smartSearchFilter.mSelectSourceName.size() > 0) {
                        shouldShow = false;
                    }
                }
            }
        } catch (Exception ex) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in checkContentLibraryViewStatus ==>> %s ", ex.getMessage());
            }
        }

        return shouldShow;
    }

    /**
     * A join or leave result updates the matching group card in the groups strip.
     */
    @Override
    public void showMessage(String groupId, boolean isJoin, boolean isSuccess) {
        if (groupSearchAdapter != null) {
            groupSearchAdapter.updateGroupCardById(groupId, isJoin, isSuccess);
        }
    }

    /**
     * After an assignment is dismissed, the toast shows and the card is posted as an
     * UpdateCardEvent on the default bus.
     */
    @Override
    public void showCard(Card card) {
        showToast(mDismissAssignmentSuccessMessage);

        //post update message
        UpdateCardEvent event = new UpdateCardEvent();
        event.card = card;
        EventBus.getDefault().post(event);
    }

    /**
     * The promoted flag is set on the card before the event is posted, so listeners receive the
     * new state.
     */
    @Override
    public void showCardStatus(Card card, boolean isPromoted) {
        card.isOfficial = isPromoted;
        if (isPromoted) {
            postCardUpdate(card, UpdateCardEvent.CardUpdateState.PROMOTE);
            showToast(mCardSuccessfullyPromoted);
        } else {
            postCardUpdate(card, UpdateCardEvent.CardUpdateState.UN_PROMOTE);
            showToast(mCardSuccessfullyUnPromoted);
        }
    }

    @Override
    public void showMembersError() {

    }

    @Override
    public void showGroupMember(GroupMemberDetail groupMemberDetail) {

    }

    @Override
    public void updateGroupStatus(boolean isJoined, int requestSent) {

    }


    @Override
    public void showMessage(String message) {
        showToast(message);

    }

    /**
     * Called once per source lookup started in setSourceDisplayNames.
     */
    @Override
    public void showFilter(SmartSearchFilter sourceFilter) {
        sourceFilters.add(sourceFilter);
    }

    /**
     * Refreshes cards already in the big adapter and then the custom list view's copy.
     */
    @Override
    public void showCards(List<Card> cards) {
        if(bigCardAdapter!=null && cards!=null) {
            bigCardAdapter.updateCards(cards);
            addCardsToBigList(cards);
        }
    }

    /**
     * Updates the card in the ALL-mode strip for its content type, then replaces it in the
     * matching cache so see-more shows the fresh copy.
     */
    @Override
    public void showCardWithTypes(Card card, ContentType contentType, AdapterType type) {
        if (card != null) {
            updateCardInAdapters(card, contentType, type);
            if (ContentType.OPEN.equals(contentType)) {
                replaceCardInList(card, openCards);
            } else if (ContentType.SMART.equals(contentType)) {
                replaceCardInList(card, smartCards);
            }
        }
    }

    @Override
    public void deleteCardCallback(String cardId, boolean result, String message) {
        if (result) {
            Card card = new Card();
            card.id = cardId;
            // The deletion event carries a card with only its id and puts the search-screen tag in
            // cardId.
            UpdateCardEvent event = new UpdateCardEvent();
            event.card = card;
            event.cardId = "search_screen_type";
            EventBus.getDefault().post(event);
            // The card is removed from both ALL-mode strips; the big list is not changed here.
            if (searchAllAdapter != null) {
                searchAllAdapter.removeCard(cardId, message);
            }
            if (openSearchAdapter != null) {
                openSearchAdapter.removeCard(cardId, message);
            }

        }
    }

    /**
     * On success the card's media is resolved before the row is updated; on failure the card
     * passed in is shown as is, with an error toast.
     */
    @Override
    public void cardRatingCallback(Card card, boolean result) {
        if(bigCardAdapter!=null) {
            if (result) {
                bigCardAdapter.updateCardItem(PresentationUtility.resolveCardMedia(context, card));
                showToast(mCardRatingSuccessLabel);
            } else {
                bigCardAdapter.updateCardItem(card);
                showToast(mCardRatingErrorLabel);
            }
        }
    }

    /**
     * Post card update message.
     *
     * @param card   card
     * @param update cardUpdate
     */
    private void postCardUpdate(Card card, UpdateCardEvent.CardUpdateState update) {
        // Null cards post nothing.
        if (card != null) {
            UpdateCardEvent event = new UpdateCardEvent();
            event.card = card;
            event.state = update;
            EventBus.getDefault().post(event);
        }
    }

    private UserOnClickListener createUserClickListener(Context context, SessionManagerService mSessionManager,
                                                        User user, String where) {

        // Builds the analytics parameters for a profile view, with the card id as whereId and the
        // user's id as objectId, and hands them to the click listener with fixed page tags.
        AmplitudeEventParameters amplitudeEventParameters = new AmplitudeEventParameters();
        amplitudeEventParameters.eventName = "view_user";
        amplitudeEventParameters.wherePageClass = "home_taba";
        amplitudeEventParameters.whereId = where;
        amplitudeEventParameters.objectId = user.id;
        return new UserOnClickListener(context, mSessionManager, user, currentUser,
                "me_taba", amplitudeEventParameters);

    }

    /**
     * Needs both a presenter and a signed-in user; otherwise nothing is sent.
     */
    public void deleteCard(String cardId, String message) {
        if (mSmartSearchPresenter != null) {
            if (currentUser != null) {
                mSmartSearchPresenter.deleteCard(cardId, message, currentUser.uid, false);
            }
        }
    }

    /**
     * Returns the presenter's Single; nothing runs until it is subscribed.
     */
    public Single setCardBookmarkState(Card card, boolean isBookmarked) {
        return mSmartSearchPresenter.bookmarkOrUnbookmarkCard(card.id, "Card",
                isBookmarked);
    }

    public void promoteCard(Card card) {
        if (mSmartSearchPresenter != null) {
            mSmartSearchPresenter.promoteCard(card);
        }
    }

    public void unPromoteCard(Card card) {
        if (mSmartSearchPresenter != null) {
            mSmartSearchPresenter.unPromoteCard(card);
        }
    }

    public void markCardIncomplete(Card card) {
        mMarkAsCompletePresenter.markCardIncomplete(card);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The bus is unregistered and the presenters and use cases are disposed before the views
        // are unbound, which keeps late callbacks from reaching released views.
        if (mEventBus != null) {
            mEventBus.unregister(this);
        }
        if (mSmartSearchPresenter != null) {
            mSmartSearchPresenter.disposeUseCases();
        }

        if (mAssignmentPresenter != null) {
            mAssignmentPresenter.onDestroy();
        }


        if (mGetCard != null) {
            mGetCard.unsubscribe();
        }

        if (mMarkAsCompletePresenter != null) {
            mMarkAsCompletePresenter.unsubscribe();
        }

        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Open the options of the selected filter type.
     *
     * @param selectedFilter filters
     */

    private void dispatchFilterSelected(SmartSearchFilter selectedFilter) {
        // Nothing opens without a host or before any search has returned results.
        if (listener != null) {

            if (hasSearchResults) {

                // Outside ALL mode the Content Library header option is left out of the Type
                // options.
                if ("Type".equalsIgnoreCase(selectedFilter.ContentType) && libraryFilters != null) {
                    if (!AdapterType.ALL.equals(adapterType)) {
                        List<SmartSearchFilter> contentTypes = new ArrayList<>();
                        for (SmartSearchFilter filter : libraryFilters) {
                            if (!filter.ContentType.equalsIgnoreCase(mContentLibrary)) {
                                contentTypes.add(filter);
                            }
                        }
                        listener.applyFilter(selectedFilter, contentTypes);
                    } else {
                        listener.applyFilter(selectedFilter, libraryFilters);
                    }

                } else if ("Content Source".equalsIgnoreCase(selectedFilter.ContentType) && sourceFilters != null) {
                    // Each other chip type opens its own option list when that list exists. A chip
                    // whose type matches none of these, such as Clear All, opens nothing here.
                    listener.applyFilter(selectedFilter, sourceFilters);
                } else if ("Level".equalsIgnoreCase(selectedFilter.ContentType) && levelFilters != null) {
                    listener.applyFilter(selectedFilter, levelFilters);
                } else if ("Rating".equalsIgnoreCase(selectedFilter.ContentType) && ratingFilters != null) {
                    listener.applyFilter(selectedFilter, ratingFilters);
                } else if ("Year".equalsIgnoreCase(selectedFilter.ContentType) && yearFilters != null) {
                    listener.applyFilter(selectedFilter, yearFilters);
                } else if ("Language".equalsIgnoreCase(selectedFilter.ContentType) && languageFilters != null) {
                    listener.applyFilter(selectedFilter, languageFilters);
                } else if ("Organization".equalsIgnoreCase(selectedFilter.ContentType) && organizationFilters != null) {
                    listener.applyFilter(selectedFilter, organizationFilters);
                }
            }
        }
    }

    public void onFilterSelected(SmartSearchFilter selectedFilter) {
        dispatchFilterSelected(selectedFilter);
    }

    /**
     * ALL shows the sectioned strips; OPENCARDS and SMARTCARDS show the vertical big list with
     * paging.
     */
    public enum AdapterType {
        ALL,
        OPENCARDS,
        SMARTCARDS,
        CHANNEL,
        USER

    }

    /**
     * SMART marks results handled by showItem and OPEN those handled by removeItem; it chooses the
     * strip and cache that a card belongs to.
     */
    public enum ContentType {
        OPEN,
        SMART
    }

    /**
     * Update card in cache.
     *
     * @param card card
     */
    private void updateCardInCache(Card card) {

        // The result of the save is only logged; callers go on without waiting for it.
        if (sessionManager != null && card != null) {
            sessionManager.saveCard(new SingleSubscriber<Boolean>() {
                @Override
                public void onSuccess(Boolean value) {
                    if (value) {
                        if (EdDataConstant.enableLog) {
                            Timber.d("Got True from the updateCardInCache ");
                        }
                    }
                }

                @Override
                public void onError(Throwable error) {

                    if (EdDataConstant.enableLog) {
                        Timber.e("Exception caught in updateCardInCache ==>> " + error.getMessage());
                    }
                }
            }, card);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Registers with priority 10 only once; registration lasts until onDestroy, so events
        // still arrive while the fragment is stopped.
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10);
        }
    }

    /**
     * A follow change elsewhere is mapped back to a card and updated in the users strip.
     */
    public void onEventMainThread(FollowUnFollowUserEvent event) {
        if (event != null && event.user != null) {
            final User user = event.user;
            userSearchAdapter.updateCard(UserEntityDataMapper.mapUserToCard(user));
        }
    }

    /**
     * A channel change is mapped to a card and updated in the channels strip when that strip
     * exists.
     */
    public void onEventMainThread(UpdateChannel event) {
        if ((channelSearchAdapter != null && event != null) && event.channel != null) {
            final Channel channel = event.channel;
            channelSearchAdapter.updateCard(ChannelEntityDataMapper.mapChannel(channel));
        }
    }

    /**
     * In ALL mode both card strips receive the update; otherwise only the big list does.
     */
    public void onEventMainThread(UpdateCardEvent event) {
        if (event != null) {
            if (event.card != null) {
                if (AdapterType.ALL.equals(adapterType)) {
                    searchAllAdapter.updateCard(event.card);
                    openSearchAdapter.updateCard(event.card);
                } else {
                    if (bigCardAdapter != null) {
                        bigCardAdapter.updateCardItem(event.card);
                    }
                }
            }
        }
        // The card is written to the cache even when event.card is null, since updateCardInCache
        // ignores null, and the empty state is recalculated afterwards.
        if (event != null) {
            updateCardInCache(event.card);
        }
        updateEmptyState();
    }

    private void handleVideoStreamClick(Card card) {
        if (SystemUtil.isInternetAvailable(context)) {
            // Offline, nothing happens. The checks run in order: an upcoming stream opens only for
            // its author, any other upcoming stream shows the scheduled toast, a past stream needs
            // a recording with an HLS location, a live stream opens, and everything else shows the
            // stream error. For example, a past stream with a recording but no HLS location shows
            // the recording error.
            if (card != null && card.videoStream != null && "upcoming".equalsIgnoreCase(card.videoStream.status) && card.author != null && this.currentUser != null && this.currentUser.id == card.author.id) {
                listener.openCard(card);
            } else if (card != null && card.videoStream != null && "upcoming".equalsIgnoreCase(card.videoStream.status)) {
                showToast(mNotificationVideoStreamScheduledStream);
            } else if (card != null && card.videoStream != null && "past".equalsIgnoreCase(card.videoStream.status)) {
                if (card.videoStream.recording != null) {
                    if (card.videoStream.recording.hlsLocation != null) {
                        listener.openCard(card);
                    } else {
                        showToast(mVideoStreamResourceRecordingErrorMessage);
                    }
                } else {
                    showToast(mVideoStreamResourceRecordingErrorMessage);
                }
            } else if (card != null && card.videoStream != null && "live".equalsIgnoreCase(card.videoStream.status)) {
                listener.openCard(card);
            } else {
                showToast(mVideoStreamErrorMessage);
            }
        }
    }

    private void updateViewVisibility() {
        // The expanded modes hide every ALL-mode section and heading; a null mode changes nothing.
        if (AdapterType.OPENCARDS.equals(adapterType) || AdapterType.SMARTCARDS.equals(adapterType)) {
            setViewVisibility(mTotalSearchResultCount, View.GONE);
            setViewVisibility(mSearchAllRecyclerView, View.GONE);
            setViewVisibility(mOpenContentListSeeMore, View.GONE);
            setViewVisibility(mLibraryContentListSeeMore, View.GONE);
            setViewVisibility(mUserSearchAllRecyclerView, View.GONE);
            setViewVisibility(mOpenSearchAllRecyclerView, View.GONE);
            setViewVisibility(mUserResult, View.GONE);
            setViewVisibility(mChannelSearchAllRecyclerView, View.GONE);
            setViewVisibility(mGroupsSearchAllRecyclerView, View.GONE);
            setViewVisibility(mChannelResult, View.GONE);
            setViewVisibility(mOpenSearchResult, View.GONE);
            setViewVisibility(mGroupResult, View.GONE);
        } else if (AdapterType.ALL.equals(adapterType)) {

            // The library strip and its result heading follow hasCardResults.
            if (hasCardResults) {
                setViewVisibility(mTotalSearchResultCount, View.VISIBLE);
                setViewVisibility(mSearchAllRecyclerView, View.VISIBLE);
            } else {
                setViewVisibility(mTotalSearchResultCount, View.GONE);
                setViewVisibility(mSearchAllRecyclerView, View.GONE);
                setViewVisibility(mOpenContentListSeeMore, View.GONE);

            }

            // The open section needs the content library selected, a non-empty open response, no
            // content source selected and the organization's default source enabled. With the
            // default source disabled, its visibility is left unchanged.
            if (PresentationUtility.isContentLibrarySelected(context) && openSearchLoaded && shouldShowContentLibrary()) {
                if (PresentationUtility.isDefaultSourceEnabled(context,
                        currentUser.organizationId)) {
                    setViewVisibility(mOpenSearchAllRecyclerView, View.VISIBLE);
                    setViewVisibility(mOpenSearchResult, View.VISIBLE);
                }
            } else {
                setViewVisibility(mOpenSearchAllRecyclerView, View.GONE);
                setViewVisibility(mOpenSearchResult, View.GONE);
                setViewVisibility(mLibraryContentListSeeMore, View.GONE);
            }

            // Users, channels and groups each need both results and their stored selected flag,
            // which the Organization filter and Clear All change.
            if (hasUserResults && PresentationUtility.isUsersSelected(context)) {
                setViewVisibility(mUserSearchAllRecyclerView, View.VISIBLE);
                setViewVisibility(mUserResult, View.VISIBLE);
            } else {
                setViewVisibility(mUserSearchAllRecyclerView, View.GONE);
                setViewVisibility(mUserResult, View.GONE);
            }

            if (hasChannelResults && PresentationUtility.isChannelsSelected(context)) {
                setViewVisibility(mChannelSearchAllRecyclerView, View.VISIBLE);
                setViewVisibility(mChannelResult, View.VISIBLE);
            } else {
                setViewVisibility(mChannelSearchAllRecyclerView, View.GONE);
                setViewVisibility(mChannelResult, View.GONE);
            }
            if (hasGroupResults && PresentationUtility.isGroupsSelected(context)) {
                setViewVisibility(mGroupsSearchAllRecyclerView, View.VISIBLE);

                setViewVisibility(mGroupResult, View.VISIBLE);
            } else {
                setViewVisibility(mGroupsSearchAllRecyclerView, View.GONE);
                setViewVisibility(mGroupResult, View.GONE);
            }
        }
    }

    /**
     * Show all results.
     */
    public void showAllResults() {
        // Runs only when leaving another mode; it resets paging and open-content state and clears
        // the host's filters before searching again.
        if (!AdapterType.ALL.equals(adapterType)) {
            adapterType = AdapterType.ALL;
            setViewVisibility(mVerticalAllList, View.GONE);
            openSearchLoaded = true;
            offset = 0;
            if (listener != null) {
                listener.clearFilters();
            }
            String query = null;
            if (listener != null) {
                query = listener.getSearchTerm();
            }
            performSearch(query, listener != null ? listener.getSelectedFilter() : null,
                    true);
        }
    }

    /**
     * Replaces the first entry whose id matches the card's eclId in ECL form, or the card's id in
     * ECL or plain form, compared without case; other entries are left alone.
     */
    public void  replaceCardInList(Card card, List<Card> cardList) {

        try {
            if (cardList != null && cardList.size() > 0 && card != null) {
                for (int i = 0; i < cardList.size(); i++) {
                    Card searchCard = cardList.get(i);
                    if (searchCard != null) {
                        if (((card.eclId != null && CardTypeUtil.getEclId(card.eclId).equalsIgnoreCase(searchCard.id))
                                || (card.id != null && (CardTypeUtil.getEclId(card.id).equalsIgnoreCase(searchCard.id)
                                || card.id.equalsIgnoreCase(searchCard.id))))) {
                            cardList.set(i, card);
                            break;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in updateSearchSmartCardInList ==>> %s ", ex.getMessage());
            }
        }
    }

    /**
     * Set view visibility.
     *
     * @param view       view
     * @param visibility visibility
     */
    private void setViewVisibility(View view, int visibility) {
        // Null views are skipped, so callers may pass views that were never bound.
        try {
            if (view != null) {
                view.setVisibility(visibility);
            }
        } catch (Exception ex) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in handleViewVisibility ==>> " + ex.getMessage());
            }
        }
    }

    /**
     * The contract the host activity must meet for this fragment to get its user, organization,
     * search term and selected filter, and to open other screens.
     */
    public interface SmartSearchFragmentListener {

        void openCard(Card card);

        void openCardAtPosition(Card card, int position);

        void openCardWithSource(Card card, String where);

        void openChannel(Channel channel, String where);

        /**
         * Opens the host's filter screen for the given chip type with its option list.
         */
        void applyFilter(SmartSearchFilter filter,  List<SmartSearchFilter> filters);

        void openUserProfile(User user, String profileSource, AmplitudeEventParameters amplitudeEventParameters);

        void setLoading(boolean isLoading);

        void openCardFromPreview(Card card);

        User getCurrentUser();

        Organization getOrganization();
        String getSearchTerm();

        void clearFilters();

        SessionManagerService getSessionManager();

        /**
         * The host's current filter choice; performSearch and shouldShowContentLibrary read it.
         */
        SmartSearchFilter getSelectedFilter();
    }
    /**
     * Passes a page to the custom list view, which keeps its own list apart from bigCardAdapter.
     */
    private void updateBigCardList(List<Card> cards) {
        if (mVerticalAllList != null) {
            mVerticalAllList.setCardList(cards);
        }
    }

    /**
     * Refreshes existing cards in the custom list view's copy.
     */
    private void addCardsToBigList(List<Card> cards) {
        if (mVerticalAllList != null) {
            mVerticalAllList.updateCards(cards);
        }
    }

    /**
     * Empties the custom list view's copy whenever bigCardAdapter is emptied.
     */
    private void clearBigCardItems() {
        if (mVerticalAllList != null) {
            mVerticalAllList.clearCards();
        }
    }

    /**
     * Restarts big-list video playback when the fragment resumes.
     */
    private void resumeCardViews() {
        if (mVerticalAllList != null) {
            mVerticalAllList.playVideo();
        }
    }

    /**
     * Resets and then releases the big-list player when the fragment pauses.
     */
    private void pauseCardViews() {
        if (mVerticalAllList != null) {
            mVerticalAllList.resetPlayer();
            mVerticalAllList.releasePlayer();
        }
    }

    public void onEventMainThread(CardActionDataEvent event) {

        if(event!=null) {
            // Status 2 shows the action message with the flag true and status 1 with false; any
            // other status is ignored.
            switch (event.status) {
                case 2:
                    AdapterItemCommonMethod.showCardActionMessage(context, event.action, true);
                    break;
                case 1:
                    AdapterItemCommonMethod.showCardActionMessage(context, event.action, false);
                    break;
            }
        }
    }

    public void onEventMainThread(MediaCardEvent ev) {
        if (ev != null) {
            try {
                List<Card> cards;
                // ALL mode scans the library strip's cards, and the expanded modes scan the big
                // list.
                if (AdapterType.ALL.equals(adapterType)) {
                    cards = searchAllAdapter.getCards();
                } else {
                    cards = bigCardAdapter.getCards();
                }

                if (cards != null && cards.size() > 0) {
                    Card playingCard = null;
                    Card endedCard = null;
                    // The card matching currentCardId takes the event's media state, and the one
                    // matching previousCardId is marked ENDED.
                    for (Card card : cards) {
                        if (card != null) {
                            if (ev.currentCardId != null && ev.currentCardId.equalsIgnoreCase(card.id)) {
                                card.mediaState = ev.mediaState;
                                playingCard = card;
                            } else if (ev.previousCardId != null && ev.previousCardId.equalsIgnoreCase(card.id)) {
                                card.mediaState = Media.MediaState.ENDED;
                                endedCard = card;
                            }
                        }
                    }
                    // Both adapters receive each changed card; a null adapter throws, and the
                    // catch logs it.
                    if (endedCard != null) {
                        bigCardAdapter.updateCardItem(endedCard);
                        searchAllAdapter.updateCard(endedCard);
                    }
                    if (playingCard != null) {
                        bigCardAdapter.updateCardItem(playingCard);
                        searchAllAdapter.updateCard(playingCard);
                    }
                }
            } catch (Exception e) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Exception inside onEventMainThread of MediaCardEvent : ", e.getMessage());
                }
            }
        }

    }

    /**
     * The dismissal uses uid 0 when no user is signed in; success comes back through showCard.
     */
    public void submitAssignment(Card card) {
        if (mAssignmentPresenter != null) {
            mAssignmentPresenter.dismissAssignment(card, currentUser != null ? currentUser.uid : 0, context);
        }
    }
}
