/*
 * Loads the sections of a discover screen and hands each result to a DiscoverView, tagged so the
 * view knows where it goes. Each load method passes a new subscriber to one injected use case. The
 * subscriber holds the section tag, carousel id or callback. On success it shows the list and
 * hides loading. On failure it hides loading, shows the offline error when the exception is an
 * offline one, and shows a null list. Follow, unfollow, like and unlike calls return the use
 * case's Single, or go through builder-based executors that report to an ApiRequestCallback. All
 * subscribers share one view, so setView must run before results arrive, and unsubscribeAll stops
 * every use case.
 */
package com.galvatro.feature.discover.presenter;

import android.support.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.exception.DefaultErrorBundle;
import com.galvatro.domain.exception.ErrorBundle;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsCardList;
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.GetFollowingChannelList;
import com.galvatro.domain.feature.channel.interactor.GetSuggestedChannelList;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.course.interactor.GetPremimumContentList;
import com.galvatro.domain.feature.course.interactor.GetPromotionalCourseList;
import com.galvatro.domain.feature.journey.interactor.GetJourneyListUseCase;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayList;
import com.galvatro.domain.feature.suggestedStreams.interactor.GetSuggestedStreamList;
import com.galvatro.domain.feature.trendingContent.interactor.GetTrendingContentCardList;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.GetRecommendedUserList;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardInnerModel;
import com.galvatro.domain.model.PremiumContent;
import com.galvatro.domain.model.PromotionalCourse;
import com.galvatro.domain.model.User;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.bigAndMinCardV5.extension.ChannelFollowUnFollowExecute;
import com.galvatro.feature.bigAndMinCardV5.extension.LikeAndBookmarkExecute;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback;
import com.galvatro.feature.discover.view.DiscoverView;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Single;
import rx.SingleSubscriber;

/**
 * Keeps no loaded data of its own; apart from the use cases, its state is the view and the fixed
 * paging values.
 */
@PerActivity public class DiscoverPresenter {
  private final GetRecommendedUserList recommendedUsersUseCase;
  private final GetSuggestedChannelList suggestedChannelsUseCase;
  private final GetFollowingChannelList followingChannelsUseCase;
  private final FollowChannel followChannelUseCase;
  private final UnFollowChannel unFollowChannelUseCase;
  private final GetSuggestedStreamList suggestedStreamsUseCase;
  private final FollowUser followUserUseCase;
  private final UnFollowUser unFollowUserUseCase;
  private final GetPathwayList pathwaysUseCase;
  private final GetTrendingContentCardList trendingContentUseCase;
  private final GetPromotionalCourseList promotionalCourseUseCase;
  private final GetPremimumContentList premiumContentUseCase;
  private final GetCarouselsCardList carouselsCardUseCase;
  private LikeCard likeCardUseCase;
  private UnLikeCard unLikeCardUseCase;
  private final GetCarouselsChannelList carouselsChannelUseCase;
  private final GetJourneyListUseCase journeyUseCase;
  private final OfflineContentUseCase offlineContentUseCase;
  /**
   * pageSize (10) is the page size for channel lists and is also sent to the pathway, journey and
   * stream requests. pageOffset stays 0 because nothing here changes it, so each of these requests
   * asks for the first page. Recommended users use userPageSize (20) instead.
   */
  private int pageSize = 10;
  private int pageOffset = 0;
  private int userPageSize = 20;
  /**
   * Null until setView is called. Most subscribers call it without a check, so it must be set
   * before any load result comes back.
   */
  private DiscoverView view;

