/*
 * Builds ProfilePresenter instances for Dagger. The constructor stores fifteen providers. Each
 * call to get or createPresenter asks every provider for one dependency and passes the results, in
 * a fixed order, to the ProfilePresenter constructor. The static create method wraps the
 * constructor, so callers get the factory typed as Factory<ProfilePresenter>. No presenter is
 * cached here, so each get call produces a new instance, and whether its dependencies are new
 * depends on how each provider is scoped.
 */
package com.galvatro.feature.profile.presenter;

import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;
import com.galvatro.domain.feature.user.interactor.GetCompletedCardUseCase;
import com.galvatro.domain.feature.user.interactor.GetCurrentUser;
import com.galvatro.domain.feature.user.interactor.GetPrivateCardUseCase;
import com.galvatro.domain.feature.user.interactor.GetSharedCardUseCase;
import com.galvatro.domain.feature.user.interactor.GetSmartBiteScore;
import com.galvatro.domain.feature.user.interactor.GetUser;
import com.galvatro.domain.feature.user.interactor.GetUserInsightList;
import com.galvatro.domain.feature.user.interactor.UserBadgeUseCase;
import com.galvatro.domain.feature.user.interactor.UserClcDataUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfilePresenter_Factory implements Factory<ProfilePresenter> {
  /**
   * The providers are set once in the constructor and then read on every presenter creation.
   */
  private final Provider<GetCurrentUser> getCurrentUserProvider;

  private final Provider<GetSmartBiteScore> getSmartBiteScoreProvider;

  private final Provider<FollowChannel> followChannelProvider;

  private final Provider<UnFollowChannel> unFollowChannelProvider;

  private final Provider<GetUserInsightList> getUserInsightListProvider;

  private final Provider<GetUser> getUserProvider;

  private final Provider<LikeCard> likeCardProvider;

  private final Provider<UnLikeCard> unLikeCardProvider;

  private final Provider<UserBadgeUseCase> userBadgeUseCaseProvider;

  private final Provider<GetCard> getCardProvider;

  private final Provider<UserClcDataUseCase> userClcDataUseCaseProvider;

  private final Provider<GetSharedCardUseCase> getSharedCardUseCaseProvider;

  private final Provider<GetCompletedCardUseCase> getCompletedCardUseCaseProvider;

  private final Provider<GetPrivateCardUseCase> getPrivateCardUseCaseProvider;
  private final Provider<OfflineContentUseCase> offlineContentUseCaseProvider;

  /**
   * The parameter order must match the order in which create passes its arguments. Each provider
   * has a distinct type argument, so a swapped pair fails to compile rather than wiring the wrong
   * use case.
   */
  public ProfilePresenter_Factory(
      Provider<GetCurrentUser> getCurrentUserProvider,
      Provider<GetSmartBiteScore> getSmartBiteScoreProvider,
      Provider<FollowChannel> followChannelProvider,
      Provider<UnFollowChannel> unFollowChannelProvider,
      Provider<GetUserInsightList> getUserInsightListProvider,
      Provider<GetUser> getUserProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<UserBadgeUseCase> userBadgeUseCaseProvider,
      Provider<GetCard> getCardProvider,
      Provider<UserClcDataUseCase> userClcDataUseCaseProvider,
      Provider<GetSharedCardUseCase> getSharedCardUseCaseProvider,
      Provider<GetCompletedCardUseCase> getCompletedCardUseCaseProvider,
      Provider<GetPrivateCardUseCase> getPrivateCardUseCaseProvider,
      Provider<OfflineContentUseCase> offlineContentUseCaseProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored as is and first fails with a NullPointerException when createPresenter calls get on
    // it.
    assert getCurrentUserProvider != null;
    this.getCurrentUserProvider = getCurrentUserProvider;
    assert getSmartBiteScoreProvider != null;
    this.getSmartBiteScoreProvider = getSmartBiteScoreProvider;
    assert followChannelProvider != null;
    this.followChannelProvider = followChannelProvider;
    assert unFollowChannelProvider != null;
    this.unFollowChannelProvider = unFollowChannelProvider;
    assert getUserInsightListProvider != null;
    this.getUserInsightListProvider = getUserInsightListProvider;
    assert getUserProvider != null;
    this.getUserProvider = getUserProvider;
    assert likeCardProvider != null;
    this.likeCardProvider = likeCardProvider;
    assert unLikeCardProvider != null;
    this.unLikeCardProvider = unLikeCardProvider;
    assert userBadgeUseCaseProvider != null;
    this.userBadgeUseCaseProvider = userBadgeUseCaseProvider;
    assert getCardProvider != null;
    this.getCardProvider = getCardProvider;
    assert userClcDataUseCaseProvider != null;
    this.userClcDataUseCaseProvider = userClcDataUseCaseProvider;
    assert getSharedCardUseCaseProvider != null;
    this.getSharedCardUseCaseProvider = getSharedCardUseCaseProvider;
    assert getCompletedCardUseCaseProvider != null;
    this.getCompletedCardUseCaseProvider = getCompletedCardUseCaseProvider;
    assert getPrivateCardUseCaseProvider != null;
    this.getPrivateCardUseCaseProvider = getPrivateCardUseCaseProvider;
    assert offlineContentUseCaseProvider != null;
    this.offlineContentUseCaseProvider = offlineContentUseCaseProvider;
  }

  /**
   * This is the entry point Dagger calls through the Provider interface. It delegates so that
   * createPresenter can also be called directly with the same result.
   */
  @Override
  public ProfilePresenter get() {
    return createPresenter();
  }

  public ProfilePresenter createPresenter() {
    // Java evaluates arguments left to right, so each provider's get runs once per presenter, in
    // this sequence, before the constructor runs. The argument order must follow
    // ProfilePresenter's constructor signature.
    return new ProfilePresenter(
        getCurrentUserProvider.get(),
        getSmartBiteScoreProvider.get(),
        followChannelProvider.get(),
        unFollowChannelProvider.get(),
        getUserInsightListProvider.get(),
        getUserProvider.get(),
        likeCardProvider.get(),
        unLikeCardProvider.get(),
        userBadgeUseCaseProvider.get(),
        getCardProvider.get(),
        userClcDataUseCaseProvider.get(),
        getSharedCardUseCaseProvider.get(),
        getCompletedCardUseCaseProvider.get(),
        getPrivateCardUseCaseProvider.get(),
        offlineContentUseCaseProvider.get());

  }

  /**
   * Each call returns a new factory around the given providers, and no factory instance is shared
   * between calls.
   */
  public static Factory<ProfilePresenter> create(
      Provider<GetCurrentUser> getCurrentUserProvider,
      Provider<GetSmartBiteScore> getSmartBiteScoreProvider,
      Provider<FollowChannel> followChannelProvider,
      Provider<UnFollowChannel> unFollowChannelProvider,
      Provider<GetUserInsightList> getUserInsightListProvider,
      Provider<GetUser> getUserProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<UserBadgeUseCase> userBadgeUseCaseProvider,
      Provider<GetCard> getCardProvider,
      Provider<UserClcDataUseCase> userClcDataUseCaseProvider,
      Provider<GetSharedCardUseCase> getSharedCardUseCaseProvider,
      Provider<GetCompletedCardUseCase> getCompletedCardUseCaseProvider,
      Provider<GetPrivateCardUseCase> getPrivateCardUseCaseProvider,
      Provider<OfflineContentUseCase> offlineContentUseCaseProvider) {
    return new ProfilePresenter_Factory(
        getCurrentUserProvider,
        getSmartBiteScoreProvider,
        followChannelProvider,
        unFollowChannelProvider,
        getUserInsightListProvider,
        getUserProvider,
        likeCardProvider,
        unLikeCardProvider,
        userBadgeUseCaseProvider,
        getCardProvider,
        userClcDataUseCaseProvider,
        getSharedCardUseCaseProvider,
        getCompletedCardUseCaseProvider,
        getPrivateCardUseCaseProvider,
        offlineContentUseCaseProvider);
  }
}
