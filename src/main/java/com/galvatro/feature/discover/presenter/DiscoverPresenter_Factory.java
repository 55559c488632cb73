/*
 * Builds DiscoverPresenter instances for Dagger from one Provider per use case. The constructor
 * stores the providers. Each get call asks every provider for an instance and passes them to the
 * presenter constructor in that constructor's parameter order. The factory holds no presenter, so
 * every get returns a new one, and create is a static shortcut to the constructor.
 */
package com.galvatro.feature.discover.presenter;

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

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiscoverPresenter_Factory implements Factory<DiscoverPresenter> {
  private final Provider<GetRecommendedUserList> recommendedUsersProvider;

  private final Provider<GetSuggestedChannelList> suggestedChannelsProvider;

  private final Provider<FollowChannel> followChannelProvider;

  private final Provider<UnFollowChannel> unFollowChannelProvider;

  private final Provider<GetSuggestedStreamList> suggestedStreamsProvider;

  private final Provider<FollowUser> followUserProvider;

  private final Provider<UnFollowUser> unFollowUserProvider;

  private final Provider<GetPathwayList> pathwaysProvider;

  private final Provider<GetTrendingContentCardList> trendingContentProvider;

  private final Provider<GetCarouselsCardList> carouselsCardProvider;

  private final Provider<GetPromotionalCourseList> promotionalCourseProvider;

  private final Provider<GetFollowingChannelList> followingChannelsProvider;

  private final Provider<GetPremimumContentList> premiumContentProvider;

  private final Provider<LikeCard> likeCardProvider;

  private final Provider<UnLikeCard> unLikeCardProvider;

  private final Provider<GetCarouselsChannelList> carouselsChannelProvider;

  private final Provider<GetJourneyListUseCase> journeyProvider;

  private final Provider<OfflineContentUseCase> offlineContentProvider;

  /**
   * The assert checks run only when the JVM has assertions enabled. Without them a null provider
   * is stored and surfaces as a NullPointerException at the first get.
   */
  public DiscoverPresenter_Factory(
      Provider<GetRecommendedUserList> recommendedUsersProvider,
      Provider<GetSuggestedChannelList> suggestedChannelsProvider,
      Provider<FollowChannel> followChannelProvider,
      Provider<UnFollowChannel> unFollowChannelProvider,
      Provider<GetSuggestedStreamList> suggestedStreamsProvider,
      Provider<FollowUser> followUserProvider,
      Provider<UnFollowUser> unFollowUserProvider,
      Provider<GetPathwayList> pathwaysProvider,
      Provider<GetTrendingContentCardList> trendingContentProvider,
      Provider<GetCarouselsCardList> carouselsCardProvider,
      Provider<GetPromotionalCourseList> promotionalCourseProvider,
      Provider<GetFollowingChannelList> followingChannelsProvider,
      Provider<GetPremimumContentList> premiumContentProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<GetCarouselsChannelList> carouselsChannelProvider,
      Provider<GetJourneyListUseCase> journeyProvider,
      Provider<OfflineContentUseCase> offlineContentProvider) {
    assert recommendedUsersProvider != null;
    this.recommendedUsersProvider = recommendedUsersProvider;
    assert suggestedChannelsProvider != null;
    this.suggestedChannelsProvider = suggestedChannelsProvider;
    assert followChannelProvider != null;
    this.followChannelProvider = followChannelProvider;
    assert unFollowChannelProvider != null;
    this.unFollowChannelProvider = unFollowChannelProvider;
    assert suggestedStreamsProvider != null;
    this.suggestedStreamsProvider = suggestedStreamsProvider;
    assert followUserProvider != null;
    this.followUserProvider = followUserProvider;
    assert unFollowUserProvider != null;
    this.unFollowUserProvider = unFollowUserProvider;
    assert pathwaysProvider != null;
    this.pathwaysProvider = pathwaysProvider;
    assert trendingContentProvider != null;
    this.trendingContentProvider = trendingContentProvider;
    assert carouselsCardProvider != null;
    this.carouselsCardProvider = carouselsCardProvider;
    assert promotionalCourseProvider != null;
    this.promotionalCourseProvider = promotionalCourseProvider;
    assert followingChannelsProvider != null;
    this.followingChannelsProvider = followingChannelsProvider;
    assert premiumContentProvider != null;
    this.premiumContentProvider = premiumContentProvider;
    assert likeCardProvider != null;
    this.likeCardProvider = likeCardProvider;
    assert unLikeCardProvider != null;
    this.unLikeCardProvider = unLikeCardProvider;
    assert carouselsChannelProvider != null;
    this.carouselsChannelProvider = carouselsChannelProvider;
    assert journeyProvider != null;
    this.journeyProvider = journeyProvider;
    assert offlineContentProvider != null;
    this.offlineContentProvider = offlineContentProvider;
  }

  /**
   * Never caches; any sharing of one presenter has to happen outside this factory.
   */
  @Override
  public DiscoverPresenter get() {
    return createPresenter();
  }

  /**
   * Arguments follow DiscoverPresenter's parameter order. For example, followChannel and
   * unFollowChannel come third and fourth, and following channels twelfth. Every provider has a
   * distinct type, so a wrong order fails to compile rather than mixing up use cases. Each call
   * also takes a fresh get from every provider.
   */
  public DiscoverPresenter createPresenter() {
    return new DiscoverPresenter(
      recommendedUsersProvider.get(),
      suggestedChannelsProvider.get(),
      followChannelProvider.get(),
      unFollowChannelProvider.get(),
      suggestedStreamsProvider.get(),
      followUserProvider.get(),
      unFollowUserProvider.get(),
      pathwaysProvider.get(),
      trendingContentProvider.get(),
      carouselsCardProvider.get(),
      promotionalCourseProvider.get(),
      followingChannelsProvider.get(),
      premiumContentProvider.get(),
      likeCardProvider.get(),
      unLikeCardProvider.get(),
      carouselsChannelProvider.get(),
      journeyProvider.get(),
      offlineContentProvider.get());
  }

  /**
   * Takes the same parameters in the same order as the constructor and returns the new factory
   * typed as Factory.
   */
  public static Factory<DiscoverPresenter> create(
      Provider<GetRecommendedUserList> recommendedUsersProvider,
      Provider<GetSuggestedChannelList> suggestedChannelsProvider,
      Provider<FollowChannel> followChannelProvider,
      Provider<UnFollowChannel> unFollowChannelProvider,
      Provider<GetSuggestedStreamList> suggestedStreamsProvider,
      Provider<FollowUser> followUserProvider,
      Provider<UnFollowUser> unFollowUserProvider,
      Provider<GetPathwayList> pathwaysProvider,
      Provider<GetTrendingContentCardList> trendingContentProvider,
      Provider<GetCarouselsCardList> carouselsCardProvider,
      Provider<GetPromotionalCourseList> promotionalCourseProvider,
      Provider<GetFollowingChannelList> followingChannelsProvider,
      Provider<GetPremimumContentList> premiumContentProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<GetCarouselsChannelList> carouselsChannelProvider,
      Provider<GetJourneyListUseCase> journeyProvider,
      Provider<OfflineContentUseCase> offlineContentProvider) {
    return new DiscoverPresenter_Factory(
        recommendedUsersProvider,
        suggestedChannelsProvider,
        followChannelProvider,
        unFollowChannelProvider,
        suggestedStreamsProvider,
        followUserProvider,
        unFollowUserProvider,
        pathwaysProvider,
        trendingContentProvider,
        carouselsCardProvider,
        promotionalCourseProvider,
        followingChannelsProvider,
        premiumContentProvider,
        likeCardProvider,
        unLikeCardProvider,
        carouselsChannelProvider,
        journeyProvider,
        offlineContentProvider);
  }
}