  /**
   * Each named qualifier selects the binding injected for that use case. The parameter order
   * differs from the field order, and DiscoverPresenter_Factory must pass its providers in this
   * parameter order.
   */
  @Inject
  public DiscoverPresenter(final GetRecommendedUserList getRecommendedUserList,
      @Named("getSuggestedChannels") final GetSuggestedChannelList getSuggestedChannelList,
      @Named("followChannel") final FollowChannel followChannel,
      @Named("unFollowChannel") final UnFollowChannel unFollowChannel,
      @Named("getSuggestedStreams") final GetSuggestedStreamList getSuggestedStreamList,
      @Named("followUser") final FollowUser followUser,
      @Named("unFollowUser") final UnFollowUser unFollowUser,
      @Named("getPathways") final GetPathwayList getPathwayList,
      @Named("getTrendingContent") final GetTrendingContentCardList getTrendingContentCardList,
      @Named("getCarouselsCardList") final GetCarouselsCardList getCarouselsCardList,
      @Named("getPromotionalCourseList") final GetPromotionalCourseList getPromotionalCourseList,
      @Named("getFollowingChannels") final GetFollowingChannelList getFollowingChannelList,
      @Named("getPremimumContentList") final GetPremimumContentList getPremimumContentList,
      @Named("likeCard") LikeCard likeCardUseCase,
      @Named("unLikeCard") UnLikeCard unLikeCardUseCase,
      @Named("getCarouselsChannelList") GetCarouselsChannelList carouselsChannelListUseCase,
      @Named("getJourneyList") GetJourneyListUseCase journeyUseCase,
      OfflineContentUseCase offlineContentUseCase) {
    this.recommendedUsersUseCase = getRecommendedUserList;
    this.suggestedChannelsUseCase = getSuggestedChannelList;
    this.followingChannelsUseCase = getFollowingChannelList;
    this.followChannelUseCase = followChannel;
    this.unFollowChannelUseCase = unFollowChannel;
    this.suggestedStreamsUseCase = getSuggestedStreamList;
    this.followUserUseCase = followUser;
    this.unFollowUserUseCase = unFollowUser;
    this.pathwaysUseCase = getPathwayList;
    this.trendingContentUseCase = getTrendingContentCardList;
    this.promotionalCourseUseCase = getPromotionalCourseList;
    this.premiumContentUseCase = getPremimumContentList;
    this.carouselsCardUseCase = getCarouselsCardList;
    this.likeCardUseCase = likeCardUseCase;
    this.unLikeCardUseCase = unLikeCardUseCase;
    this.carouselsChannelUseCase = carouselsChannelListUseCase;
    this.journeyUseCase = journeyUseCase;
    this.offlineContentUseCase = offlineContentUseCase;
  }

  public void setView(@NonNull DiscoverView view) {
    this.view = view;
  }

  /**
   * Does nothing; sections load only when a load method is called.
   */
  public void onStart() {

  }

  public void onStop() {

  }

  /**
   * Call when the screen goes away so pending requests stop reaching the view. Each use case is
   * checked for null before its unsubscribe is called.
   */
  public void unsubscribeAll() {
    if (recommendedUsersUseCase != null) recommendedUsersUseCase.unsubscribe();
    if (suggestedChannelsUseCase != null) suggestedChannelsUseCase.unsubscribe();
    if (followChannelUseCase != null) followChannelUseCase.unsubscribe();
    if (unFollowChannelUseCase != null) unFollowChannelUseCase.unsubscribe();
    if (suggestedStreamsUseCase != null) suggestedStreamsUseCase.unsubscribe();
    if (followUserUseCase != null) followUserUseCase.unsubscribe();
    if (unFollowUserUseCase != null) unFollowUserUseCase.unsubscribe();
    if (pathwaysUseCase != null) pathwaysUseCase.unsubscribe();
    if (promotionalCourseUseCase != null) promotionalCourseUseCase.unsubscribe();
    if (premiumContentUseCase != null) premiumContentUseCase.unsubscribe();
    if(followingChannelsUseCase!=null) followingChannelsUseCase.unsubscribe();
    if(trendingContentUseCase!=null) trendingContentUseCase.unsubscribe();
    if(carouselsCardUseCase!=null) carouselsCardUseCase.unsubscribe();
    if(carouselsChannelUseCase!=null) carouselsChannelUseCase.unsubscribe();
    if(journeyUseCase!=null) journeyUseCase.unsubscribe();
    if(likeCardUseCase!=null) likeCardUseCase.unsubscribe();
    if(unLikeCardUseCase!=null) unLikeCardUseCase.unsubscribe();
    if(offlineContentUseCase!=null) offlineContentUseCase.unsubscribe();
  }

