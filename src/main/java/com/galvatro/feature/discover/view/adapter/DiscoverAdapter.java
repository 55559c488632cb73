/*
 * Renders a vertical list of discovery sections, each drawn as a header above a horizontal inner
 * list. getItemViewType turns each Discover's type string into an int code, onCreateViewHolder
 * inflates one shared section layout for every known code (or an empty placeholder), and
 * onBindViewHolder sends each row to a bind method that picks a header, switches between content,
 * loading and empty views, and builds a new inner adapter. Inner MiniCardAdapters are kept in a
 * map keyed by subType, or in a list for people rows, so the update methods can push changed cards
 * into rows that are already on screen. Clicks and like or follow requests from the inner rows go
 * to a DiscoverAdapterListener set through setListener, and a scroll listener asks that listener
 * for more sections near the end of the list.
 */
package com.galvatro.feature.discover.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Html;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;
import com.galvatro.data.feature.channel.mapper.ChannelEntityDataMapper;
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.domain.model.AmplitudeEventParameters;
import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CarouselsItem;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Discover;
import com.galvatro.domain.model.JourneySection;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.PremiumContent;
import com.galvatro.domain.model.PromotionalCourse;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback;
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener;
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter;
import com.galvatro.feature.discover.view.viewholder.DiscoverListViewHolder;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.groupDetailsCardV2.view.activity.GroupDetailedV2Activity;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.feature.user.event.UserUpdateEvent;
import com.galvatro.feature.user.listener.UserOnClickListener;
import com.galvatro.navigator.DiscoverNavigator;
import com.galvatro.util.CustomTabConfigUtil;
import com.galvatro.util.DataUtils;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.viewholder.NoViewHolder;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Single;

import timber.log.Timber;

/**
 * Holds the section list and the inner adapters created while binding. The update methods search
 * the sections by id, type, subType or carouselId, then either notify this adapter or update a
 * registered inner adapter directly.
 */
