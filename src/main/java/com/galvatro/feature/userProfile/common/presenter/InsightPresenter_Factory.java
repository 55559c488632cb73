/*
 * Builds InsightPresenter instances for Dagger. The static create method wraps twenty-four
 * providers in a factory, and the constructor keeps them. Each get call then pulls one value from
 * every provider and passes the values, by position, to the presenter's constructor. The factory
 * keeps no state beyond these final provider references, so one factory serves any number of get
 * calls. Whether two presenters share a use case object depends on how each provider is scoped,
 * not on this class.
 */
package com.galvatro.feature.userProfile.common.presenter;

import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.interactor.PostPollCardOption;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsCardList;
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList;
import com.galvatro.domain.feature.channel.interactor.GetChannelCardList;
import com.galvatro.domain.feature.channel.interactor.GetChannelFeaturedCardListUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.learningqueue.interactor.BookmarkSmartBitesList;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway;
import com.galvatro.domain.feature.trendingContent.interactor.GetTrendingContentCardList;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.GetCompletedCardUseCase;
import com.galvatro.domain.feature.user.interactor.GetPrivateCardUseCase;
import com.galvatro.domain.feature.user.interactor.GetSharedCardUseCase;
import com.galvatro.domain.feature.user.interactor.GetUserInsightList;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements dagger.internal.Factory, which extends javax.inject.Provider. A generated component
 * can therefore use this object wherever a Provider<InsightPresenter> is expected.
 */
public final class InsightPresenter_Factory implements Factory<InsightPresenter> {
  /**
   * Each provider field stands for one InsightPresenter constructor argument. The fields are set
   * once in the constructor and are only read in get, which calls them at that point rather than
   * up front.
   */
  private final Provider<BookmarkSmartBitesList> bookmarkSmartBitesListProvider;

  private final Provider<GetUserInsightList> getUserInsightListProvider;

  private final Provider<LikeCard> likeCardProvider;

  private final Provider<UnLikeCard> unLikeCardProvider;

  private final Provider<GetCard> getCardProvider;

  private final Provider<GetChannelCardList> getChannelCardListProvider;

  private final Provider<DeleteCard> deleteCardProvider;

  private final Provider<GetTrendingContentCardList> getTrendingContentCardListProvider;

  private final Provider<PostPollCardOption> postPollCardOptionProvider;

  private final Provider<GetCarouselsCardList> getCarouselsCardListProvider;

  private final Provider<BookmarkCard> bookmarkCardProvider;

  private final Provider<UnBookmarkCard> unBookmarkCardProvider;

  private final Provider<MarkUserContentCompletions> markUserContentCompletionsProvider;

  private final Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;

  private final Provider<PostContentRating> postContentRatingProvider;

  private final Provider<GetSharedCardUseCase> getSharedCardUseCaseProvider;

  private final Provider<GetCompletedCardUseCase> getCompletedCardUseCaseProvider;

  private final Provider<GetPrivateCardUseCase> getPrivateCardUseCaseProvider;

  private final Provider<GetCarouselsChannelList> getCarouselsChannelListProvider;

  private final Provider<PublishPathway> publishPathwayProvider;

  private final Provider<PromoteCardUseCase> promoteCardUseCaseProvider;

  private final Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;

  private final Provider<GetChannelFeaturedCardListUseCase> getChannelFeaturedCardListUseCaseProvider;

  private final Provider<GetPathwayDetail> getPathwayDetailProvider;