  /**
   * Only forwards the channel and the user's uid. No result comes back to this presenter.
   */
  public void followChannel(final com.galvatro.domain.model.Channel channel,
      int uid) {
    followChannelUseCase.updateFollowState(channel, uid);
  }

  /**
   * Returns the use case's Single without subscribing, so the caller decides when to run it and
   * handles the result. The type argument is always EdDataConstant.peopleSuggestedType.
   */
  public Single followUser(int userId, int uid) {
    return followUserUseCase.followUser(userId, uid, EdDataConstant.peopleSuggestedType);
  }

  public Single unFollowUser(int userId, int uid) {
    return unFollowUserUseCase.unFollowUserSingle(userId, uid,
        EdDataConstant.peopleSuggestedType);
  }

  /**
   * Reorders the arguments for loadSuggestedChannels: uid first, then following, then
   * refresh. sectionTag becomes the tag the result is shown under; forceRefresh is not read.
   */
  public void loadSuggestedChannelsWithFlags(boolean refresh, int uid, boolean forceRefresh,
      boolean following, String sectionTag) {
    loadSuggestedChannels(uid, following, refresh, sectionTag);
  }

  /**
   * Public so a caller can show the indicator before starting a load. Each subscriber hides it
   * again when its request ends, on success or on failure.
   */
  public void showLoading() {
    view.showLoading();
  }

  private void hideLoading() {
    view.hideLoading();
  }

  /**
   * Only offline failures reach the view as a message. Any other error gets no message here, and
   * the calling subscriber then shows a null list for its section.
   */
  private void handleError(ErrorBundle errorBundle) {
    if (EdDomainUtility.isOfflineException(errorBundle.getException())) {
      view.showOfflineError();
    }
  }

  /**
   * Performs the same offline check as handleError. Only the promotional course subscriber uses
   * it.
   */
  private void handleErrorBundle(ErrorBundle errorBundle) {
    if (EdDomainUtility.isOfflineException(errorBundle.getException())) {
      view.showOfflineError();
    }
  }

  private void showCards(List<Card> cards, String sectionTag) {
    view.showCards(cards, sectionTag);
  }

  private void showUsers(List<User> userList, String sectionTag) {
    view.showUsers(userList, sectionTag);
  }

  private void showChannels(List<com.galvatro.domain.model.Channel> channelList, String sectionTag) {
    view.showChannels(channelList, sectionTag);
  }

  /**
   * Reorders the arguments for showCardSection into id, card list, label, type.
   */
  private void showCustomCards(String carouselId, List<Card> cardList, String carouselLabel,
      String carouselType) {
    view.showCardSection(carouselId, cardList, carouselLabel, carouselType);
  }

  /**
   * Trending pathways go to the view through showTrendingCards.
   */
  private void showTrendingPathways(List<Card> cardList, String sectionTag) {
    view.showTrendingCards(cardList, sectionTag);
  }

  private void showPromotionalCourses(List<PromotionalCourse> promotionalCourseList,
      String sectionTag) {
    view.showPromotionalCourses(promotionalCourseList, sectionTag);
  }

  private void showPremiumContent(List<PremiumContent> premiumContentList, String sectionTag) {
    view.showPremiumContent(premiumContentList, sectionTag);
  }

  /**
   * Trending content goes to showFeaturedCards rather than showCards.
   */
  private void showTrendingContent(List<Card> cards, String sectionTag) {
    view.showFeaturedCards(cards, sectionTag);
  }

  /**
   * The view takes the card list first, then the id and label.
   */
  private void showCarousels(List<Card> cardList, String carouselId, String carouselLabel) {
    view.showCardsWithHeader(cardList, carouselId, carouselLabel);
  }

  /**
   * The resource type is sent as "pathway". userId and uid come from the caller, and the pageSize
   * and pageOffset fields are appended after them.
   */
  public void loadTrendingPathways(int userId, int uid, boolean isRefresh, String tabName,
      String tabSubName, String sectionTag) {
    pathwaysUseCase.execute(new GetTrendingPathwayListSubscriber(sectionTag), userId, uid,
        "Pathway".toLowerCase(Locale.getDefault()), pageSize, pageOffset, isRefresh, tabName,
        tabSubName);
  }

