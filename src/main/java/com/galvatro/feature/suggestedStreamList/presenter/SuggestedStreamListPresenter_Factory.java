/*
 * Dagger factory that builds SuggestedStreamListPresenter from thirteen Providers, one for each
 * constructor argument. create wraps the given providers in a new factory. Each call to get asks
 * every provider for a value at that moment and passes the values to the presenter constructor in
 * the same order as its parameters. Every get call therefore builds a new presenter, while whether
 * the use cases are shared depends on how each provider is bound.
 */
package com.galvatro.feature.suggestedStreamList.presenter;

import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.suggestedStreams.interactor.GetSuggestedStreamList;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory interface, so the presenter is made on demand by get rather than
 * when the factory itself is built.
 */
public final class SuggestedStreamListPresenter_Factory implements Factory<SuggestedStreamListPresenter> {
  /**
   * Each field stores a Provider rather than an instance, so nothing is resolved until get runs.
   */
  private final Provider<GetSuggestedStreamList> getSuggestedStreamListProvider;

  private final Provider<LikeCard> likeCardProvider;

  private final Provider<UnLikeCard> unLikeCardProvider;

  private final Provider<GetCard> getCardProvider;

  private final Provider<BookmarkCard> bookmarkCardProvider;

  private final Provider<UnBookmarkCard> unBookmarkCardProvider;

  private final Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider;

  private final Provider<MarkUserContentCompletions> markUserContentCompletionsProvider;

  private final Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;

  private final Provider<PostContentRating> postContentRatingProvider;

  private final Provider<PromoteCardUseCase> promoteCardProvider;

  private final Provider<UnPromoteCardUseCase> unPromoteCardProvider;

  private final Provider<GetPathwayDetail> getPathwayDetailProvider;

  /**
   * Providers are stored in the same order as the presenter constructor's parameters, which keeps
   * get and create easy to check against it.
   */
  public SuggestedStreamListPresenter_Factory(
      Provider<GetSuggestedStreamList> getSuggestedStreamListProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<GetCard> getCardProvider,
      Provider<BookmarkCard> bookmarkCardProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider,
      Provider<MarkUserContentCompletions> markUserContentCompletionsProvider,
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider,
      Provider<PostContentRating> postContentRatingProvider,
      Provider<PromoteCardUseCase> promoteCardProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardProvider,
      Provider<GetPathwayDetail> getPathwayDetailProvider) {  
    // Java assert statements run only when assertions are enabled on the JVM. Otherwise a null
    // provider is stored and fails later at get.
    assert getSuggestedStreamListProvider != null;
    this.getSuggestedStreamListProvider = getSuggestedStreamListProvider;
    assert likeCardProvider != null;
    this.likeCardProvider = likeCardProvider;
    assert unLikeCardProvider != null;
    this.unLikeCardProvider = unLikeCardProvider;
    assert getCardProvider != null;
    this.getCardProvider = getCardProvider;
    assert bookmarkCardProvider != null;
    this.bookmarkCardProvider = bookmarkCardProvider;
    assert unBookmarkCardProvider != null;
    this.unBookmarkCardProvider = unBookmarkCardProvider;
    assert contentAnalyticsUseCaseProvider != null;
    this.contentAnalyticsUseCaseProvider = contentAnalyticsUseCaseProvider;
    assert markUserContentCompletionsProvider != null;
    this.markUserContentCompletionsProvider = markUserContentCompletionsProvider;
    assert markUserContentInCompletionsProvider != null;
    this.markUserContentInCompletionsProvider = markUserContentInCompletionsProvider;
    assert postContentRatingProvider != null;
    this.postContentRatingProvider = postContentRatingProvider;
    assert promoteCardProvider != null;
    this.promoteCardProvider = promoteCardProvider;
    assert unPromoteCardProvider != null;
    this.unPromoteCardProvider = unPromoteCardProvider;
    assert getPathwayDetailProvider != null;
    this.getPathwayDetailProvider = getPathwayDetailProvider;
  }

  @Override
  public SuggestedStreamListPresenter get() {  
    // Arguments must stay in the presenter constructor's parameter order. Each provider's get is
    // called once per presenter built.
    return new SuggestedStreamListPresenter(
        getSuggestedStreamListProvider.get(),
        likeCardProvider.get(),
        unLikeCardProvider.get(),
        getCardProvider.get(),
        bookmarkCardProvider.get(),
        unBookmarkCardProvider.get(),
        contentAnalyticsUseCaseProvider.get(),
        markUserContentCompletionsProvider.get(),
        markUserContentInCompletionsProvider.get(),
        postContentRatingProvider.get(),
        promoteCardProvider.get(),
        unPromoteCardProvider.get(),
        getPathwayDetailProvider.get());
  }

  /**
   * Static entry point that only wraps the providers. No provider is asked for a value until get
   * is called on the returned factory.
   */
  public static Factory<SuggestedStreamListPresenter> create(
      Provider<GetSuggestedStreamList> getSuggestedStreamListProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<GetCard> getCardProvider,
      Provider<BookmarkCard> bookmarkCardProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider,
      Provider<MarkUserContentCompletions> markUserContentCompletionsProvider,
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider,
      Provider<PostContentRating> postContentRatingProvider,
      Provider<PromoteCardUseCase> promoteCardProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardProvider,
      Provider<GetPathwayDetail> getPathwayDetailProvider) {  
    // Passes the providers straight through in the same order the constructor expects.
    return new SuggestedStreamListPresenter_Factory(
        getSuggestedStreamListProvider,
        likeCardProvider,
        unLikeCardProvider,
        getCardProvider,
        bookmarkCardProvider,
        unBookmarkCardProvider,
        contentAnalyticsUseCaseProvider,
        markUserContentCompletionsProvider,
        markUserContentInCompletionsProvider,
        postContentRatingProvider,
        promoteCardProvider,
        unPromoteCardProvider,
        getPathwayDetailProvider);
  }
}