public class DiscoverAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType. They only need to differ from each other and
     * from the -5 placeholder code; the virtual-lab code is 11 even though it is declared between
     * 6 and 7.
     */
    public static final int TYPE_COURSE = 1;
    public static final int TYPE_CHANNEL = 2;
    public static final int TYPE_INFLUENCER = 3;
    public static final int TYPE_VIDEOS = 4;
    public static final int TYPE_PATHWAY = 5;
    public static final int TYPE_PREMIUM_CONTENT = 6;
    public static final int TYPE_PREMIUM_CONTENT_VIRTUAL_LAB = 11;
    public static final int TYPE_TRENDING = 7;
    public static final int TYPE_CAROUSEL = 8;
    public static final int TYPE_CAROUSEL_CHANNEL = 9;
    public static final int TYPE_DETAILED_JOURNEY = 10;
    public static final int TYPE_CAROUSEL_CARD = 12;
    public static final int TYPE_CAROUSEL_USER = 13;

    /**
     * One entry per outer row; an index in this list is the adapter position, so every index-based
     * notify call below depends on edits being made in place.
     */
    private List<Discover> discovers;
    /**
     * Set once loadMore has been requested so that later scroll events do not request it again; it
     * stays true until the owner calls resetLoadingFlag.
     */
    private boolean isLoadingMore;
    private final boolean isActive = true;
    /**
     * Refreshed by the scroll listener on every scroll event and read only there.
     */
    private int lastVisibleItemPosition;
    private int totalItemCount;
    /**
     * Parsed once in the constructor from the stored primary colour; passed to every
     * MiniCardAdapter and used to tint the journey progress bar.
     */
    private int themeColor;
    private User user;
    /**
     * Filled from the listener in setListener; while it is null the header methods skip the
     * organisation label lookup and use their default text.
     */
    private Organization organization;
    private DiscoverAdapterListener listener;
    /**
     * Compared against literal screen names to choose headers and see-more visibility. Several
     * binders call equalsIgnoreCase on this field itself, so it must be non-null.
     */
    private String screenType;
    private Context context;
    private RecyclerView recyclerView;
    /**
     * Stays null when the outer RecyclerView does not use a LinearLayoutManager, and the scroll
     * listener then never requests more data.
     */
    private LinearLayoutManager linearLayoutManager;
    /**
     * Number of rows from the end at which loading starts; with 1, the request fires once the last
     * row is visible.
     */
    private int loadMoreThreshold = 1;
    /**
     * Inner adapters of people rows, used by propagateUser. A new entry is added on every bind of
     * such a row, and only clearItems empties the list.
     */
    private List<MiniCardAdapter> influencerAdapters;
    /**
     * Inner adapters keyed by the section's subType; a later bind with the same subType replaces
     * the entry. A null subType is an allowed HashMap key, so sections without a subType share one
     * slot.
     */
    private HashMap<String, MiniCardAdapter> miniCardAdaptersByType;
    /**
     * Adapter of the most recently bound courses row; updateCourse reaches only this one.
     */
    private DiscoverCoursesListAdapter coursesAdapter;
    /**
     * Static, so all instances share it. createUserClickListener overwrites its fields on every
     * call instead of making a new object.
     */
    public static AmplitudeEventParameters sharedAmplitudeParameters;

    /**
     * Receives callbacks from every inner MiniCardAdapter. It converts the Card back into a
     * Channel or User where needed and passes the call to the outer listener.
     */
    private MiniCardListener miniCardListener = new MiniCardListener() {


        @Override
        public void onCardClicked(Card clickedCard) {
            // Type matching ignores case: "Channel" and "SearchChannel" open as channels, "User"
            // opens a profile, and every other type opens as a plain card.
            if ("Channel".equalsIgnoreCase(clickedCard.type) || "SearchChannel".equalsIgnoreCase(clickedCard.type)) {
                Channel channel = ChannelEntityDataMapper.mapCardToChannel(clickedCard);
                listener.openChannel(channel, screenType);
            } else if ("User".equalsIgnoreCase(clickedCard.type)) {
                User clickedUser = UserEntityDataMapper.mapCardToUser(clickedCard);

                // A new parameter object is built for each click, with objectInfluencer set to
                // true for every user opened from this path.
                AmplitudeEventParameters eventParameters = new AmplitudeEventParameters();
                eventParameters.eventName = "view_user";
                eventParameters.wherePageClass = "discover_taba";
                eventParameters.objectId = clickedUser.id;
                eventParameters.objectInfluencer = true;

                listener.openUser(clickedUser, eventParameters);
            } else {
                listener.openCard(clickedCard);
            }
        }

        @Override
        public void updateCardAtPosition(Card card, int position) {
            // The position argument is not used; the card is mapped back to a User and posted on
            // the default EventBus so subscribers can refresh that user.
            UserUpdateEvent userUpdateEvent = new UserUpdateEvent();
            userUpdateEvent.user = UserEntityDataMapper.mapCardToUser(card);
            EventBus.getDefault().post(userUpdateEvent);
        }

        @Override
        public void openUserProfile(View view, Context context, User cardUser, String whereId) {
            // Without a listener there is no session manager to build the click listener, so the
            // click is dropped.
            if (listener != null) {
                createUserClickListener(context, listener.getSessionManager(),
                        cardUser, whereId).onClick(view);
            }
        }

        @Override
        public Single<Integer> fetchOfflineStatus(Card card) {
            // Reads user.uid directly, so a non-null user is needed here, while openLink below
            // falls back to organisation 0 when there is no user.
            return PresentationUtility.fetchOfflineStatus(context, user.uid, card.id);
        }

        @Override
        public String getOfflineFilePath(Card card) {
            return PresentationUtility.getOfflineFilePath(context, user.uid, card);
        }

        @Override
        public void trackCards(Context context, String viewType, ArrayList<Card> cardList) {
            if (listener != null)
                listener.trackCards(context, viewType, cardList);
        }

        @Override
        public void navigateToCard(Card card, String label) {
            // The label is passed to the listener's openCardWithType as its screenType argument.
            listener.openCardWithType(card, label);
        }

        @Override
        public void shareCard(Card card) {
            listener.removeCard(card);
        }


        @Override
        public Single likeOrUnlikeCard(Card card, boolean isLiked) {
            // isLiked true sends a like request and false sends an unlike; both pass the fixed
            // type "Card". The Single comes straight from the listener, so the inner adapter
            // decides when to subscribe.
            if (isLiked) {
                return listener.likeCard(card, "Card");
            } else {
                return listener.unlikeCard(card, "Card");
            }
        }

        @Override
        public Single followOrUnfollow(Card card, boolean follow) {

            // Channel-type cards are followed as channels; every other card type is mapped to a
            // User and followed as a user.
            if ("SearchChannel".equalsIgnoreCase(card.type) || "Channel".equalsIgnoreCase(card.type)) {
                if (follow) {
                    return listener.followChannel(ChannelEntityDataMapper.mapCardToChannel(card));
                } else {
                    return listener.unfollowChannel(ChannelEntityDataMapper.mapCardToChannel(card));
                }
            } else {
                if (follow) {
                    return listener.followUser(UserEntityDataMapper.mapCardToUser(card));
                } else {
                    return listener.unfollowUser(UserEntityDataMapper.mapCardToUser(card));
                }
            }

        }

        @Override
        public void openCardUrl(String hashTag) {
            if (listener != null) {
                listener.openTagged(hashTag);
            }
        }

        @Override
        public void openLink(String url, String title) {
            // Organisation id 0 is passed when no user is known.
            PresentationUtility.openLink(context, url, title, user == null ? 0 : user.organizationId);
        }

        @Override
        public Card getCurrentCard() {
            // Returns null when no listener has been set.
            return listener != null ? listener.getCurrentCard() : null;
        }

        @Override
        public void requestCardUnlock(Card card, boolean isLike, ApiRequestCallback apiRequestCallback) {
            // Forwards to the listener's executeLike, which reports back through the given
            // callback instead of returning a Single.
            if (listener != null)
                listener.executeLike(card, isLike, apiRequestCallback);
        }

        @Override
        public void updateCachedCard(Card card) {
            if (listener != null) {
                listener.updateCardInCache(card);
            }
        }

        @Override
        public void requestChannelUnlock(Channel channel, boolean follow, ApiRequestCallback apiRequestCallback) {
            // Unlike most callbacks here, this one calls the listener with no null check, so
            // setListener must have run before any channel row can call it.
            listener.executeChannelFollow(channel, follow, apiRequestCallback);
        }

        @Override
        public void getOfflineContentStatus(String cardId, int uid, ApiCallback<Integer> apiCallback) {
            if (listener != null) {
                listener.loadOfflineContentStatus(cardId, uid, apiCallback);
            }
        }

        @Override
        public void setCardFavorite(Card card, boolean isLiked) {
        }


        @Override
        public void joinOrLeaveGroup(int groupId, boolean join) {

        }
    };

    /**
     * Passes events from the courses row to the listener. getCurrentUser returns this adapter's
     * user, not the listener's.
     */
    private DiscoverCoursesListAdapter.OnCourseItemClickListener courseClickListener = new DiscoverCoursesListAdapter.OnCourseItemClickListener() {
        @Override
        public void onCourseClicked(PromotionalCourse course) {
            listener.openCourse(course);
        }

        @Override
        public void onViewAllClicked() {
            listener.openAllCourses();
        }

        @Override
        public void onCategoryClicked(String category) {
            // A category is opened the same way as a hashtag, through openTagged.
            listener.openTagged(category);
        }

        @Override
        public User getCurrentUser() {
            return user;
        }

        @Override
        public SessionManagerService getSessionManager() {
            return listener.getSessionManager();
        }
    };

    /**
     * Passes taps from premium-content rows to the listener; the variant with a source passes it
     * as the listener's type argument.
     */
    private DiscoverPremiumContentAdapter.OnItemClickListener premiumContentClickListener = new DiscoverPremiumContentAdapter.OnItemClickListener() {
        @Override
        public void onContentWithSourceClicked(PremiumContent content, String source) {
            listener.openPremiumContentWithType(content, source);
        }

        @Override
        public void onContentClicked(PremiumContent content) {
            listener.openPremiumContent(content);
        }
    };

    /**
     * Implemented by the hosting screen. The adapter forwards row clicks, paging, and like or
     * follow requests to it; methods that return Single give back a request that the caller
     * subscribes to.
     */
    public interface DiscoverAdapterListener {

        void openCardWithType(Card card, String screenType);

        void openChannelDetail(Channel channel);

        void openUser(User user, AmplitudeEventParameters eventParameters);

        /**
         * Called by the scroll listener at most once until resetLoadingFlag is called.
         */
        void loadMore();

        void openCard(Card card);

        void openCourse(PromotionalCourse course);

        void openAllCourses();

        void openCardsByType(String type, String title);

        void openTrending(String title);

        void openVideos(String title);

        /**
         * Used by people rows, with the header title, the section's type and its carouselId.
         */
        void openSeeMore(String title, String type, String carouselId);

        /**
         * Used by carousel rows with the carousel item's id and label.
         */
        void openCarousel(String carouselId, String label);

        void openChannel(Channel channel, String screenType);

        /**
         * Channel rows call this with a carousel id as the first argument, not a URL.
         */
        void openLink(String carouselId, String title);

        void openSection(String title);

        void openPage(String pageName);

        /**
         * Used to build user click listeners and returned to the courses adapter.
         */
        SessionManagerService getSessionManager();

        User getCurrentUser();

        Single likeCard(Card card, String type);

        Single unlikeCard(Card card, String type);

        void saveCard(Card card);

        void removeCard(Card card);

        /**
         * Read only once, in setListener.
         */
        Organization getOrganization();

        Single followChannel(Channel channel);

        Single unfollowChannel(Channel channel);

        Single followUser(User user);

        Single unfollowUser(User user);

        /**
         * Reached from the inner adapters through requestCardUnlock.
         */
        void executeLike(Card card, boolean isLike, ApiRequestCallback apiRequestCallback);

        /**
         * Reached from the inner adapters through requestChannelUnlock.
         */
        void executeChannelFollow(Channel channel, boolean isFollow, ApiRequestCallback apiRequestCallback);

        void openTagged(String hashTag);

        void loadOfflineContentStatus(String cardId, int uid, ApiCallback<Integer> apiCallback);

        void updateCardInCache(Card card);

        void openPremiumContent(PremiumContent content);

        void openPremiumContentWithType(PremiumContent content, String type);

        Card getCurrentCard();

        void trackCards(Context context, String viewType, ArrayList<Card> cards);


    }

    /**
     * The RecyclerView is dereferenced at once and must be non-null. The section list is stored by
     * reference, so clearItems and the other in-place edits also change the caller's list until
     * appendDiscovers or insertDiscovers reassign the field.
     */
    public DiscoverAdapter(Context context, RecyclerView recyclerView, ArrayList<Discover> clusteredCards,
                           User clientUser, String type) {
        super();
        this.context = context;
        // A layout manager is captured only when it is a LinearLayoutManager, which is the only
        // kind the load-more check can query.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            this.linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        }
        this.recyclerView = recyclerView;
        this.discovers = clusteredCards;
        this.user = clientUser;
        this.screenType = type;
        this.miniCardAdaptersByType = new HashMap<>();
        this.influencerAdapters = new ArrayList<>();
        // Uses organisation 0 when there is no user; Color.parseColor throws
        // IllegalArgumentException if the stored value is not a colour string it understands.
        this.themeColor = Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, user != null ? user.organizationId : 0));


        // Each adapter instance adds its own scroll listener, so creating a second adapter for the
        // same RecyclerView adds a second listener.
        attachScrollListener();
    }

    /*
     * Setting Scroll Listener on recyclerView
     */

    private void attachScrollListener() {
        // Fires when totalItemCount <= lastVisibleItemPosition + loadMoreThreshold. Example with
        // 20 rows and threshold 1: last visible index 19 gives 20 <= 20 and requests more, while
        // index 17 gives 20 <= 18 and does nothing.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (linearLayoutManager != null) {
                    totalItemCount = linearLayoutManager.getItemCount();
                    // findLastVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when
                    // nothing is laid out; with an empty list that gives 0 <= 0, so a scroll event
                    // on an empty list also triggers the request.
                    lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                    if (!isLoadingMore && (totalItemCount <=
                            (lastVisibleItemPosition + loadMoreThreshold))) {
                        if (listener != null) {
                            listener.loadMore();
                        }
                        // The flag is set even when no listener is attached yet, so after such a
                        // scroll no request is made until resetLoadingFlag is called.
                        isLoadingMore = true;
                    }
                }
            }
        });
    }

    /**
     * The owner must call this after each load-more result, or the scroll listener stays silent
     * for the rest of the adapter's life.
     */
    public void resetLoadingFlag() {
        isLoadingMore = false;
    }


    @Override
    public int getItemCount() {
        // A null list is reported as zero rows instead of throwing.
        return discovers != null ? discovers.size() : 0;
    }


    @Override
    public int getItemViewType(int position) {
        // Java's switch on a String throws NullPointerException for a null value, so every
        // Discover needs a non-null type. Matching is case-sensitive, unlike the equalsIgnoreCase
        // checks in the update methods, and "pathway", "card" and "journey" all share
        // TYPE_PATHWAY.
        Discover discover = discovers.get(position);
        switch (discover.type) {
            case "videos":
                return TYPE_VIDEOS;
            case "Course":
                return TYPE_COURSE;
            case "Channel":
                return TYPE_CHANNEL;
            case "pathway":
            case "card":
            case "journey":
                return TYPE_PATHWAY;
            case "Influencer":
                return TYPE_INFLUENCER;
            case "premiumContent":
                return TYPE_PREMIUM_CONTENT;

            case "premiumContentVirtualLab":
                return TYPE_PREMIUM_CONTENT_VIRTUAL_LAB;
            case "trending":
                return TYPE_TRENDING;
            case "carousel":
                return TYPE_CAROUSEL;
            case "carouselchannel":
                return TYPE_CAROUSEL_CHANNEL;
            case "detailed_journey":
                return TYPE_DETAILED_JOURNEY;
            case "carouselcard":
                return TYPE_CAROUSEL_CARD;
            case "carouselUser":
                return TYPE_CAROUSEL_USER;
        }
        // Any type string not listed above gets the placeholder code, which onCreateViewHolder
        // turns into an empty row.
        return -5;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView;

        // Stays null only for a code that matches no case; getItemViewType returns only codes
        // listed below.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());

        switch (viewType) {

            case TYPE_COURSE:
            case TYPE_CHANNEL:
            case TYPE_INFLUENCER:
            case TYPE_VIDEOS:
            case TYPE_PATHWAY:
            case TYPE_PREMIUM_CONTENT:
            case TYPE_PREMIUM_CONTENT_VIRTUAL_LAB:
            case TYPE_TRENDING:
            case TYPE_CAROUSEL:
            case TYPE_CAROUSEL_CHANNEL:
            case TYPE_DETAILED_JOURNEY:
            case TYPE_CAROUSEL_CARD:
            case TYPE_CAROUSEL_USER:
                // Every known type shares the discover_list layout and DiscoverListViewHolder; the
                // bind method decides which parts of it are shown.
                itemView = inflater
                        .inflate(R.layout.discover_list, viewGroup, false);
                viewHolder = new DiscoverListViewHolder(itemView);
                break;
            // Unknown sections get an empty placeholder row, logged only when
            // EdDataConstant.enableLog is on.
            case -5:
                itemView = inflater.inflate(R.layout.common_list_item_no_view, viewGroup, false);
                viewHolder = new NoViewHolder(itemView);
                if (EdDataConstant.enableLog) {
                    Timber.d("onCreateViewHolder() ==>> View Not Implemented");
                }
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Uses the type recorded on the holder when it was created, so each cast below holds:
        // every code except -5 was created as a DiscoverListViewHolder.
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case TYPE_COURSE:
                bindCoursesHolder((DiscoverListViewHolder) holder, position);
                break;
            case TYPE_CHANNEL:
                bindChannelHolder((DiscoverListViewHolder) holder, position);
                break;
            case TYPE_INFLUENCER:
                bindInfluencersHolder((DiscoverListViewHolder) holder, position);
                break;
            case TYPE_VIDEOS:
                bindVideosHolder((DiscoverListViewHolder) holder, position);
                break;
            case TYPE_PATHWAY:
                bindPathwaysHolder((DiscoverListViewHolder) holder, position);
                break;
            case TYPE_PREMIUM_CONTENT:
                // Both premium codes share one binder, and the third argument chooses which
                // content list and default title it uses.
                bindPremiumHolder((DiscoverListViewHolder) holder, position, TYPE_PREMIUM_CONTENT);
                break;
            case TYPE_PREMIUM_CONTENT_VIRTUAL_LAB:
                bindPremiumHolder((DiscoverListViewHolder) holder, position, TYPE_PREMIUM_CONTENT_VIRTUAL_LAB);
                break;
            case TYPE_TRENDING:
                bindTrendingHolder((DiscoverListViewHolder) holder, position);
                break;
            case TYPE_CAROUSEL:
                bindCarouselHolder((DiscoverListViewHolder) holder, position);
                break;
            // Carousel-channel rows reuse the channel binder, carousel-card rows the carousel
            // binder, and carousel-user rows the people binder.
            case TYPE_CAROUSEL_CHANNEL:
                bindChannelHolder((DiscoverListViewHolder) holder, position);
                break;
            case TYPE_DETAILED_JOURNEY:
                bindJourneyHolder((DiscoverListViewHolder) holder, position);
                break;
            case TYPE_CAROUSEL_CARD:
                bindCarouselHolder((DiscoverListViewHolder) holder, position);
                break;
            case TYPE_CAROUSEL_USER:
                bindInfluencersHolder((DiscoverListViewHolder) holder, position);
                break;
            case -5:
                if (EdDataConstant.enableLog) {
                    Timber.d("onBindViewHolder() ==>> View Not Implemented");
                }
                break;
        }
    }

    /**
     * Empties both inner-adapter registries as well, so update calls after a reset do not reach
     * adapters of rows that are gone.
     */
    public void clearItems() {
        discovers.clear();
        influencerAdapters.clear();
        miniCardAdaptersByType.clear();
        notifyDataSetChanged();
    }

    /**
     * Looks in each section's carousel cards when that list is non-empty, otherwise in its
     * cardList. The first card whose id matches partnerId, ignoring case, is removed through the
     * inner adapter registered under the section's subType. The section list itself is left
     * unchanged and the outer adapter is not notified. partnerId must be non-null.
     */
    public void updateCardStatus(String partnerId, String status) {
        if (discovers != null) {
            for (Discover discover : discovers) {
                List<Card> cards = null;
                if (discover.carouselsCardsItem != null && discover.carouselsCardsItem.carouselsCardsList != null
                        && discover.carouselsCardsItem.carouselsCardsList.size() > 0) {
                    cards = discover.carouselsCardsItem.carouselsCardsList;
                } else if (discover.cardList != null && discover.cardList.size() > 0) {
                    cards = discover.cardList;
                }
                if (cards != null) {
                    for (Card card : cards) {
                        if (partnerId.equalsIgnoreCase(card.id)) {
                            if (miniCardAdaptersByType != null && discover.subType != null) {
                                MiniCardAdapter miniCardAdapter =
                                        miniCardAdaptersByType.get(discover.subType);
                                if (miniCardAdapter != null) {
                                    miniCardAdapter.removeCard(card.id, status);
                                }
                            }
                            // Leaves only the inner loop, so later sections holding the same id
                            // are handled too.
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * For each section, swaps in the new card at the first position with the same id, ignoring
     * case, then passes the change to that section's inner adapter. Example: a section whose cards
     * have ids [a, b, c] and an incoming card b gives cardIndex 1, and updateCardAt is called with
     * index 1. The outer adapter is not notified.
     */
    public void replaceCard(Card card) {
        int discoverIndex = -1;

        for (Discover discover : discovers) {
            List<Card> cards = null;
            discoverIndex++;
            if (discover.carouselsCardsItem != null && discover.carouselsCardsItem.carouselsCardsList != null
                    && discover.carouselsCardsItem.carouselsCardsList.size() > 0) {
                cards = discover.carouselsCardsItem.carouselsCardsList;
            } else if (discover.cardList != null && discover.cardList.size() > 0) {
                cards = discover.cardList;
            }

            if (cards != null) {
                int cardIndex = -1;
                for (Card iterableCard : cards) {
                    ++cardIndex;
                    if (card.id.equalsIgnoreCase(iterableCard.id)) {
                        // List.set is not a structural change, so it does not cause a
                        // ConcurrentModificationException in the running for-each, and the loop
                        // breaks right after it.
                        cards.set(cardIndex, card);

                        // Writes the list back to the field that matches the section type:
                        // carouselsCardsItem for "carousel", cardList for all others.
                        if ("carousel".equals(discover.type)) {
                            discover.carouselsCardsItem.carouselsCardsList = cards;
                        } else {
                            discover.cardList = cards;
                        }
                        discovers.set(discoverIndex, discover);

                        if (miniCardAdaptersByType != null && discover.subType != null) {
                            MiniCardAdapter miniCardAdapter =
                                    miniCardAdaptersByType.get(discover.subType);
                            if (miniCardAdapter != null) {
                                // The inner adapter gets the card after
                                // PresentationUtility.resolveCardMedia, at the same index it has
                                // in the section list.
                                Card replaceCard = PresentationUtility.resolveCardMedia(context, card);
                                miniCardAdapter.updateCardAt(replaceCard, cardIndex);
                            }
                        }

                        break;
                    }
                }
            }
        }
    }

    /**
     * Null or empty input is ignored. Card media in each new section is resolved before appending;
     * after deduplication the positions can shift, so the whole list is refreshed with
     * notifyDataSetChanged instead of a range insert.
     */
    public void appendDiscovers(List<Discover> clusteredCards) {
        if (clusteredCards != null && clusteredCards.size() > 0) {

            for (Discover discover : clusteredCards) {
                if (discover.cardList != null) {
                    discover.cardList =
                            PresentationUtility.resolveCardsFilestacks(context,
                                    discover.cardList);
                }
            }
            discovers.addAll(clusteredCards);
            // The field now refers to whatever list the deduplication returns, not necessarily the
            // list passed to the constructor.
            discovers = DataUtils.removeDuplicateDiscovers(discovers);
            notifyDataSetChanged();
        }
    }

    /**
     * Only the first incoming section is used as the key. It replaces the first existing section
     * of the same kind: carousel-style sections match by subType, carouselchannel sections by
     * carouselId, and all others by type. If none matches, every incoming section is appended and
     * the list is deduplicated.
     */
    public void insertDiscovers(List<Discover> clusteredCards) {
        boolean dataFound = false;
        if (clusteredCards != null && clusteredCards.size() > 0 && discovers != null) {
            Discover newDiscover = clusteredCards.get(0);
            if (newDiscover != null && newDiscover.cardList != null
                    && newDiscover.cardList.size() > 0) {
                newDiscover.cardList = PresentationUtility.resolveCardsFilestacks(context,
                        newDiscover.cardList);
            }
            int discoverIndex = -1;
            for (Discover discover : discovers) {
                ++discoverIndex;
                // With a null first section no row can match, so the loop ends without a match and
                // the append path below runs.
                if (newDiscover == null) {
                    continue;
                }
                // The existing section's type and subType are dereferenced, so they must be
                // non-null. String.equalsIgnoreCase returns false for a null argument, so an
                // incoming section with no subType never matches these branches.
                if (discover.type.equalsIgnoreCase("carousel")) {
                    if (discover.subType.equalsIgnoreCase(newDiscover.subType)) {
                        dataFound = replaceAndNotify(clusteredCards, discoverIndex, newDiscover);
                        break;
                    }
                } else if (discover.type.equalsIgnoreCase("carouselchannel")) {
                    if (discover.carouselId != null && discover.carouselId.equalsIgnoreCase(newDiscover.carouselId)) {
                        dataFound = replaceAndNotify(clusteredCards, discoverIndex, newDiscover);
                        break;
                    }
                } else if (discover.type.equalsIgnoreCase("carouselUser")) {
                    if (discover.subType.equalsIgnoreCase(newDiscover.subType)) {
                        dataFound = replaceAndNotify(clusteredCards, discoverIndex, newDiscover);
                        break;
                    }
                } else if (discover.type.equalsIgnoreCase("carouselcard")) {
                    if (discover.subType.equalsIgnoreCase(newDiscover.subType)) {
                        dataFound = replaceAndNotify(clusteredCards, discoverIndex, newDiscover);
                        break;
                    }
                } else if (discover.type.equalsIgnoreCase("pathways")) {
                    if (discover.subType.equalsIgnoreCase(newDiscover.subType)) {
                        dataFound = replaceAndNotify(clusteredCards, discoverIndex, newDiscover);
                        break;
                    }
                } else if (discover.type.equalsIgnoreCase("journeys")) {
                    if (discover.subType.equalsIgnoreCase(newDiscover.subType)) {
                        dataFound = replaceAndNotify(clusteredCards, discoverIndex, newDiscover);
                        break;
                    }
                } else {
                    if (discover.type.equalsIgnoreCase(newDiscover.type)) {
                        dataFound = replaceAndNotify(clusteredCards, discoverIndex, newDiscover);
                        break;
                    }
                }

            }
            // After a full loop without a match, discoverIndex is the last old index. Example: 4
            // old sections give notifyItemInserted(3). An empty old list leaves it at -1.
            if (!dataFound) {
                discovers.addAll(clusteredCards);
                discovers = DataUtils.removeDuplicateDiscovers(discovers);
                notifyItemInserted(discoverIndex);
            }
        }
    }

    /**
     * Finds the first section whose subType matches the given one, ignoring case, and replaces it
     * after resolving its card media. The given section's subType is dereferenced and must be
     * non-null whenever the list has entries; a null argument leaves pos at -1 and nothing
     * changes.
     */
    public void replaceDiscover(Discover discover) {
        if (discovers != null) {
            int pos = -1;
            for (Discover mDiscover : discovers) {
                if (discover != null && mDiscover != null) {
                    if (discover.subType.equalsIgnoreCase(mDiscover.subType)) {
                        pos = discovers.indexOf(mDiscover);
                        break;
                    }
                }
            }
            if (pos != -1) {
                if (discover.cardList != null && discover.cardList.size() > 0) {
                    discover.cardList = PresentationUtility.resolveCardsFilestacks(context, discover.cardList);
                }
                discovers.set(pos, discover);
                notifyItemChanged(pos);
            }
        }
    }

    /**
     * The list passed as the payload is ignored here, because this adapter does not override the
     * payload form of onBindViewHolder and RecyclerView then rebinds the row in full. Always
     * returns true, so callers can mark the match as found.
     */
    private boolean replaceAndNotify(List<Discover> clusteredCards, int discoverIndex,
                                     Discover newDiscover) {
        discovers.set(discoverIndex, newDiscover);
        notifyItemChanged(discoverIndex, clusteredCards);
        return true;
    }

    /**
     * Removes the first matching section: carousel, carouselchannel and carouselcard sections
     * match by subType, all others by type, all ignoring case. A null type does nothing; carousel
     * sections must have a non-null subType.
     */
    public void removeDiscoverByType(String type) {
        if (type != null) {
            if (discovers != null && discovers.size() > 0) {
                int discoverIndex = -1;
                for (Discover discover : discovers) {
                    ++discoverIndex;
                    if ("carousel".equalsIgnoreCase(discover.type) ||
                            "carouselchannel".equalsIgnoreCase(discover.type) ||
                            "carouselcard".equalsIgnoreCase(discover.type)) {
                        if (discover.subType.equalsIgnoreCase(type)) {
                            removeItemAt(discoverIndex);
                            break;
                        }
                    } else if (discover.type.equalsIgnoreCase(type)) {
                        removeItemAt(discoverIndex);
                        break;
                    }
                }
            }
        }
    }

    /**
     * After the removal, the rows from discoverIndex onward are rebound so they show their new
     * positions.
     */
    private void removeItemAt(int discoverIndex) {
        discovers.remove(discoverIndex);
        notifyItemRemoved(discoverIndex);
        notifyItemRangeChanged(discoverIndex, discovers.size());
    }

    /**
     * Replaces every channel with the same id in every Channel or carouselchannel section, without
     * stopping at the first match, and updates the inner adapter registered under that section's
     * subType at the same index. Ids are compared with ==. The outer adapter is not notified.
     */
    public void updateChannel(Channel newChannel) {
        if (newChannel != null) {
            if (discovers != null && discovers.size() > 0) {
                for (Discover discover : discovers) {
                    if (discover != null && discover.channels != null &&
                            ("Channel".equalsIgnoreCase(discover.type) || "carouselchannel".equalsIgnoreCase(discover.type))) {
                        int subPosition = -1;
                        for (Channel channel : discover.channels) {
                            ++subPosition;
                            // List.set does not change the list's size, so it is allowed inside
                            // the for-each.
                            if (channel.id == newChannel.id) {
                                discover.channels.set(subPosition, newChannel);

                                if (miniCardAdaptersByType != null) {
                                    MiniCardAdapter miniCardAdapter =
                                            miniCardAdaptersByType.get(discover.subType);
                                    if (miniCardAdapter != null) {
                                        Card replaceCard =
                                                PresentationUtility.resolveCardMedia(context,
                                                        ChannelEntityDataMapper.mapChannel(newChannel));
                                        miniCardAdapter.updateCardAt(replaceCard, subPosition);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the live list; changes made through it bypass this adapter's notify calls.
     */
    public List<Discover> getDiscovers() {
        return discovers;
    }


    /**
     * The listener must be non-null because getOrganization is called at once. Headers bound
     * before this call used their fallback labels.
     */
    public void setListener(DiscoverAdapterListener listener) {
        this.listener = listener;
        this.organization = listener.getOrganization();
    }

    /*
     *  For Channel Holder
     *
     * */

    private void bindChannelHolder(DiscoverListViewHolder holder, int position) {
        // Header choice: on the search screen, the search header plus the channel count in
        // parentheses when it is above 0 (12 gives "<header> (12)"). Otherwise the subType, then
        // the organisation's "channels" label, then the default. With no channels and not loading,
        // only the group-details screen shows an empty message; other screens leave the recycled
        // views as they were.
        Discover d = discovers.get(position);

        //setting progress-bar color
        applyProgressColor(holder);

        if (d != null) {
            List<Channel> channels = d.channels;

            // Default header, used on the search screen path and when no organisation is known.
            String channelString = holder.mChannelHeaderText;
            if ("search_screen_type".equalsIgnoreCase(screenType)) {
                channelString = holder.mSearchChannelHeader +
                        (d.discoverItemsCount != null && d.discoverItemsCount.channelsCount > 0 ? " (" +
                                d.discoverItemsCount.channelsCount + ")" : "");
            } else {
                if (d.subType != null) {
                    channelString = d.subType;
                } else if (organization != null) {
                    channelString = CustomTabConfigUtil.getDiscoverLabel(context,
                            organization, "channels");
                    if (channelString == null) {
                        channelString = holder.mChannelHeaderText;
                    }
                }
            }

            // Both branches set the same text; the new design also restyles the header and the
            // background of the inner list.
            if (isNewDesignEnabled()) {

                holder.mDiscoverListHeader.setText(channelString);

                styleHeader(holder.mDiscoverListHeader, holder.mDiscoverListRecyclerView,
                        holder.mLabelSize22, holder.mWhiteShade);

                holder.mDiscoverListHeader.setTextColor(holder.mPrimaryTextColor);
            } else {

                holder.mDiscoverListHeader.setText(channelString);

                holder.mDiscoverListHeader.setTextColor(holder.mHeaderLabelOldColor);

            }
            if (channels != null && channels.size() > 0) {

                holder.mDiscoverListContainer.setVisibility(View.VISIBLE);
                holder.mProgressBarLayout.setVisibility(View.GONE);
                holder.mDiscoverListRecyclerView.setVisibility(View.VISIBLE);
                holder.mContentEmptyViewRL.setVisibility(View.GONE);

                // A new layout manager and inner adapter are built on every bind; nested scrolling
                // is turned off so the outer list handles vertical scrolling.
                LinearLayoutManager mLayoutManager = new WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                holder.mDiscoverListRecyclerView.setLayoutManager(mLayoutManager);
                holder.mDiscoverListRecyclerView.setNestedScrollingEnabled(false);

                // Channels are turned into Cards so the shared MiniCardAdapter can show them;
                // onCardClicked later maps them back by their type.
                List<Card> cards = CardEntityDataMapper.mapChannelsToCards(channels);
                MiniCardAdapter miniCardAdapter = new MiniCardAdapter(context, cards
                        , screenType, themeColor, true, user, organization, holder.mDiscoverListRecyclerView);
                miniCardAdapter.setListener(miniCardListener);
                holder.mDiscoverListRecyclerView.setAdapter(miniCardAdapter);

                // Registered so updateChannel can later reach this row's cards by subType.
                this.miniCardAdaptersByType.put(d.subType, miniCardAdapter);


                // Updating See More Button Text
                holder.mDiscoverListSeeMore.setText(holder.mViewAll);

                // Visibility is set only on the discover tab screen, where 10 or more channels
                // show the button (9 hides it); on other screens it is not changed here.
                if (screenType.equalsIgnoreCase("discover_tab_screen_type")) {
                    holder.mDiscoverListSeeMoreContainer.setVisibility(channels.size() >= 10 ? View.VISIBLE : View.GONE);
                }

                holder.mDiscoverListSeeMore.setTextColor(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context,
                        user != null ? user.organizationId : 0)));
                // A lambda can only capture an effectively final local, and channelString was
                // reassigned above, so its value is copied here.
                String seeMoreTitle = channelString;
                holder.mDiscoverListSeeMoreContainer.setOnClickListener(view -> {
                    // The listener's openLink receives the carousel id and the header title.
                    listener.openLink(d.carouselId, seeMoreTitle);
                });

                // The group-details background applies only when the screen is that activity and
                // the screen type also matches.
                if (context instanceof GroupDetailedV2Activity && "group_details_screen_type".equalsIgnoreCase(screenType)) {
                    holder.mDiscoverListRecyclerView.setBackgroundColor(holder.mGroupDetailsV2Background);
                }

            } else if (d.isLoading) {
                holder.mProgressBarLayout.setVisibility(View.VISIBLE);
                holder.mDiscoverListRecyclerView.setVisibility(View.GONE);
                holder.mDiscoverListSeeMoreContainer.setVisibility(View.GONE);
                holder.mContentEmptyViewRL.setVisibility(View.GONE);
            } else {
                // Case-sensitive match here, unlike the equalsIgnoreCase checks above.
                if ("group_details_screen_type".equals(screenType)) {
                    holder.mProgressBarLayout.setVisibility(View.GONE);
                    holder.mContentEmptyViewRL.setVisibility(View.VISIBLE);
                    holder.mEmptyTitle.setText(holder.mNoChannelsGroupTitle);
                    holder.mEmptyMessage.setText(holder.mNoChannelGroupMessage);
                }
            }
        } else {
            if ("group_details_screen_type".equals(screenType)) {
                holder.mProgressBarLayout.setVisibility(View.GONE);
                holder.mContentEmptyViewRL.setVisibility(View.VISIBLE);
                holder.mEmptyTitle.setText(holder.mNoChannelsGroupTitle);
                holder.mEmptyMessage.setText(holder.mNoChannelGroupMessage);
            }
        }
    }


    /*
     *  For Courses Holder
     *
     * */

    private void bindCoursesHolder(DiscoverListViewHolder holder, int position) {
        // The header follows subType, then the organisation's "courses" label, then the default.
        // With courses present, the see-more button is always shown and opens the section by its
        // title. While loading, a progress bar is shown, and otherwise the whole container is
        // hidden.
        Discover d = discovers.get(position);
        applyProgressColor(holder);
        if (d != null) {
            String coursesHeaderText = holder.mCoursesHeaderText;

            if (d.subType != null) {
                coursesHeaderText = d.subType;
            } else if (organization != null) {
                coursesHeaderText = CustomTabConfigUtil.getDiscoverLabel(context,
                        organization, "courses");
                if (coursesHeaderText == null) {
                    coursesHeaderText = holder.mCoursesHeaderText;
                }
            }

            if (isNewDesignEnabled()) {
                holder.mDiscoverListHeader.setText(coursesHeaderText);

                styleHeader(holder.mDiscoverListHeader, holder.mDiscoverListRecyclerView,
                        holder.mLabelSize22, holder.mWhiteShade);

                holder.mDiscoverListHeader.setTextColor(holder.mPrimaryTextColor);

            } else {
                holder.mDiscoverListHeader.setText(coursesHeaderText);
                holder.mDiscoverListHeader.setTextColor(holder.mHeaderLabelOldColor);
            }

            List<PromotionalCourse> promotionalCourses = d.promotionalCourses;
            if (promotionalCourses != null && promotionalCourses.size() > 0) {
                holder.mDiscoverListContainer.setVisibility(View.VISIBLE);
                holder.mProgressBarLayout.setVisibility(View.GONE);
                holder.mDiscoverListRecyclerView.setVisibility(View.VISIBLE);

                LinearLayoutManager mLayoutManager = new WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                holder.mDiscoverListRecyclerView.setLayoutManager(mLayoutManager);
                holder.mDiscoverListRecyclerView.setNestedScrollingEnabled(false);

                // The field is overwritten, so after several course rows are bound only the last
                // one receives updateCourse.
                this.coursesAdapter = new DiscoverCoursesListAdapter(context,
                        holder.mDiscoverListRecyclerView, new ArrayList<PromotionalCourse>());
                coursesAdapter.setOnCourseItemClickListener(courseClickListener);
                holder.mDiscoverListRecyclerView.setAdapter(coursesAdapter);
                // The adapter is made with an empty list and filled after it is attached to the
                // RecyclerView.
                coursesAdapter.setCourses(promotionalCourses);

                // Updating See More Button Text

                holder.mDiscoverListSeeMore.setText(holder.mViewAll);
                holder.mDiscoverListSeeMore.setTextColor(
                        Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, user != null ? user.organizationId : 0)));
                holder.mDiscoverListSeeMoreContainer.setVisibility(View.VISIBLE);
                String seeMoreTitle = coursesHeaderText;
                // Copies the reassigned header into an effectively final local so the click lambda
                // can capture it.
                holder.mDiscoverListSeeMoreContainer.setOnClickListener(view -> listener.openSection(seeMoreTitle));
            } else if (d.isLoading) {
                holder.mDiscoverListContainer.setVisibility(View.VISIBLE);
                holder.mDiscoverListRecyclerView.setVisibility(View.GONE);
                holder.mProgressBarLayout.setVisibility(View.VISIBLE);
                holder.mDiscoverListSeeMoreContainer.setVisibility(View.GONE);

            } else {
                // Hides the whole section when there are no courses and nothing is loading.
                holder.mDiscoverListContainer.setVisibility(View.GONE);
            }
        } else {
            holder.mDiscoverListContainer.setVisibility(View.GONE);
        }
    }

    /*
     *  For Pathways Holder
     *
     * */

    private void bindPathwaysHolder(DiscoverListViewHolder holder, int position) {
        // On the search screen the header names the result kind with its count in parentheses when
        // the count is above 0. Example: type "journey" with journeyCount 3 gives "<journeys
        // header> (3)", and a count of 0 gives the header alone. Other screens use the
        // assigned-cards label, the subType, or the organisation's "pathways" label.
        Discover d = discovers.get(position);
        if (d != null) {
            applyProgressColor(holder);
            String pathwayHeaderText = holder.mPathwaysHeaderText;

            if ("search_screen_type".equalsIgnoreCase(screenType)) {
                if ("card".equalsIgnoreCase(d.type)) {
                    pathwayHeaderText = holder.mSmartCardHeaderText +
                            (d.discoverItemsCount != null && d.discoverItemsCount.smarCardCount > 0 ? " (" +
                                    d.discoverItemsCount.smarCardCount + ")" : "");
                } else if ("pathway".equalsIgnoreCase(d.type)) {
                    pathwayHeaderText = holder.mPathwaysHeaderText +
                            (d.discoverItemsCount != null && d.discoverItemsCount.pathwaysCount > 0 ? " (" +
                                    d.discoverItemsCount.pathwaysCount + ")" : "");
                } else if ("journey".equalsIgnoreCase(d.type)) {
                    pathwayHeaderText = holder.mJourneysHeaderText +
                            (d.discoverItemsCount != null && d.discoverItemsCount.journeyCount > 0 ? " (" +
                                    d.discoverItemsCount.journeyCount + ")" : "");
                }
            } else if ("group_details_screen_type".equalsIgnoreCase(screenType)) {
                // The group-details screen always uses the assigned-cards label, even when the
                // section has a subType.
                pathwayHeaderText = holder.mAssignedCardString;
            } else if (d.subType != null) {
                pathwayHeaderText = d.subType;
            } else if (organization != null) {
                pathwayHeaderText = CustomTabConfigUtil.getDiscoverLabel(context,
                        organization, "pathways");
                if (pathwayHeaderText == null) {
                    pathwayHeaderText = holder.mPathwaysHeaderText;
                }
            }

            if (isNewDesignEnabled()) {

                holder.mDiscoverListHeader.setText(pathwayHeaderText);

                styleHeader(holder.mDiscoverListHeader, holder.mDiscoverListRecyclerView,
                        holder.mLabelSize22, holder.mWhiteShade);

                holder.mDiscoverListHeader.setTextColor(holder.mPrimaryTextColor);

            } else {
                holder.mDiscoverListHeader.setText(pathwayHeaderText);
                holder.mDiscoverListHeader.setTextColor(holder.mHeaderLabelOldColor);
            }

            List<Card> cards = d.cardList;
            if (cards != null && cards.size() > 0) {

                holder.mDiscoverListRecyclerView.setVisibility(View.VISIBLE);
                holder.mProgressBarLayout.setVisibility(View.GONE);
                holder.mContentEmptyViewRL.setVisibility(View.GONE);

                LinearLayoutManager mLayoutManager = new WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                holder.mDiscoverListRecyclerView.setLayoutManager(mLayoutManager);
                holder.mDiscoverListRecyclerView.setNestedScrollingEnabled(false);

                MiniCardAdapter miniCardAdapter = new MiniCardAdapter(
                        context, cards, screenType, themeColor, true, user, organization, holder.mDiscoverListRecyclerView);
                miniCardAdapter.setListener(miniCardListener);
                holder.mDiscoverListRecyclerView.setAdapter(miniCardAdapter);

                // Registered by subType so replaceCard and updateCardStatus can reach this row
                // later.
                this.miniCardAdaptersByType.put(d.subType, miniCardAdapter);

                holder.mDiscoverListSeeMore
                        .setTextColor(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, user != null ? user.organizationId : 0)));
                holder.mDiscoverListSeeMoreContainer.setVisibility(View.VISIBLE);
                // Updating See More Button Text
                holder.mDiscoverListSeeMore.setText(holder.mViewAll);

                // The button text is shown on the discover tab, for journey sections, and on the
                // search screen. On group details it needs at least 10 cards: 7 hides it, while
                // the container set visible above still handles clicks.
                holder.mDiscoverListSeeMore.setVisibility("discover_tab_screen_type".equalsIgnoreCase(screenType) ? View.VISIBLE :
                        "journey".equalsIgnoreCase(d.type) ? View.VISIBLE :
                                "search_screen_type".equalsIgnoreCase(screenType) ? View.VISIBLE :
                                        "group_details_screen_type".equalsIgnoreCase(screenType) && cards.size() >= 10 ? View.VISIBLE :
                                                View.GONE);

                String seeMoreTitle = pathwayHeaderText;
                holder.mDiscoverListSeeMoreContainer
                        .setOnClickListener(view -> listener.openCardsByType(d.type, seeMoreTitle));
                if (context instanceof GroupDetailedV2Activity && "group_details_screen_type".equalsIgnoreCase(screenType)) {
                    holder.mDiscoverListRecyclerView.setBackgroundColor(holder.mGroupDetailsV2Background);
                }

            } else if (d.isLoading) {
                holder.mDiscoverListRecyclerView.setVisibility(View.GONE);
                holder.mProgressBarLayout.setVisibility(View.VISIBLE);
                holder.mDiscoverListSeeMoreContainer.setVisibility(View.GONE);
                holder.mContentEmptyViewRL.setVisibility(View.GONE);
            } else {
                // Only group details shows an empty message; other screens leave the recycled
                // holder's views as they were.
                if ("group_details_screen_type".equals(screenType)) {
                    holder.mProgressBarLayout.setVisibility(View.GONE);
                    holder.mContentEmptyViewRL.setVisibility(View.VISIBLE);
                    holder.mEmptyTitle.setText(holder.mNoAssignedCardGroupTitle);
                    holder.mEmptyMessage.setText(holder.mNoAssigneCardGroupMessage);
                }
            }
        } else {
            if ("group_details_screen_type".equals(screenType)) {
                holder.mProgressBarLayout.setVisibility(View.GONE);
                holder.mContentEmptyViewRL.setVisibility(View.VISIBLE);
                holder.mEmptyTitle.setText(holder.mNoAssignedCardGroupTitle);
                holder.mEmptyMessage.setText(holder.mNoAssigneCardGroupMessage);
            }
        }
    }


    /*
     *  For Trending Holder
     *
     * */

    private void bindTrendingHolder(DiscoverListViewHolder holder, int position) {
        // The header uses the shared-cards label on group details, otherwise the subType, then the
        // organisation's "trending" label, then the default.
        Discover d = discovers.get(position);
        if (d != null) {
            applyProgressColor(holder);

            String trendingContentHeaderText = holder.mTrendingContentHeaderText;
            List<Card> cards = d.cardList;
            if ("group_details_screen_type".equalsIgnoreCase(screenType)) {
                trendingContentHeaderText = holder.mSharedCardString;
            } else if (d.subType != null) {
                trendingContentHeaderText = d.subType;
            } else if (organization != null) {
                trendingContentHeaderText = CustomTabConfigUtil.getDiscoverLabel(context,
                        organization, "trending");
                if (trendingContentHeaderText == null) {
                    trendingContentHeaderText = holder.mTrendingContentHeaderText;
                }
            }

            if (isNewDesignEnabled()) {
                holder.mDiscoverListHeader.setText(trendingContentHeaderText);

                styleHeader(holder.mDiscoverListHeader, holder.mDiscoverListRecyclerView,
                        holder.mLabelSize22, holder.mWhiteShade);

                holder.mDiscoverListHeader.setTextColor(holder.mPrimaryTextColor);

            } else {
                holder.mDiscoverListHeader.setText(trendingContentHeaderText);
                holder.mDiscoverListHeader.setTextColor(holder.mHeaderLabelOldColor);
            }

            if (cards != null && cards.size() > 0) {

                holder.mDiscoverListContainer.setVisibility(View.VISIBLE);
                holder.mProgressBarLayout.setVisibility(View.GONE);
                holder.mDiscoverListRecyclerView.setVisibility(View.VISIBLE);
                holder.mContentEmptyViewRL.setVisibility(View.GONE);

                LinearLayoutManager mLayoutManager = new WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                holder.mDiscoverListRecyclerView.setLayoutManager(mLayoutManager);
                holder.mDiscoverListRecyclerView.setNestedScrollingEnabled(false);

                MiniCardAdapter miniCardAdapter = new MiniCardAdapter
                        (context, cards, screenType, themeColor, true, user, organization, holder.mDiscoverListRecyclerView);
                miniCardAdapter.setListener(miniCardListener);
                holder.mDiscoverListRecyclerView.setAdapter(miniCardAdapter);

                this.miniCardAdaptersByType.put(d.subType, miniCardAdapter);

                // Turning change animations off lets updateCardAt redraw a card in place without a
                // cross-fade. The cast assumes the RecyclerView's default animator, which is a
                // SimpleItemAnimator.
                if (holder.mDiscoverListRecyclerView.getItemAnimator() != null) {
                    ((SimpleItemAnimator) holder.mDiscoverListRecyclerView.getItemAnimator())
                            .setSupportsChangeAnimations(false);
                }
                // Hidden on the discover tab. On group details it shows only with 10 or more cards
                // (12 shows it, 9 hides it), and on every other screen it is shown.
                if ("discover_tab_screen_type".equalsIgnoreCase(screenType)) {
                    holder.mDiscoverListSeeMoreContainer.setVisibility(View.GONE);
                } else {
                    holder.mDiscoverListSeeMoreContainer.setVisibility(
                            "group_details_screen_type".equalsIgnoreCase(screenType) && cards.size() < 10 ? View.GONE : View.VISIBLE);
                }
                // Updating See More Button Text
                holder.mDiscoverListSeeMore
                        .setTextColor(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, user != null ? user.organizationId : 0)));

                holder.mDiscoverListSeeMore.setText(holder.mViewAll);
                // Copies the header into an effectively final local so the click lambda can
                // capture it.
                String seeMoreTitle = trendingContentHeaderText;
                holder.mDiscoverListSeeMoreContainer.setOnClickListener(view -> listener.openTrending(seeMoreTitle));

                if (context instanceof GroupDetailedV2Activity && "group_details_screen_type".equalsIgnoreCase(screenType)) {
                    holder.mDiscoverListRecyclerView.setBackgroundColor(holder.mGroupDetailsV2Background);
                }
            } else if (d.isLoading) {
                holder.mProgressBarLayout.setVisibility(View.VISIBLE);
                holder.mDiscoverListRecyclerView.setVisibility(View.GONE);
                holder.mDiscoverListSeeMoreContainer.setVisibility(View.GONE);
                holder.mContentEmptyViewRL.setVisibility(View.GONE);
            } else {
                // Only group details shows the no-shared-cards message.
                if ("group_details_screen_type".equals(screenType)) {
                    holder.mProgressBarLayout.setVisibility(View.GONE);
                    holder.mContentEmptyViewRL.setVisibility(View.VISIBLE);
                    holder.mEmptyTitle.setText(holder.mNoCardSharedGroupTitle);
                    holder.mEmptyMessage.setText(holder.mNoCardSharedGroupMessage);
                }
            }
        } else {
            if ("group_details_screen_type".equals(screenType)) {
                holder.mProgressBarLayout.setVisibility(View.GONE);
                holder.mContentEmptyViewRL.setVisibility(View.VISIBLE);
                holder.mEmptyTitle.setText(holder.mNoCardSharedGroupTitle);
                holder.mEmptyMessage.setText(holder.mNoCardSharedGroupMessage);
            }
        }
    }


    /*
     *  For Carousels Holder
     *
     * */

    private void bindCarouselHolder(DiscoverListViewHolder holder, int position) {
        // When a carousel item is present, the header uses the organisation's "carouselcard"
        // label, then the item's label, then the default; the subType is not used. Example: no
        // organisation label and item label "Top picks" gives "Top picks". isLoading is checked
        // only when there is no item, so an item with no cards hides the container.
        Discover d = discovers.get(position);
        if (d != null) {

            applyProgressColor(holder);

            List<Card> cards = null;

            CarouselsItem mCarouselsCardsItem = d.carouselsCardsItem;

            if (mCarouselsCardsItem != null) {

                if (mCarouselsCardsItem.carouselsCardsList != null) {

                    cards = mCarouselsCardsItem.carouselsCardsList;
                }
                String headerText = holder.mDiscoverCarouselsCards;

                if (organization != null) {
                    headerText = CustomTabConfigUtil.getDiscoverLabel(context,
                            organization, "carouselcard");
                }
                if (headerText == null) {
                    headerText = mCarouselsCardsItem.label;
                }

                if (headerText == null) {
                    headerText = holder.mDiscoverCarouselsCards;
                }

                if (isNewDesignEnabled()) {
                    holder.mDiscoverListHeader.setText(headerText);

                    styleHeader(holder.mDiscoverListHeader, holder.mDiscoverListRecyclerView,
                            holder.mLabelSize22, holder.mWhiteShade);

                    holder.mDiscoverListHeader.setTextColor(holder.mPrimaryTextColor);

                } else {
                    holder.mDiscoverListHeader.setText(headerText);

                    holder.mDiscoverListHeader.setTextColor(holder.mHeaderLabelOldColor);
                }

                // An empty or missing card list in a present carousel item hides the whole
                // section, even when loading.
                if (cards != null && cards.size() > 0) {
                    holder.mDiscoverListContainer.setVisibility(View.VISIBLE);
                    holder.mProgressBarLayout.setVisibility(View.GONE);
                    holder.mDiscoverListRecyclerView.setVisibility(View.VISIBLE);

                    LinearLayoutManager mLayoutManager = new WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                    holder.mDiscoverListRecyclerView.setLayoutManager(mLayoutManager);
                    holder.mDiscoverListRecyclerView.setNestedScrollingEnabled(false);

                    if (holder.mDiscoverListRecyclerView.getItemAnimator() != null) {
                        ((SimpleItemAnimator) holder.mDiscoverListRecyclerView.getItemAnimator())
                                .setSupportsChangeAnimations(false);
                    }

                    MiniCardAdapter miniCardAdapter = new MiniCardAdapter
                            (context, cards, screenType, themeColor, true, user, organization, holder.mDiscoverListRecyclerView);
                    miniCardAdapter.setListener(miniCardListener);
                    holder.mDiscoverListRecyclerView.setAdapter(miniCardAdapter);

                    // Registered by subType; updateCardStatus and replaceCard search carousel
                    // cards first, so they reach this adapter.
                    this.miniCardAdaptersByType.put(d.subType, miniCardAdapter);

                    // Opens the full carousel by its id and label, not by the subType.
                    holder.mDiscoverListSeeMoreContainer.setOnClickListener
                            (view -> listener.openCarousel(mCarouselsCardsItem.id, mCarouselsCardsItem.label));

                    // Updating See More Button Text
                    holder.mDiscoverListSeeMore.setText(holder.mViewAll);
                    holder.mDiscoverListSeeMore.setTextColor(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context,
                            user != null ? user.organizationId : 0)));

                    // To show see more button on discover activity
                    if (screenType.equalsIgnoreCase("discover_tab_screen_type")) {
                        holder.mDiscoverListSeeMoreContainer.setVisibility(cards.size() >= 10 ? View.VISIBLE : View.GONE);
                    }

                    // Group details in the V2 activity uses the same 10-card rule and also sets
                    // its own background.
                    if (context instanceof GroupDetailedV2Activity && "group_details_screen_type".equalsIgnoreCase(screenType)) {
                        holder.mDiscoverListSeeMoreContainer.setVisibility(cards.size() >= 10 ? View.VISIBLE : View.GONE);
                        holder.mDiscoverListRecyclerView.setBackgroundColor(holder.mGroupDetailsV2Background);
                    }

                } else {
                    holder.mDiscoverListContainer.setVisibility(View.GONE);
                }
            } else if (d.isLoading) {
                // With no carousel item yet, the header comes only from the subType or the
                // default, because there is no label to read.
                String headerText;
                if (d.subType != null) {
                    headerText = d.subType;
                } else {
                    headerText = holder.mDiscoverCarouselsCards;
                }

                if (isNewDesignEnabled()) {
                    holder.mDiscoverListHeader.setText(headerText);

                    styleHeader(holder.mDiscoverListHeader, holder.mDiscoverListRecyclerView,
                            holder.mLabelSize22, holder.mWhiteShade);

                    holder.mDiscoverListHeader.setTextColor(holder.mPrimaryTextColor);

                } else {
                    holder.mDiscoverListHeader.setText(headerText);
                    holder.mDiscoverListHeader.setTextColor(holder.mHeaderLabelOldColor);
                }

                holder.mDiscoverListContainer.setVisibility(View.VISIBLE);
                holder.mProgressBarLayout.setVisibility(View.VISIBLE);
                holder.mDiscoverListRecyclerView.setVisibility(View.GONE);
                holder.mDiscoverListSeeMoreContainer.setVisibility(View.GONE);

            } else {
                holder.mDiscoverListContainer.setVisibility(View.GONE);
            }
        } else {
            holder.mDiscoverListContainer.setVisibility(View.GONE);
        }
    }

    /*
     *  For Influencers Holder
     *
     * */

    private void bindInfluencersHolder(DiscoverListViewHolder holder, int position) {
        // On the search screen the count is always shown, even "(0)", and discoverItemsCount is
        // read without a null check, so it must be present there. Group details uses the members
        // title; other screens use the subType or the people header.
        Discover d = discovers.get(position);
        if (d != null) {
            applyProgressColor(holder);
            String usersHeaderText;

            if ("search_screen_type".equalsIgnoreCase(screenType)) {
                usersHeaderText = holder.mSearchUserHeader + " (" + d.discoverItemsCount.totalUsersCount + ")";
            } else if ("group_details_screen_type".equalsIgnoreCase(screenType)) {
                usersHeaderText = holder.mMembersTitle;
            } else if (d.subType != null) {
                usersHeaderText = d.subType;
            } else {
                usersHeaderText = holder.mPeopleHeaderText;
            }

            if (isNewDesignEnabled()) {
                holder.mDiscoverListHeader.setText(usersHeaderText);

                styleHeader(holder.mDiscoverListHeader, holder.mDiscoverListRecyclerView,
                        holder.mLabelSize22, holder.mWhiteShade);

                holder.mDiscoverListHeader.setTextColor(holder.mPrimaryTextColor);

            } else {
                holder.mDiscoverListHeader.setText(usersHeaderText);
                holder.mDiscoverListHeader.setTextColor(holder.mHeaderLabelOldColor);
            }


            if (d.influencers != null && d.influencers.size() > 0) {
                holder.mProgressBarLayout.setVisibility(View.GONE);
                holder.mDiscoverListRecyclerView.setVisibility(View.VISIBLE);
                holder.mContentEmptyViewRL.setVisibility(View.GONE);

                LinearLayoutManager mLayoutManager = new WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                holder.mDiscoverListRecyclerView.setLayoutManager(mLayoutManager);
                holder.mDiscoverListRecyclerView.setNestedScrollingEnabled(false);

                // Users become Cards so they can use the shared MiniCardAdapter; onCardClicked
                // maps "User" cards back to User.
                List<Card> cards = CardEntityDataMapper.mapUsersToCards(d.influencers);
                MiniCardAdapter miniCardAdapter = new MiniCardAdapter
                        (context, cards, screenType, themeColor, true, user, organization, holder.mDiscoverListRecyclerView);
                miniCardAdapter.setListener(miniCardListener);
                holder.mDiscoverListRecyclerView.setAdapter(miniCardAdapter);

                // Stored in the list, not the map keyed by subType, so updateChannel and
                // replaceCard do not reach people rows; propagateUser does.
                this.influencerAdapters.add(miniCardAdapter);


                holder.mDiscoverListSeeMore.setTextColor(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, user != null ? user.organizationId : 0)));
                // Updating See More Button Text
                holder.mDiscoverListSeeMore.setText(holder.mViewAll);
                holder.mDiscoverListSeeMoreContainer.setVisibility(View.VISIBLE);
                String seeMoreTitle = usersHeaderText;
                // Passes the title, the section's type and its carouselId, so search and carousel
                // people rows can open different lists.
                holder.mDiscoverListSeeMoreContainer
                        .setOnClickListener(view -> listener.openSeeMore(seeMoreTitle, d.type, d.carouselId));


            } else if (d.isLoading) {
                holder.mProgressBarLayout.setVisibility(View.VISIBLE);
                holder.mDiscoverListRecyclerView.setVisibility(View.GONE);
                holder.mDiscoverListSeeMoreContainer.setVisibility(View.GONE);
                holder.mContentEmptyViewRL.setVisibility(View.GONE);
            } else {
                // Only group details shows the no-members message.
                if ("group_details_screen_type".equals(screenType)) {
                    holder.mProgressBarLayout.setVisibility(View.GONE);
                    holder.mContentEmptyViewRL.setVisibility(View.VISIBLE);
                    holder.mEmptyTitle.setText(holder.mNoMembersTitleGroup);
                    holder.mEmptyMessage.setText(holder.mNoMembersMessageGroup);
                }
            }
        } else {
            if ("group_details_screen_type".equals(screenType)) {
                holder.mProgressBarLayout.setVisibility(View.GONE);
                holder.mContentEmptyViewRL.setVisibility(View.VISIBLE);
                holder.mEmptyTitle.setText(holder.mNoMembersTitleGroup);
                holder.mEmptyMessage.setText(holder.mNoMembersMessageGroup);
            }
        }
    }

    /*
     *  For Videos Holder
     *
     * */

    private void bindVideosHolder(DiscoverListViewHolder holder, int position) {
        // The header is the featured label on group details, otherwise the subType, else the
        // default; there is no organisation label lookup for videos.
        Discover d = discovers.get(position);

        if (d != null) {
            applyProgressColor(holder);
            List<Card> cards = d.cardList;
            String videoHeaderText = holder.mVideoHeaderText;

            if ("group_details_screen_type".equals(screenType)) {
                videoHeaderText = holder.mFeaturedLabelString;
            } else if (d.subType != null) {
                videoHeaderText = d.subType;
            }

            if (isNewDesignEnabled()) {
                holder.mDiscoverListHeader.setText(videoHeaderText);

                styleHeader(holder.mDiscoverListHeader, holder.mDiscoverListRecyclerView,
                        holder.mLabelSize22, holder.mWhiteShade);

                holder.mDiscoverListHeader.setTextColor(holder.mPrimaryTextColor);

            } else {
                holder.mDiscoverListHeader.setText(videoHeaderText);
                holder.mDiscoverListHeader.setTextColor(holder.mHeaderLabelOldColor);

            }

            if (cards != null && cards.size() > 0) {

                holder.mDiscoverListContainer.setVisibility(View.VISIBLE);
                holder.mProgressBarLayout.setVisibility(View.GONE);
                holder.mDiscoverListRecyclerView.setVisibility(View.VISIBLE);

                LinearLayoutManager mLayoutManager = new WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                holder.mDiscoverListRecyclerView.setLayoutManager(mLayoutManager);
                holder.mDiscoverListRecyclerView.setNestedScrollingEnabled(false);

                MiniCardAdapter miniCardAdapter = new MiniCardAdapter
                        (context, cards, screenType, themeColor, true, user, organization, holder.mDiscoverListRecyclerView);
                miniCardAdapter.setListener(miniCardListener);

                holder.mDiscoverListRecyclerView.setAdapter(miniCardAdapter);

                this.miniCardAdaptersByType.put(d.subType, miniCardAdapter);

                // Updating See More Button Text
                holder.mDiscoverListSeeMore.setText(holder.mViewAll);
                holder.mDiscoverListSeeMore.setTextColor(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, user != null ? user.organizationId : 0)));

                String seeMoreTitle = videoHeaderText;
                holder.mDiscoverListSeeMoreContainer.setOnClickListener(view -> listener.openVideos(seeMoreTitle));
                // On every screen the button needs at least 10 cards: 9 hides it and 10 shows it.
                holder.mDiscoverListSeeMoreContainer.setVisibility(cards.size() < 10 ? View.GONE : View.VISIBLE);

                if (context instanceof GroupDetailedV2Activity && "group_details_screen_type".equalsIgnoreCase(screenType)) {
                    holder.mDiscoverListRecyclerView.setBackgroundColor(holder.mGroupDetailsV2Background);
                }
            } else if (d.isLoading) {
                holder.mDiscoverListContainer.setVisibility(View.VISIBLE);
                holder.mProgressBarLayout.setVisibility(View.VISIBLE);
                holder.mDiscoverListRecyclerView.setVisibility(View.GONE);
                holder.mDiscoverListSeeMoreContainer.setVisibility(View.GONE);
            } else {
                // With no videos and nothing loading, the whole section is hidden.
                holder.mDiscoverListContainer.setVisibility(View.GONE);
            }
        } else {
            holder.mDiscoverListContainer.setVisibility(View.GONE);
        }
    }


    /**
     * Tints the spinner with the organisation's stored primary colour; SRC_IN keeps the drawable's
     * shape and replaces its colour. Holders with no progress bar are skipped.
     */
    private void applyProgressColor(DiscoverListViewHolder holder) {
        if (holder.mProgressBar != null) {
            holder.mProgressBar.getIndeterminateDrawable().setColorFilter(
                    Color.parseColor(PresentationUtility.getStoredPrimaryColor
                                    (context,
                                            user
                                                    != null ? user.organizationId : 0)),
                    PorterDuff.Mode.SRC_IN);

        }
    }

    /**
     * type chooses both the list (premium contents or virtual-lab contents) and the default title.
     * A subType, or the organisation's "featuredproviders" label, overrides the title.
     */
    private void bindPremiumHolder(DiscoverListViewHolder holder, int position, int type) {
        Discover d = discovers.get(position);
        if (d != null) {
            applyProgressColor(holder);
            List<PremiumContent> contents =
                    type == TYPE_PREMIUM_CONTENT ? d.premiumContents : d.virtualLabContents;

            String title = type == TYPE_PREMIUM_CONTENT
                    ? holder.mPremiumContentHeaderText : holder.mVirtualLabText;
            if (d.subType != null) {
                title = d.subType;
            } else if (organization != null) {
                title = CustomTabConfigUtil.getDiscoverLabel(context,
                        organization, "featuredproviders");
                if (title == null) {
                    title = holder.mPremiumContentHeaderText;
                }
            }

            // A final copy of the title so the click lambda can capture it.
            String headerText = title;
            if (isNewDesignEnabled()) {
                holder.mDiscoverListHeader.setText(headerText);

                styleHeader(holder.mDiscoverListHeader, holder.mDiscoverListRecyclerView,
                        holder.mLabelSize22, holder.mWhiteShade);
                holder.mDiscoverListHeader.setTextColor(holder.mPrimaryTextColor);
            } else {
                holder.mDiscoverListHeader.setText(headerText);
                holder.mDiscoverListHeader.setTextColor(holder.mHeaderLabelOldColor);
            }

            if (contents != null && contents.size() > 0) {
                holder.mDiscoverListContainer.setVisibility(View.VISIBLE);
                holder.mDiscoverListRecyclerView.setVisibility(View.VISIBLE);
                holder.mProgressBarLayout.setVisibility(View.GONE);

                LinearLayoutManager mLayoutManager = new WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                holder.mDiscoverListRecyclerView.setLayoutManager(mLayoutManager);
                holder.mDiscoverListRecyclerView.setNestedScrollingEnabled(false);

                // The adapter is made with an empty list and filled after it is attached to the
                // RecyclerView.
                DiscoverPremiumContentAdapter adapter = new DiscoverPremiumContentAdapter(context,
                        new ArrayList<PremiumContent>());
                adapter.setOnItemClickListener(premiumContentClickListener);
                holder.mDiscoverListRecyclerView.setAdapter(adapter);
                adapter.setContents(contents);

                // Updating See More Button Text
                holder.mDiscoverListSeeMore.setText(holder.mViewAll);
                holder.mDiscoverListSeeMore.setTextColor(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context,
                        user != null ? user.organizationId : 0)));
                // Needs at least 10 items: 10 shows the button and 9 hides it.
                holder.mDiscoverListSeeMoreContainer.setVisibility(contents.size() >= 10 ? View.VISIBLE : View.GONE);

                if (holder.mDiscoverListRecyclerView.getItemAnimator() != null) {
                    ((SimpleItemAnimator) holder.mDiscoverListRecyclerView.getItemAnimator())
                            .setSupportsChangeAnimations(false);
                }
                holder.mDiscoverListSeeMoreContainer
                        .setOnClickListener
                                (view ->
                                        onPremiumSeeMoreClick(type, headerText, holder, view));


            } else if (d.isLoading) {
                holder.mDiscoverListContainer.setVisibility(View.VISIBLE);
                holder.mProgressBarLayout.setVisibility(View.VISIBLE);
                holder.mDiscoverListRecyclerView.setVisibility(View.GONE);
                holder.mDiscoverListSeeMoreContainer.setVisibility(View.GONE);

            } else {
                holder.mDiscoverListContainer.setVisibility(View.GONE);
            }

        } else {
            holder.mDiscoverListContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Premium content passes the shown header as the provider list type, while virtual-lab rows
     * always pass the holder's virtual-lab text.
     */
    private void onPremiumSeeMoreClick(int type, String headerText, DiscoverListViewHolder holder,
                                       View view) {
        String contentType = type == TYPE_PREMIUM_CONTENT ? headerText : holder.mVirtualLabText;
        DiscoverNavigator.openFeaturedProviderList(context, contentType);
    }

    /**
     * Reuses the shared static parameter object, overwriting its fields on every call. The
     * listener gets a fixed "discover_tab_screen_type" instead of this adapter's screenType.
     * cardUser must be non-null because its id is read.
     */
    private UserOnClickListener createUserClickListener(Context context, SessionManagerService sessionManager, User cardUser, String whereId) {

        if (sharedAmplitudeParameters == null) {
            sharedAmplitudeParameters = new AmplitudeEventParameters();
        }
        sharedAmplitudeParameters.eventName = "view_user";
        sharedAmplitudeParameters.wherePageClass = "home_taba";
        sharedAmplitudeParameters.whereId = whereId;
        sharedAmplitudeParameters.objectId = cardUser.id;
        return new UserOnClickListener(context, sessionManager, cardUser, user, "discover_tab_screen_type", sharedAmplitudeParameters);
    }


    /**
     * Maps the user to a card once per adapter and passes it to every registered people-row
     * adapter. The try surrounds the whole loop, so an exception from one adapter is logged by its
     * message and the adapters after it are skipped.
     */
    public void propagateUser(User newUser) {
        try {
            if (influencerAdapters != null && influencerAdapters.size() > 0) {
                for (MiniCardAdapter adapter : influencerAdapters) {
                    adapter.updateCard(UserEntityDataMapper.mapUserToCard(newUser));
                }
            }
        } catch (Exception e) {
            Timber.e("Exception caught while sending updated user to Influencer card ==>> " + e.getMessage());
        }
    }

    /**
     * Reaches only the last bound courses adapter; does nothing before any courses row is bound or
     * when the course is null.
     */
    public void updateCourse(PromotionalCourse promotionalCourse) {
        try {
            if (coursesAdapter != null && promotionalCourse != null) {
                coursesAdapter.updateEnrollStatus(promotionalCourse);
            }
        } catch (Exception e) {
            Timber.e("Exception caught while sending updated status to enroll course ==>> " + e.getMessage());
        }
    }

    /*
     *  For Journey card Holder
     *
     * */
    private void bindJourneyHolder(DiscoverListViewHolder holder, int position) {

        // d is used without a null check, unlike the other binders. The generic header is hidden
        // in favour of the journey header. Example: 5 packData entries give "5 <smart card
        // header>", and a null packData gives "0".
        Discover d = discovers.get(position);


        JourneySection journeySection = d.journeySection;
        holder.mHeaderLayout.setVisibility(View.GONE);
        if (journeySection != null) {

            holder.mJourneyHeaderLayout.setVisibility(View.VISIBLE);

            // The block title is treated as HTML, so markup in it is drawn as styled text.
            holder.mJourneySectionTitle.setText(Html.fromHtml(journeySection.blockTitle));

            String smartCardCount = journeySection.packData != null ? journeySection.packData.size() + "" : "0";
            smartCardCount = smartCardCount + " " + holder.mSmartCardHeaderText;

            holder.mSmartCardCountView.setText(smartCardCount);


            // With no cards there is no else branch, so a recycled holder keeps whatever inner
            // list it showed before.
            if (d.cardList != null && d.cardList.size() > 0) {

                // Runs before the adapter is built because it also sets each card's startDate.
                updateJourneyProgress(holder, d.cardList, journeySection);
                LinearLayoutManager mLayoutManager = new WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);

                holder.mDiscoverListRecyclerView.setLayoutManager(mLayoutManager);

                holder.mDiscoverListRecyclerView.setNestedScrollingEnabled(false);

                if (holder.mDiscoverListRecyclerView.getItemAnimator() != null) {
                    ((SimpleItemAnimator) holder.mDiscoverListRecyclerView.getItemAnimator())
                            .setSupportsChangeAnimations(false);
                }
                MiniCardAdapter miniCardAdapter = new MiniCardAdapter
                        (context, d.cardList, screenType, themeColor, true, user,
                                organization, holder.mDiscoverListRecyclerView);
                miniCardAdapter.setListener(miniCardListener);
                holder.mDiscoverListRecyclerView.setAdapter(miniCardAdapter);
                this.miniCardAdaptersByType.put(d.subType, miniCardAdapter);
            }
        }
    }

    /**
     * Works out progress as completed / total * 100, rounded up. Example: percentageConsumed 60
     * and 4 cards give 15 per card; 3 completed give 45 / 60 = 0.75, so 75. One of 3 completed
     * gives 33.33, rounded up to 34. A percentageConsumed of 0 gives 0 / 0 = NaN, which the int
     * cast turns into 0.
     */
    private void updateJourneyProgress(DiscoverListViewHolder holder, List<Card> cards, JourneySection journeySection) {

        double sectionPercentConsumed = journeySection.percentageConsumed;
        double oneCardPercent = sectionPercentConsumed / (double) cards.size();
        double numberOfComplete = 0;
        for (int i = 0; i < cards.size(); i++) {
            Card card = cards.get(i);
            if (Assignment.TYPE_COMPLETED.equalsIgnoreCase(card.completionState)) {
                numberOfComplete++;
            }
            // Every card gets the section's start date, whether or not it is completed.
            card.startDate = journeySection.startDate;
        }

        // With no completed cards the bar keeps its previous progress and tint.
        if (numberOfComplete > 0) {

            holder.mJourneySectionProgress.getProgressDrawable().setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP);
            double finalProgress = (numberOfComplete * oneCardPercent) / journeySection.percentageConsumed;
            finalProgress = finalProgress * 100;
            finalProgress = Math.ceil(finalProgress);

            holder.mJourneySectionProgress.setProgress((int) finalProgress);
        }
    }

    /*
     * To replace the card inside discovers
     */


    public void replaceCardInDiscovers(Card card) {
        // Searches only each section's cardList, not carousel cards, and compares ids exactly
        // (case-sensitive), unlike replaceCard. After the first match in a section, the row is
        // rebound in full and later sections are still searched.
        if (discovers != null && discovers.size() > 0 && card != null && card.id != null) {
            for (Discover discover : discovers) {
                if (discover.cardList != null && discover.cardList.size() > 0) {
                    for (Card dashboardCard : discover.cardList) {
                        if (card.id.equals(dashboardCard.id)) {
                            // indexOf and set do not change the list's size, so the for-each is
                            // safe, and it breaks right after.
                            int index = discover.cardList.indexOf(dashboardCard);
                            discover.cardList.set(index, card);
                            int replaceIndex = discovers.indexOf(discover);
                            // There is no payload override, so this rebinds the row fully and
                            // builds a new inner adapter from the updated list.
                            notifyItemChanged(replaceIndex, discover);
                            break;
                        }
                    }
                }
            }
        }
    }

    /*
     * Updating the Journey Cards
     */
    public void updateJourneyCards(Card card) {
        // Finds the first section whose journeySection.cardId, written as a string, matches
        // card.id ignoring case (cardId 42 matches "42"). Its cards are replaced with the card's
        // packData after media resolution, and the row is rebound.
        if (discovers != null && discovers.size() > 0) {
            if (card != null && card.id != null) {
                for (Discover discover : discovers) {
                    if (discover != null && discover.journeySection != null) {
                        if (card.id.equalsIgnoreCase(String.valueOf(discover.journeySection.cardId))) {
                            int indexToInsert = discovers.indexOf(discover);
                            discover.cardList = PresentationUtility.resolveCardsFilestacks(context, card.packData);
                            discovers.set(indexToInsert, discover);
                            notifyItemChanged(indexToInsert);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * False without a context or a user; otherwise the LaunchDarklyManager flag for the user's
     * organisation, checked again on every bind.
     */
    private boolean isNewDesignEnabled() {
        return context != null && user != null && LaunchDarklyManager.isHomeNewDesignEnable(context, user.organizationId);
    }

    /**
     * Applies the new-design header style and the background of the inner list. setTextSize with a
     * single number uses scaled-pixel units. The old-design path never undoes these settings, so a
     * recycled holder keeps them.
     */
    private void styleHeader(AppCompatTextView header, RecyclerView recyclerView,
                             int labelTextSize, int bgColor) {
        // TYPE_NULL sets the header's input type to none, so it is not set up to take keyboard
        // input.
        header.setInputType(InputType.TYPE_NULL);

        Typeface typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);
        header.setTypeface(typeface);

        header.setTextSize(labelTextSize);

        recyclerView.setBackgroundColor(bgColor);

    }
}