  /**
   * Adds the pageSize and pageOffset fields after the caller's userId and uid. The type string
   * sent is "journey".
   */
  public void loadTrendingJourneys(int userId, int uid, boolean isRefresh, String tabName,
      String subTabName, String sectionTag) {
    loadTrendingJourneyList(userId, uid, pageSize, pageOffset, isRefresh, tabName, subTabName,
        sectionTag);
  }

  private void loadTrendingJourneyList(int userId, int uid, int limit, int offset,
      boolean isRefresh, String tabName, String subTabName, String sectionTag) {
    journeyUseCase.execute(new GetTrendingJourneyListSubscriber(sectionTag), userId, uid,
        "Journey".toLowerCase(Locale.getDefault()), limit, offset, isRefresh, tabName, subTabName);
  }

  /**
   * Forwards pageSize (10) and pageOffset (0), so each call asks for the first ten streams.
   */
  public void loadSuggestedStreams(int userId, int uid, boolean isRefresh, String tabName,
      String tabSubName, String sectionTag) {
    loadSuggestedStreamList(userId, uid, pageSize, pageOffset, isRefresh, tabName, tabSubName,
        sectionTag);
  }

  /**
   * This use case is started through subscribeSuggestedStreams instead of execute. Its results go
   * to showCards under sectionTag.
   */
  private void loadSuggestedStreamList(int userId, int uid, int limit, int offset,
      boolean isRefresh, String tabName, String tabSubName, String sectionTag) {
    suggestedStreamsUseCase.subscribeSuggestedStreams(new GetSuggestedStreamsSubscriber(sectionTag),
        userId, uid, limit, offset, isRefresh, tabName, tabSubName);
  }

  /**
   * Asks for userPageSize (20) users starting at offset 0. source is also the section tag the
   * users are shown under.
   */
  public void loadRecommendedUsers(int uid, boolean isRefresh, String source,
      boolean onlyTeamEnabled) {
    recommendedUsersUseCase.execute(new GetRecommendedUsersSubscriber(source), uid, userPageSize,
        pageOffset, isRefresh, onlyTeamEnabled);
  }

  /**
   * source becomes the section tag. The flag after following is always true here, and the last two
   * arguments are always null.
   */
  public void loadSuggestedChannels(int uid, boolean following, boolean refresh,
      String source) {
    suggestedChannelsUseCase.execute(new ChannelListSubscriber(source), uid, pageSize, pageOffset,
        refresh, following, true, null, null);
  }

  /**
   * The subscriber gets a null section tag, so these channels reach showChannels with no section.
   * The flags sent are true, true, false, and the last two arguments are null.
   */
  public void loadFollowingChannels(int uid) {
    followingChannelsUseCase.fetchFollowingChannelList(new ChannelListSubscriber(null), uid,
        pageSize, pageOffset, true, true, false,null,null);
  }

  /**
   * Each subscriber keeps only the tag or ids it was created with. Results from concurrent loads
   * therefore reach their own section.
   */
  final class GetSuggestedStreamsSubscriber extends SingleSubscriber<List<Card>> {
    private String sectionTag;

    public GetSuggestedStreamsSubscriber(String source) {
      this.sectionTag = source;
    }

    /**
     * Hides loading first, then reports the error. It then shows a null list, so the section is
     * still told that its load ended.
     */
    @Override public void onError(Throwable e) {
      hideLoading();
      handleError(new DefaultErrorBundle((Exception) e));
      showCards(null, sectionTag);
    }

    /**
     * Shows the cards first and then hides loading, the reverse of the error path.
     */
    @Override public void onSuccess(List<Card> cardList) {
      showCards(cardList, sectionTag);
      hideLoading();
    }
  }

  /**
   * Same flow as the stream subscriber, but results go to showTrendingPathways.
   */
  final class GetTrendingPathwayListSubscriber extends SingleSubscriber<List<Card>> {

    private String sectionTag;

    GetTrendingPathwayListSubscriber(String source) {
      sectionTag = source;
    }

