/*
 * Supplies HorizontalCarouselViewAllPresenter objects to a Dagger graph from nineteen use-case
 * providers. These cover the today's-learning, feed, custom-tab and featured card lists,
 * single-card and pathway detail lookups, poll answers, ratings, completion marking and card
 * actions. Providers come in through create or the constructor and are kept in final fields. Each
 * get call resolves one instance from every provider, in declaration order, and passes them
 * positionally into a new presenter. The factory keeps no other state, so repeated get calls give
 * independent presenters.
 */
package com.galvatro.feature.homeV2.presenter;

import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.DismissCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.interactor.PostPollCardOption;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.feed.interactor.GetFeaturedCardList;
import com.galvatro.domain.feature.feed.interactor.GetFeedCustomTabCardList;
import com.galvatro.domain.feature.feed.interactor.GetFeedList;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway;
import com.galvatro.domain.feature.todayLearning.interactor.GetTodayLearningList;
import com.galvatro.domain.feature.user.interactor.DeleteCard;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HorizontalCarouselViewAllPresenter_Factory implements Factory<HorizontalCarouselViewAllPresenter> {
  /**
   * Holding Providers defers use-case creation to get. Constructing the factory costs nothing, and
   * each presenter receives whatever instances the bindings hand out at that moment.
   */
  private final Provider<GetTodayLearningList> todayLearningProvider;

  private final Provider<GetFeedList> feedListProvider;

  private final Provider<GetFeedCustomTabCardList> feedCustomTabCardListProvider;

  private final Provider<LikeCard> likeCardProvider;

  private final Provider<UnLikeCard> unLikeCardProvider;

  private final Provider<BookmarkCard> bookmarkCardProvider;

  private final Provider<UnBookmarkCard> unBookmarkCardProvider;

  private final Provider<PublishPathway> publishPathwayProvider;

  private final Provider<PromoteCardUseCase> promoteCardProvider;

  private final Provider<UnPromoteCardUseCase> unPromoteCardProvider;

  private final Provider<DeleteCard> deleteCardProvider;

  /**
   * PostPollCardOption, GetCard, PostContentRating and GetPathwayDetail are dependencies this
   * presenter has that HomeTabV2Presenter_Factory does not. A change to any of their constructors
   * affects only the bindings behind these providers, not this factory.
   */
  private final Provider<PostPollCardOption> postPollCardOptionProvider;

  private final Provider<GetCard> cardProvider;

  /**
   * Both MarkUserContentCompletions and MarkUserContentInCompletions are injected. Each has its
   * own provider and binding, so removing one leaves the other in place.
   */
  private final Provider<MarkUserContentCompletions> markUserContentCompletionsProvider;

  private final Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;

  private final Provider<PostContentRating> postContentRatingProvider;

  private final Provider<GetFeaturedCardList> featuredCardListProvider;

  private final Provider<GetPathwayDetail> pathwayDetailProvider;

  private final Provider<DismissCard> dismissCardProvider;

  /**
   * Constructor parameters follow the field order, and create and get use that same order. All
   * three have to be edited together when a dependency is added or dropped.
   */
  public HorizontalCarouselViewAllPresenter_Factory(
      Provider<GetTodayLearningList> todayLearningProvider, 
      Provider<GetFeedList> feedListProvider, 
      Provider<GetFeedCustomTabCardList> feedCustomTabCardListProvider, 
      Provider<LikeCard> likeCardProvider, 
      Provider<UnLikeCard> unLikeCardProvider, 
      Provider<BookmarkCard> bookmarkCardProvider, 
      Provider<UnBookmarkCard> unBookmarkCardProvider, 
      Provider<PublishPathway> publishPathwayProvider, 
      Provider<PromoteCardUseCase> promoteCardProvider, 
      Provider<UnPromoteCardUseCase> unPromoteCardProvider, 
      Provider<DeleteCard> deleteCardProvider, 
      Provider<PostPollCardOption> postPollCardOptionProvider, 
      Provider<GetCard> cardProvider, 
      Provider<MarkUserContentCompletions> markUserContentCompletionsProvider, 
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider, 
      Provider<PostContentRating> postContentRatingProvider, 
      Provider<GetFeaturedCardList> featuredCardListProvider, 
      Provider<GetPathwayDetail> pathwayDetailProvider, 
      Provider<DismissCard> dismissCardProvider) {  
    // Each null check here is active only with JVM assertions enabled. Otherwise a null provider
    // is stored and the failure moves to the first get call.
    assert todayLearningProvider != null;
    this.todayLearningProvider = todayLearningProvider;
    assert feedListProvider != null;
    this.feedListProvider = feedListProvider;
    assert feedCustomTabCardListProvider != null;
    this.feedCustomTabCardListProvider = feedCustomTabCardListProvider;
    assert likeCardProvider != null;
    this.likeCardProvider = likeCardProvider;
    assert unLikeCardProvider != null;
    this.unLikeCardProvider = unLikeCardProvider;
    assert bookmarkCardProvider != null;
    this.bookmarkCardProvider = bookmarkCardProvider;
    assert unBookmarkCardProvider != null;
    this.unBookmarkCardProvider = unBookmarkCardProvider;
    assert publishPathwayProvider != null;
    this.publishPathwayProvider = publishPathwayProvider;
    assert promoteCardProvider != null;
    this.promoteCardProvider = promoteCardProvider;
    assert unPromoteCardProvider != null;
    this.unPromoteCardProvider = unPromoteCardProvider;
    assert deleteCardProvider != null;
    this.deleteCardProvider = deleteCardProvider;
    assert postPollCardOptionProvider != null;
    this.postPollCardOptionProvider = postPollCardOptionProvider;
    assert cardProvider != null;
    this.cardProvider = cardProvider;
    assert markUserContentCompletionsProvider != null;
    this.markUserContentCompletionsProvider = markUserContentCompletionsProvider;
    assert markUserContentInCompletionsProvider != null;
    this.markUserContentInCompletionsProvider = markUserContentInCompletionsProvider;
    assert postContentRatingProvider != null;
    this.postContentRatingProvider = postContentRatingProvider;
    assert featuredCardListProvider != null;
    this.featuredCardListProvider = featuredCardListProvider;
    assert pathwayDetailProvider != null;
    this.pathwayDetailProvider = pathwayDetailProvider;
    assert dismissCardProvider != null;
    this.dismissCardProvider = dismissCardProvider;
  }

  @Override
  public HorizontalCarouselViewAllPresenter get() {
    // Each of the nineteen providers is queried once per call, in field order, and the results go
    // straight into the presenter constructor. Nothing is kept between calls, so every presenter
    // is built from a fresh resolution of its bindings.
    return new HorizontalCarouselViewAllPresenter(
        todayLearningProvider.get(), 
        feedListProvider.get(), 
        feedCustomTabCardListProvider.get(), 
        likeCardProvider.get(), 
        unLikeCardProvider.get(), 
        bookmarkCardProvider.get(), 
        unBookmarkCardProvider.get(), 
        publishPathwayProvider.get(), 
        promoteCardProvider.get(), 
        unPromoteCardProvider.get(), 
        deleteCardProvider.get(), 
        postPollCardOptionProvider.get(), 
        cardProvider.get(), 
        markUserContentCompletionsProvider.get(), 
        markUserContentInCompletionsProvider.get(), 
        postContentRatingProvider.get(), 
        featuredCardListProvider.get(), 
        pathwayDetailProvider.get(), 
        dismissCardProvider.get());
  }

  /**
   * Static entry point used by the component. It forwards its arguments unchanged to the
   * constructor, so the same ordering and non-null precondition hold, and it returns the Factory
   * interface rather than the concrete class.
   */
  public static Factory<HorizontalCarouselViewAllPresenter> create(
      Provider<GetTodayLearningList> todayLearningProvider, 
      Provider<GetFeedList> feedListProvider, 
      Provider<GetFeedCustomTabCardList> feedCustomTabCardListProvider, 
      Provider<LikeCard> likeCardProvider, 
      Provider<UnLikeCard> unLikeCardProvider, 
      Provider<BookmarkCard> bookmarkCardProvider, 
      Provider<UnBookmarkCard> unBookmarkCardProvider, 
      Provider<PublishPathway> publishPathwayProvider, 
      Provider<PromoteCardUseCase> promoteCardProvider, 
      Provider<UnPromoteCardUseCase> unPromoteCardProvider, 
      Provider<DeleteCard> deleteCardProvider, 
      Provider<PostPollCardOption> postPollCardOptionProvider, 
      Provider<GetCard> cardProvider, 
      Provider<MarkUserContentCompletions> markUserContentCompletionsProvider, 
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider, 
      Provider<PostContentRating> postContentRatingProvider, 
      Provider<GetFeaturedCardList> featuredCardListProvider, 
      Provider<GetPathwayDetail> pathwayDetailProvider, 
      Provider<DismissCard> dismissCardProvider) {  
    return new HorizontalCarouselViewAllPresenter_Factory(
        todayLearningProvider, 
        feedListProvider, 
        feedCustomTabCardListProvider, 
        likeCardProvider, 
        unLikeCardProvider, 
        bookmarkCardProvider, 
        unBookmarkCardProvider, 
        publishPathwayProvider, 
        promoteCardProvider, 
        unPromoteCardProvider, 
        deleteCardProvider, 
        postPollCardOptionProvider, 
        cardProvider, 
        markUserContentCompletionsProvider, 
        markUserContentInCompletionsProvider, 
        postContentRatingProvider, 
        featuredCardListProvider, 
        pathwayDetailProvider, 
        dismissCardProvider);
  }
}
