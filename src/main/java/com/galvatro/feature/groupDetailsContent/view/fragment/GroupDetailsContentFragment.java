/*
 * Shows a group's content as a vertical list of carousel rows, one for each configured tab. When
 * the activity is ready, loadDiscoverItems appends a loading placeholder row for each recognized
 * tab, then fetchCarousels asks the injected presenter for each tab's data. The presenter answers
 * through the GroupChannelAndCardListView methods, which build filled rows and hand them to the
 * DiscoverAdapter. User actions in the adapter go through adapterListener, either to the presenter
 * for network work or to the host activity when it implements GroupDetailsContentFragmentListener.
 * EventBus events from other screens arrive between onStart and onDestroy and update rows already
 * shown.
 */
package com.galvatro.feature.groupDetailsContent.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.feature.channel.mapper.ChannelEntityDataMapper;
import com.galvatro.domain.feature.card.event.SmartBiteDeleteEvent;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.model.AmplitudeEventParameters;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardInnerModel;
import com.galvatro.domain.model.CarouselsItem;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.ChannelInnerModel;
import com.galvatro.domain.model.Discover;
import com.galvatro.domain.model.DiscoverItemsCount;
import com.galvatro.domain.model.GroupCarouselsTab;
import com.galvatro.domain.model.MarkAsComplete;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.PremiumContent;
import com.galvatro.domain.model.PromotionalCourse;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback;
import com.galvatro.feature.channelCard.event.UpdateChannel;
import com.galvatro.feature.discover.view.adapter.DiscoverAdapter;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.groupDetails.di.components.GroupDetailsComponent;
import com.galvatro.feature.groupDetails.presenter.GroupDetailsPresenter;
import com.galvatro.feature.groupDetails.view.GroupChannelAndCardListView;
import com.galvatro.feature.user.event.UserUpdateEvent;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.util.DataUtils;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.view.LoadDataFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Depends on its host in two ways: getComponent must yield a GroupDetailsComponent for injection,
 * and the activity implements GroupDetailsContentFragmentListener to supply the user and handle
 * navigation. Loading starts in onActivityCreated, and presenter subscriptions end in
 * onDestroyView.
 */
public class GroupDetailsContentFragment extends LoadDataFragment implements GroupChannelAndCardListView {

    /**
     * Set in onCreate only when the host activity implements the interface, otherwise it stays
     * null. Of the adapter callbacks, only openCarousel checks it before use, so the others rely
     * on the host implementing it.
     */
    private GroupDetailsContentFragmentListener listener;
    private Context context;

