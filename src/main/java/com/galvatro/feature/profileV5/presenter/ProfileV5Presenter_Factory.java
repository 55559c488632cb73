/*
 * Builds a ProfileV5Presenter from twenty-two use-case providers. The constructor stores each
 * provider after an assertion that it is non-null. get() calls every provider once, in constructor
 * order, and passes the results to a new presenter, so nothing is cached here. create is the
 * static way to obtain the factory. GetUser appears twice, first and nineteenth, as two separate
 * providers.
 */
package com.galvatro.feature.profileV5.presenter;

import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway;
import com.galvatro.domain.feature.skillsPassport.interactor.GetSkillsPassportUseCase;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.GetCompletedCardUseCase;
import com.galvatro.domain.feature.user.interactor.GetPrivateCardUseCase;
import com.galvatro.domain.feature.user.interactor.GetSharedCardUseCase;
import com.galvatro.domain.feature.user.interactor.GetSmartBiteScore;
import com.galvatro.domain.feature.user.interactor.GetUser;
import com.galvatro.domain.feature.user.interactor.GetUserInsightList;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;
import com.galvatro.domain.feature.user.interactor.UserBadgeUseCase;
import com.galvatro.domain.feature.user.interactor.UserClcDataUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new ProfileV5Presenter on every get(), reading each use case from its provider.
 */
public final class ProfileV5Presenter_Factory implements Factory<ProfileV5Presenter> {
  /**
   * First of the two GetUser providers; it feeds the presenter's first constructor argument.
   */
  private final Provider<GetUser> userBasicDetailsUseCaseProvider;

  private final Provider<GetSmartBiteScore> smartBiteScoreUseCaseProvider;

  private final Provider<UserClcDataUseCase> clcDataUseCaseProvider;

  private final Provider<UserBadgeUseCase> userBadgeUseCaseProvider;

  private final Provider<GetSkillsPassportUseCase> skillsPassportUseCaseProvider;

  private final Provider<GetUserInsightList> userInsightListUseCaseProvider;

  private final Provider<GetSharedCardUseCase> sharedCardUseCaseProvider;

  private final Provider<GetCompletedCardUseCase> completedCardUseCaseProvider;

  private final Provider<GetPrivateCardUseCase> privateCardUseCaseProvider;

  /**
   * The like, unlike, follow and unfollow providers are passed in that order as arguments ten
   * through thirteen.
   */
  private final Provider<LikeCard> likeCardUseCaseProvider;

  private final Provider<UnLikeCard> unLikeCardUseCaseProvider;

  private final Provider<FollowUser> followUserUseCaseProvider;

  private final Provider<UnFollowUser> unFollowUserUseCaseProvider;

  private final Provider<BookmarkCard> bookmarkCardUseCaseProvider;

  private final Provider<UnBookmarkCard> unBookmarkCardUseCaseProvider;

  private final Provider<PromoteCardUseCase> promoteCardUseCaseProvider;

  private final Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;

  /**
   * The DeleteCard provider is the eighteenth argument, placed just before the second GetUser
   * provider.
   */
  private final Provider<DeleteCard> deleteCardUseCaseProvider;

  /**
   * The second GetUser provider. It yields the same instance as the first only if the caller
   * passes the same provider or a caching one for both.
   */
  private final Provider<GetUser> userUseCaseProvider;

  private final Provider<GetCard> cardUseCaseProvider;

  private final Provider<PublishPathway> publishPathwayUseCaseProvider;

  private final Provider<OfflineContentUseCase> offlineContentUseCaseProvider;

