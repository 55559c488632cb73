/*
 * Builds TodayLearningPresenter instances for the dependency graph. It holds one Provider for each
 * of the presenter's eleven constructor arguments. Each get() creates a new presenter and draws
 * one value from every provider. Argument order in get() must follow the constructor's parameter
 * list, which differs from the presenter's field order: getCard comes fifth, ahead of
 * unBookmarkCard. Two providers of the same type would compile even if swapped, so any change to
 * the constructor signature needs the matching change in get(), the constructor and create.
 */
package com.galvatro.feature.todayLearning.presenter;

import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.interactor.PostPollCardOption;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.todayLearning.interactor.GetTodayLearningList;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TodayLearningPresenter_Factory implements Factory<TodayLearningPresenter> {
  /**
   * Fields follow the constructor parameter order, not the presenter's field order.
   */
  private final Provider<GetTodayLearningList> getTodayLearningListProvider;

  private final Provider<LikeCard> likeCardProvider;

  private final Provider<UnLikeCard> unLikeCardProvider;

  private final Provider<BookmarkCard> bookmarkCardProvider;

  private final Provider<GetCard> getCardProvider;

  private final Provider<UnBookmarkCard> unBookmarkCardProvider;

  private final Provider<PostPollCardOption> postPollCardOptionProvider;

  private final Provider<MarkUserContentCompletions> markUserContentCompletionsProvider;

  private final Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;

  private final Provider<PostContentRating> postContentRatingProvider;

  private final Provider<GetPathwayDetail> getPathwayDetailProvider;

  public TodayLearningPresenter_Factory(
      Provider<GetTodayLearningList> getTodayLearningListProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<BookmarkCard> bookmarkCardProvider,
      Provider<GetCard> getCardProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<PostPollCardOption> postPollCardOptionProvider,
      Provider<MarkUserContentCompletions> markUserContentCompletionsProvider,
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider,
      Provider<PostContentRating> postContentRatingProvider,
      Provider<GetPathwayDetail> getPathwayDetailProvider) {
    // With assertions disabled these checks are skipped, so a null provider only fails at its
    // first get() call.
    assert getTodayLearningListProvider != null;
    this.getTodayLearningListProvider = getTodayLearningListProvider;
    assert likeCardProvider != null;
    this.likeCardProvider = likeCardProvider;
    assert unLikeCardProvider != null;
    this.unLikeCardProvider = unLikeCardProvider;
    assert bookmarkCardProvider != null;
    this.bookmarkCardProvider = bookmarkCardProvider;
    assert getCardProvider != null;
    this.getCardProvider = getCardProvider;
    assert unBookmarkCardProvider != null;
    this.unBookmarkCardProvider = unBookmarkCardProvider;
    assert postPollCardOptionProvider != null;
    this.postPollCardOptionProvider = postPollCardOptionProvider;
    assert markUserContentCompletionsProvider != null;
    this.markUserContentCompletionsProvider = markUserContentCompletionsProvider;
    assert markUserContentInCompletionsProvider != null;
    this.markUserContentInCompletionsProvider = markUserContentInCompletionsProvider;
    assert postContentRatingProvider != null;
    this.postContentRatingProvider = postContentRatingProvider;
    assert getPathwayDetailProvider != null;
    this.getPathwayDetailProvider = getPathwayDetailProvider;
  }

  /**
   * No instance is kept, so each call returns a distinct presenter with its own use-case objects,
   * as far as the providers hand out new ones.
   */
  @Override
  public TodayLearningPresenter get() {
    // Each value is taken from its provider at this moment, which means scoped providers can
    // return shared instances while unscoped ones give new instances.
    return new TodayLearningPresenter(
        getTodayLearningListProvider.get(),
        likeCardProvider.get(),
        unLikeCardProvider.get(),
        bookmarkCardProvider.get(),
        getCardProvider.get(),
        unBookmarkCardProvider.get(),
        postPollCardOptionProvider.get(),
        markUserContentCompletionsProvider.get(),
        markUserContentInCompletionsProvider.get(),
        postContentRatingProvider.get(),
        getPathwayDetailProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same eleven providers in the same order and
   * returning the result typed as Factory.
   */
  public static Factory<TodayLearningPresenter> create(
      Provider<GetTodayLearningList> getTodayLearningListProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<BookmarkCard> bookmarkCardProvider,
      Provider<GetCard> getCardProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<PostPollCardOption> postPollCardOptionProvider,
      Provider<MarkUserContentCompletions> markUserContentCompletionsProvider,
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider,
      Provider<PostContentRating> postContentRatingProvider,
      Provider<GetPathwayDetail> getPathwayDetailProvider) {
    return new TodayLearningPresenter_Factory(
        getTodayLearningListProvider,
        likeCardProvider,
        unLikeCardProvider,
        bookmarkCardProvider,
        getCardProvider,
        unBookmarkCardProvider,
        postPollCardOptionProvider,
        markUserContentCompletionsProvider,
        markUserContentInCompletionsProvider,
        postContentRatingProvider,
        getPathwayDetailProvider);
  }
}
