/*
 * Supplies HomeTabV2Presenter objects to a Dagger graph from seventeen use-case providers: list
 * loaders such as GetTodayLearningList, GetFeedList and GetFeaturedCardList, plus card actions,
 * wallet balance, user assignments and offline content. Providers arrive through create or the
 * constructor and stay in final fields. Each get call resolves one instance from every provider,
 * in declaration order, and passes all seventeen positionally into a new presenter. The factory
 * holds no other state, so get can be called repeatedly, and each call yields a separate
 * presenter.
 */
package com.galvatro.feature.homeV2.presenter;

import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.DismissCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.feed.interactor.GetFeaturedCardList;
import com.galvatro.domain.feature.feed.interactor.GetFeedCustomTabCardList;
import com.galvatro.domain.feature.feed.interactor.GetFeedList;
import com.galvatro.domain.feature.learningqueue.interactor.GetUserAssignmentList;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway;
import com.galvatro.domain.feature.todayLearning.interactor.GetTodayLearningList;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.WalletBalanceUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeTabV2Presenter_Factory implements Factory<HomeTabV2Presenter> {
  /**
   * Keeping Providers lets this factory exist without resolving any use case. Each dependency is
   * constructed or looked up only inside get, according to its own binding.
   */
  private final Provider<WalletBalanceUseCase> walletBalanceProvider;

  private final Provider<GetTodayLearningList> todayLearningProvider;

  private final Provider<GetFeedList> feedListProvider;

  private final Provider<GetFeedCustomTabCardList> feedCustomTabCardListProvider;

  /**
   * The card action providers from here through unBookmarkCardProvider come in opposite pairs:
   * like and unlike, promote and unpromote, bookmark and unbookmark. Each half is its own type, so
   * the graph needs a separate binding for both halves before this factory can be wired.
   */
  private final Provider<DeleteCard> deleteCardProvider;

  private final Provider<LikeCard> likeCardProvider;

  private final Provider<UnLikeCard> unLikeCardProvider;

  private final Provider<PromoteCardUseCase> promoteCardProvider;

  private final Provider<UnPromoteCardUseCase> unPromoteCardProvider;

  private final Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;

  private final Provider<BookmarkCard> bookmarkCardProvider;

  private final Provider<UnBookmarkCard> unBookmarkCardProvider;

  private final Provider<PublishPathway> publishPathwayProvider;

  private final Provider<GetFeaturedCardList> featuredCardListProvider;

  /**
   * GetUserAssignmentList and OfflineContentUseCase appear only in this presenter's dependency set
   * within these home factories. Removing them here also means changing the HomeTabV2Presenter
   * constructor they are passed to.
   */
  private final Provider<GetUserAssignmentList> userAssignmentListProvider;

  private final Provider<OfflineContentUseCase> offlineContentProvider;

  private final Provider<DismissCard> dismissCardProvider;

  /**
   * Parameter order here matches the order create forwards and the order get reads back. Keeping
   * the three lists aligned is what lets each stored provider reach its matching constructor slot.
   */
  public HomeTabV2Presenter_Factory(
      Provider<WalletBalanceUseCase> walletBalanceProvider, 
      Provider<GetTodayLearningList> todayLearningProvider, 
      Provider<GetFeedList> feedListProvider, 
      Provider<GetFeedCustomTabCardList> feedCustomTabCardListProvider, 
      Provider<DeleteCard> deleteCardProvider, 
      Provider<LikeCard> likeCardProvider, 
      Provider<UnLikeCard> unLikeCardProvider, 
      Provider<PromoteCardUseCase> promoteCardProvider, 
      Provider<UnPromoteCardUseCase> unPromoteCardProvider, 
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider, 
      Provider<BookmarkCard> bookmarkCardProvider, 
      Provider<UnBookmarkCard> unBookmarkCardProvider, 
      Provider<PublishPathway> publishPathwayProvider, 
      Provider<GetFeaturedCardList> featuredCardListProvider, 
      Provider<GetUserAssignmentList> userAssignmentListProvider, 
      Provider<OfflineContentUseCase> offlineContentProvider, 
      Provider<DismissCard> dismissCardProvider) {  
    // Each assert is checked only with JVM assertions enabled. In a normal run a null provider
    // passes unnoticed and fails later, when get calls it.
    assert walletBalanceProvider != null;
    this.walletBalanceProvider = walletBalanceProvider;
    assert todayLearningProvider != null;
    this.todayLearningProvider = todayLearningProvider;
    assert feedListProvider != null;
    this.feedListProvider = feedListProvider;
    assert feedCustomTabCardListProvider != null;
    this.feedCustomTabCardListProvider = feedCustomTabCardListProvider;
    assert deleteCardProvider != null;
    this.deleteCardProvider = deleteCardProvider;
    assert likeCardProvider != null;
    this.likeCardProvider = likeCardProvider;
    assert unLikeCardProvider != null;
    this.unLikeCardProvider = unLikeCardProvider;
    assert promoteCardProvider != null;
    this.promoteCardProvider = promoteCardProvider;
    assert unPromoteCardProvider != null;
    this.unPromoteCardProvider = unPromoteCardProvider;
    assert markUserContentInCompletionsProvider != null;
    this.markUserContentInCompletionsProvider = markUserContentInCompletionsProvider;
    assert bookmarkCardProvider != null;
    this.bookmarkCardProvider = bookmarkCardProvider;
    assert unBookmarkCardProvider != null;
    this.unBookmarkCardProvider = unBookmarkCardProvider;
    assert publishPathwayProvider != null;
    this.publishPathwayProvider = publishPathwayProvider;
    assert featuredCardListProvider != null;
    this.featuredCardListProvider = featuredCardListProvider;
    assert userAssignmentListProvider != null;
    this.userAssignmentListProvider = userAssignmentListProvider;
    assert offlineContentProvider != null;
    this.offlineContentProvider = offlineContentProvider;
    assert dismissCardProvider != null;
    this.dismissCardProvider = dismissCardProvider;
  }

  @Override
  public HomeTabV2Presenter get() {
    // Provider.get is called once per dependency on every invocation. A presenter created later
    // can therefore receive different use-case instances than an earlier one, unless the bindings
    // behind those providers are scoped to share a single instance.
    return new HomeTabV2Presenter(
        walletBalanceProvider.get(), 
        todayLearningProvider.get(), 
        feedListProvider.get(), 
        feedCustomTabCardListProvider.get(), 
        deleteCardProvider.get(), 
        likeCardProvider.get(), 
        unLikeCardProvider.get(), 
        promoteCardProvider.get(), 
        unPromoteCardProvider.get(), 
        markUserContentInCompletionsProvider.get(), 
        bookmarkCardProvider.get(), 
        unBookmarkCardProvider.get(), 
        publishPathwayProvider.get(), 
        featuredCardListProvider.get(), 
        userAssignmentListProvider.get(), 
        offlineContentProvider.get(), 
        dismissCardProvider.get());
  }

  /**
   * Static creation path for the component. It adds no logic of its own, so the asserts in the
   * constructor are the only checks, and they apply only when assertions are on.
   */
  public static Factory<HomeTabV2Presenter> create(
      Provider<WalletBalanceUseCase> walletBalanceProvider, 
      Provider<GetTodayLearningList> todayLearningProvider, 
      Provider<GetFeedList> feedListProvider, 
      Provider<GetFeedCustomTabCardList> feedCustomTabCardListProvider, 
      Provider<DeleteCard> deleteCardProvider, 
      Provider<LikeCard> likeCardProvider, 
      Provider<UnLikeCard> unLikeCardProvider, 
      Provider<PromoteCardUseCase> promoteCardProvider, 
      Provider<UnPromoteCardUseCase> unPromoteCardProvider, 
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider, 
      Provider<BookmarkCard> bookmarkCardProvider, 
      Provider<UnBookmarkCard> unBookmarkCardProvider, 
      Provider<PublishPathway> publishPathwayProvider, 
      Provider<GetFeaturedCardList> featuredCardListProvider, 
      Provider<GetUserAssignmentList> userAssignmentListProvider, 
      Provider<OfflineContentUseCase> offlineContentProvider, 
      Provider<DismissCard> dismissCardProvider) {  
    return new HomeTabV2Presenter_Factory(
        walletBalanceProvider, 
        todayLearningProvider, 
        feedListProvider, 
        feedCustomTabCardListProvider, 
        deleteCardProvider, 
        likeCardProvider, 
        unLikeCardProvider, 
        promoteCardProvider, 
        unPromoteCardProvider, 
        markUserContentInCompletionsProvider, 
        bookmarkCardProvider, 
        unBookmarkCardProvider, 
        publishPathwayProvider, 
        featuredCardListProvider, 
        userAssignmentListProvider, 
        offlineContentProvider, 
        dismissCardProvider);
  }
}