    @Override public void onSuccess(List<Card> cardList) {
      showTrendingPathways(cardList, sectionTag);
      hideLoading();
    }

    @Override public void onError(Throwable e) {
      hideLoading();
      handleError(new DefaultErrorBundle((Exception) e));
      showTrendingPathways(null, sectionTag);
    }
  }

  final class GetTrendingJourneyListSubscriber extends SingleSubscriber<List<Card>> {

    private String sectionTag;

    GetTrendingJourneyListSubscriber(String source) {
      sectionTag = source;
    }

    /**
     * Unlike most subscribers, this one hides loading before it shows results. It checks view for
     * null only around showRecommendedCards.
     */
    @Override public void onSuccess(List<Card> cards) {
      hideLoading();
      if (view != null) view.showRecommendedCards(cards, sectionTag);
    }

    @Override public void onError(Throwable e) {
      hideLoading();
      handleError(new DefaultErrorBundle((Exception) e));
      if (view != null) view.showRecommendedCards(null, sectionTag);
    }
  }

  /**
   * Routes premium content lists to showPremiumContent under the tag given at creation.
   */
  final class GetPremiumContentSubscriber extends SingleSubscriber<List<PremiumContent>> {
    private String sectionTag;

    public GetPremiumContentSubscriber(String sectionTag) {
      this.sectionTag = sectionTag;
    }

    @Override public void onError(Throwable e) {
      hideLoading();
      handleError(new DefaultErrorBundle((Exception) e));
      showPremiumContent(null, sectionTag);
    }

    /**
     * Shows the list first, then hides loading.
     */
    @Override public void onSuccess(List<PremiumContent> premiumContentList) {
      showPremiumContent(premiumContentList, sectionTag);
      hideLoading();
    }
  }

  /**
   * Used by both the suggested and the following channel loads. Only the tag differs between them,
   * and for following channels the tag is null.
   */
  final class ChannelListSubscriber extends SingleSubscriber<List<com.galvatro.domain.model.Channel>> {
    private String sectionTag;

    ChannelListSubscriber(String source) {
      sectionTag = source;
    }

    @Override public void onSuccess(List<com.galvatro.domain.model.Channel> channelList) {
      showChannels(channelList, sectionTag);
      hideLoading();
    }

    @Override public void onError(Throwable e) {
      hideLoading();
      handleError(new DefaultErrorBundle((Exception) e));
      showChannels(null, sectionTag);
    }
  }

  /**
   * Results and failures go to showUsers under the tag given at creation.
   */
  final class GetRecommendedUsersSubscriber extends SingleSubscriber<List<User>> {
    private String sectionTag;

    public GetRecommendedUsersSubscriber(String source) {
      this.sectionTag = source;
    }

    @Override public void onSuccess(List<User> userList) {
      showUsers(userList, sectionTag);
      hideLoading();
    }

    @Override public void onError(Throwable e) {
      hideLoading();
      handleError(new DefaultErrorBundle((Exception) e));
      showUsers(null, sectionTag);
    }
  }

  /**
   * The constructor order is id, label, type; showCustomCards takes the card list between id
   * and label.
   */
  final class CustomCarouselDataSubscriber
      extends SingleSubscriber<CardInnerModel> {
    /**
     * Package-private fields, set once in the constructor and read when the result arrives.
     */
    String carouselLabel;
    String carouselType;
    String carouselId;

    public CustomCarouselDataSubscriber(String carouselId,
        String carouselLabel, String carouselType) {
      this.carouselLabel = carouselLabel;
      this.carouselType = carouselType;
      this.carouselId = carouselId;
    }

    @Override public void onError(Throwable e) {
      hideLoading();
      handleError(new DefaultErrorBundle((Exception) e));
      showCustomCards(carouselId, null, carouselLabel, carouselType);
    }

    /**
     * A null model skips showCustomCards entirely, but loading is still hidden. A non-null model
     * passes its cards field as it is, and that field may itself be null.
     */
    @Override public void onSuccess(CardInnerModel cardSubsetModel) {
      if (cardSubsetModel != null) {
        showCustomCards(carouselId, cardSubsetModel.cards, carouselLabel, carouselType);
      }
      hideLoading();
    }
  }

