/*
 * Shows a podcast explorer screen inside one NestedScrollView: a horizontal row of channels above
 * a vertical, paged list of audio cards. In onActivityCreated the fragment is injected, then asks
 * the presenter for channels and for the first insight page. The presenter answers through
 * showChannels and showInsight, which fill the two adapters. Scrolling near the bottom calls
 * loadMore, and loadMore and showInsight share pageOffset, hasMore and loading to fetch later
 * pages. Card actions from both lists and from the bottom sheet go to the presenter or the
 * navigators, and EventBus handlers keep the bottom list's card and playback state in step.
 */
package com.galvatro.feature.podcast.view.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;
import com.galvatro.data.feature.channel.mapper.ChannelEntityDataMapper;
import com.galvatro.domain.feature.card.event.MediaCardEvent;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.model.AmplitudeEventParameters;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardActionDataEvent;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Insight;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback;
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod;
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener;
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.podcast.PodCastExplorerView;
import com.galvatro.feature.podcast.adapter.PodCastExplorerBottomPodCastListAdapter;
import com.galvatro.feature.podcast.di.component.PodCastExplorerComponent;
import com.galvatro.feature.podcast.presenter.PodCastExplorerPresenter;
import com.galvatro.feature.podcast.view.activity.PodCastExplorerActivity;
import com.galvatro.feature.user.listener.UserOnClickListener;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.BaseFragment;
import com.galvatro.view.CustomBottomSheetDialog;
import com.media.controller.Artist;
import com.media.controller.Media;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Single;

import timber.log.Timber;

public class PodCastExplorerFragment extends BaseFragment implements PodCastExplorerView {

    @Inject
    PodCastExplorerPresenter mPodCastExplorerPresenter;

    @Inject
    EventBus mEventBus;

    @Inject
    GalvaTroAnalyticsService mGalvaTroAnalyticsService;

    @BindString(R.string.podcast_channel_list_title)
    String mPodCastTopRowTitle;

    @BindString(R.string.play_now_text)
    String mBottomPodCastListTitle;

    @BindString(R.string.mark_as_incomplete_title)
    String mMarkedAsInCompleteSuccessMessage;

    @BindString(R.string.card_successfully_promoted)
    String mCardSuccessfullyPromoted;

    @BindString(R.string.card_successfully_unpromoted)
    String mCardSuccessfullyUnPromoted;

    @BindView(R.id.tv_podcast_explorer_top_row_title)
    AppCompatTextView mTvTopRowTitle;

    @BindView(R.id.tv_podcast_explorer_bottom_list_title)
    AppCompatTextView mTvBottomPodCastListTitle;

    @BindView(R.id.rv_podcast_explorer_featured_list)
    RecyclerView mRvFeaturedPodCastList;

    @BindView(R.id.rv_podcast_explorer_bottom_list)
    RecyclerView mRvBottomPodCastList;

    @BindView(R.id.pb_podcast_explorer_featured_list_loader)
    ProgressBar mPbFeaturedPodCastLoader;

    @BindView(R.id.pb_podcast_explorer_bottom_list_loader)
    ProgressBar mPbBottomPodCastListLoader;

    @BindView(R.id.nested_scroll)
    NestedScrollView mNestedScrollView;
    /**
     * pageSize is both the number of cards requested per page and the full-page test in
     * showInsight. pageOffset moves forward by pageSize only after a full page arrives.
     */
    private int pageSize = 10;
    private int pageOffset = 0;
    /**
     * hasMore is true only after a page of exactly pageSize cards. loading is set by the scroll
     * listener and cleared only in showInsight. While a request is pending, further scrolls do
     * nothing. Once hasMore is false, the next near-bottom scroll sets loading, loadMore sends
     * nothing, and loading stays set from then on.
     */
    private boolean hasMore;
    private boolean loading = false;

    /**
     * These are copied once from the host in onCreate. They stay null when the host activity is
     * not a PodCastExplorerActivity.
     */
    private User user;
    private Organization organization;
    private SessionManagerService sessionManager;

    private AmplitudeEventParameters amplitudeParams;
    private Context context;
    private MiniCardAdapter featuredAdapter;
    private PodCastExplorerBottomPodCastListAdapter bottomAdapter;
    private int accentColor;
    private Unbinder unbinder;
    private PodCastExplorerFragmentListener listener;

    @BindString(R.string.mark_as_incomplete_message_text)
    public String mMarkAsIncompleteMessageStr;

    @BindString(R.string.assign_confirm_text)
    public String mConfirmStr;

