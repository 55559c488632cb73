/*
 * Shows a paged list of cards for one tab, which can be search results, the user's followed
 * channels, or a custom-tab feed, and routes each card action to a presenter, the host activity or
 * local storage. onCreate reads the user, organization and content filter from the host activity.
 * onCreateView binds the views and builds the adapter around cardListener. onActivityCreated
 * injects the presenters and starts the first load. The presenter answers through updateSearch or
 * clearResults, which move the page offset, fill the adapter, toggle the empty view and stop the
 * refresh spinner. EventBus events update rows in place, and the fragment's visibility starts or
 * stops inline video.
 */
package com.galvatro.feature.search.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindColor;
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
import com.galvatro.domain.feature.homeCustomTab.TabUnSelectedEvent;
import com.galvatro.domain.model.AmplitudeEventParameters;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardActionDataEvent;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.ContentRatingItem;
import com.galvatro.domain.model.CustomTabConfig;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.PollOptionResponse;
import com.galvatro.domain.model.Search;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserContentCompletion;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback;
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwayCardInfoViewCallback;
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod;
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener;
import com.galvatro.feature.bigAndMiniCard.itemDecorator.VerticalSpaceItemDecoration;
import com.galvatro.feature.bigAndMiniCard.view.adapter.BigCardAdapter;
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods;
import com.galvatro.feature.channelCard.event.UpdateChannel;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.home.di.components.HomeComponent;
import com.galvatro.feature.home.event.ScrollTopViewEvent;
import com.galvatro.feature.home.view.activity.HomeActivity;
import com.galvatro.feature.homeV2.view.activity.HomeV2Activity;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter;
import com.galvatro.feature.search.di.components.SearchComponent;
import com.galvatro.feature.search.presenter.SearchPresenter;
import com.galvatro.feature.search.view.SearchAllListView;
import com.galvatro.feature.user.event.UserUpdateEvent;
import com.galvatro.feature.user.listener.UserOnClickListener;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.util.AmplitudeUtil;
import com.galvatro.util.CardTypeUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PreferenceUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.util.customviews.CustomBigCardRecyclerView;
import com.galvatro.view.LoadDataFragment;
import com.media.controller.Media;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

import timber.log.Timber;

/**
 * Implements SearchAllListView so the presenter can call back into it once initPresenter has
 * passed it to setView.
 */
public class SearchAllFragment extends LoadDataFragment implements SearchAllListView {

  /**
   * Holds the host activity, captured in onCreate; it stays null until then.
   */
  private Context context;

  /**
   * Starts false, so loadMore fetches nothing until updateSearch sees a full page or
   * loadWithoutUser sets it to true.
   */
  private boolean hasMorePages;

  private Unbinder unbinder;
  private BigCardAdapter cardAdapter;

  private String contentFilter;
  private String tabType;
  /**
   * Set only by configure, on the new instance it creates; the fragment configure was called on
   * keeps this reference.
   */
  public SearchAllFragment createdFragment;

  private CustomTabConfig customTabConfig;

  private User user;
  private Organization organization;

  /**
   * Static, so all instances share it; createUserClickListener creates it once and then overwrites
   * its fields on every call.
   */
  public static AmplitudeEventParameters amplitudeEventParameters;

  /**
   * Collects rating subscriptions so onDestroy can clear them together.
   */
  private CompositeSubscription subscriptions = new CompositeSubscription();

  private String searchKeyword;
  private int organizationId;
  /**
   * Mirrors the last setUserVisibleHint value and decides whether onResume, onPause and
   * TabUnSelectedEvent touch the video player.
   */
  private boolean isVisibleToUser;

  /**
   * onCreateView picks one of these two colors for the background, depending on homeV5Design.
   */
  @BindColor(R.color.feed_background_color)
  public int mDefaultBackgroundColor;

  @BindColor(R.color.white_shade)
  public int mHomeV5DesignDefaultColor;

  @BindView(R.id.search_all_fragment_layout)
  CoordinatorLayout mCoordinatorLayout;

  @BindView(R.id.search_all_list)
  CustomBigCardRecyclerView mSearchAllRecyclerView;

  @BindView(R.id.empty_view_container)
  RelativeLayout mEmptyViewContainer;

  @BindView(R.id.empty_view_message)
  AppCompatTextView mEmptyViewMessage;

  /**
   * Bound to empty_view_message1; updateEmptyView sets its text only in the channel-tab case.
   */
  @BindView(R.id.empty_view_message1)
  AppCompatTextView mEmptyViewTitle;

  @BindString(R.string.feed_constants_comingsoon_button)
  String mComingSoonLabel;

  /**
   * Injected in initPresenter during onActivityCreated, so it is null in any earlier callback.
   */
  @Inject
  SearchPresenter mSearchPresenter;

  @Inject
  MarkAsCompletePresenter mMarkAsCompletePresenter;

  @Inject
  GalvaTroAnalyticsService mGalvaTroAnalyticsService;

  @Inject
  EventBus mEventBus;

  @BindString(R.string.delete_insight_successful_message)
  public String mCardDeleteSuccessfullMessage;

  @BindString(R.string.card_rating_successfully_label)
  public String mCardRatingSuccessLabel;

  @BindString(R.string.card_rating_error_label)
  public String mCardRatingErrorLabel;