  public ProfileV5Presenter_Factory(
      Provider<GetUser> userBasicDetailsUseCaseProvider,
      Provider<GetSmartBiteScore> smartBiteScoreUseCaseProvider,
      Provider<UserClcDataUseCase> clcDataUseCaseProvider,
      Provider<UserBadgeUseCase> userBadgeUseCaseProvider,
      Provider<GetSkillsPassportUseCase> skillsPassportUseCaseProvider,
      Provider<GetUserInsightList> userInsightListUseCaseProvider,
      Provider<GetSharedCardUseCase> sharedCardUseCaseProvider,
      Provider<GetCompletedCardUseCase> completedCardUseCaseProvider,
      Provider<GetPrivateCardUseCase> privateCardUseCaseProvider,
      Provider<LikeCard> likeCardUseCaseProvider,
      Provider<UnLikeCard> unLikeCardUseCaseProvider,
      Provider<FollowUser> followUserUseCaseProvider,
      Provider<UnFollowUser> unFollowUserUseCaseProvider,
      Provider<BookmarkCard> bookmarkCardUseCaseProvider,
      Provider<UnBookmarkCard> unBookmarkCardUseCaseProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<DeleteCard> deleteCardUseCaseProvider,
      Provider<GetUser> userUseCaseProvider,
      Provider<GetCard> cardUseCaseProvider,
      Provider<PublishPathway> publishPathwayUseCaseProvider,
      Provider<OfflineContentUseCase> offlineContentUseCaseProvider) {
    // The assertions only fire when assertions are enabled. Without them, a null provider is
    // stored and fails later with a NullPointerException inside get().
    assert userBasicDetailsUseCaseProvider != null;
    this.userBasicDetailsUseCaseProvider = userBasicDetailsUseCaseProvider;
    assert smartBiteScoreUseCaseProvider != null;
    this.smartBiteScoreUseCaseProvider = smartBiteScoreUseCaseProvider;
    assert clcDataUseCaseProvider != null;
    this.clcDataUseCaseProvider = clcDataUseCaseProvider;
    assert userBadgeUseCaseProvider != null;
    this.userBadgeUseCaseProvider = userBadgeUseCaseProvider;
    assert skillsPassportUseCaseProvider != null;
    this.skillsPassportUseCaseProvider = skillsPassportUseCaseProvider;
    assert userInsightListUseCaseProvider != null;
    this.userInsightListUseCaseProvider = userInsightListUseCaseProvider;
    assert sharedCardUseCaseProvider != null;
    this.sharedCardUseCaseProvider = sharedCardUseCaseProvider;
    assert completedCardUseCaseProvider != null;
    this.completedCardUseCaseProvider = completedCardUseCaseProvider;
    assert privateCardUseCaseProvider != null;
    this.privateCardUseCaseProvider = privateCardUseCaseProvider;
    assert likeCardUseCaseProvider != null;
    this.likeCardUseCaseProvider = likeCardUseCaseProvider;
    assert unLikeCardUseCaseProvider != null;
    this.unLikeCardUseCaseProvider = unLikeCardUseCaseProvider;
    assert followUserUseCaseProvider != null;
    this.followUserUseCaseProvider = followUserUseCaseProvider;
    assert unFollowUserUseCaseProvider != null;
    this.unFollowUserUseCaseProvider = unFollowUserUseCaseProvider;
    assert bookmarkCardUseCaseProvider != null;
    this.bookmarkCardUseCaseProvider = bookmarkCardUseCaseProvider;
    assert unBookmarkCardUseCaseProvider != null;
    this.unBookmarkCardUseCaseProvider = unBookmarkCardUseCaseProvider;
    assert promoteCardUseCaseProvider != null;
    this.promoteCardUseCaseProvider = promoteCardUseCaseProvider;
    assert unPromoteCardUseCaseProvider != null;
    this.unPromoteCardUseCaseProvider = unPromoteCardUseCaseProvider;
    assert deleteCardUseCaseProvider != null;
    this.deleteCardUseCaseProvider = deleteCardUseCaseProvider;
    assert userUseCaseProvider != null;
    this.userUseCaseProvider = userUseCaseProvider;
    assert cardUseCaseProvider != null;
    this.cardUseCaseProvider = cardUseCaseProvider;
    assert publishPathwayUseCaseProvider != null;
    this.publishPathwayUseCaseProvider = publishPathwayUseCaseProvider;
    assert offlineContentUseCaseProvider != null;
    this.offlineContentUseCaseProvider = offlineContentUseCaseProvider;
  }