    @BindString(R.string.cancel_label)
    String mCancelLabel;

    @BindString(R.string.please_note)
    public String mPleaseNoteStr;

    /**
     * Implemented by the host activity and read only in onCreate. The fragment never keeps the
     * session state itself.
     */
    public interface PodCastExplorerFragmentListener {
        User getUser();

        Organization getOrganization();

        SessionManagerService getSessionManagerService();
    }

    public static PodCastExplorerFragment newInstance() {
        return new PodCastExplorerFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
        // mEventBus is injected in onActivityCreated, which runs before onStart, so it is normally
        // set here. The isRegistered check stops a second register call, which greenrobot EventBus
        // rejects with an exception, when the fragment is started again.
        if (null != mEventBus) {
            if (!mEventBus.isRegistered(this)) {
                mEventBus.register(this);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.context = getActivity();
        // The cast happens only for PodCastExplorerActivity. With any other host, listener stays
        // null and user, organization and sessionManager stay null.
        if (context instanceof PodCastExplorerActivity) {
            listener = (PodCastExplorerFragmentListener) this.context;
        }

        if (listener != null) {
            this.user = listener.getUser();
            this.organization = listener.getOrganization();
            this.sessionManager = listener.getSessionManagerService();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_podcast_explorer, container, false);
        unbinder = ButterKnife.bind(this, view);

        // accentColor must be set before setupViews, because the loaders and both adapters take
        // it. When there is no user, organization id 0 is used. Color.parseColor throws
        // IllegalArgumentException if the stored value is not a valid color string.
        this.accentColor = Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, user != null ? user.organizationId : 0));

        setupViews();
        return view;
    }

    private void setupViews() {
        mTvTopRowTitle.setText(mPodCastTopRowTitle);
        mTvBottomPodCastListTitle.setText(mBottomPodCastListTitle);

        // SRC_ATOP tints the spinner's indeterminate drawable to the accent color. A ProgressBar
        // without such a drawable is skipped.
        Drawable featuredLoader = mPbFeaturedPodCastLoader.getIndeterminateDrawable();
        if (featuredLoader != null) {
            featuredLoader.setColorFilter(accentColor, PorterDuff.Mode.SRC_ATOP);
        }

        Drawable listLoader = mPbBottomPodCastListLoader.getIndeterminateDrawable();
        if (listLoader != null) {
            listLoader.setColorFilter(accentColor, PorterDuff.Mode.SRC_ATOP);
        }

        setupFeaturedList();
        setupBottomList();
        setupScrollListener();
    }