    /**
     * Comes from the "group_id" argument and stays 0 when there are no arguments. Every presenter
     * load and every group navigation call passes it.
     */
    private int groupId;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.group_list_rv)
    RecyclerView mGroupListRV;

    /**
     * Injected in onActivityCreated, so it is still null during onCreate and onCreateView;
     * fetchCarousels checks for that.
     */
    @Inject
    GroupDetailsPresenter mGroupDetailsPresenter;

    @Inject
    EventBus mEventBus;

    @Inject
    GalvaTroAnalyticsService mGalvaTroAnalyticsService;

    /**
     * Created in setupRecyclerView. The event handlers check it for null because an event can
     * arrive before it exists.
     */
    private DiscoverAdapter discoverAdapter;
    /**
     * Paging values sent with every load. Nothing in this class changes them, so each request asks
     * for the first 10 items at offset 0.
     */
    private boolean loadMore = false;
    private int offset = 0, pageSize = 10;
    private User user;
    private Organization organization;
    /**
     * Tab configuration read from the arguments. When it is null or empty, no rows are added, no
     * loads are made and the empty message is shown.
     */
    private List<GroupCarouselsTab> carouselsTabs;

    @BindView(R.id.empty_view_container)
    RelativeLayout mEmptyViewContainer;
    @BindView(R.id.empty_view_message)
    AppCompatTextView mEmptyViewMessage;

    private Unbinder unbinder;

    /**
     * Resolved when the view is bound. mEmptyView is the text updateEmptyView shows, and
     * mDeleteSmartCardMsg is handed to the adapter on insight deletions.
     */
    @BindString(R.string.courseware_empty_msg)
    String mEmptyView;
    @BindString(R.string.delete_smart_card_insight_successful_message)
    String mDeleteSmartCardMsg;

    /**
     * Services the host activity must supply: navigation to other screens, plus the current user,
     * the organization and the session manager.
     */
    public interface GroupDetailsContentFragmentListener {
        void openComments(Card card);

        void openCard(Card card);

        void openCardOptions(Card card, String screenType);

        void onMemberSelected(User user, String screenType, AmplitudeEventParameters parameters);

        void openSuggestedChannels(int groupId, String title, String carouselId);

        void openPathwayList(String screenType, String type, int groupId);

        void openGroupScreen(String screenType, int groupId);

        User getCurrentUser();

        Organization getOrganization();

        void openChannel(Context context, Channel channel, String screenType);

        SessionManagerService provideSessionManager();
    }

    /**
     * This is an instance method. The group id and tabs go into the arguments bundle.
     */
    public GroupDetailsContentFragment newInstance(int groupId, List<GroupCarouselsTab> carouselsTabs) {
        GroupDetailsContentFragment contentFragment = new GroupDetailsContentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("group_id", groupId);
        // The list is copied into an ArrayList so putSerializable can store it; each
        // GroupCarouselsTab must also be serializable for the bundle to be saved. A null list
        // stays null and leads to the empty view.
        bundle.putSerializable("carousels_tabs", carouselsTabs != null ? new ArrayList<>(carouselsTabs) : null);
        contentFragment.setArguments(bundle);
        return contentFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is kept here; the snack bar and the navigator calls use this reference
        // later.
        context = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // When the key is missing, the current field value is kept, which is 0 on a new
            // instance.
            groupId = bundle.getInt("group_id", groupId);
            carouselsTabs = (List<GroupCarouselsTab>) bundle.getSerializable("carousels_tabs");
        }
        // The user and the organization come only from a host that implements the listener; with
        // any other host both stay null.
        if (context instanceof GroupDetailsContentFragmentListener) {
            listener = (GroupDetailsContentFragmentListener) context;
        }
        if (listener != null) {
            user = listener.getCurrentUser();
            organization = listener.getOrganization();
        }
        // With no user, organization id 0 is passed.
        setOrganizationId(user != null ? user.organizationId : 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.group_details_content_fragment, container, false);
        // The Unbinder is kept so onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection must come first: it supplies the presenter and, through setChannelAndCardView,
        // makes this fragment the receiver of its results. setupRecyclerView must then run before
        // loadDiscoverItems, which appends to discoverAdapter.
        injectDependencies();
        setupRecyclerView();
        loadDiscoverItems();
    }

    /**
     * setups default discover layout
     */
    private void loadDiscoverItems() {
        // Builds loading placeholder rows in the sorted tab order. Example: a custom tab labelled
        // "Top Picks" with type "Channels" becomes a carouselchannel row with subType "Top Picks".
        // A tab with a null label gets no row, and neither does a tab whose unmatched label
        // belongs to a non-custom carousel.
        ArrayList<Discover> discoverList = new ArrayList<>();
        if (carouselsTabs != null && carouselsTabs.size() > 0) {
            carouselsTabs = DataUtils.sortCarouselTabsByIndex(carouselsTabs);
            for (GroupCarouselsTab carouselsTab : carouselsTabs) {
                if (carouselsTab.default_label != null) {
                    // Built-in tabs are matched on their label, ignoring case. These four checks
                    // run before the custom_carousel flag is read, so a custom tab labelled
                    // "featured" is handled as the built-in Featured row.
                    if ("Assigned".equalsIgnoreCase(carouselsTab.default_label)) {
                        addDiscoverItem(discoverList, "pathway", "pathway");
                    } else if ("Shared".equalsIgnoreCase(carouselsTab.default_label)) {
                        addDiscoverItem(discoverList, "trending", "trending");
                    } else if ("Channels".equalsIgnoreCase(carouselsTab.default_label)) {
                        addDiscoverItem(discoverList, "Channel", "Channel");
                    } else if ("Featured".equalsIgnoreCase(carouselsTab.default_label)) {
                        addDiscoverItem(discoverList, "videos", "videos");
                    } else if (carouselsTab.custom_carousel) {
                        if ("Channels".equalsIgnoreCase(carouselsTab.type)) {
                            addDiscoverItem(discoverList, "carouselchannel", carouselsTab.default_label);
                        } else {
                            addDiscoverItem(discoverList, "carouselcard", carouselsTab.default_label);
                        }
                    }
                }
            }
        }

        // insert in adapter
        discoverAdapter.appendDiscovers(discoverList);
        // Requests go out only after the placeholders are in the adapter. Whether the list or the
        // empty message shows then depends only on the tab list.
        fetchCarousels();
        updateEmptyView();
    }

    private void updateEmptyView() {
        // Visibility depends only on whether any tabs were configured, not on what the loads
        // return. A group whose carousels all come back empty still shows the list.
        if (carouselsTabs != null && carouselsTabs.size() > 0) {
            mGroupListRV.setVisibility(View.VISIBLE);
            mEmptyViewContainer.setVisibility(View.GONE);
        } else {
            mGroupListRV.setVisibility(View.GONE);
            mEmptyViewContainer.setVisibility(View.VISIBLE);
            mEmptyViewMessage.setText(mEmptyView);
        }
    }

    private void fetchCarousels() {
        // Sends one presenter request for each recognized tab, using the same order and label
        // matching as loadDiscoverItems. Results arrive later through showCardDetails,
        // showChannelDetails, showCardPreview or showCarousels. Custom carousels are not requested
        // while user is null, even though they already have a placeholder row.
        if (carouselsTabs != null && carouselsTabs.size() > 0) {
            carouselsTabs = DataUtils.sortCarouselTabsByIndex(carouselsTabs);
            for (GroupCarouselsTab carouselsTab : carouselsTabs) {
                if (carouselsTab.default_label != null && mGroupDetailsPresenter != null) {
                    if ("Assigned".equalsIgnoreCase(carouselsTab.default_label)) {
                        // Assigned and Shared both use loadGroupCardList. The lowercase type
                        // string comes back in showCardDetails, where it picks the row kind.
                        mGroupDetailsPresenter.loadGroupCardList(groupId, "assigned", pageSize, offset, loadMore);
                    } else if ("Shared".equalsIgnoreCase(carouselsTab.default_label)) {
                        mGroupDetailsPresenter.loadGroupCardList(groupId, "shared", pageSize, offset, loadMore);
                    } else if ("Channels".equalsIgnoreCase(carouselsTab.default_label)) {
                        mGroupDetailsPresenter.loadGroupChannelList(groupId, pageSize, offset, loadMore);
                    } else if ("Featured".equalsIgnoreCase(carouselsTab.default_label)) {
                        // Featured passes its tab label and the fixed "Team" value. The result
                        // matches the videos row that showCardPreview builds.
                        mGroupDetailsPresenter.loadFeaturedCards(groupId, carouselsTab.default_label, "Team", pageSize, offset);
                    } else if (carouselsTab.custom_carousel && user != null) {
                        if ("Channels".equalsIgnoreCase(carouselsTab.type)) {
                            mGroupDetailsPresenter.loadCarouselData(user.id, user.uid, carouselsTab, pageSize, offset, "group_details_screen_type", carouselsTab.default_label);
                        } else {
                            mGroupDetailsPresenter.loadCarouselData(user.id, user.uid, carouselsTab, pageSize, offset, "group_details_screen_type", carouselsTab.default_label);
                        }
                    }
                }
            }
        }
    }

    private void addDiscoverItem(List<Discover> discoverList, String discoverItemTypeChannel, String type) {
        // The second parameter becomes the row's type and the third its subType. For example,
        // ("carouselcard", "Top Picks") gives type carouselcard and subType Top Picks. isLoading
        // marks the row as a placeholder.
        Discover discoverItem = new Discover();
        discoverItem.discoverItemsCount = new DiscoverItemsCount();
        discoverItem.type = discoverItemTypeChannel;
        discoverItem.isLoading = true;
        discoverItem.subType = type;
        discoverList.add(discoverItem);
    }

    /**
     * sets up recycler view
     */
    private void setupRecyclerView() {
        // Lays the list out vertically and not reversed.
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mGroupListRV.setLayoutManager(linearLayoutManager);
        // The adapter starts empty and gets the user read in onCreate, which may be null. Later
        // user changes reach it through propagateUser.
        discoverAdapter = new DiscoverAdapter(getActivity(), mGroupListRV, new ArrayList<>(), user, "group_details_screen_type");
        discoverAdapter.setListener(adapterListener);
        mGroupListRV.setAdapter(discoverAdapter);
    }

    /**
     * injects dependencies
     */
    private void injectDependencies() {
        // getComponent comes from the base fragment. inject fills the presenter, event bus and
        // analytics fields, and setChannelAndCardView makes this fragment the presenter's result
        // view.
        final GroupDetailsComponent groupDetailsComponent = getComponent(GroupDetailsComponent.class);
        groupDetailsComponent.inject(this);
        mGroupDetailsPresenter.setChannelAndCardView(this);
    }

    /**
     * shows the snack bar
     */
    public void showSnackBar() {
        // Organization id 0 is passed when no user is known.
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, user != null ? user.organizationId : 0);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registers with priority 10. The isRegistered check avoids registering twice when onStart
        // runs again after onStop, because unregistering happens only in onDestroy.
        if (mEventBus != null && !mEventBus.isRegistered(this))
            mEventBus.register(this, 10);
    }

    @Override
    public void onDestroy() {
        // Unregistering in onDestroy rather than onStop keeps updates coming while the fragment is
        // stopped, so its rows are current when it shows again.
        if (mEventBus != null && mEventBus.isRegistered(this))
            mEventBus.unregister(this);
        super.onDestroy();
    }

    @Override
    public void showChannelDetails(ChannelInnerModel response) {
        // Inserts one filled Channel row. A null response still inserts the row, but with no
        // channels.
        ArrayList<Discover> discoverList = new ArrayList<>();
        Discover discoverItem = new Discover();
        discoverItem.type = "Channel";

        discoverItem.discoverItemsCount = new DiscoverItemsCount();

        if (response != null) {
            discoverItem.channels = response.channels;
        }
        discoverList.add(discoverItem);

        // insert in adapter
        discoverAdapter.insertDiscovers(discoverList);
    }

    @Override
    public void showCardDetails(CardInnerModel response, String type) {
        ArrayList<Discover> discoverList = new ArrayList<>();
        Discover discoverItem = new Discover();

        discoverItem.discoverItemsCount = new DiscoverItemsCount();
        // Only "assigned" maps to pathway. Any other type, including "shared" or null, becomes
        // trending, which matches the placeholders for the Assigned and Shared tabs.
        discoverItem.type = "assigned".equalsIgnoreCase(type) ? "pathway" : "trending";
        discoverItem.subType = discoverItem.type;

        if (response != null) {
            discoverItem.cardList = response.cards;
        }
        discoverList.add(discoverItem);

        // insert in adapter
        discoverAdapter.insertDiscovers(discoverList);
    }

    @Override
    public void showCarousels(List<Card> carouselsCardsList, GroupCarouselsTab carouselTab) {
        // Requires a non-null carouselTab. Channel carousels are converted from cards and inserted
        // with a channel count. Card carousels are wrapped in a CarouselsItem that holds the label
        // and the tab id as a string (id 42 becomes "42"), then passed to replaceDiscover.
        if ("Channels".equalsIgnoreCase(carouselTab.type)) {
            List<Channel> carouselChannels = mapToChannels(carouselsCardsList);

            ArrayList<Discover> discoverList = new ArrayList<>();
            Discover discover = new Discover();
            discover.type = "carouselchannel";
            discover.carouselId = String.valueOf(carouselTab.id);
            discover.subType = carouselTab.default_label;
            discover.channels = carouselChannels;

            discover.discoverItemsCount = new DiscoverItemsCount();
            // The count equals the size of the mapped list, so a null card list gives 0.
            discover.discoverItemsCount.channelsCount = carouselChannels.size();
            discoverList.add(discoverList.size(), discover);

            // insert in adapter
            discoverAdapter.insertDiscovers(discoverList);
        } else {
            List<Discover> discoverList = new ArrayList<>();
            Discover discover = new Discover();
            discover.type = "carouselcard";
            discover.subType = carouselTab.default_label;
            CarouselsItem carouselsCardsItem = new CarouselsItem();
            carouselsCardsItem.carouselsCardsList = carouselsCardsList;
            carouselsCardsItem.label = carouselTab.default_label;
            carouselsCardsItem.id = String.valueOf(carouselTab.id);
            discover.carouselsCardsItem = carouselsCardsItem;
            discoverList.add(discoverList.size(), discover);
            discoverAdapter.replaceDiscover(discover);
        }
    }

    @Override
    public void showMarkAsComplete(Card card, MarkAsComplete response) {
        // not supported
    }

    /**
     * convert carousel card to channel
     *
     * @param carouselChannelList
     */
    private List<Channel> mapToChannels(List<Card> carouselChannelList) {
        // Maps each card to one channel with ChannelEntityDataMapper and keeps the order. A null
        // input returns an empty list, not null.
        List<Channel> channelList = new ArrayList<>();
        if (carouselChannelList != null) {
            for (Card channel : carouselChannelList) {
                channelList.add(ChannelEntityDataMapper.mapCardToChannel(channel));
            }
        }
        return channelList;
    }

    @Override
    public void showCardPreview(CardInnerModel response, String carouselType) {
        // Builds a videos row whose subType is the carousel type passed in, such as the Featured
        // tab label sent by loadFeaturedCards.
        ArrayList<Discover> discoverList = new ArrayList<>();
        Discover discoverItem = new Discover();

        discoverItem.discoverItemsCount = new DiscoverItemsCount();
        discoverItem.type = "videos";
        discoverItem.subType = carouselType;

        if (response != null) {
            discoverItem.cardList = response.cards;
        }
        discoverList.add(discoverItem);

        // insert in adapter
        discoverAdapter.insertDiscovers(discoverList);
    }

    @Override
    public void updateCardStatus(Card card, Boolean status) {
        // not supported
    }

    @Override
    public void updateCardState(Card card, UpdateCardEvent.CardUpdateState cardUpdateState) {
        // Posts to EventBus.getDefault(), not to the injected mEventBus. A null card posts
        // nothing.
        if (card != null) {
            UpdateCardEvent cardEvent = new UpdateCardEvent();
            cardEvent.card = card;
            cardEvent.state = cardUpdateState;
            EventBus.getDefault().post(cardEvent);
        }
    }

    @Override
    public void showMessage(String message) {
        // not supported
    }

    // region adapter listener
    private DiscoverAdapter.DiscoverAdapterListener adapterListener = new DiscoverAdapter.DiscoverAdapterListener() {
        // Follow and unfollow return the presenter's Single for the adapter to subscribe to. uid 0
        // is sent when no user is known.
        @Override
        public Single followChannel(Channel channel) {
            return mGroupDetailsPresenter.followChannel(channel.id, user != null ? user.uid : 0);
        }

        @Override
        public Single unfollowChannel(Channel channel) {
            return mGroupDetailsPresenter.unFollowChannel(channel.id, user != null ? user.uid : 0);
        }

        @Override
        public void openChannel(Channel channel, String screenType) {
            // A null channel is ignored. Otherwise the host opens the channel, using the activity
            // cached in onCreate.
            if (channel != null) {
                listener.openChannel(context, channel, screenType);
            }
        }

        @Override
        public User getCurrentUser() {
            return user;
        }

        @Override
        public Organization getOrganization() {
            return organization;
        }

        @Override
        public Single followUser(User user) {
            // not supported
            return null;
        }

        @Override
        public Single unfollowUser(User user) {
            // not supported
            return null;
        }

        @Override
        public void openUser(User user, AmplitudeEventParameters amplitudeEventParameters) {
            // Opens the member screen with the fixed group-member title constant as the screen
            // type.
            listener.onMemberSelected(user, EdDataConstant.groupMemberTitle, amplitudeEventParameters);
        }

        @Override
        public void openSeeMore(String title, String type, String carouselId) {
            // title, type and carouselId are ignored, so every See More opens the group screen for
            // this group.
            listener.openGroupScreen("group_details_screen_type", groupId);
        }

        @Override
        public void openCarousel(String carouselId, String label) {
            if (listener != null) {
                // The label goes in the title slot, and the carousel id goes in the carousel id
                // slot.
                listener.openSuggestedChannels(groupId, label, carouselId);
            }
        }

        @Override
        public void openTagged(String carouselType) {
            openTaggedScreen(carouselType);
        }

        @Override
        public void openTrending(String title) {
            // The title goes unchanged to the content analytics screen.
            BaseNavigator.navigateToContentAnalytics(context, title);
        }

        @Override
        public void openAllCourses() {
            // not implemented
        }

        @Override
        public void openPage(String carouselType) {
            // Opens insights with the group id as a string and the carousel type in two argument
            // slots. It reads user.id directly, so user must not be null here.
            BaseNavigator.navigateToInsights(context, false, String.valueOf(groupId), carouselType, "group_details_screen_type", carouselType, user.id, null, false);
        }

        @Override
        public void openLink(String carouselId, String title) {
            // openLink and openSection open the pathway list with a fixed "assigned" or "shared"
            // type; neither uses its arguments.
            listener.openPathwayList("group_details_screen_type", "assigned", groupId);
        }

        @Override
        public void openSection(String title) {
            listener.openPathwayList("group_details_screen_type", "shared", groupId);
        }

        @Override
        public void openCard(Card card) {
            listener.openCard(card);
        }

        @Override
        public void openPremiumContent(PremiumContent premiumContent) {
            // not implemented
        }

        @Override
        public void openPremiumContentWithType(PremiumContent premiumContent, String source) {
            // not implemented
        }

        @Override
        public void openChannelDetail(Channel channel) {
            // Passes the channel and the user's uid to the presenter's followChannelItem. user is
            // read without a null check.
            mGroupDetailsPresenter.followChannelItem(channel, user.uid);
        }

        @Override
        public void saveCard(Card card) {
            listener.openCard(card);
        }

        @Override
        public void openVideos(String title) {
            // not implemented
        }

        @Override
        public SessionManagerService getSessionManager() {
            return listener.provideSessionManager();
        }

        @Override
        public void loadMore() {
            // not implemented
        }

        @Override
        public void removeCard(Card card) {
            listener.openComments(card);
        }

        @Override
        public void openCardWithType(Card card, String screenType) {
            listener.openCardOptions(card, screenType);
        }

        @Override
        public void openCourse(PromotionalCourse promotionalCourse) {
            // not implemented
        }

        @Override
        public Single likeCard(Card card, String type) {
            // Forwards the card id and the like type; the adapter subscribes to the Single
            // returned.
            return mGroupDetailsPresenter.likeCard(card.id, type);
        }

        @Override
        public Single unlikeCard(Card card, String type) {
            return mGroupDetailsPresenter.unLikeCard(card.id, type);
        }

        @Override
        public void trackCards(Context context, String type, ArrayList<Card> cardList) {
            // Tracking is skipped when injection has not supplied the analytics service.
            if (mGalvaTroAnalyticsService != null) {
                mGalvaTroAnalyticsService.trackCards(context, type, cardList);
            }
        }

        @Override
        public Card getCurrentCard() {
            return null;
        }

        @Override
        public void executeLike(Card card, boolean isLike, ApiRequestCallback apiRequestCallback) {
            if (card != null) {
                // Likes go through the shared like-and-bookmark call with the fixed "Card" type,
                // and the callback is passed on to it. A null card makes no request.
                mGroupDetailsPresenter.executeLikeAndBookmark(card.id, "Card", isLike, apiRequestCallback);
            }

        }

        @Override
        public void openCardsByType(String type, String title) {
            // not implemented
        }

        @Override
        public void updateCardInCache(Card card) {
            // The subscriber only logs the save result, and only when EdDataConstant.enableLog is
            // set. A failure is not shown to the user.
            SingleSubscriber<Boolean> deleteListener = new SingleSubscriber<Boolean>() {
                @Override
                public void onSuccess(final Boolean value) {
                    if (EdDataConstant.enableLog)
                        Timber.d("Card updated in Db");
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog)
                        Timber.e("Failed to update Card in Db: " + error.getMessage());
                }
            };
            // The save goes through the host's session manager via getSessionManager, so listener
            // must be set.
            getSessionManager().saveCard(deleteListener, card);
        }

        @Override
        public void executeChannelFollow(Channel channel, boolean isFollow, ApiRequestCallback apiRequestCallback) {
            // Same follow and unfollow as followChannel, but the result goes to a callback; uid 0
            // is sent when no user is known.
            mGroupDetailsPresenter.executeChannelFollowUnFollow(channel.id, user != null ? user.uid : 0, isFollow, apiRequestCallback);
        }

        @Override
        public void loadOfflineContentStatus(String cardId, int uid, ApiCallback<Integer> callback) {
            mGroupDetailsPresenter.loadOfflineContentStatus(cardId, uid, callback);
        }
    };
    // endregion

    private void openTaggedScreen(String tag) {
        // Opens search for the given tag, with null as the third argument.
        BaseNavigator.navigateToSearch(context, tag, null);
    }

    // dynamic update card status subscriber from other screens
    public void onEventMainThread(UpdateChannel event) {
        // The onEventMainThread name makes EventBus deliver on the main thread. A null channel, or
        // an adapter that does not exist yet, is ignored.
        if (discoverAdapter != null && event.channel != null) {
            discoverAdapter.updateChannel(event.channel);
        }
    }

    public void onEventMainThread(UpdateCardEvent event) {
        if (event != null && event.card != null) {
            if (discoverAdapter != null) {
                // The null checks cover events with no card and events that arrive before
                // setupRecyclerView has run.
                discoverAdapter.replaceCard(event.card);
            }
        }
    }

    public void onEventMainThread(UserUpdateEvent userUpdateEvent) {
        if (userUpdateEvent != null && userUpdateEvent.user != null) {
            if (discoverAdapter != null) {
                // Only the adapter gets the new user. The fragment's user field keeps the value
                // read in onCreate, so presenter calls keep using that uid.
                discoverAdapter.propagateUser(userUpdateEvent.user);
            }
        }
    }


    public void onEventMainThread(SmartBiteDeleteEvent event) {
        String insightId = event.cardId;
        String cardType = event.type;
        // Acts only on deletions of the insight card type. The adapter gets the card id and the
        // success message text.
        if (EdDataConstant.insightType.equalsIgnoreCase(cardType)) {
            if (discoverAdapter != null) {
                discoverAdapter.updateCardStatus(insightId, mDeleteSmartCardMsg);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Presenter subscriptions are cancelled before unbinding, so results that arrive late do
        // not reach views that have been released. Unbinding nulls the ButterKnife view fields.
        if (mGroupDetailsPresenter != null) {
            mGroupDetailsPresenter.unsubscribeAll();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