  @BindString(R.string.card_unbookmark_successfully_label)
  public String mCardUnbookmarkLabel;

  @BindString(R.string.search_label_no_search_results)
  public String mSearchLabelNoSearchResults;

  @BindString(R.string.videostream_error_message)
  public String mVideoStreamErrorMessage;

  @BindString(R.string.videostream_resource_recording_error_message)
  public String mVideoStreamResourceRecordingErrorMessage;

  @BindString(R.string.notification_video_stream_scheduled_stream)
  public String mNotificationVideoStreamScheduledStream;

  @BindString(R.string.search_content_type_course)
  public String mTypeCourse;

  @BindString(R.string.search_content_type_user)
  public String mTypeUser;

  @BindString(R.string.search_content_type_channel)
  public String mContentTypeChannel;

  @BindString(R.string.search_content_type_user)
  public String mContentTypeUser;

  @BindString(R.string.no_channel_message)
  public String mNoChannelTitle;

  @BindString(R.string.channel_empty_message)
  public String mNoChannelMessge;

  @BindString(R.string.no_home_custom_content_message)
  public String mNoHomeCustomContentMessage;

  @BindString(R.string.card_successfully_promoted)
  String mCardSuccessfullyPromoted;

  @BindString(R.string.card_successfully_unpromoted)
  String mCardSuccessfullyUnPromoted;

  @BindString(R.string.comments_text)
  public String mCommentsText;

  @BindString(R.string.likes_text)
  public String mLikesText;

  @BindString(R.string.search_content_type_course)
  public String mSearchTypeCourse;

  @BindString(R.string.filestack_filetype_not_supported_message)
  public String mFileStackFileTypeNotSupportedMessage;

  /**
   * Set only when the host activity implements SearchAllFragmentListener. initPresenter,
   * loadContent and loadSearchResults call it without a null check, so hosts are expected to
   * implement it.
   */
  private SearchAllFragmentListener listener;

  @BindView(R.id.swipe_refresh_feed_layout)
  SwipeRefreshLayout mSwipeRefreshFeedLayout;

  /**
   * Not injected: initPresenter copies it from the listener. persistCard and
   * openDetailedJourneyAtSection do nothing while it is null.
   */
  SessionManagerService sessionManager;

  /**
   * Counts the items already requested. updateSearch adds pageSize after each response, so
   * requests go out at offset 0, then 10, then 20.
   */
  private int pageOffset = 0;
  private int pageSize = 10;
  /**
   * Starts as an empty subscription, so it is never null when unsubscribeRating adds it.
   */
  private Subscription ratingSubscription = Subscriptions.empty();
  private boolean homeV5Design;

  /**
   * Set true by a pull-to-refresh and passed to the presenter with the load. It is cleared only in
   * stopRefreshing, and only when the spinner was showing.
   */
  private boolean isRefreshRequest;