  /**
   * Each call creates a new presenter and calls get() on all twenty-two providers. Whether the use
   * cases themselves are new depends on whether each provider caches. The argument order must
   * match the ProfileV5Presenter constructor; the two GetUser arguments share a type, so swapping
   * them would still compile.
   */
  @Override
  public ProfileV5Presenter get() {
    return new ProfileV5Presenter(
        userBasicDetailsUseCaseProvider.get(),
        smartBiteScoreUseCaseProvider.get(),
        clcDataUseCaseProvider.get(),
        userBadgeUseCaseProvider.get(),
        skillsPassportUseCaseProvider.get(),
        userInsightListUseCaseProvider.get(),
        sharedCardUseCaseProvider.get(),
        completedCardUseCaseProvider.get(),
        privateCardUseCaseProvider.get(),
        likeCardUseCaseProvider.get(),
        unLikeCardUseCaseProvider.get(),
        followUserUseCaseProvider.get(),
        unFollowUserUseCaseProvider.get(),
        bookmarkCardUseCaseProvider.get(),
        unBookmarkCardUseCaseProvider.get(),
        promoteCardUseCaseProvider.get(),
        unPromoteCardUseCaseProvider.get(),
        deleteCardUseCaseProvider.get(),
        userUseCaseProvider.get(),
        cardUseCaseProvider.get(),
        publishPathwayUseCaseProvider.get(),
        offlineContentUseCaseProvider.get());
  }

  /**
   * Parameters follow the same order as the constructor. Because the first and nineteenth are both
   * Provider<GetUser>, passing them in swapped positions compiles but hands each provider to the
   * other constructor slot.
   */
  public static Factory<ProfileV5Presenter> create(
      Provider<GetUser> userBasicDetailsUseCaseProvider,
      Provider<GetSmartBiteScore> smartBiteScoreUseCaseProvider,
      Provider<UserClcDataUseCase> clcDataUseCaseProvider,
      Provider<UserBadgeUseCase> userBadgeUseCaseProvider,
      Provider<GetSkillsPassportUseCase> skillsPassportUseCaseProvider,
      Provider<GetUserInsightList> userInsightListUseCaseProvider,
      Provider<GetSharedCardUseCase> sharedCardUseCaseProvider,
      Provider<GetCompletedCardUseCase> completedCardUseCaseProvider,
      Provider<GetPrivateCardUseCase> privateCardUseCaseProvider,
      Provider<LikeCard> likeCardUseCaseProvider,
      Provider<UnLikeCard> unLikeCardUseCaseProvider,
      Provider<FollowUser> followUserUseCaseProvider,
      Provider<UnFollowUser> unFollowUserUseCaseProvider,
      Provider<BookmarkCard> bookmarkCardUseCaseProvider,
      Provider<UnBookmarkCard> unBookmarkCardUseCaseProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<DeleteCard> deleteCardUseCaseProvider,
      Provider<GetUser> userUseCaseProvider,
      Provider<GetCard> cardUseCaseProvider,
      Provider<PublishPathway> publishPathwayUseCaseProvider,
      Provider<OfflineContentUseCase> offlineContentUseCaseProvider) {
    return new ProfileV5Presenter_Factory(userBasicDetailsUseCaseProvider, smartBiteScoreUseCaseProvider, clcDataUseCaseProvider, userBadgeUseCaseProvider, skillsPassportUseCaseProvider, userInsightListUseCaseProvider, sharedCardUseCaseProvider, completedCardUseCaseProvider, privateCardUseCaseProvider, likeCardUseCaseProvider, unLikeCardUseCaseProvider, followUserUseCaseProvider, unFollowUserUseCaseProvider, bookmarkCardUseCaseProvider, unBookmarkCardUseCaseProvider, promoteCardUseCaseProvider, unPromoteCardUseCaseProvider, deleteCardUseCaseProvider, userUseCaseProvider, cardUseCaseProvider, publishPathwayUseCaseProvider, offlineContentUseCaseProvider);
  }
}