  /**
   * pageSize here is the caller's parameter and shadows the field. Promotional courses use
   * whatever page size is passed in, not 10.
   */
  public void loadPromotionalCourses(String apiEndpoint, int page, int uid, int pageSize,
      boolean isRefresh, String sectionTag) {
    loadPromotionalCourseList(apiEndpoint, page, uid, pageSize, isRefresh, sectionTag);
  }

  /**
   * accessToken and loadFromCloud are passed straight through to the use case. Only sectionTag is kept
   * for routing the result.
   */
  public void loadPremiumContent(int userId, String apiEndpoint, int limit, int offset, boolean isFeatured,
      boolean loadFromCloud, String sectionTag, String accessToken) {
    // All arguments except sectionTag go straight to the use case, in this order.
    premiumContentUseCase.execute(new GetPremiumContentSubscriber(sectionTag), userId, apiEndpoint, limit,
        offset, isFeatured, loadFromCloud, accessToken);
  }

  /**
   * Unlike the pathway and journey loads, limit and offset come from the caller. sectionKey
   * becomes the section tag.
   */
  public void loadTrendingContent(int userId, int uid, int limit, int offset, boolean isRefresh,
      String tabName,String tabSubName, String sectionKey) {
    trendingContentUseCase.executeCardList(new GetTrendingContentSubscriber(sectionKey), userId, uid, limit, offset,
        isRefresh, tabName,tabSubName);
  }

  /**
   * Each carousel gets its own subscriber, so several carousels can load at once without mixing
   * their results.
   */
  public void loadCarouselsCards(int userId, int uid, String uuid, String carouselLabel, int limit,
      int offset, boolean isRefresh, String tabName, String tabSubName) {
    // The subscriber is keyed by uuid (as carousel id) and carouselLabel. tabName
    // and tabSubName are sent only to the use case.
    carouselsCardUseCase.executeCarouselsCardList(new GetCarouselsCardSubscriber(uuid,carouselLabel), userId, uid, uuid, limit,
        offset, isRefresh, tabName,tabSubName);
  }

  /**
   * The two boolean literals before page are the same for every call from this presenter.
   */
  private void loadPromotionalCourseList(String apiEndpoint, int page, int uid, int pageSize,
      boolean isRefresh, String sectionTag) {
    promotionalCourseUseCase.execute(new GetPromotionalCourseListSubscriber(sectionTag), apiEndpoint,
        false, true, page, uid, pageSize, isRefresh);
  }

  /**
   * carouselId and carouselType go to both the use case and the subscriber. carouselLabel goes
   * only to the subscriber, which uses it for display.
   */
  public void loadCustomCarousel(int userId, int uid, final String carouselId, String carouselLabel,
      int limit, int offset, String tabName, String carouselType) {
    carouselsChannelUseCase.executeCarouselsChannelList(new CustomCarouselDataSubscriber(carouselId ,carouselLabel, carouselType), userId, uid, carouselId, limit,
        offset, tabName ,carouselType);
  }

  /**
   * Unlike followChannel, this returns the use case's Single, so the caller can observe the
   * outcome.
   */
  public Single followChannelSingle(final int channelId, final int uid) {
    return followChannelUseCase.requestFollow(channelId, uid);
  }

  public Single unFollowChannelSingle(final int channelId, final int uid) {
    return unFollowChannelUseCase.unfollowChannel(channelId, uid);
  }

  /**
   * Like and unlike return unsubscribed Singles. The view is not updated here; the caller handles
   * the result.
   */
  public Single likeCard(final String cardId, final String cardType) {
    return likeCardUseCase.like(cardId, cardType);
  }

  public Single unLikeCard(final String cardId, final String cardType) {
    return unLikeCardUseCase.unlike(cardId, cardType);
  }

  /**
   * Hands both the like and the unlike use case to the executor. isLike becomes positiveAction and
   * cacheKey is passed as the card type. The outcome goes to apiRequestCallback, not to the view.
   */
  public void executeLikeAndBookmark(String cardId, String cacheKey, boolean isLike,
      ApiRequestCallback apiRequestCallback) {
    new LikeAndBookmarkExecute.Builder().likeCardUseCase(likeCardUseCase)
        .unLikeCardUseCase(unLikeCardUseCase)
        .cardId(cardId)
        .cardType(cacheKey)
        .apiRequestCallback(apiRequestCallback)
        .positiveAction(isLike)
        .build()
        .executeLikeAction();
  }