  /**
   * Takes the providers in the same order as the presenter's constructor parameters, and create
   * forwards them in that same order. Adding or removing a dependency therefore means changing the
   * field list, both parameter lists, the assignments and the get call together, keeping the
   * positions aligned.
   */
  public InsightPresenter_Factory(Provider<BookmarkSmartBitesList> bookmarkSmartBitesListProvider,
      Provider<GetUserInsightList> getUserInsightListProvider,
      Provider<LikeCard> likeCardProvider, Provider<UnLikeCard> unLikeCardProvider,
      Provider<GetCard> getCardProvider, Provider<GetChannelCardList> getChannelCardListProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<GetTrendingContentCardList> getTrendingContentCardListProvider,
      Provider<PostPollCardOption> postPollCardOptionProvider,
      Provider<GetCarouselsCardList> getCarouselsCardListProvider,
      Provider<BookmarkCard> bookmarkCardProvider, Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<MarkUserContentCompletions> markUserContentCompletionsProvider,
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider,
      Provider<PostContentRating> postContentRatingProvider,
      Provider<GetSharedCardUseCase> getSharedCardUseCaseProvider,
      Provider<GetCompletedCardUseCase> getCompletedCardUseCaseProvider,
      Provider<GetPrivateCardUseCase> getPrivateCardUseCaseProvider,
      Provider<GetCarouselsChannelList> getCarouselsChannelListProvider,
      Provider<PublishPathway> publishPathwayProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<GetChannelFeaturedCardListUseCase> getChannelFeaturedCardListUseCaseProvider,
      Provider<GetPathwayDetail> getPathwayDetailProvider) {
    // These assert statements run only when the JVM has assertions enabled. Without them a null
    // provider is stored silently, and the failure appears later as a NullPointerException when
    // get calls that provider.
    assert bookmarkSmartBitesListProvider != null;
    this.bookmarkSmartBitesListProvider = bookmarkSmartBitesListProvider;
    assert getUserInsightListProvider != null;
    this.getUserInsightListProvider = getUserInsightListProvider;
    assert likeCardProvider != null;
    this.likeCardProvider = likeCardProvider;
    assert unLikeCardProvider != null;
    this.unLikeCardProvider = unLikeCardProvider;
    assert getCardProvider != null;
    this.getCardProvider = getCardProvider;
    assert getChannelCardListProvider != null;
    this.getChannelCardListProvider = getChannelCardListProvider;
    assert deleteCardProvider != null;
    this.deleteCardProvider = deleteCardProvider;
    assert getTrendingContentCardListProvider != null;
    this.getTrendingContentCardListProvider = getTrendingContentCardListProvider;
    assert postPollCardOptionProvider != null;
    this.postPollCardOptionProvider = postPollCardOptionProvider;
    assert getCarouselsCardListProvider != null;
    this.getCarouselsCardListProvider = getCarouselsCardListProvider;
    assert bookmarkCardProvider != null;
    this.bookmarkCardProvider = bookmarkCardProvider;
    assert unBookmarkCardProvider != null;
    this.unBookmarkCardProvider = unBookmarkCardProvider;
    assert markUserContentCompletionsProvider != null;
    this.markUserContentCompletionsProvider = markUserContentCompletionsProvider;
    assert markUserContentInCompletionsProvider != null;
    this.markUserContentInCompletionsProvider = markUserContentInCompletionsProvider;
    assert postContentRatingProvider != null;
    this.postContentRatingProvider = postContentRatingProvider;
    assert getSharedCardUseCaseProvider != null;
    this.getSharedCardUseCaseProvider = getSharedCardUseCaseProvider;
    assert getCompletedCardUseCaseProvider != null;
    this.getCompletedCardUseCaseProvider = getCompletedCardUseCaseProvider;
    assert getPrivateCardUseCaseProvider != null;
    this.getPrivateCardUseCaseProvider = getPrivateCardUseCaseProvider;
    assert getCarouselsChannelListProvider != null;
    this.getCarouselsChannelListProvider = getCarouselsChannelListProvider;
    assert publishPathwayProvider != null;
    this.publishPathwayProvider = publishPathwayProvider;
    assert promoteCardUseCaseProvider != null;
    this.promoteCardUseCaseProvider = promoteCardUseCaseProvider;
    assert unPromoteCardUseCaseProvider != null;
    this.unPromoteCardUseCaseProvider = unPromoteCardUseCaseProvider;
    assert getChannelFeaturedCardListUseCaseProvider != null;
    this.getChannelFeaturedCardListUseCaseProvider = getChannelFeaturedCardListUseCaseProvider;
    assert getPathwayDetailProvider != null;
    this.getPathwayDetailProvider = getPathwayDetailProvider;
  }

