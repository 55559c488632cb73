/*
 * Builds and refreshes a Discover screen made of typed sections in a RecyclerView. After
 * dependencies are injected in onActivityCreated, loadInitialData asks CustomTabConfigUtil for a
 * page of tab configs at discoverOffset and pageLimit, showProgressOnSections appends a loading
 * placeholder for each recognised config type, and loadDiscoverItems walks the configs on an io
 * thread, starting one presenter load per type. The DiscoverView show methods insert, replace or
 * remove the section whose type matches, while EventBus handlers on the main thread reload the
 * first page or patch cards, users, channels and courses in place. The flags loadInProgress,
 * showLoader and forceRefresh and the paging offsets are shared by all these paths, and the
 * hosting activity supplies the user, organization and navigation through DiscoverListener.
 */
package com.galvatro.feature.discover.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.domain.feature.card.event.MediaCardEvent;
import com.galvatro.domain.feature.card.event.SmartBiteDeleteEvent;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.feature.channel.event.SyncSuggestedChannelsEvent;
import com.galvatro.domain.feature.pathways.event.SyncDiscoverPathwaysEvent;
import com.galvatro.domain.feature.suggestedStreams.event.SyncSuggestedVideoStreamsEvent;
import com.galvatro.domain.feature.user.event.SyncSuggestedEdCastersEvent;
import com.galvatro.domain.model.AmplitudeEventParameters;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CarouselsItem;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.CustomTabConfig;
import com.galvatro.domain.model.Discover;
import com.galvatro.domain.model.DiscoverItemsCount;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.PremiumContent;
import com.galvatro.domain.model.PromotionalCourse;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback;
import com.galvatro.feature.channelCard.event.UpdateChannel;
import com.galvatro.feature.channelCourse.event.UpdateCourseEnrollEvent;
import com.galvatro.feature.discover.presenter.DiscoverPresenter;
import com.galvatro.feature.discover.view.DiscoverView;
import com.galvatro.feature.discover.view.adapter.DiscoverAdapter;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.home.di.components.HomeComponent;
import com.galvatro.feature.home.event.SequentialRestApiRequestEvent;
import com.galvatro.feature.suggestedChannelList.view.OnLoadMoreListener;
import com.galvatro.feature.suggestedChannelList.view.adapter.SuggestedChannelListAdapter;
import com.galvatro.feature.user.event.UserUpdateEvent;
import com.galvatro.feature.userProfile.user.event.FollowUnFollowUserEvent;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.util.CustomTabConfigUtil;
import com.galvatro.util.OrganizationUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;
import com.media.controller.Media;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscriber;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class DiscoverFragment extends LoadDataFragment implements DiscoverView {

  /**
   * Static, so it is shared by every instance. Navigation callbacks that leave for a detail screen
   * set it to 1, others set it to -1, and onResume turns any value above -1 into forceRefresh and
   * resets it to -1.
   */
  public static int lastTabSignal = -1;
  public static final String progressKey = "progress";
  /**
   * The three injected fields are filled in initDependencies, which runs from onActivityCreated;
   * until then they are null, which is why trackCards checks the analytics service.
   */
  @Inject EventBus mEventBus;
  @Inject DiscoverPresenter mDiscoverPresenter;
  @Inject GalvaTroAnalyticsService mGalvaTroAnalyticsService;
  /**
   * The string fields are filled by ButterKnife.bind in onCreateView, so they are empty before the
   * view exists.
   */
  @BindString(R.string.follow_button_text) public String mFeedConstantsFollowButton;
  @BindString(R.string.following_button_text) public String mFeedConstantsFollowingButton;
  @BindString(R.string.videostream_resource_recording_error_message)
  public String mVideoStreamRecordingErrorMessage;
  @BindString(R.string.notification_video_stream_scheduled_stream)
  public String mNotificationVideoStreamScheduledStream;
  /**
   * View fields are bound in onCreateView and released by unbinder.unbind in onDestroyView;
   * hideRefreshing and the show methods null-check the ones they touch.
   */
  @BindView(R.id.discover_recycler_view) RecyclerView mDiscoverRV;
  @BindView(R.id.discover_fragment_layout) CoordinatorLayout mCoordinatorLayout;
  @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout mSwipeRefreshLayout;

  @BindView(R.id.discover_empty_view_container) RelativeLayout mEmptyViewContainer;

  @BindString(R.string.feed_constants_comingsoon_button) String mComingSoonLabel;
  /**
   * Set to true by loadInitialData and not cleared anywhere in this class, so the DISCOVER
   * SequentialRestApiRequestEvent handler reloads only while no load has ever started.
   */
  private boolean loadingInitialData;
  /**
   * Cleared by showChannels after the first non-empty channel page and set back to true by
   * reloadDiscover.
   */
  private boolean firstLoad = true;
  /**
   * Passed to most presenter loads; set true in setupRecyclerView when online and in
   * reloadDiscover, and cleared by hideRefreshing.
   */
  private boolean showLoader = false;
  /**
   * Set by onResume after a return from a detail screen, passed only to
   * loadSuggestedChannelsWithFlags, and cleared again by reloadDiscover.
   */
  private boolean forceRefresh = false;
  /**
   * Guards reloadDiscover against overlapping reloads; set by loadInitialData and cleared only by
   * hideRefreshing.
   */
  private boolean loadInProgress = false;
  /**
   * Channel-list paging flag, updated by showChannels from the size of each returned page and
   * reset by reloadDiscover.
   */
  private boolean hasMoreItems = true;
  /**
   * Rebuilt by every loadInitialData; if building throws, the previous list stays and the sections
   * are laid out again from it.
   */
  private List<CustomTabConfig> customTabConfigs = null;
  /**
   * Channel paging offset, advanced in steps of 10 by showChannels and also passed as the offset
   * of the trending, premium and carousel loads; reloadDiscover resets it to 0.
   */
  private int channelOffset = 0;
  private int pageSize = 10;
  /**
   * Read once in onCreateView from the environment properties file and handed to
   * loadPromotionalCourses.
   */
  private String savannahApiEndpoint;
  @BindString(R.string.exception_message_user_not_found_on_savannah)
  public String mSavannahUserNotFound;
  /**
   * Holds the premium content API URL from PresentationUtility, passed to loadPremiumContent.
   */
  private String brandingConfig;
  /**
   * Taken from the DiscoverListener in onCreate; stays null when the activity does not implement
   * the listener, and the guarded uses then substitute 0 for uid and organizationId.
   */
  private User user;
  private Organization organization;
  /**
   * The hosting activity, captured in onCreate and used for navigation, connectivity checks and
   * stored colours.
   */
  private Context context;
  private Unbinder unbinder;
  private DiscoverListener discoverListener;
  private OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
    @Override public void onLoadMore() {
      if (hasMoreItems) {
      }
    }
  };

  /**
   * Page of tab configs requested from buildDiscoverTabsPage: loadMore moves the offset by
   * pageLimit, e.g. 0 to 5 to 10, while reloadDiscover and the sync events reset it to 0.
   */
  private int discoverOffset = 0;
  private int pageLimit = 5;

  /**
   * Click handling for the channel-list layout; only attached when setupRecyclerView picks
   * SuggestedChannelListAdapter.
   */
  private SuggestedChannelListAdapter.OnItemClickListener itemClickListener =
      new SuggestedChannelListAdapter.OnItemClickListener() {

        // Chooses the follow or unfollow Single from the flag, using uid 0 when no user is known.
        @Override public Single followChannel(Channel channel, boolean follow) {
          return (follow ? mDiscoverPresenter.followChannelSingle(channel.id, user != null ? user.uid : 0)
              : mDiscoverPresenter.unFollowChannelSingle(channel.id, user != null ? user.uid : 0));
        }

        // Navigation happens only for a non-null channel that allows following; everything else
        // shows the coming-soon label.
        @Override public void onChannelClicked(Channel channel, String sectionName) {
          if (channel != null && channel.allowFollow) {
            CardNavigator.openChannel(context, channel, sectionName,
                user != null ? user.organizationId : 0);
          } else {
            DiscoverFragment.this.showMessage(mComingSoonLabel);
          }
        }

        // Hands the updated channel and the user's uid to the presenter's followChannel.
        @Override public void onChannelUpdated(Channel channel) {
          mDiscoverPresenter.followChannel(channel, user.uid);
        }

        // Delegates to the fragment's no-internet snackbar.
        @Override public void onNoInternet() {
          showSnackBar();
        }

        @Override public void onErrorMessage(String message) {
          DiscoverFragment.this.showMessage(message);
        }

        // Broadcasts the changed channel as an UpdateChannel event on the default bus, the event
        // type handled by onEventMainThread(UpdateChannel) below.
        @Override public void onChannelPositionChanged(Channel channel, int position) {
          UpdateChannel event = new UpdateChannel();
          event.channel = channel;
          EventBus.getDefault().post(event);
        }
      };
  private SuggestedChannelListAdapter suggestedChannelAdapter;
  private boolean useChannelList;
  private DiscoverAdapter discoverAdapter;
  /**
   * Bridge from DiscoverAdapter to the presenter and the hosting activity; navigation methods
   * forward to discoverListener when it is set and do nothing otherwise, and several of them set
   * lastTabSignal to decide whether onResume forces a refresh.
   */
  DiscoverAdapter.DiscoverAdapterListener discoverAdapterListener =
      new DiscoverAdapter.DiscoverAdapterListener() {

        // Follow and unfollow return the presenter's Single so the adapter can react to the
        // result; uid falls back to 0 without a user.
        @Override public Single followChannel(Channel channel) {
          return mDiscoverPresenter.followChannelSingle(channel.id, user!=null?user.uid:0);
        }

        @Override public Single unfollowChannel(Channel channel) {
          return mDiscoverPresenter.unFollowChannelSingle(channel.id, user!=null?user.uid:0);
        }

        @Override public void openChannel(Channel channel, String screenType) {
          // Marks a return from the channel screen so onResume sets forceRefresh.
          lastTabSignal = 1;
          if (discoverListener != null) {
            discoverListener.openChannel(channel, screenType);
          }
        }

        // The parameter shadows the user field, so the follower's uid is read through
        // DiscoverFragment.this.
        @Override public Single followUser(User user) {
          return mDiscoverPresenter.followUser(user.id, DiscoverFragment.this.user.uid);
        }

        @Override public Single unfollowUser(User user) {
          return mDiscoverPresenter.unFollowUser(user.id, DiscoverFragment.this.user.uid);
        }

        @Override public User getCurrentUser() {
          return DiscoverFragment.this.user;
        }

        @Override public Organization getOrganization() {
          return organization;
        }

        // Opens the profile with the suggested-people screen type and the adapter's analytics
        // parameters.
        @Override public void openUser(User user, AmplitudeEventParameters parameters) {
          if (discoverListener != null) {
            discoverListener.openUserProfile(user, EdDataConstant.peopleSuggestedType, parameters);
          }
        }

        // Opens a web page without saving it into recents, passing the carousel id through.
        @Override public void openLink(String carouselId, String title) {
          if (discoverListener != null) {
            discoverListener.openWebPage(context, false, title, carouselId);
          }
        }

        @Override
        public void openSeeMore(String title, String type, String carouselId) {
          // Setting the signal to 1 makes onResume set forceRefresh on the way back.
          lastTabSignal = 1;
          if (discoverListener != null) {

            discoverListener.openCarousel(title, type, carouselId);
          }
        }

        @Override
        public void openTagged(String tag) {
          lastTabSignal = 1;
          if (discoverListener != null) {
            discoverListener.openDeepLink(tag);
          }
        }

        @Override
        public void openTrending(String title) {
          // Setting -1 cancels any pending refresh signal, so returning from trending does not set
          // forceRefresh.
          lastTabSignal = -1;
          if (discoverListener != null) {
            discoverListener.openTrending(title);
          }
        }

        // Passes the adapter's callback straight to the presenter, which answers it with the
        // offline status value.
        @Override
        public void loadOfflineContentStatus(String cardId, int uid,
            ApiCallback<Integer> apiCallback) {
          mDiscoverPresenter.loadOfflineContentStatus(cardId, uid, apiCallback);
        }

        // Hands the channel and the user's uid to the presenter's followChannel; no navigation
        // happens here.
        @Override
        public void openChannelDetail(Channel channel) {
          mDiscoverPresenter.followChannel(channel, user.uid);
        }

        @Override
        public void openCardsByType(String type, String title) {
          lastTabSignal = -1;
          if (discoverListener != null) {
            discoverListener.openPathwayList(type, title);
          }
        }

        // Forwards the section title to the listener's suggested-courses screen.
        @Override
        public void openSection(String title) {
          if (discoverListener != null) {
            discoverListener.openSuggestedCourses(title);
          }
        }

        // Opens the card with the fixed Discover screen type and cancels any refresh signal.
        @Override
        public void openCard(Card card) {
          lastTabSignal = -1;
          if (discoverListener != null) {
            discoverListener.openCard(card, "discover_tab_screen_type");
          }
        }

        // Forwards the card to the listener's media-card handler.
        @Override
        public void saveCard(Card card) {
          if (discoverListener != null) {
            discoverListener.openMediaCard(card);
          }
        }

        @Override
        public void openCourse(PromotionalCourse course) {
          lastTabSignal = 1;
          if (discoverListener != null) {
            discoverListener.openCourse(course);
          }
        }

        // Only shows the no-internet snackbar.
        @Override
        public void openAllCourses() {
          showSnackBar();
        }

        // Shows the given text through the fragment's error display.
        @Override
        public void openPage(String message) {
          DiscoverFragment.this.showError(message);
        }

        @Override
        public void openCarousel(String carouselId, String label) {
          if (discoverListener != null) {
            discoverListener.openCarouselCards(carouselId, label);
          }
        }

        @Override
        public void openPremiumContentWithType(PremiumContent premiumContent, String source) {
          if (discoverListener != null) {
            discoverListener.openPremiumContentWithSource(premiumContent, source);
          }
        }

        @Override
        public void openPremiumContent(PremiumContent premiumContent) {
          if (discoverListener != null) {
            discoverListener.openPremiumContent(premiumContent);
          }
        }

        // Returns null in every case, since this screen has no single current card.
        @Override
        public Card getCurrentCard() {
          return null;
        }

        // Returns null without a listener, which makes updateCardInCache skip saving.
        @Override
        public SessionManagerService getSessionManager() {
          if (discoverListener != null) {
            return discoverListener.getSessionManager();
          }
          return null;
        }

        // Passes the title to the listener as a deep link.
        @Override
        public void openVideos(String title) {
          if (discoverListener != null) {
            discoverListener.openDeepLink(title);
          }
        }

        // Reports the card to the listener as updated.
        @Override
        public void removeCard(Card card) {
          if (discoverListener != null) {
            discoverListener.onCardUpdated(card);
          }
        }

        // Forwards the card and screen type to the listener's shareCard.
        @Override
        public void openCardWithType(Card card, String screenType) {
          if (discoverListener != null) {
            discoverListener.shareCard(card, screenType);
          }
        }

        // Like and unlike return the presenter's Single for the card id and the given type.
        @Override
        public Single likeCard(Card card, String type) {
          return mDiscoverPresenter.likeCard(card.id, type);
        }

        @Override public Single unlikeCard(Card card, String type) {
          return mDiscoverPresenter.unLikeCard(card.id, type);
        }

        // Null check covers calls before dependency injection.
        @Override public void trackCards(Context context, String type, ArrayList<Card> cardList) {
          if (mGalvaTroAnalyticsService != null) {
            mGalvaTroAnalyticsService.trackCards(context, type , cardList);
          }
        }

        // Ignores a null card; passes the fixed type "Card" and the adapter's rollback callback so
        // the presenter can undo the optimistic like on failure.
        @Override public void executeLike(Card card, boolean isLike,
            ApiRequestCallback rollbackCalback) {
          if (card != null) {
            mDiscoverPresenter.executeLikeAndBookmark(card.id, "Card", isLike,
                rollbackCalback);
          }
        }

        // Persists the card through the session manager when both exist; success and failure are
        // only logged, and only when logging is enabled.
        @Override
        public void updateCardInCache(Card card) {
          if (getSessionManager() != null && card != null) {
            getSessionManager().saveCard(new SingleSubscriber<Boolean>() {
              @Override
              public void onSuccess(Boolean success) {
                if (EdDataConstant.enableLog) {
                  Timber.d("Card updated in Db");
                }
              }
              @Override
              public void onError(Throwable throwable) {
                if (EdDataConstant.enableLog) {
                  Timber.e("Failed to update Card in Db: " + throwable.getMessage());
                }
              }
            }, card);
          }

        }

        // Moves to the next page of tab configs, e.g. offset 0 becomes 5, then rebuilds configs;
        // showProgressOnSections appends the new placeholders after the existing sections instead
        // of clearing them.
        @Override
        public void loadMore() {
          discoverOffset = discoverOffset+ pageLimit;
          loadInitialData();
        }

        // Follow or unfollow with a rollback callback; uid falls back to 0.
        @Override
        public void executeChannelFollow(Channel channel, boolean isFollow,
            ApiRequestCallback rollbackCallback) {
          mDiscoverPresenter.executeChannelFollowUnFollow(channel.id, user!=null?user.uid:0,isFollow,rollbackCallback);
        }
      };
  /**
   * Label of the virtuallabproviders config, captured in showProgressOnSections; renderTab has no
   * case for that type, so showPremiumContent uses this label when it splits virtual-lab items out
   * of the premium content.
   */
  private String virtualLabSubType;

  /**
   * Creates the fragment without an arguments bundle; user and organization come from the activity
   * later.
   */
  public static DiscoverFragment newInstance() {
    return new DiscoverFragment();
  }

  /**
   * Resolves the listener from the activity, copies its user and organization, and passes the
   * organization id (0 without a user) to setOrganizationId.
   */
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    context = getActivity();
    if (context instanceof DiscoverListener) {
      this.discoverListener = (DiscoverListener) context;
    }
    if (discoverListener != null) {
      this.user = discoverListener.getUser();
      this.organization = discoverListener.getOrganization();
    }
    setOrganizationId(user!=null ? user.organizationId : 0);
  }

  /**
   * Views must be bound before setupRecyclerView and the swipe layout run, since both use bound
   * fields.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.discover_fragment, container, false);
    unbinder = ButterKnife.bind(this, view);
    setupRecyclerView();
    // Color.parseColor throws IllegalArgumentException if the stored primary colour is not a
    // parseable colour string.
    mSwipeRefreshLayout.setColorSchemeColors(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context,
        user != null ? user.organizationId : 0)));
    mSwipeRefreshLayout.setOnRefreshListener(() -> onRefreshRequested());
    brandingConfig = PresentationUtility.getPremiumContentApiUrl(context, user, organization);
    // The property value is cast to String and stays null if the key is absent.
    savannahApiEndpoint = (String) EdDomainUtility.loadProperties(context,
        EdDomainUtility.getEnvironmentPropertiesFile(context)).get("savannah.api.endpoint.key");
    return view;
  }

  /**
   * Offline refreshes stop the spinner and show the snackbar; online ones clear and reload the
   * first page.
   */
  private void onRefreshRequested() {
    if (!SystemUtil.isInternetAvailable(context)) {
      showSnackBar();
      hideRefreshing();
    } else {
      reloadDiscover();
    }
  }

  /**
   * Exactly one of the two adapters is created: SuggestedChannelListAdapter for users of domain
   * type J, DiscoverAdapter otherwise; the show methods null-check discoverAdapter because of
   * this.
   */
  private void setupRecyclerView() {
    WrapContentLinearLayoutManager linearLayoutManager =
        new WrapContentLinearLayoutManager(getActivity());
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    linearLayoutManager.canScrollVertically();
    mDiscoverRV.setLayoutManager(linearLayoutManager);
    useChannelList = (user != null && (PresentationUtility.isDomainTypeJ(user.organizationHostName)));
    if (useChannelList) {
      suggestedChannelAdapter = new SuggestedChannelListAdapter(getActivity(), mDiscoverRV,
          new ArrayList<>(), true, EdDataConstant.suggestedChannelType, this.user, organization);
      suggestedChannelAdapter.setOnItemClickListener(itemClickListener);
      suggestedChannelAdapter.setLoadMoreListener(onLoadMoreListener);
      mDiscoverRV.setAdapter(suggestedChannelAdapter);
    } else {
      discoverAdapter = new DiscoverAdapter(getActivity(), mDiscoverRV, new ArrayList<>(), user,
          "discover_tab_screen_type");
      discoverAdapter.setListener(discoverAdapterListener);
      mDiscoverRV.setAdapter(discoverAdapter);
    }
    // When online, the first loads are asked to show their loader.
    if (SystemUtil.isInternetAvailable(context)) {
      showLoader = true;

    }
  }

  /**
   * Ignored while a load is running; otherwise clears both adapters, resets every paging field and
   * flag, and loads the first page of tab configs.
   */
  void reloadDiscover() {
    if (!loadInProgress) {
      if (discoverAdapter != null) {
        discoverAdapter.clearItems();
      }
      showLoader = true;
      forceRefresh = false;
      firstLoad = true;
      channelOffset = 0;
      discoverOffset = 0;
      hasMoreItems = true;
      if (suggestedChannelAdapter != null) {
        suggestedChannelAdapter.clearChannels();
      }
      loadInitialData();
    }
  }

  /**
   * Ends the swipe spinner and clears loadInProgress and showLoader; it touches views, so
   * off-main-thread callers go through hideRefreshingOnMainThread.
   */
  void hideRefreshing() {
    if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
      mSwipeRefreshLayout.setRefreshing(false);
    }
    loadInProgress = false;
    showLoader = false;
  }

  /**
   * Needed because loadDiscoverItems reports completion and errors on an io thread.
   */
  private void hideRefreshingOnMainThread() {
    new Handler(Looper.getMainLooper()).post(() -> hideRefreshing());
  }

  /**
   * Entry point for every load: marks a load in progress, builds the current page of tab configs
   * and lays out placeholders; exceptions from the build are logged and the previous configs are
   * reused.
   */
  public void loadInitialData() {
    loadInProgress = true;
    try {
      loadingInitialData=true;
      customTabConfigs = CustomTabConfigUtil.buildDiscoverTabsPage(organization, context, discoverOffset, pageLimit);
    } catch (Exception e) {
      if (EdDataConstant.enableLog)
        Timber.e("Exception caught in loadInitialData ==>> "+e.getMessage());
    }
    showProgressOnSections();
  }

  /**
   * Creates a placeholder only for configs with a type, and only once user and presenter exist;
   * unknown types get none. An empty or missing config list ends the loading state instead of
   * starting loads.
   */
  private void showProgressOnSections() {
    try {
      if (customTabConfigs != null && customTabConfigs.size() > 0) {
        ArrayList<Discover> discovers = new ArrayList<>();
        for (CustomTabConfig customTabConfig : customTabConfigs) {
          if (customTabConfig.type != null && user != null && mDiscoverPresenter != null) {
            // Placeholder types match the section types the show methods later insert or remove,
            // e.g. "users" becomes "Influencer", the type showUsers inserts or removes.
            switch (customTabConfig.type) {
              case "channels":
                addLoadingPlaceholder(discovers, "Channel", customTabConfig.label,
                    customTabConfig.id);
                break;
              case "users":
                addLoadingPlaceholder(discovers, "Influencer",
                    customTabConfig.label, customTabConfig.id);
                break;
              case "videos":
                addLoadingPlaceholder(discovers, "videos", customTabConfig.label,
                    customTabConfig.id);
                break;
              case "pathways":
                addLoadingPlaceholder(discovers, "pathways", customTabConfig.label,
                    customTabConfig.id);
                break;
              case "journeys":
                addLoadingPlaceholder(discovers, "journeys", customTabConfig.label,
                    customTabConfig.id);
                break;
              case "courses":
                addLoadingPlaceholder(discovers, "Course", customTabConfig.label,
                    customTabConfig.id);
                break;
              case "featuredproviders":
                addLoadingPlaceholder(discovers, "premiumContent",
                    customTabConfig.label, customTabConfig.id);
                break;
              case "virtuallabproviders":
                // The label is stored so the virtual-lab section built later in showPremiumContent
                // gets this heading.
                virtualLabSubType = customTabConfig.label;
                addLoadingPlaceholder(discovers, "premiumContentVirtualLab",
                    customTabConfig.label, customTabConfig.id);
                break;
              case "trending":
                addLoadingPlaceholder(discovers, "trending",
                    customTabConfig.label, customTabConfig.id);
                break;
              case "carousel":
                addLoadingPlaceholder(discovers, "carousel",
                    customTabConfig.label, customTabConfig.id);
                break;
              case "carouselchannel":
                addLoadingPlaceholder(discovers, "carouselchannel",
                    customTabConfig.label, customTabConfig.id);
                break;
              case "carouselcard":
                addLoadingPlaceholder(discovers, "carouselcard",
                    customTabConfig.label, customTabConfig.id);
                break;
              case "carouselUser":
                addLoadingPlaceholder(discovers, "carouselUser",
                    customTabConfig.label, customTabConfig.id);
                break;
              default:
                break;
            }
          }
        }
        // Placeholders only go into DiscoverAdapter; in channel-list mode they are built and
        // dropped.
        if (discoverAdapter != null) {
          discoverAdapter.appendDiscovers(discovers);
        }
        loadDiscoverItems();
      } else {
        hideRefreshing();
      }
    } catch (Exception e) {
      if (EdDataConstant.enableLog)
        Timber.e("Exception Caught on showProgressOnSections method ==>> "+e.getMessage());
    }
  }

  /**
   * Appends a section marked as loading, carrying the type, label as subType and carousel id.
   */
  private void addLoadingPlaceholder(List<Discover> placeholders, String type, String subType, String carouselId) {
    Discover placeholder = new Discover();
    placeholder.type = type;
    placeholder.isLoading = true;
    placeholder.subType  = subType;
    placeholder.carouselId = carouselId;
    placeholders.add(placeholder);
  }

  /**
   * Shows the empty view when there are no configs; otherwise starts one presenter load per config
   * and ends the loading state after the last one is dispatched, not after results arrive.
   */
  private void loadDiscoverItems(){
    try {
      if (customTabConfigs==null ||
          customTabConfigs.size()<=0){
        mEmptyViewContainer.setVisibility(View.VISIBLE);
        hideRefreshing();
        return;
      }
      mEmptyViewContainer.setVisibility(View.GONE);
      // Single-element arrays let the anonymous subscriber update the counters, since captured
      // locals must be effectively final.
      int[] index = new int[]{-1};
      boolean[] isLast = new boolean[]{false};
      final int tabCount = customTabConfigs.size();
      // Both subscription and delivery are on the io scheduler, so renderTab and the presenter
      // calls start off the main thread.
      Observable.from(customTabConfigs)
          .subscribeOn(Schedulers.io())
          .observeOn(Schedulers.io())
          .subscribe(new Subscriber() {
            @Override public void onCompleted() {

            }

            // Any error ends the loading state, posted to the main thread.
            @Override public void onError(Throwable e) {
              if (EdDataConstant.enableLog)
                Timber.e("Exception caught while rendering Discover tab ==>> "+e.getMessage());
              hideRefreshingOnMainThread();
            }

            @Override public void onNext(Object o) {
              renderTab((CustomTabConfig) o);
            }

            public void renderTab(CustomTabConfig customTabConfig) {
              // Tracks the position to spot the last config, e.g. with 3 configs index goes 0, 1,
              // 2 and isLast is true only on 2.
              index[0]++;
              isLast[0] = (index[0] == tabCount - 1);
              if (customTabConfig.type != null) {
                switch (customTabConfig.type) {
                  case "channels":
                    // Only the channels load receives forceRefresh; in channel-list mode the
                    // followed channels are loaded as well.
                    mDiscoverPresenter.loadSuggestedChannelsWithFlags(showLoader, user.uid,
                        forceRefresh, false, customTabConfig.label);
                    if (useChannelList) {
                      mDiscoverPresenter.loadFollowingChannels(user.uid);
                    }
                    break;
                  case "users":
                    // The last argument comes from the organization config that limits the people
                    // carousel to the user's team.
                    mDiscoverPresenter.loadRecommendedUsers(user.uid, showLoader,customTabConfig.label,
                        OrganizationUtil.isConfigEnabled(
                            Organization.ORG_CONFIG_ENABLE_ONLY_TEAM_ON_PEOPLE_CAROUSEL,
                            organization));
                    break;
                  case "videos":
                    mDiscoverPresenter.loadSuggestedStreams(user.id, user.uid,showLoader,"discover","videos",customTabConfig.label);
                    break;
                  case "pathways":
                    mDiscoverPresenter.loadTrendingPathways(user.id, user.uid,showLoader,"discover","pathways",customTabConfig.label);
                    break;
                  case "journeys":
                    mDiscoverPresenter.loadTrendingJourneys(user.id, user.uid,showLoader,"discover","journeys",customTabConfig.label);
                    break;
                  case "courses":
                    // Promotional courses are always requested from page 1 with pageSize 10.
                    mDiscoverPresenter.loadPromotionalCourses(savannahApiEndpoint, 1, user.uid,
                        pageSize, showLoader,customTabConfig.label);
                    break;
                  case "featuredproviders":
                    // Uses the premium content URL from brandingConfig, the channel offset and the
                    // user's jwtToken.
                    mDiscoverPresenter.loadPremiumContent(user.uid, brandingConfig, 1000, channelOffset, true,showLoader,customTabConfig.label,user.jwtToken);
                    break;
                  case "trending":
                    mDiscoverPresenter.loadTrendingContent(user.id, user.uid, pageSize, channelOffset,showLoader,"discover","trending",customTabConfig.label);
                    break;
                  case "carousel":
                    // The plain "carousel" config loads through loadCarouselsCards, while the
                    // three custom carousel types go through loadCustomCarousel with their own
                    // type string, the value showCardSection switches on.
                    mDiscoverPresenter
                        .loadCarouselsCards(user.id, user.uid, customTabConfig.id,customTabConfig.label, pageSize, channelOffset, showLoader,
                            "discover","carouselcard");
                    break;
                  case "carouselchannel":
                    mDiscoverPresenter
                        .loadCustomCarousel(user.id, user.uid, customTabConfig.id,customTabConfig.label, pageSize, channelOffset, "discover","carouselchannel");
                    break;
                  case "carouselcard":
                    mDiscoverPresenter
                        .loadCustomCarousel(user.id, user.uid, customTabConfig.id,customTabConfig.label, pageSize, channelOffset, "discover","carouselcard");
                    break;
                  case "carouselUser":
                    mDiscoverPresenter
                        .loadCustomCarousel(user.id, user.uid, customTabConfig.id,customTabConfig.label, pageSize, channelOffset, "discover","carouselUser");
                    break;
                  default:
                    break;
                }
              }
              if (customTabConfigs != null) {
                // Only the last config ends the loading state.
                if (isLast[0]) {
                  hideRefreshingOnMainThread();
                }
              }
            }
          });
      // Posted as soon as the subscription is set up, without waiting for the io-thread dispatch
      // to finish.
      mEventBus.post(new SequentialRestApiRequestEvent(SequentialRestApiRequestEvent.TabName.NOTIFICATION));
    } catch (Exception e) {
      if (EdDataConstant.enableLog)
        Timber.e("Exception Caught while loading Discover Item ==>> "+e.getMessage());
    }
  }

  /**
   * Registers with priority 10 only when not yet registered, since EventBus rejects a second
   * registration of the same subscriber.
   */
  @Override public void onStart() {
    super.onStart();
    if (!mEventBus.isRegistered(this)) {
      mEventBus.register(this, 10);
    }
  }

  /**
   * A pending tab signal only sets forceRefresh here, which the next channels load picks up; no
   * load starts from onResume.
   */
  @Override public void onResume() {
    super.onResume();
    if (lastTabSignal > -1) {
      forceRefresh = true;
      lastTabSignal = -1;
      if (!SystemUtil.isInternetAvailable(context)) {
        showSnackBar();
        hideRefreshing();
      }

    }
  }

  @Override public void onPause() {
    super.onPause();
  }

  @Override public void onDestroy() {
    super.onDestroy();
  }

  /**
   * Injection needs the component of the hosting activity, so it waits for onActivityCreated.
   */
  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    this.initDependencies();
  }

  /**
   * Order matters: the presenter must be injected and given its view before loadInitialData starts
   * any presenter load.
   */
  private void initDependencies() {
    getComponent(HomeComponent.class).inject(this);
    mDiscoverPresenter.setView(this);
    loadInitialData();
  }

  /**
   * Stops presenter subscriptions, event delivery and view bindings together, so no callback
   * reaches unbound views.
   */
  @Override public void onDestroyView() {
    super.onDestroyView();
    if (mDiscoverPresenter != null) {
      mDiscoverPresenter.unsubscribeAll();
    }
    if (mEventBus != null) {
      mEventBus.unregister(this);
    }
    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  /**
   * Each sync event reloads the first page of tab configs without clearing the adapters, unlike
   * reloadDiscover, and without checking loadInProgress.
   */
  public void onEventMainThread(SyncSuggestedChannelsEvent syncSuggestedChannelsEvent) {
    try {
      int count = syncSuggestedChannelsEvent.count;
      discoverOffset =0;
      loadInitialData();
    } catch (Exception e) {
      if (EdDataConstant.enableLog)
        Timber.e("Exception Caught while updating suggested channels count in UI ==>> "+e.getMessage());
    }
  }

  public void onEventMainThread(SyncSuggestedVideoStreamsEvent syncSuggestedVideoStreamsEvent) {
    try {
      int count = syncSuggestedVideoStreamsEvent.count;
      discoverOffset =0;
      loadInitialData();
    } catch (Exception e) {
      if (EdDataConstant.enableLog)
        Timber.e("Exception Caught while updating suggested streams count in UI ==>> "+e.getMessage());
    }
  }

  public void onEventMainThread(SyncDiscoverPathwaysEvent syncDiscoverPathwaysEvent) {
    try {
      int count = syncDiscoverPathwaysEvent.count;
      discoverOffset =0;
      loadInitialData();
    } catch (Exception e) {
      if (EdDataConstant.enableLog)
        Timber.e("Exception Caught while updating discover pathways count in UI ==>> "+e.getMessage());
    }
  }

  public void onEventMainThread(SyncSuggestedEdCastersEvent syncSuggestedEdCastersEvent) {
    try {
      int count = syncSuggestedEdCastersEvent.count;
      discoverOffset =0;
      loadInitialData();
    } catch (Exception e) {
      if (EdDataConstant.enableLog)
        Timber.e("Exception Caught while updating Suggested EdCasters count in UI ==>> "+e.getMessage());
    }
  }

  /**
   * In channel-list mode a page of 10 or more channels advances channelOffset by 10 and keeps
   * paging on, e.g. 10 channels at offset 0 give offset 10, while 4 channels stop paging; an empty
   * page changes neither. Otherwise a "Channel" section is inserted or, for an empty result,
   * removed.
   */
  @Override
  public void showChannels(List<Channel> channels, String subType) {
    if (useChannelList) {
      // After the first page the adapter shows a progress row, which is removed before new
      // channels arrive.
      if (channelOffset > 0)
        suggestedChannelAdapter.removeProgressItem();
      if (channels != null && channels.size() != 0) {
        suggestedChannelAdapter.appendChannels(channels);
        suggestedChannelAdapter.resetLoading();
        if (firstLoad) {
          firstLoad = false;
        }
        if (channels.size() >= 10) {
          channelOffset = channelOffset + 10;
          hasMoreItems = true;
        } else {
          hasMoreItems = false;
        }
      }
    } else {
      if (channels == null || channels.size() == 0 || useChannelList) {
        discoverAdapter.removeDiscoverByType("Channel");
      } else {
        ArrayList<Discover> discovers = new ArrayList<>();
        Discover discover = new Discover();
        discover.type = "Channel";
        discover.channels = channels;
        discover.subType = subType;
        discovers.add(discovers.size(), discover);
        discoverAdapter.insertDiscovers(discovers);
      }
    }
    if (discoverAdapter != null)
      discoverAdapter.resetLoadingFlag();
  }

  /**
   * Inserts an "Influencer" section or removes it when the list is empty; the shown order is reset
   * first so the adapter accepts the update.
   */
  @Override public void showUsers(List<User> influencers, String subType) {
    if (discoverAdapter != null) {
      discoverAdapter.resetLoadingFlag();
      ArrayList<Discover> discovers = new ArrayList<>();
      Discover discover = new Discover();
      discover.type = "Influencer";
      discover.subType = subType;
      if (influencers == null || influencers.size() == 0 || useChannelList) {
        discoverAdapter.removeDiscoverByType("Influencer");
      } else {
        discover.influencers = influencers;
        discovers.add(discovers.size(), discover);
        discoverAdapter.insertDiscovers(discovers);
      }
    }
  }

  /**
   * Same pattern for suggested video cards under the "videos" type.
   */
  @Override public void showCards(List<Card> cardList, String subType) {
    if (discoverAdapter != null) {
      discoverAdapter.resetLoadingFlag();
      ArrayList<Discover> discovers = new ArrayList<>();
      Discover discover = new Discover();
      discover.type = "videos";
      discover.subType = subType;
      if (cardList == null || cardList.size() == 0 || useChannelList) {
        discoverAdapter.removeDiscoverByType("videos");
      } else {
        discover.cardList = cardList;
        discovers.add(discovers.size(), discover);
        discoverAdapter.insertDiscovers(discovers);
      }
    }
  }

  /**
   * Same pattern for promotional courses under the "Course" type.
   */
  @Override public void showPromotionalCourses(List<PromotionalCourse> promotionalCourses,
      String subType) {
    if (discoverAdapter != null) {
      discoverAdapter.resetLoadingFlag();
      ArrayList<Discover> discovers = new ArrayList<>();
      Discover discover = new Discover();
      discover.type = "Course";
      discover.subType = subType;
      if (promotionalCourses == null
          || promotionalCourses.size() <= 0
          || useChannelList) {
        discoverAdapter.removeDiscoverByType("Course");
      } else {
        discover.promotionalCourses = promotionalCourses;
        discovers.add(discovers.size(), discover);
        discoverAdapter.insertDiscovers(discovers);
      }
    }
  }

  /**
   * Besides inserting or removing the section, recounts the adapter's sections afterwards so the
   * empty view shows only when none remain.
   */
  @Override
  public void showTrendingCards(List<Card> cardList, String subType) {
    if (discoverAdapter != null) {
      discoverAdapter.resetLoadingFlag();
      ArrayList<Discover> discovers = new ArrayList<>();
      Discover discover = new Discover();
      discover.type = "pathway";
      discover.subType = subType;
      if (cardList == null
          || cardList.size() <= 0
          || useChannelList) {
        discoverAdapter.removeDiscoverByType("pathways");
      } else {
        discover.cardList = cardList;
        discovers.add(discovers.size(), discover);
        discoverAdapter.insertDiscovers(discovers);
      }
      if (mEmptyViewContainer != null){
        if (discoverAdapter.getDiscovers().size() == 0){
          mEmptyViewContainer.setVisibility(View.VISIBLE);
        } else {
          mEmptyViewContainer.setVisibility(View.GONE);
        }
      }
    }
  }

  /**
   * Journey cards follow the same insert-or-remove and empty-view recount as showTrendingCards.
   */
  @Override
  public void showRecommendedCards(List<Card> cardList, String subType) {
    if (discoverAdapter != null) {
      discoverAdapter.resetLoadingFlag();
      ArrayList<Discover> discovers = new ArrayList<>();
      Discover discover = new Discover();
      discover.type = "journey";
      discover.subType = subType;
      if (cardList == null
          || cardList.size() <= 0
          || useChannelList) {
        discoverAdapter.removeDiscoverByType("journeys");
      } else {
        discover.cardList = cardList;
        discovers.add(discovers.size(), discover);
        discoverAdapter.insertDiscovers(discovers);
      }
      if (mEmptyViewContainer != null){
        if (discoverAdapter.getDiscovers().size() == 0){
          mEmptyViewContainer.setVisibility(View.VISIBLE);
        } else {
          mEmptyViewContainer.setVisibility(View.GONE);
        }
      }
    }
  }

  /**
   * Trending cards follow the same insert-or-remove and empty-view recount.
   */
  @Override public void showFeaturedCards(List<Card> cardList, String subType) {
    if (discoverAdapter != null) {
      discoverAdapter.resetLoadingFlag();
      ArrayList<Discover> discovers = new ArrayList<>();
      Discover discover = new Discover();
      discover.type = "trending";
      discover.subType = subType;
      if (cardList == null
          || cardList.size() <= 0
          || useChannelList) {
        discoverAdapter.removeDiscoverByType("trending");
      } else {
        discover.cardList = cardList;
        discovers.add(discovers.size(), discover);
        discoverAdapter.insertDiscovers(discovers);
      }
      if (mEmptyViewContainer != null){
        if (discoverAdapter.getDiscovers().size() == 0){
          mEmptyViewContainer.setVisibility(View.VISIBLE);
        } else {
          mEmptyViewContainer.setVisibility(View.GONE);
        }
      }
    }
  }

  /**
   * A null list only resets the loading flag. For domain types P or Q items are split by their
   * first category: e.g. categories "virtual_lab", "course" and "other" give one lab item, one
   * course item and drop the third; each non-empty group becomes its own section and each empty
   * group removes its section.
   */
  @Override
  public void showPremiumContent(List<PremiumContent> premiumContents, String subType) {
    if (discoverAdapter != null) {
      discoverAdapter.resetLoadingFlag();
      if (premiumContents == null) {
        return;
      }
      ArrayList<Discover> discovers = new ArrayList<>();
      ArrayList<Discover> labDiscovers = new ArrayList<>();
      if (user != null && PresentationUtility.isDomainTypePOrQ(user.organizationHostName)) {
        ArrayList<PremiumContent> coursesList = new ArrayList<>();
        ArrayList<PremiumContent> LabList = new ArrayList<>();
        for (PremiumContent premiumContent : premiumContents) {
          if (premiumContent.categories != null && premiumContent.categories.size()>0
              && "virtual_lab".equalsIgnoreCase(premiumContent.categories.get(0))) {
            LabList.add(premiumContent);
          } else if(premiumContent.categories != null && premiumContent.categories.size()>0
              && "course".equalsIgnoreCase(premiumContent.categories.get(0))){
            coursesList.add(premiumContent);
          }
        }
        if (coursesList.size() > 0 && !useChannelList) {
          Discover discover = new Discover();
          discover.type = "premiumContent";
          discover.subType = subType;
          discover.premiumContents = coursesList;
          discovers.add(discovers.size(), discover);
          discoverAdapter.insertDiscovers(discovers);
        } else {
          discoverAdapter.removeDiscoverByType("premiumContent");
        }

        if (LabList.size() > 0 && !useChannelList) {
          Discover labDiscover = new Discover();
          labDiscover.type = "premiumContentVirtualLab";
          // The virtual-lab section takes the label stored from the virtuallabproviders config,
          // not this call's subType.
          labDiscover.subType = virtualLabSubType;
          labDiscover.virtualLabContents = LabList;
          labDiscovers.add(labDiscovers.size(), labDiscover);
          discoverAdapter.insertDiscovers(labDiscovers);
        } else {
          discoverAdapter.removeDiscoverByType("premiumContentVirtualLab");
        }
      } else {
        // Other domains keep the whole list in a single premiumContent section.
        if (premiumContents.size() > 0 && !useChannelList) {
          Discover discover = new Discover();
          discover.type = "premiumContent";
          discover.subType = subType;
          discover.premiumContents = premiumContents;
          discovers.add(discovers.size(), discover);
          discoverAdapter.insertDiscovers(discovers);
        } else {
          discoverAdapter.removeDiscoverByType("premiumContent");
        }
      }
    }
  }

  /**
   * Wraps the cards in a CarouselsItem labelled with subType; an empty result removes the section
   * by that label, so subType serves as the section key here.
   */
  @Override
  public void showCardsWithHeader(List<Card> cardList,String carouselId,String subType) {
    try {
      if (discoverAdapter != null) {
        discoverAdapter.resetLoadingFlag();
        ArrayList<Discover> discovers = new ArrayList<>();
        Discover discover = new Discover();
        discover.type = "carousel";
        discover.subType = subType;

        if (cardList == null
            || cardList.size() == 0
            || useChannelList) {
          discoverAdapter.removeDiscoverByType(subType);
        } else {
          CarouselsItem carouselsItem = new CarouselsItem();
          carouselsItem.carouselsCardsList = cardList;
          carouselsItem.label = subType;
          carouselsItem.id = carouselId;

          discover.carouselsCardsItem = carouselsItem;
          discovers.add(discovers.size(), discover);
          discoverAdapter.insertDiscovers(discovers);
        }
      }
    } catch (Exception e) {
      if (EdDataConstant.enableLog)
        Timber.e("Exception caught in renderCarouseldCardList ==>> "+e.getMessage());
    }
  }

  /**
   * Does nothing when discoverAdapter was not created, as in channel-list mode.
   */
  @Override public void showCardSection(String carouselId,List<Card> cardList,String subType,String type) {
    // In channel-list mode nothing is updated and the loading flag is not reset.
    if (discoverAdapter == null) {
      return;
    }
    discoverAdapter.resetLoadingFlag();
    if (cardList == null || cardList.size() == 0 || useChannelList) {
      // Empty results remove the section keyed by its label.
      discoverAdapter.removeDiscoverByType(subType);
    } else {
      switch (type) {
        case "carouselchannel":
          // Cards are converted one to one into channels, and the channel count shown by the
          // section is the size of that list.
          List<Channel> carouselChannels = mapCardsToChannels(cardList);
          ArrayList<Discover> discovers = new ArrayList<>();
          Discover discover = new Discover();
          discover.type = "carouselchannel";
          discover.carouselId = carouselId;
          discover.subType = subType;
          discover.channels = carouselChannels;
          discover.discoverItemsCount = new DiscoverItemsCount();
          discover.discoverItemsCount.channelsCount = carouselChannels.size();
          discovers.add(discovers.size(), discover);
          discoverAdapter.insertDiscovers(discovers);
          break;
        case "carouselUser":
          List<User> carouselUsers = UserEntityDataMapper.mapCardsToUsers(cardList);
          ArrayList<Discover> userDiscovers = new ArrayList<>();
          Discover users = new Discover();
          users.carouselId = carouselId;
          users.type = "carouselUser";
          users.subType = subType;
          users.influencers = carouselUsers;
          users.discoverItemsCount = new DiscoverItemsCount();
          // The count falls back to 0 if the mapper returns null.
          users.discoverItemsCount.totalUsersCount = carouselUsers!=null ? carouselUsers.size() : 0;
          userDiscovers.add(userDiscovers.size(), users);
          // User and card carousels go through replaceDiscover with the single section rather than
          // insertDiscovers.
          discoverAdapter.replaceDiscover(users);
          break;
        case "carouselcard":
          ArrayList<Discover> channelDiscovers = new ArrayList<>();
          Discover cards = new Discover();
          cards.type = "carouselcard";
          cards.subType = subType;
          CarouselsItem carouselsItem = new CarouselsItem();
          carouselsItem.carouselsCardsList = cardList;
          carouselsItem.label = subType;
          carouselsItem.id = carouselId;
          cards.carouselsCardsItem = carouselsItem;
          channelDiscovers.add(channelDiscovers.size(), cards);
          discoverAdapter.replaceDiscover(cards);
          break;
        default:
          break;
      }
    }
  }

  /**
   * Maps each card to a channel in list order, so the result has the same size as the input.
   */
  private List<Channel> mapCardsToChannels(List<Card> carousels) {
    List<Channel> channels = new ArrayList<>();
    for (Card card : carousels) {
      Channel channel = ChannelEntityDataMapper.mapCardToChannel(card);
      channels.add(channel);
    }
    return channels;
  }

  @Override public void showOfflineError() {
    showSnackBar();
  }

  /**
   * Shows the no-internet snackbar on the coordinator layout, passing the organization id or 0.
   */
  public void showSnackBar() {
    SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context,
        user != null ? user.organizationId : 0);
  }

  /**
   * Only a DISCOVER request reloads, and only before loadInitialData has ever run.
   */
  public void onEventMainThread(SequentialRestApiRequestEvent sequentialRestApiRequestEvent) {
    if (sequentialRestApiRequestEvent.tabName == SequentialRestApiRequestEvent.TabName.DISCOVER
        && !loadingInitialData) {
      discoverOffset =0;
      loadInitialData();
    }
  }

  /**
   * Pushes the updated user into every section that shows it.
   */
  public void onEventMainThread(UserUpdateEvent event) {
    if (event != null && event.user != null) {
      if (discoverAdapter != null)
        discoverAdapter.propagateUser(event.user);
    }
  }

  /**
   * Requires a non-null course and an existing DiscoverAdapter.
   */
  public void onEventMainThread(UpdateCourseEnrollEvent event) {
    if(event.course!=null && discoverAdapter != null){
      discoverAdapter.updateCourse(event.course);
    }
  }

  /**
   * Replaces the card in the adapter when both event and card exist.
   */
  public void onEventMainThread(UpdateCardEvent event) {
    if (event != null && (event.card != null) ) {
      if (discoverAdapter != null)
        discoverAdapter.replaceCard(event.card);
    }
  }

  /**
   * Reaches this fragment through the adapter listener's UpdateChannel posts as well as from other
   * screens.
   */
  public void onEventMainThread(UpdateChannel event) {
    if (discoverAdapter != null && event.channel != null) {
      discoverAdapter.updateChannel(event.channel);
    }
  }

  /**
   * Scans every section's cardList: the current card takes the event's media state and the
   * previous card is set to ENDED, e.g. currentCardId "a" and previousCardId "b" mark a playing
   * and b ended; both are then redrawn. Cards held only in carousel items are not scanned, and
   * with duplicate ids the last match is the one redrawn.
   */
  public void onEventMainThread(MediaCardEvent event) {
    try {
      if (event != null) {
        if (discoverAdapter != null) {
          Card mediaCard= null, prevMediaCard=null;
          List< Discover > discovers = discoverAdapter.getDiscovers();
          if (discovers!=null && discovers.size()>0) {
            for (Discover channelDiscover : discovers) {
              if (channelDiscover != null) {
                if(channelDiscover.cardList!=null && channelDiscover.cardList.size()>0)
                  for (Card card : channelDiscover.cardList) {
                    if(card!=null){
                      if(event.currentCardId!=null && event.currentCardId.equalsIgnoreCase(card.id)){
                        card.mediaState = event.mediaState;
                        mediaCard = card;
                      } else if(event.previousCardId!=null && event.previousCardId.equalsIgnoreCase(card.id)){
                        card.mediaState = Media.MediaState.ENDED;
                        prevMediaCard = card;
                      }
                    }
                  }
              }
            }
          }
          // The previous card is redrawn first, so the ended state is shown before the new media
          // state.
          if(prevMediaCard!=null)
            this.discoverAdapter.replaceCard(prevMediaCard);
          if(mediaCard!=null)
            this.discoverAdapter.replaceCard(mediaCard);
        }
      }
    } catch (Exception e) {
      if (EdDataConstant.enableLog)
        Timber.e("Exception inside Discover Fragment in MediaCardEvent : " , e.getMessage());
    }
  }

  /**
   * Follow changes are pushed into the sections so the follow button state matches.
   */
  public void onEventMainThread(FollowUnFollowUserEvent event) {
    if (event != null && event.user!=null && discoverAdapter != null) {
      discoverAdapter.propagateUser(event.user);
    }
  }

 /**
  * Only insight deletions are handled; the card's status is set to an empty string.
  */
 public void onEventMainThread(SmartBiteDeleteEvent event) {
    if(event!=null && EdDataConstant.insightType.equalsIgnoreCase(event.type)){
      if(discoverAdapter!=null){
        discoverAdapter.updateCardStatus(event.cardId,"");
      }
    }
  }

  /**
   * Implemented by the hosting activity, which onCreate reads; without it, navigation callbacks do
   * nothing and user and organization stay null.
   */
  public interface DiscoverListener {
    void openChannel(Channel channel, String screenType);

    /**
     * openSeeMore calls this with (title, type, carouselId), in that order.
     */
    void openCarousel(String title, String type, String carouselId);

    void openCourse(PromotionalCourse promotionalCourse);

    void openPremiumContent(PremiumContent premiumContent);

    void shareCard(Card card, String screenType);

    void openCard(Card card, String type);

    void openMediaCard(Card card);

    void openPremiumContentWithSource(PremiumContent premiumContent, String source);

    /**
     * openLink passes false for saveIntoRecent and the carousel id as the last argument.
     */
    void openWebPage(Context context, boolean saveIntoRecent, String title, String carouselId);

    void onCardUpdated(Card card);

    void openUserProfile(User user, String screenType, AmplitudeEventParameters parameters);

    /**
     * Read once in onCreate; later changes reach the adapter only through UserUpdateEvent.
     */
    User getUser();

    Organization getOrganization();

    /**
     * Source of the cache used by updateCardInCache.
     */
    SessionManagerService getSessionManager();

    void openDeepLink(String tag);

    void openTrending(String title);

    void openSuggestedCourses(String title);

    void openCarouselCards(String carouselId, String title);

    void openPathwayList(String type, String title);

    void showMessage(String message);
  }


}