  /**
   * The adapter's callback object. Each card action goes either to a presenter Single that the
   * caller subscribes to, to a fire-and-forget presenter call, to the host listener, or to
   * sessionManager for local persistence.
   */
  private BigCardListener cardListener = new BigCardListener() {
    @Override
    public void onCardClicked(Card card) {
      if (listener != null) {
        listener.onCardSelected(card);
        listener.onCardTracked(card, "card", "all");
      }
    }

    @Override
    public void setCardFavorite(Card card, boolean isLikeRequest) {
      // A local object that shadows the static field. If card.id is not numeric, parseInt throws
      // after three fields are set; the catch logs it, and the event is still logged with
      // objectType left unset.
      AmplitudeEventParameters amplitudeEventParameters = new AmplitudeEventParameters();
      try {
        amplitudeEventParameters.isLikeRequest = isLikeRequest;
        amplitudeEventParameters.wherePageClass = "home_taba";
        amplitudeEventParameters.objectClass = "card";
        amplitudeEventParameters.objectId = Integer.parseInt(card.id);
        amplitudeEventParameters.objectType = card.templateType;
      } catch (Exception exc) {
        if (EdDataConstant.enableLog)
          Timber.e("Exception Caught in logAnalyticEventOnSmartCard ==>> " + exc.getMessage());
      }
      AmplitudeUtil.logSmartCardEvent(amplitudeEventParameters);
    }

    @Override
    public Single<Card> submitPollResponse(String cardId, PollOptionResponse selectedPollOptionResponse) {
      return mSearchPresenter.postPollOption(cardId, selectedPollOptionResponse);
    }

    @Override
    public void openUserProfile(View view, Context context, User user, String cardId) {
      // Builds a user click listener and fires it at once with the tapped view; cardId becomes its
      // whereId.
      createUserClickListener(context, sessionManager, user, cardId).onClick(view);
    }

    @Override
    public void navigateToCard(Card feedCard, String mediaPosition) {
      // Sends mediaPosition as the listener's screenType argument; listener is not null-checked
      // here.
      listener.onCardRated(feedCard, mediaPosition);
    }

    @Override
    public void markCardComplete(Card feedCard) {
      // Unlike markContentComplete below, this goes through the mark-as-complete presenter and
      // returns nothing to the caller.
      if (mMarkAsCompletePresenter != null)
        mMarkAsCompletePresenter.markCardComplete(feedCard, PresentationUtility.createCardCompletion(context, feedCard));
    }

    @Override
    public Single markContentComplete(Card feedCard) {
      return mSearchPresenter.markCompletion(PresentationUtility.createCardCompletion(context, feedCard));
    }

    @Override
    public Single<Integer> fetchOfflineStatus(Card feedCard) {
      // Falls back to uid 0 when no user is known; the same fallback is used for the other
      // user-dependent calls below.
      return PresentationUtility.fetchOfflineStatus(context, user != null ? user.uid : 0, feedCard.id);
    }

    @Override
    public String getOfflineFilePath(Card feedCard) {
      return PresentationUtility.getOfflineFilePath(context, user != null ? user.uid : 0, feedCard);
    }

    @Override
    public SessionManagerService getSessionManager() {
      return sessionManager;
    }

    @Override
    public void showMessage(String message) {
      SearchAllFragment.this.showMessage(message);
    }

    @Override
    public void trackCards(Context context, String viewType, ArrayList<Card> cards) {
      if (mGalvaTroAnalyticsService != null)
        mGalvaTroAnalyticsService.trackCards(context, viewType, cards);
    }

    @Override
    public Card resolveCardMedia(Card feedCard) {
      return PresentationUtility.resolveCardMedia(context, feedCard);
    }

    @Override
    public void refreshCard(Card feedCard) {
      // Writes the card to local storage only; the adapter row is not touched.
      persistCard(feedCard);
    }

    @Override
    public void shareCard(Card feedCard) {
      if (listener != null) {
        listener.onCardOpened(feedCard);
      }
    }

    @Override
    public Single likeOrUnlikeCard(Card feedCard, boolean isLiked) {
      return mSearchPresenter.setLike(String.valueOf(feedCard.id), "Card", isLiked);
    }

    @Override
    public void openFileStackItem(int position, Card feedCard) {
      try {
        // position indexes filestack, so a null list or an out-of-range index throws into the
        // catch below and is only logged. Mime checks run video, then document, then image, and
        // the first match wins.
        if (CardTypeUtil.isVideoMimeType(feedCard.filestack.get(position).mimetype)) {
          listener.onCardItemClick(feedCard, position);
        } else if (CardTypeUtil.isDocumentMimeType(feedCard.filestack.get(position).mimetype)) {
          PresentationUtility.openCardFile(context, feedCard, position, user != null ? user.organizationId : 0, user != null ? user.uid : 0);
        } else if (CardTypeUtil.isImageMimeType(feedCard.filestack.get(position).mimetype)) {
          // Uses the title unless it is null or blank, otherwise the message: a title of "  "
          // shows the message instead. If both are null, no image is shown.
          String titleName = feedCard.title != null && !(feedCard.title.trim().isEmpty()) ? feedCard.title : feedCard.message;
          if (titleName != null) {
            // The last argument is true only for the image/gif mime type.
            ImageUtil.getInstance().showProfileImage(context, feedCard.filestack.get(position).url, titleName, feedCard.author, false,
                feedCard.filestack.get(position).mimetype.equalsIgnoreCase("image/gif"));
          }
        } else {
          SearchAllFragment.this.showMessage(mFileStackFileTypeNotSupportedMessage);
        }
      } catch (Exception exc) {
        if (EdDataConstant.enableLog)
          Timber.e(" Exception Caught in navigateToFileStackItemClick " + exc.getMessage());
      }
    }

    @Override
    public Single bookmarkOrUnbookmarkCard(Card feedCard, boolean isBookmarked) {
      return mSearchPresenter.setBookmark(String.valueOf(feedCard.id), "Card", isBookmarked);
    }

    @Override
    public Single<Card> fetchCard(String cardId) {
      return mSearchPresenter.getCard(cardId);
    }

    @Override
    public void fetchPathwayInfo(String cardId, PathwayCardInfoViewCallback pathwayCardInfoViewCallback) {
      mSearchPresenter.loadPathwayDetail(cardId, pathwayCardInfoViewCallback);
    }

    @Override
    public void moveCard(Card feedCard, int position) {
      // Video-stream cards go through playVideoStream's status checks; all other cards go to the
      // host, if there is one.
      if ("video_stream".equalsIgnoreCase(feedCard.cardType)) {
        playVideoStream(feedCard);
      } else if (listener != null)
        listener.onCardItemClick(feedCard, position);
    }

    @Override
    public void openChannel(Channel channel, String screenType) {
      // A null channel, or one that does not allow following, shows the coming-soon message
      // instead of opening.
      if (channel != null && channel.allowFollow) {
        CardNavigator.openChannel(context, channel, screenType, user != null ? user.organizationId : 0);
      } else {
        SearchAllFragment.this.showMessage(mComingSoonLabel);
      }
    }

    @Override
    public void loadMore() {
      // Adds a progress row before fetching; updateSearch or clearResults removes it when the
      // response arrives.
      if (hasMorePages) {
        if (cardAdapter != null) {
          cardAdapter.addProgressItem();
        }
        loadContent();
      }
    }

    @Override
    public void onCardUpdated(Card feedCard) {
      persistCard(feedCard);
    }

    @Override
    public void openLink(String url, String title) {
      PresentationUtility.openLink(context, url, title, user != null ? user.organizationId : 0);
    }

    @Override
    public void rateContent(Card feedCard, String level, float rating) {
      // Builds the completion record sent to the server; the float rating is truncated, so 3.7
      // becomes 3.
      UserContentCompletion userContentCompletion = new UserContentCompletion();
      userContentCompletion.completableId = feedCard.id;
      ContentRatingItem contentRatingItem = new ContentRatingItem();
      contentRatingItem.level = level;
      contentRatingItem.rating = (int) rating;
      userContentCompletion.contentRatingItem = contentRatingItem;
      // Runs the request on the io scheduler and delivers on the main thread. Success shows the
      // server's returned card; error puts the original feedCard back into the row.
      ratingSubscription = mSearchPresenter
          .rateContent(userContentCompletion)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new SingleSubscriber<Card>() {
            @Override
            public void onSuccess(Card card) {
              cardAdapter.updateCardItem(PresentationUtility.resolveCardMedia(context, card));
              SearchAllFragment.this.showToast(mCardRatingSuccessLabel);
            }

            @Override
            public void onError(Throwable error) {
              cardAdapter.updateCardItem(feedCard);
              SearchAllFragment.this.showToast(mCardRatingErrorLabel);
            }
          });
      // Adds the new subscription to the composite so onDestroy can clear it.
      unsubscribeRating();
    }