  /**
   * Returns a new presenter on every call. Because each provider is asked again each time, two
   * presenters from this factory get the same use case objects only if the providers themselves
   * return shared instances.
   */
  @Override
  public InsightPresenter get() {
    // Providers are called left to right in declaration order. If any of them throws, the
    // exception leaves get and no presenter is built.
    return new InsightPresenter(bookmarkSmartBitesListProvider.get(),
        getUserInsightListProvider.get(), likeCardProvider.get(), unLikeCardProvider.get(),
        getCardProvider.get(), getChannelCardListProvider.get(), deleteCardProvider.get(),
        getTrendingContentCardListProvider.get(), postPollCardOptionProvider.get(),
        getCarouselsCardListProvider.get(), bookmarkCardProvider.get(),
        unBookmarkCardProvider.get(), markUserContentCompletionsProvider.get(),
        markUserContentInCompletionsProvider.get(), postContentRatingProvider.get(),
        getSharedCardUseCaseProvider.get(), getCompletedCardUseCaseProvider.get(),
        getPrivateCardUseCaseProvider.get(), getCarouselsChannelListProvider.get(),
        publishPathwayProvider.get(), promoteCardUseCaseProvider.get(),
        unPromoteCardUseCaseProvider.get(), getChannelFeaturedCardListUseCaseProvider.get(),
        getPathwayDetailProvider.get());
  }

  /**
   * Static entry point used in place of the constructor. It returns the Factory interface type, so
   * callers depend only on Factory<InsightPresenter>, and it does no checking of its own beyond
   * the constructor's asserts.
   */
  public static Factory<InsightPresenter> create(
      Provider<BookmarkSmartBitesList> bookmarkSmartBitesListProvider,
      Provider<GetUserInsightList> getUserInsightListProvider,
      Provider<LikeCard> likeCardProvider, Provider<UnLikeCard> unLikeCardProvider,
      Provider<GetCard> getCardProvider, Provider<GetChannelCardList> getChannelCardListProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<GetTrendingContentCardList> getTrendingContentCardListProvider,
      Provider<PostPollCardOption> postPollCardOptionProvider,
      Provider<GetCarouselsCardList> getCarouselsCardListProvider,
      Provider<BookmarkCard> bookmarkCardProvider, Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<MarkUserContentCompletions> markUserContentCompletionsProvider,
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider,
      Provider<PostContentRating> postContentRatingProvider,
      Provider<GetSharedCardUseCase> getSharedCardUseCaseProvider,
      Provider<GetCompletedCardUseCase> getCompletedCardUseCaseProvider,
      Provider<GetPrivateCardUseCase> getPrivateCardUseCaseProvider,
      Provider<GetCarouselsChannelList> getCarouselsChannelListProvider,
      Provider<PublishPathway> publishPathwayProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<GetChannelFeaturedCardListUseCase> getChannelFeaturedCardListUseCaseProvider,
      Provider<GetPathwayDetail> getPathwayDetailProvider) {
    // Passes the providers straight through without calling get on any of them, so no use case is
    // created until this factory's own get runs.
    return new InsightPresenter_Factory(bookmarkSmartBitesListProvider, getUserInsightListProvider,
        likeCardProvider, unLikeCardProvider, getCardProvider, getChannelCardListProvider,
        deleteCardProvider, getTrendingContentCardListProvider, postPollCardOptionProvider,
        getCarouselsCardListProvider, bookmarkCardProvider, unBookmarkCardProvider,
        markUserContentCompletionsProvider, markUserContentInCompletionsProvider,
        postContentRatingProvider, getSharedCardUseCaseProvider, getCompletedCardUseCaseProvider,
        getPrivateCardUseCaseProvider, getCarouselsChannelListProvider, publishPathwayProvider,
        promoteCardUseCaseProvider, unPromoteCardUseCaseProvider,
        getChannelFeaturedCardListUseCaseProvider, getPathwayDetailProvider);
  }
}