  /**
   * Supplies both the follow and the unfollow use case, with isFollow as the choice. The result is
   * reported only through apiRequestCallback.
   */
  public void executeChannelFollowUnFollow(final int userId, final int channelId, boolean isFollow,
      ApiRequestCallback apiRequestCallback) {
    new ChannelFollowUnFollowExecute.Builder().setUserId(userId)
        .setChannelId(channelId)
        .setFollowChannel(followChannelUseCase)
        .setUnFollowChannel(unFollowChannelUseCase)
        .setFollow(isFollow)
        .apiRequestCallback(apiRequestCallback)
        .build()
        .execute();
  }

  /**
   * The status value never reaches the view. It goes to apiCallback through
   * OfflineContentStatusSubscriber.
   */
  public void loadOfflineContentStatus(String cardId, int uid,
      ApiCallback<Integer> apiCallback) {
    offlineContentUseCase.getOfflineContentStatus(new OfflineContentStatusSubscriber(apiCallback),
        cardId, uid);
  }

  /**
   * Keeps the carousel id and label so a successful result is shown under its own header.
   */
  final class GetCarouselsCardSubscriber extends SingleSubscriber<List<Card>> {
    String carouselId;
    String carouselLabel;
    GetCarouselsCardSubscriber(String carouselId, String carouselLabel) {
      this.carouselId = carouselId;
      this.carouselLabel = carouselLabel;
    }

    @Override public void onError(Throwable e) {
      hideLoading();
      handleError(new DefaultErrorBundle((Exception) e));
      // Every argument is null on failure, so the view gets no id or label for the carousel that
      // failed.
      showCarousels(null, null,null);
    }

    /**
     * Shows the cards first, then hides loading.
     */
    @Override public void onSuccess(List<Card> cardList) {
      showCarousels(cardList,carouselId, carouselLabel);
      hideLoading();
    }
  }

  /**
   * The cache key given at creation is used as the section tag for featured cards.
   */
  final class GetTrendingContentSubscriber extends SingleSubscriber<List<Card>> {
    private String sectionTag;

    public GetTrendingContentSubscriber(String sectionCacheKey) {
      sectionTag = sectionCacheKey;
    }

    @Override public void onError(Throwable e) {
      hideLoading();
      handleError(new DefaultErrorBundle((Exception) e));
      showTrendingContent(null, sectionTag);
    }

    @Override public void onSuccess(List<Card> cards) {
      showTrendingContent(cards, sectionTag);
      hideLoading();
    }
  }

  /**
   * The only subscriber whose errors go through handleErrorBundle.
   */
  final class GetPromotionalCourseListSubscriber
      extends SingleSubscriber<List<PromotionalCourse>> {
    private String sectionTag;
    public GetPromotionalCourseListSubscriber(String source) {
      this.sectionTag = source;
    }

    @Override public void onError(Throwable e) {
      hideLoading();
      handleErrorBundle(new DefaultErrorBundle((Exception) e));
      showPromotionalCourses(null, sectionTag);
    }

    @Override public void onSuccess(List<PromotionalCourse> promotionalCourseList) {
      showPromotionalCourses(promotionalCourseList, sectionTag);
      hideLoading();
    }
  }

  /**
   * Neither method touches the view or the loading indicator; everything goes to the callback.
   */
  final class OfflineContentStatusSubscriber extends SingleSubscriber<Integer> {

    private ApiCallback<Integer> apiCallback;

    OfflineContentStatusSubscriber(ApiCallback<Integer> apiCallback) {
      this.apiCallback = apiCallback;
    }

    @Override public void onSuccess(Integer value) {
      apiCallback.onSuccess(value);
    }

    @Override public void onError(Throwable error) {
      // Passes null as the first argument and the raw Throwable as the second.
      apiCallback.onError(null, error);
    }
  }
}