    @Override
    public void executeBookmark(@Nullable Card feedCard, boolean isBookmarked, @NotNull ApiRequestCallback apiRequestCallback) {
      // Null cards are ignored; the presenter reports the outcome through apiRequestCallback.
      if (feedCard != null)
        mSearchPresenter.executeBookmark(String.valueOf(feedCard.id), "Card", isBookmarked, apiRequestCallback);
    }

    @Override
    public void executeLike(@Nullable Card feedCard, boolean isLike, @NotNull ApiRequestCallback apiRequestCallback) {
      if (feedCard != null)
        mSearchPresenter.executeLike(String.valueOf(feedCard.id), "Card", isLike, apiRequestCallback);
    }

    @Override
    public void updateCardAtPosition(Card feedCard, int position) {
      // Updates the visible row first, then persists the same card.
      if (cardAdapter != null)
        cardAdapter.updateCardState(feedCard, position);
      persistCard(feedCard);
    }

    @Override
    public void openDetailedJourneyAtSection(Card feedCard, boolean scrollToSection) {
      if (feedCard != null && sessionManager != null) {
        // The detailed journey opens only after saveCard succeeds; the returned Boolean is not
        // checked.
        sessionManager.saveCard(new SingleSubscriber<Boolean>() {

              @Override
              public void onSuccess(Boolean isSuccess) {

                CardNavigator.openDetailedJourneyAtSection(context, feedCard.id, "search_screen_type", scrollToSection);
              }

              @Override
              public void onError(Throwable error) {
                if (EdDataConstant.enableLog)
                  Timber.e("Error inside " + SearchAllFragment.class.getSimpleName() + " -> in onJourneySubItem() Clicked : " + error.getMessage() );
              }
            }, feedCard);
      }
    }

    @Override
    public Single followOrUnfollowChannel(String channelId, boolean follow) {
      if (follow) {
        // parseInt runs outside any try, so a non-numeric channelId throws out of this method.
        return mSearchPresenter.followChannelById(Integer.parseInt(channelId), user != null ? user.uid : 0);
      } else {
        return mSearchPresenter.unfollowChannel(Integer.parseInt(channelId), user != null ? user.uid : 0);
      }
    }