    private void setupScrollListener() {
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The scroll view's last child is its content. Subtracting the viewport bottom
                // (height plus scrollY) from the content's bottom gives the distance left to
                // scroll. Example: content bottom 2400, height 1800, scrollY 450 gives diff 150,
                // which is at most 200, so the next page is requested.
                View view = mNestedScrollView.getChildAt(mNestedScrollView.getChildCount() - 1);

                int diff = view.getBottom() - (mNestedScrollView.getHeight() + mNestedScrollView.getScrollY());

                // Load the next page once the content bottom is within 200px of the visible area
                if (diff <= 200 && !loading)
                {
                    loading = true;
                    loadMore();
                }
            }
        });
    }

    private void setupFeaturedList() {
        // Setup RecyclerView
        mRvFeaturedPodCastList.setLayoutManager(new WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        // The adapter starts empty and is filled later by showChannels. It is also handed the
        // bottom list's RecyclerView.
        featuredAdapter = new MiniCardAdapter(context, new ArrayList<>(), "podcast_explorer_screen",
                accentColor, false, user, organization, mRvBottomPodCastList);
        featuredAdapter.setListener(miniCardListener);

        mRvFeaturedPodCastList.setAdapter(featuredAdapter);
    }

    private void setupBottomList() {
        // Setup RecyclerView
        mRvBottomPodCastList.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        mRvBottomPodCastList.setNestedScrollingEnabled(false);
        // The cast assumes the animator is a SimpleItemAnimator, which the default animator is.
        // With change animations off, replaceCard and updateCard rebind rows without a change
        // animation.
        if (mRvBottomPodCastList.getItemAnimator() != null) {
            ((SimpleItemAnimator) mRvBottomPodCastList.getItemAnimator()).setSupportsChangeAnimations(false);
        }

        bottomAdapter = new PodCastExplorerBottomPodCastListAdapter(context, new ArrayList<>(), accentColor);
        bottomAdapter.setListener(bottomListListener);
        mRvBottomPodCastList.setAdapter(bottomAdapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection runs here, after onCreateView, so injected fields are still null during
        // onCreate and onCreateView. Both loads must come after this line or they find no
        // presenter.
        injectDependencies();

        loadFeaturedList();
        loadBottomList();
    }

    private void injectDependencies() {
        // Without a component, the presenter stays null, both loads below do nothing, and both
        // loaders stay in their layout state.
        PodCastExplorerComponent component = getComponent(PodCastExplorerComponent.class);
        if (component != null) {
            component.inject(this);
        }

        if (mPodCastExplorerPresenter != null) {
            mPodCastExplorerPresenter.setView(this);
        }
    }

    private void loadFeaturedList() {
        // Both a presenter and a user from the host are required. Channels are fetched with
        // refresh set to true.
        if (mPodCastExplorerPresenter != null && user != null) {
            mPbFeaturedPodCastLoader.setVisibility(View.VISIBLE);
            mPodCastExplorerPresenter.loadChannelList(user.uid, true /*refresh*/);
        }
    }

    private void loadBottomList() {
        if (mPodCastExplorerPresenter != null && user != null) {
            mPbBottomPodCastListLoader.setVisibility(View.VISIBLE);
            // The first call uses pageOffset 0. Later pages go through loadMore.
            mPodCastExplorerPresenter.loadUserInsight(pageOffset, pageSize);
        }
    }

    @Override
    public void showChannels(List<Channel> channels) {
        // The loader is hidden even when channels is null or empty, and the row is then left as it
        // was. Channels are mapped to cards, and their filestacks are resolved before the adapter
        // gets them.
        mPbFeaturedPodCastLoader.setVisibility(View.GONE);
        if (channels != null && channels.size() > 0) {
            if (featuredAdapter != null) {
                featuredAdapter.setCards(PresentationUtility.resolveCardsFilestacks(context, CardEntityDataMapper.mapChannelsToCards(channels)));
            }
        }
    }

    @Override
    public void showInsight(Insight insight) {
        // State is reset before the page is checked: the loading row added by loadMore is removed,
        // and hasMore stays false unless the page is full. The full-page test counts all returned
        // cards, including those later filtered out as non-audio. Example: pageSize 10, offset 0,
        // 10 cards arrive, so the offset becomes 10 and hasMore is true. If the next page has 4
        // cards, the offset stays 10 and hasMore is false.
        mPbBottomPodCastListLoader.setVisibility(View.GONE);
        loading = false;
        hasMore = false;
        if (bottomAdapter != null) {
            bottomAdapter.removeLoadingItem();
        }
        if (insight != null && insight.cardList != null && insight.cardList.size() > 0) {
            if (bottomAdapter != null) {
                bottomAdapter.appendCards(filterAudioCards(insight.cardList));
            }

            if (insight.cardList.size() == pageSize) {
                pageOffset = pageOffset + pageSize;
                hasMore = true;
            }
        }
    }

    @Override
    public void showMessage(String cardId, String message) {
        // The presenter supplies the message. The card with that id is then dropped from the
        // bottom list.
        showToast(message);
        if (bottomAdapter != null) {
            bottomAdapter.removeCard(cardId);
        }
    }

    @Override
    public void setCardFlag(Card card, boolean flag) {
        // The card object is changed in place before the UpdateCardEvent is posted on the default
        // EventBus. The toast text follows the new flag.
        card.isOfficial = flag;
        postCardUpdateEvent(card, flag ? UpdateCardEvent.CardUpdateState.PROMOTE : UpdateCardEvent.CardUpdateState.UN_PROMOTE);
        showToast(flag ? mCardSuccessfullyPromoted : mCardSuccessfullyUnPromoted);
    }

    @Override
    public void updateCardState(Card card, UpdateCardEvent.CardUpdateState markCompletedEvent) {
        // Unlike setCardFlag, this leaves the card's fields unchanged and only posts the given
        // state on the default EventBus.
        showToast(mMarkedAsInCompleteSuccessMessage);
        if (card != null) {
            UpdateCardEvent updateCardEvent = new UpdateCardEvent();
            updateCardEvent.card = card;
            updateCardEvent.state = markCompletedEvent;
            EventBus.getDefault().post(updateCardEvent);
        }
    }

    private void postCardUpdateEvent(Card card, UpdateCardEvent.CardUpdateState updateCardEvent) {
        if (card != null) {
            UpdateCardEvent updateCard = new UpdateCardEvent();
            updateCard.card = card;
            updateCard.state = updateCardEvent;
            EventBus.getDefault().post(updateCard);
        }
    }

    private void updatePromotion(Card card, boolean promoted) {
        // The card and the new promotion flag go to the presenter. Nothing happens without a
        // presenter.
        if (null != mPodCastExplorerPresenter) {
            mPodCastExplorerPresenter.promoteCard(card, promoted);
        }
    }

    /**
     * Adds the loading row before requesting. showInsight removes it when the page arrives.
     */
    public void loadMore() {
        // The loading row and the request are both sent only when the adapter exists. If hasMore
        // is false, nothing is requested, and loading, already set by the scroll listener, is not
        // cleared.
        if (hasMore && mPodCastExplorerPresenter != null) {
            if (bottomAdapter != null) {
                bottomAdapter.addLoadingItem();
                mPodCastExplorerPresenter.loadUserInsight(pageOffset, pageSize);
            }
        }
    }

    private List<Card> filterAudioCards(List<Card> insightCards) {
        List<Card> audioCards = null;
        // Returns null for a null or empty input. Otherwise it returns a list, possibly empty, of
        // the cards whose templateType is "audio", ignoring case, each passed through
        // resolveCardMedia. showInsight calls it only with a non-empty list.
        if (insightCards != null && insightCards.size() > 0) {
            audioCards = new ArrayList<>();
            for (Card card : insightCards) {
                if (card != null && "audio".equalsIgnoreCase(card.templateType)) {
                    audioCards.add(PresentationUtility.resolveCardMedia(context, card));
                }
            }
        }
        return audioCards;
    }

    /**
     * Listener for the featured channel row. Only click, tracking, follow, channel unlock, offline
     * status and openCardUrl do work. The other callbacks are empty or return null.
     */
    private MiniCardListener miniCardListener = new MiniCardListener() {
        @Override
        public void onCardClicked(Card card) {
            // The clicked card stands for a channel, so it is mapped back to a Channel before
            // navigating.
            BaseNavigator.navigateToPodCastChannelDetail(context, ChannelEntityDataMapper.mapCardToChannel(card));
        }

        @Override
        public void trackCards(Context context, String viewType, ArrayList<Card> cardList) {
            if (mGalvaTroAnalyticsService != null) {
                // Tracking is skipped while the analytics service is not injected.
                mGalvaTroAnalyticsService.trackCards(context, viewType, cardList);
            }
        }

        @Override
        public void updateCardAtPosition(Card card, int position) {

        }

        @Override
        public Single<Integer> fetchOfflineStatus(Card card) {
            return null;
        }

        @Override
        public String getOfflineFilePath(Card card) {
            return null;
        }

        @Override
        public Card getCurrentCard() {
            return null;
        }

        @Override
        public void navigateToCard(Card card, String wherePageClass) {

        }

        @Override
        public void openLink(String url, String title) {

        }

        @Override
        public void joinOrLeaveGroup(int groupId, boolean join) {

        }

        @Override
        public void openUserProfile(View view, Context context, User authorUser, String cardId) {

        }

        @Override
        public void updateCachedCard(Card card) {

        }

        @Override
        public Single followOrUnfollow(Card card, boolean follow) {
            // follow true follows and false unfollows. card.id must be a decimal integer, or
            // Integer.parseInt throws NumberFormatException. uid 0 is sent when there is no user.
            return follow ? mPodCastExplorerPresenter.followChannel(Integer.parseInt(card.id),
                    user != null ? user.uid : 0) : mPodCastExplorerPresenter.unFollowChannel(Integer.parseInt(card.id),
                    user != null ? user.uid : 0);
        }

        @Override
        public void requestCardUnlock(Card card, boolean isLike, ApiRequestCallback requestCallback) {

        }

        @Override
        public void requestChannelUnlock(Channel channel, boolean follow, ApiRequestCallback requestCallback) {
            // The callback goes to the presenter, which answers the request. As with follow, uid 0
            // is sent when there is no user.
            mPodCastExplorerPresenter.followOrUnfollowChannel(channel.id,
                    user != null ? user.uid : 0, follow, requestCallback);
        }

        @Override
        public void shareCard(Card card) {
        }

        @Override
        public void setCardFavorite(Card card, boolean isLiked) {
        }

        @Override
        public void openCardUrl(String message) {
            showToast(message);
        }

        @Override
        public void getOfflineContentStatus(String cardId, int uid, ApiCallback<Integer> apiCallback) {
            // Pure pass-through: the presenter reports the status to apiCallback.
            mPodCastExplorerPresenter.loadOfflineContentStatus(cardId, uid, apiCallback);
        }

        @Override
        public Single likeOrUnlikeCard(Card card, boolean isLiked) {
            return null;
        }
    };

    private PodCastExplorerBottomPodCastListAdapter.PodCastExplorerBottomPodCastListListener bottomListListener = new PodCastExplorerBottomPodCastListAdapter.PodCastExplorerBottomPodCastListListener() {
        @Override
        public void onCardClick(Card card) {
            // Opens the card with the screen tag, the current user and the session from the host.
            CardNavigator.openCard(context, card, "podcast_explorer_screen",
                    user, null, sessionManager);
        }

        @Override
        public void onMoreClick(Card card) {
            // The sheet is built with "bookmark" as its only menu option.
            List<String> cardMenuOptions = new ArrayList<>();
            cardMenuOptions.add("bookmark");
            CustomBottomSheetDialog bottomSheetDialog = new CustomBottomSheetDialog(context, card,
                    "podcast_explorer_screen", user, organization, sessionManager,
                    cardMenuOptions, new CustomBottomSheetDialog.OnBottomSheetItemClickListener() {
                @Override
                public void markAsIncomplete(Card card) {
                    // The positive button dismisses the dialog and only then asks the presenter to
                    // mark the card incomplete. Cancel does nothing further.
                    DialogInterface.OnClickListener positiveListener = (dialog, which) -> {
                        dialog.dismiss();
                        if (mPodCastExplorerPresenter != null) {
                            mPodCastExplorerPresenter.markAsIncomplete(card);
                        }
                    };
                    DialogBuilderUtil.createAlertDialog(context, mPleaseNoteStr, mMarkAsIncompleteMessageStr,
                            mConfirmStr, mCancelLabel, positiveListener, null, true, 0);
                }

                @Override
                public void unpromoteCard(Card card) {
                    updatePromotion(card, false);
                }

                @Override
                public void promoteCard(Card card) {
                    updatePromotion(card, true);
                }

                @Override
                public void dismissCard(Card card) {

                }

                @Override
                public void onOptionSelected(String message) {
                    showToast(message);
                }

                @Override
                public void deleteCard(Card card, String deleteMessage) {
                    // user.uid is read directly, so this expects a user from the host.
                    deleteCardFromServer(card.id, user.uid, deleteMessage);
                }

                @Override
                public Single bookmarkCard(Card card, boolean isBookmarked) {
                    // The id is passed as a string, with "Card" as the content type. The returned
                    // Single comes straight from the presenter.
                    return mPodCastExplorerPresenter.bookmarkCard(String.valueOf(card.id), "Card", isBookmarked);
                }

                @Override
                public Single publishCard(String cardId) {
                    return null;
                }

                @Override
                public void dismissBottomSheet(CustomBottomSheetDialog dialog) {
                    dialog.dismissSheet();
                }

                @Override
                public void showMessage(String message) {
                    showToast(message);
                }

                @Override
                public void removeInterest(Card card) {

                }

                @Override
                public void dismissAssignment(Card card) {

                }

            });
            bottomSheetDialog.showSheet();
        }

        @Override
        public void onAuthorClick(View v, User author, String cardId) {
            // A new listener is built for each click and fired at once with the tapped view.
            createUserClickListener(context, sessionManager, author, cardId).onClick(v);
        }

        @Override
        public List<Media> getMediaList() {
            // The playlist is rebuilt from the adapter's current cards on every call.
            return buildPlaylist();
        }
    };

    private List<Media> buildPlaylist() {
        List<Media> mediaList = null;
        // Returns null when the adapter has no cards. Cards without a filestack are skipped, so
        // playlist positions can differ from adapter positions. The name falls back to the message
        // when the title has no text. The stream URL is the first filestack entry's URL. urlType
        // and type are both set to 0.
        if (bottomAdapter != null && bottomAdapter.getCards() != null && bottomAdapter.getCards().size() > 0) {
            mediaList = new ArrayList<>();
            for (Card card : bottomAdapter.getCards()) {
                if (card != null && card.filestack != null && card.filestack.size() > 0) {
                    Media media = new Media();
                    media.setId(card.id);
                    media.setName(PresentationUtility.hasText(card.title) ? card.title : card.message);
                    media.setImage(PresentationUtility.getResolvedFilestackUrl(context, ImageUtil.getCardProfileImageUrl(card), false));
                    media.setUrlType(0);
                    media.setUrl(PresentationUtility.getResolvedFilestackUrl(context, card.filestack.get(0).url, false));
                    media.setType(0);
                    if (card.author != null) {
                        Artist artist = new Artist();
                        artist.setName(card.author.name);
                        artist.setId(card.author.id);
                        artist.setThumbnailUrl(ImageUtil.getUserMediumImageUrl(card.author));
                        media.setArtist(artist);
                    }
                    mediaList.add(media);
                }
            }
        }
        return mediaList;
    }

    private UserOnClickListener createUserClickListener(Context context, SessionManagerService sessionManager, User author, String cardId) {
        // One AmplitudeEventParameters object is reused and overwritten on each author click, so
        // every UserOnClickListener created holds that same instance.
        if (amplitudeParams == null) {
            amplitudeParams = new AmplitudeEventParameters();
        }
        amplitudeParams.eventName = "view_user";
        amplitudeParams.wherePageClass = "home_taba";
        amplitudeParams.whereId = cardId;
        amplitudeParams.objectId = author.id;
        return new UserOnClickListener(context, sessionManager, author, this.user, null, amplitudeParams);
    }

    /**
     * Forwards the message to the presenter. Does nothing without a presenter.
     */
    public void deleteCardFromServer(String cardId, int userId, String message) {
        if (null != mPodCastExplorerPresenter) {
            mPodCastExplorerPresenter.deleteCard(cardId, userId, message);
        }
    }

    public void onEventMainThread(UpdateCardEvent cardEvent) {
        if (cardEvent != null && bottomAdapter != null) {
            // The adapter is handed the event's card, and the adapter decides which row it
            // refreshes.
            bottomAdapter.updateCard(cardEvent.card);
        }
    }

    public void onEventMainThread(CardActionDataEvent cardEvent) {
        if (cardEvent != null) {
            // Status 2 shows the action message with true and status 1 with false. Any other
            // status is ignored.
            if (cardEvent.status == 2) {
                AdapterItemCommonMethod.showCardActionMessage(context, cardEvent.action, true);
            } else if (cardEvent.status == 1) {
                AdapterItemCommonMethod.showCardActionMessage(context, cardEvent.action, false);
            }
        }
    }

    public void onEventMainThread(MediaCardEvent cardEvent) {
        try {
            // A single pass marks the card matching currentCardId, ignoring case, with the event's
            // state, and the card matching previousCardId as ENDED. Because of the else-if, a card
            // matching both ids is treated as current. Example: previous id at index 3 and current
            // id at index 4 lead to replaceCard(4) and then replaceCard(3).
            if (cardEvent != null && bottomAdapter != null && bottomAdapter.getCards() != null) {
                List<Card> cardList = bottomAdapter.getCards();
                Card currentCard = null;
                Card oldCard = null;
                int oldIndex = -1;
                int currentIndex = -1;
                for (Card card : cardList) {
                    if (card != null) {
                        if (null != cardEvent.currentCardId && cardEvent.currentCardId.equalsIgnoreCase(card.id)) {
                            card.mediaState = cardEvent.mediaState;
                            currentCard = card;
                            currentIndex = cardList.indexOf(card);
                        } else if (null != cardEvent.previousCardId && cardEvent.previousCardId.equalsIgnoreCase(card.id)) {
                            card.mediaState = Media.MediaState.ENDED;
                            oldCard = card;
                            oldIndex = cardList.lastIndexOf(card);
                        }
                    }
                }

                if (bottomAdapter != null) {
                    if (currentIndex > -1) {
                        bottomAdapter.replaceCard(currentIndex, currentCard);
                    }
                    if (oldIndex > -1) {
                        bottomAdapter.replaceCard(oldIndex, oldCard);
                    }
                }
            }
        } catch (Exception ex) {
            // Any exception here is swallowed and logged only when logging is enabled, so a failed
            // update leaves the rows unchanged.
            if (EdDataConstant.enableLog) {
                Timber.d("Exception inside PodCastExplorerFragment in onEventMainThread() of MediaCardEvent : " + ex.getMessage());
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound first, then the presenter is released, and the bus unregisters the
        // fragment that onStart registered.
        unbinder.unbind();
        if (mPodCastExplorerPresenter != null) {
            mPodCastExplorerPresenter.release();
        }
        if (null != mEventBus) {
            if (mEventBus.isRegistered(this)) {
                mEventBus.unregister(this);
            }
        }
    }
}