    @Override
    public Single markContentIncomplete(String cardId) {
      return mSearchPresenter.markInCompletion(cardId);
    }
  };

  /**
   * Leaves this instance untouched and returns a new one with the fields set directly, so callers
   * must use the returned fragment.
   */
  public SearchAllFragment configure(String type, CustomTabConfig customTabConfig, boolean isHomeV5Design) {
    createdFragment = new SearchAllFragment();
    createdFragment.tabType = type;
    createdFragment.customTabConfig = customTabConfig;
    createdFragment.homeV5Design = isHomeV5Design;
    return createdFragment;
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    this.context = getActivity();
    if (context instanceof SearchAllFragmentListener) {
      this.listener = (SearchAllFragmentListener) context;
    }

    // With a host that is not a listener, user, organization and contentFilter stay null and
    // organizationId becomes 0.
    if (listener != null) {
      this.user = listener.getCurrentUser();
      this.organization = listener.getOrganization();
      this.contentFilter = listener.getContentFilter();
    }
    organizationId = user != null ? user.organizationId : 0;
    // Passes the organization id to LoadDataFragment.
    setOrganizationId(organizationId);
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.search_all_fragment, container, false);
    unbinder = ButterKnife.bind(this, view);
    // homeV5Design comes from configure and picks the background color.
    mCoordinatorLayout.setBackgroundColor(homeV5Design ? mHomeV5DesignDefaultColor : mDefaultBackgroundColor);

    initViews();
    // Takes the spinner color from the organization's stored primary color. Color.parseColor
    // throws IllegalArgumentException if that string is not a valid color.
    mSwipeRefreshFeedLayout.setColorSchemeColors(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, organizationId)));
    mSwipeRefreshFeedLayout.setOnRefreshListener(this::refreshFeed);
    // Also creates the adapter, so cardAdapter exists once onCreateView returns.
    initLayoutManager();
    return view;
  }

  private void initViews() {
    if (mEmptyViewContainer != null) {
      mEmptyViewContainer.setVisibility(View.GONE);
    }
  }

  private void refreshFeed() {
    // When offline, shows the snackbar and stops the spinner without a request. Otherwise the load
    // restarts from the first page.
    if (!SystemUtil.isInternetAvailable(context)) {
      showNetworkSnackBar();
      stopRefreshing();
      return;
    }
    loadWithoutUser();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Presenter setup waits until the view and adapter exist, so the first response has somewhere
    // to land.
    initPresenter();
  }

  private void initLayoutManager() {

    WrapContentLinearLayoutManager linearLayoutManager =
        new WrapContentLinearLayoutManager(getActivity());

    mSearchAllRecyclerView.setLayoutManager(linearLayoutManager);

    initAdapter();
  }

  private void initAdapter() {

    // Puts 12dp of vertical space between cards.
    mSearchAllRecyclerView.addItemDecoration(new VerticalSpaceItemDecoration(CommonAdapterMethods.getDimen12dp(context)));
    // The adapter starts empty and keeps the content filter, primary color, user and organization
    // as they were at this point.
    cardAdapter = new BigCardAdapter(getActivity(), mSearchAllRecyclerView, new ArrayList<>(), contentFilter, PresentationUtility.getStoredPrimaryColor(context, organizationId), user, organization);
    cardAdapter.setListener(cardListener);
    mSearchAllRecyclerView.setAdapter(cardAdapter);
    mSearchAllRecyclerView.setListener(new CustomBigCardRecyclerView.CustomBigCardRecyclerViewListener() {
      @Nullable
      @Override
      public User getUser() {
        return user;
      }

      @Nullable
      @Override
      public Organization getOrganization() {
        return organization;
      }

      @Override
      public boolean isAutoPlayEnabled() {
        // Autoplay follows the visible hint, so a tab the user cannot see does not start video.
        return getUserVisibleHint();
      }
    });

  }

  private void initPresenter() {
    // Home activities supply HomeComponent; any other host must provide SearchComponent.
    if (getActivity() instanceof HomeActivity || getActivity() instanceof HomeV2Activity) {
      getComponent(HomeComponent.class).inject(this);
    } else {
      getComponent(SearchComponent.class).inject(this);
    }

    // Must come before loadContent so the presenter's responses reach updateSearch or
    // clearResults.
    mSearchPresenter.setView(this);
    // Reads these again from the listener; the adapter keeps the content filter read in onCreate.
    searchKeyword = listener.getSearchKeyword();
    sessionManager = listener.getSessionManager();
    contentFilter = listener.getContentFilter();
    pageOffset = 0;
    loadContent();
  }

  private void loadWithoutUser() {
    // Restarts paging from the first page and marks the load as a refresh, so updateSearch
    // replaces the list rather than appending.
    pageOffset = 0;
    hasMorePages = true;
    isRefreshRequest = true;
    loadContent();
  }

  private void loadContent() {
    // Checks run in this order: the channel tab inside HomeActivity with a user loads followed
    // channels, a custom tab with a URL loads a feed, and everything else, including a channel tab
    // in another host, runs a search.
    if ("channel".equalsIgnoreCase(tabType) && getActivity() instanceof HomeActivity && user != null) {
      mSearchPresenter.loadFollowingChannels(user.uid, isRefreshRequest, pageOffset, pageSize);
    } else if (customTabConfig != null && customTabConfig.url != null && mSearchPresenter != null && "customtab".equalsIgnoreCase(tabType)) {
      // For users whose host name passes isDomainTypeN, adds a channel filter taken from the
      // stored hp.channel.id preference. A stored id of 42 turns url into url +
      // "?channel_id[]=42&sort=rank".
      String url = user != null && PresentationUtility.isDomainTypeN(user.organizationHostName) ? customTabConfig.url + buildChannelQuery(PreferenceUtil.getInstance(context).getString("hp.channel.id", "10203")) : customTabConfig.url;
      mSearchPresenter.loadFeedCards(url, pageOffset, pageSize, isRefreshRequest);
    } else {
      loadSearchResults();
    }
    // The host is notified after every load request, whichever branch ran.
    listener.onLoadRequested();
  }

  @NonNull
  private String buildChannelQuery(String id) {
    // For id "42" this returns "?channel_id[]=42&sort=rank".
    return "?" + "channel_id" + "[]=" + id + "&" + "sort=rank";
  }

  void stopRefreshing() {
    // Clears the refresh flag only when the spinner was actually showing.
    if (mSwipeRefreshFeedLayout != null && mSwipeRefreshFeedLayout.isRefreshing()) {
      mSwipeRefreshFeedLayout.setRefreshing(false);
      isRefreshRequest = false;
    }
  }

  public void showNetworkSnackBar() {
    SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, user != null ? user.organizationId : 0);
  }

  public int getCardCount(){
    // Returns 0 before the adapter exists.
    return cardAdapter != null ? cardAdapter.getItemCount() : 0;
  }

  public void loadSearchResults() {
    String url = listener.getSearchUrl();
    // With no user or no search URL, no request is sent.
    if (user != null && url != null) {
      // A null tabType sends null types, so no type filter; otherwise the tab type is the only
      // entry.
      ArrayList<String> types = null;
      if (tabType != null) {
        types = new ArrayList<>();
        types.add(tabType);
      }
      ArrayList<String> queries = new ArrayList<>();
      queries.add(searchKeyword);
      // Sends the keyword as the single query, with the current offset, the page size and the
      // refresh flag; the other arguments are fixed as shown.
      mSearchPresenter.searchWithFilters(url,
          user.id,
          user.uid,
          types,
          null,
          pageOffset,
          pageSize,
          "other",
          "other",
          isRefreshRequest,
          queries,
          null,
          null,
          null,
          null,
          false);
    }
  }

  public SearchPresenter getSearchPresenter() {
    return mSearchPresenter;
  }

  public Single bookmarkCard(Card feedCard, boolean isBookmark) {
    return mSearchPresenter.setBookmark(feedCard.id, "Card", isBookmark);
  }

  public void promoteCard(Card feedCard) {
    mSearchPresenter.promoteCard(feedCard);
  }

  public void unpromoteCard(Card feedCard) {
    mSearchPresenter.unpromoteCard(feedCard);
  }

  /**
   * Sends a completion record through markCompletion and discards the returned value.
   */
  public void reportCard(Card feedCard) {
    mSearchPresenter.markCompletion(PresentationUtility.createCardCompletion(context, feedCard));
  }

  /**
   * Calls the presenter's markCardIncomplete with the card.
   */
  public void likeCard(Card feedCard) {
    mSearchPresenter.markCardIncomplete(feedCard);
  }

  @Override
  public void updateSearch(Search results, boolean isFilterClear) {
    try {
      // A non-empty first page replaces the whole list, which is how a refresh at offset 0 drops
      // old cards. Later pages, and an empty first page, only remove the progress row, so an empty
      // refresh keeps the old cards.
      if (pageOffset < 1 && results != null && results.cards != null && results.cards.size() > 0) {
        clearAdapter();
      } else {
        if (cardAdapter != null) {
          cardAdapter.removeProgressItem();
        }
      }
      // The offset moves forward even when results is null or empty.
      pageOffset += pageSize;
      // Only a full page suggests more data: 10 of 10 sets true, 7 of 10 sets false and stops
      // loadMore.
      hasMorePages = results != null && results.cards != null && results.cards.size() >= pageSize;

      if (cardAdapter != null && results != null) {
        cardAdapter.resetLoadingFlag();
        // Resolves filestacks first, then gives the same page to both the adapter and the recycler
        // view's card list.
        List<Card> cardList = PresentationUtility.resolveCardsFilestacks(context, results.cards);
        cardAdapter.addCards(cardList);
        mSearchAllRecyclerView.setCardList(cardList);
      }
      // Also stops the spinner, because updateEmptyView always ends with stopRefreshing.
      updateEmptyView();

    } catch (Exception exc) {
      if (EdDataConstant.enableLog)
        Timber.e("Exception Caught while inside renderAllCollection ==>> " + exc.getMessage());
    }

  }

  private void updateEmptyView() {
    if (mEmptyViewMessage != null && mEmptyViewContainer != null) {
      boolean isEmpty = false;
      // The list counts as empty when there is no adapter or it holds no items.
      if (cardAdapter == null || cardAdapter.getItemCount() < 1) {
        isEmpty = true;
      }
      if (isEmpty) {
        // The channel tab inside HomeActivity, the custom tab and everything else each get their
        // own empty message.
        if ("channel".equalsIgnoreCase(tabType) && getActivity() instanceof HomeActivity) {
          mEmptyViewMessage.setText(mNoChannelTitle);
          mEmptyViewTitle.setText(mNoChannelMessge);
        } else if ("customtab".equalsIgnoreCase(tabType)) {
          mEmptyViewMessage.setText(mNoHomeCustomContentMessage);
        } else {
          mEmptyViewMessage.setText(mSearchLabelNoSearchResults);
        }
        mEmptyViewContainer.setVisibility(View.VISIBLE);
      } else
        mEmptyViewContainer.setVisibility(View.GONE);
    }
    // Runs even when the empty views are not bound, so the spinner stops in every case.
    stopRefreshing();
  }

  @Override
  public void clearResults() {
    // Called when a load brings no results. It drops the progress row added by loadMore() and
    // resets the loading flag so that paging can be retried.
    if (cardAdapter != null) {
      cardAdapter.removeProgressItem();
      cardAdapter.resetLoadingFlag();
    }
    updateEmptyView();
  }

  @Override
  public void updateCard(Card feedCard, boolean isPromote) {
    // Changes the card's official flag in place and broadcasts it through EventBus.getDefault(),
    // so onEventMainThread(UpdateCardEvent) subscribers refresh it.
    feedCard.isOfficial = isPromote;
    postCardUpdate(feedCard, isPromote ? UpdateCardEvent.CardUpdateState.PROMOTE : UpdateCardEvent.CardUpdateState.UN_PROMOTE);
    showMessage(isPromote ? mCardSuccessfullyPromoted : mCardSuccessfullyUnPromoted);
  }

  private void postCardUpdate(Card feedCard, UpdateCardEvent.CardUpdateState cardUpdateState) {
    if (feedCard != null) {
      UpdateCardEvent updateCardEvent = new UpdateCardEvent();
      updateCardEvent.card = feedCard;
      updateCardEvent.state = cardUpdateState;
      EventBus.getDefault().post(updateCardEvent);
    }
  }

  private UserOnClickListener createUserClickListener(final Context context, SessionManagerService sessionManager, final User feedUser, String wherePageId) {
    // Created on first use and reused after that; every listener built here gets the same shared
    // object with the latest fields.
    if (amplitudeEventParameters == null) {
      amplitudeEventParameters = new AmplitudeEventParameters();
    }
    amplitudeEventParameters.eventName = "view_user";
    amplitudeEventParameters.wherePageClass = "home_taba";
    amplitudeEventParameters.whereId = wherePageId;
    amplitudeEventParameters.objectId = feedUser.id;
    return new UserOnClickListener(context, sessionManager, feedUser, user, null, amplitudeEventParameters);
  }

  public void clearAdapter() {
    if (cardAdapter != null)
      cardAdapter.clearCards();
  }


  public void loadPage(String cardId, int pos) {
    // Asks the presenter to delete the card with this id at pos, with false as the third argument.
    mSearchPresenter.deleteCard(cardId, pos, false);
  }

  /**
   * The host activity must implement this to give the fragment its user, session, search keyword
   * and URL, and to receive card navigation and tracking.
   */
  public interface SearchAllFragmentListener {
    String getSearchKeyword();

    String getSearchUrl();

    User getCurrentUser();

    Organization getOrganization();

    SessionManagerService getSessionManager();

    void onCardUpdated(Card feedCard);

    void onCardItemClick(Card feedCard, int position);

    void onCardAction(Card card, String action, boolean isAddAction, String screenType);

    void onUserClick(User feedUser, String where, AmplitudeEventParameters amplitudeEventParameters);

    void onContentAction(String objectId, String objectType, boolean add, String where);

    void onLoadRequested();

    void onCardRated(Card card, String screenType);

    void onTabChanged(boolean isScrollDown, int scrollPos, String tabType);

    void onCardSelected(Card feedCard);

    void onCardOpened(Card feedCard);

    void onVideoStreamStart(Card feedCard);

    void onCardTracked(Card card, String objClass, String subClass);

    String getContentFilter();

    void openChannel(Context context, Channel channel, String course);

  }

  public void onEventMainThread(UpdateCardEvent updateCardEvent) {
    if (updateCardEvent != null && updateCardEvent.card != null && cardAdapter != null) {
      // A cardId equal to "search_screen_type" removes the card and shows the delete message; any
      // other value refreshes the row with the event's card.
      if ("search_screen_type".equalsIgnoreCase(updateCardEvent.cardId)) {
        cardAdapter.removeCard(updateCardEvent.card.id, mCardDeleteSuccessfullMessage);
      } else if (!"search_screen_type".equalsIgnoreCase(updateCardEvent.cardId)) {
        cardAdapter.updateCardItem(PresentationUtility.resolveCardMedia(context, updateCardEvent.card));
      }
    }
  }

  public void onEventMainThread(UserUpdateEvent userUpdateEvent) {
    if (userUpdateEvent != null && userUpdateEvent.user != null && cardAdapter != null) {
      // Maps the updated user to a Card so its row can be refreshed like any other card.
      cardAdapter.updateCardItem(PresentationUtility.resolveCardMedia(context, CardEntityDataMapper.mapUser(userUpdateEvent.user)));
    }
  }

  public void onEventMainThread(UpdateChannel updateChannel) {
    if (updateChannel.channel != null && cardAdapter != null) {
      cardAdapter.updateCardItem(PresentationUtility.resolveCardMedia(context, ChannelEntityDataMapper.mapChannel(updateChannel.channel)));
    }
  }

  public void onEventMainThread(ScrollTopViewEvent scrollTopViewEvent) {
    try {
      // Only the custom-tab screen name scrolls this list to the top; other screens are ignored.
      if (scrollTopViewEvent != null && "customtab".equalsIgnoreCase(scrollTopViewEvent.screenName)) {
        resetCardCounts();
      }
    } catch (Exception exc) {
      if (EdDataConstant.enableLog)
        Timber.e("Exception Caught while updating courses count in UI ==>> " + exc.getMessage());
    }
  }

  public void onEventMainThread(TabUnSelectedEvent tabUnSelectedEvent) {
    if (tabUnSelectedEvent != null) {
      // Stops video only when the home tab is left while this fragment is the visible one.
      if ("home".equalsIgnoreCase(tabUnSelectedEvent.tabType) && isVisibleToUser) {
        pauseRecyclerView();
      }
    }
  }

  private void resetCardCounts() {
    if (cardAdapter != null) {
      cardAdapter.scrollToTop();
    }
  }

  private void unsubscribeRating() {
    // Adds to the composite instead of unsubscribing, so onDestroy's clear ends the rating call.
    if (subscriptions != null && ratingSubscription != null)
      subscriptions.add(ratingSubscription);
  }

  @Override
  public void onStart() {
    super.onStart();
    // onStart runs on every return to the foreground but unregister happens only in onDestroy, so
    // the check avoids the exception greenrobot EventBus throws on double registration; 10 is the
    // priority.
    if (!mEventBus.isRegistered(this)) {
      mEventBus.register(this, 10);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Runs on every resume, before video is resumed.
    mSearchPresenter.onStart();
    if (isVisibleToUser) {
      resumeRecyclerView();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    if (isVisibleToUser) {
      pauseRecyclerView();
    }
  }

  @Override
  public void onDestroy() {
    // Unregisters events and disposes the presenters and subscriptions before resetting the
    // player; view unbinding comes last because the player reset still uses the recycler view.
    super.onDestroy();
    if (mEventBus != null)
      mEventBus.unregister(this);

    if (mMarkAsCompletePresenter != null)
      mMarkAsCompletePresenter.unsubscribe();

    if (mSearchPresenter != null)
      mSearchPresenter.dispose();

    if (subscriptions != null)
      subscriptions.clear();

    if (mSearchAllRecyclerView != null) {
      mSearchAllRecyclerView.resetPlayer();
    }
    if (unbinder != null) unbinder.unbind();
  }

  public void markCardIncomplete(Card feedCard) {
    mSearchPresenter.markCardIncomplete(feedCard);
  }

  private void persistCard(Card updatedCard) {
    // Does nothing without a session manager or a card; the save result is only logged.
    if (sessionManager != null && updatedCard != null)
      sessionManager.saveCard(new SingleSubscriber<Boolean>() {
        @Override
        public void onSuccess(Boolean isSuccess) {
          if (isSuccess) {
            if (EdDataConstant.enableLog) Timber.d("Got True from the updateCard ");
          }
        }

        @Override
        public void onError(Throwable error) {
          if (EdDataConstant.enableLog) Timber.e("executed onError of the updateCard " + error.getMessage());
        }
      }, updatedCard);
  }

  private void playVideoStream(Card feedCard) {
    // When offline, nothing is shown. upcoming shows the scheduled message; past plays only if a
    // recording with an HLS location exists; live plays; any other status shows the stream error.
    if (SystemUtil.isInternetAvailable(context)) {
      String videoState = feedCard.videoStream.status;
      if ("upcoming".equalsIgnoreCase(videoState)) {
        showMessage(mNotificationVideoStreamScheduledStream);
      } else if ("past".equalsIgnoreCase(videoState)) {
        if (feedCard.videoStream.recording != null) {
          if (feedCard.videoStream.recording.hlsLocation != null) {
            listener.onVideoStreamStart(feedCard);
          } else {
            showMessage(mVideoStreamResourceRecordingErrorMessage);
          }
        } else {
          showMessage(mVideoStreamResourceRecordingErrorMessage);
        }
      } else if ("live".equalsIgnoreCase(videoState)) {
        listener.onVideoStreamStart(feedCard);
      } else showMessage(mVideoStreamErrorMessage);
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // May run before the view exists, which is why resumeRecyclerView and pauseRecyclerView check
    // for a null recycler view.
    this.isVisibleToUser = isVisibleToUser;
    if (isVisibleToUser) {
      resumeRecyclerView();
    } else {
      pauseRecyclerView();
    }
  }

  private void resumeRecyclerView() {
    if (mSearchAllRecyclerView != null) {
      mSearchAllRecyclerView.playVideo();
    }
  }

  private void pauseRecyclerView() {
    if (mSearchAllRecyclerView != null) {
      // Resets playback, then releases the player.
      mSearchAllRecyclerView.resetPlayer();
      mSearchAllRecyclerView.releasePlayer();
    }
  }

  public void onEventMainThread(CardActionDataEvent event) {
    if (event != null) {
      // Status 2 shows the action message with true, status 1 with false, and any other status
      // shows nothing.
      if (event.status == 2) {
        AdapterItemCommonMethod.showCardActionMessage(context, event.action, true);
      } else if (event.status == 1) {
        AdapterItemCommonMethod.showCardActionMessage(context, event.action, false);
      }
    }
  }

  public void onEventMainThread(MediaCardEvent mediaCardEvent) {
    try {
      if (mediaCardEvent != null && cardAdapter != null) {
        List<Card> list = cardAdapter.getCards();
        if (list != null && list.size() > 0) {
          Card previousVideoCard = null;
          Card playingCard = null;
          // One pass finds both cards; when one card matches both ids, only the current-card
          // branch applies. With current "7" and previous "3", card 7 takes the event's state and
          // card 3 is set to ENDED.
          for (Card feedCard : list) {
            if (feedCard != null) {
              if (mediaCardEvent.currentCardId != null && mediaCardEvent.currentCardId.equalsIgnoreCase(feedCard.id)) {
                playingCard = feedCard;
                feedCard.mediaState = mediaCardEvent.mediaState;
              } else if (mediaCardEvent.previousCardId != null && mediaCardEvent.previousCardId.equalsIgnoreCase(feedCard.id)) {
                previousVideoCard = feedCard;
                previousVideoCard.mediaState = Media.MediaState.ENDED;
              }
            }
          }
          // The previous card's row is refreshed before the playing card's, and each only if it
          // was found.
          if (previousVideoCard != null) {
            cardAdapter.updateCardItem(PresentationUtility.resolveCardMedia(context, previousVideoCard));

          }
          if (playingCard != null) {
            cardAdapter.updateCardItem(PresentationUtility.resolveCardMedia(context, playingCard));
          }
        }
      }
    } catch (Exception e) {
      if (EdDataConstant.enableLog)
        Timber.e("Exception inside onEventMainThread of MediaCardEvent : " + e.getMessage());
    }
  }
}
