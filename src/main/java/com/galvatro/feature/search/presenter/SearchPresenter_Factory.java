/*
 * Supplies SearchPresenter instances to Dagger's Factory interface. It keeps one Provider per
 * constructor dependency, 23 in all, and reads no values at construction time. Each get() call
 * asks every provider for an instance and passes them positionally into a brand-new
 * SearchPresenter. Whether those dependencies are shared between presenters therefore depends on
 * how each provider is bound, not on this class. The static create method only forwards its
 * arguments to the constructor.
 */
package com.galvatro.feature.search.presenter;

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
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.GetFollowingChannelList;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.feed.interactor.GetFeedCustomTabCardList;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.search.interactor.InitialSearchResultUseCase;
import com.galvatro.domain.feature.search.interactor.SearchUseCase;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * It is final and holds only providers, so a single instance can serve any number of get() calls.
 */
public final class SearchPresenter_Factory implements Factory<SearchPresenter> {
  /**
   * The provider fields mirror SearchPresenter's constructor parameters one for one. Their names
   * follow the presenter's field names, for example feedCustomTabCardsProvider for the
   * feedCustomTabCardList parameter.
   */
  private final Provider<SearchUseCase> searchUseCaseProvider;

  private final Provider<GetFeedCustomTabCardList> feedCustomTabCardsProvider;

  private final Provider<InitialSearchResultUseCase> initialSearchProvider;

  private final Provider<GetFollowingChannelList> followingChannelsProvider;

  private final Provider<FollowUser> followUserProvider;

  private final Provider<UnFollowUser> unFollowUserProvider;

  private final Provider<LikeCard> likeCardProvider;

  private final Provider<UnLikeCard> unLikeCardProvider;

  private final Provider<PostPollCardOption> pollCardOptionProvider;

  private final Provider<BookmarkCard> bookmarkCardProvider;

  private final Provider<FollowChannel> followChannelProvider;

  private final Provider<GetCard> cardDetailProvider;

  private final Provider<UnFollowChannel> unFollowChannelProvider;

  private final Provider<UnBookmarkCard> unBookmarkCardProvider;

  private final Provider<DismissCard> dismissCardProvider;

  private final Provider<DeleteCard> deleteCardProvider;

  private final Provider<MarkUserContentCompletions> markCompletionsProvider;

  private final Provider<MarkUserContentInCompletions> markInCompletionsProvider;

  private final Provider<PostContentRating> contentRatingProvider;

  private final Provider<PromoteCardUseCase> promoteCardProvider;

  private final Provider<UnPromoteCardUseCase> unPromoteCardProvider;

  private final Provider<GetPathwayDetail> pathwayDetailProvider;

  private final Provider<OfflineContentUseCase> offlineContentProvider;

  /**
   * The parameters appear in the same order as SearchPresenter's constructor, which get() relies
   * on when it passes values positionally.
   */
  public SearchPresenter_Factory(
      Provider<SearchUseCase> searchUseCaseProvider,
      Provider<GetFeedCustomTabCardList> feedCustomTabCardsProvider,
      Provider<InitialSearchResultUseCase> initialSearchProvider,
      Provider<GetFollowingChannelList> followingChannelsProvider,
      Provider<FollowUser> followUserProvider,
      Provider<UnFollowUser> unFollowUserProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<PostPollCardOption> pollCardOptionProvider,
      Provider<BookmarkCard> bookmarkCardProvider,
      Provider<FollowChannel> followChannelProvider,
      Provider<GetCard> cardDetailProvider,
      Provider<UnFollowChannel> unFollowChannelProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<DismissCard> dismissCardProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<MarkUserContentCompletions> markCompletionsProvider,
      Provider<MarkUserContentInCompletions> markInCompletionsProvider,
      Provider<PostContentRating> contentRatingProvider,
      Provider<PromoteCardUseCase> promoteCardProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardProvider,
      Provider<GetPathwayDetail> pathwayDetailProvider,
      Provider<OfflineContentUseCase> offlineContentProvider) {
    // Java assert statements run only when assertions are enabled. Without them, a null provider
    // is stored silently and fails with a NullPointerException on the first get().
    assert searchUseCaseProvider != null;
    // Only the Provider reference is stored here, so no dependency is created until get() is
    // called.
    this.searchUseCaseProvider = searchUseCaseProvider;
    assert feedCustomTabCardsProvider != null;
    this.feedCustomTabCardsProvider = feedCustomTabCardsProvider;
    assert initialSearchProvider != null;
    this.initialSearchProvider = initialSearchProvider;
    assert followingChannelsProvider != null;
    this.followingChannelsProvider = followingChannelsProvider;
    assert followUserProvider != null;
    this.followUserProvider = followUserProvider;
    assert unFollowUserProvider != null;
    this.unFollowUserProvider = unFollowUserProvider;
    assert likeCardProvider != null;
    this.likeCardProvider = likeCardProvider;
    assert unLikeCardProvider != null;
    this.unLikeCardProvider = unLikeCardProvider;
    assert pollCardOptionProvider != null;
    this.pollCardOptionProvider = pollCardOptionProvider;
    assert bookmarkCardProvider != null;
    this.bookmarkCardProvider = bookmarkCardProvider;
    assert followChannelProvider != null;
    this.followChannelProvider = followChannelProvider;
    assert cardDetailProvider != null;
    this.cardDetailProvider = cardDetailProvider;
    assert unFollowChannelProvider != null;
    this.unFollowChannelProvider = unFollowChannelProvider;
    assert unBookmarkCardProvider != null;
    this.unBookmarkCardProvider = unBookmarkCardProvider;
    assert dismissCardProvider != null;
    this.dismissCardProvider = dismissCardProvider;
    assert deleteCardProvider != null;
    this.deleteCardProvider = deleteCardProvider;
    assert markCompletionsProvider != null;
    this.markCompletionsProvider = markCompletionsProvider;
    assert markInCompletionsProvider != null;
    this.markInCompletionsProvider = markInCompletionsProvider;
    assert contentRatingProvider != null;
    this.contentRatingProvider = contentRatingProvider;
    assert promoteCardProvider != null;
    this.promoteCardProvider = promoteCardProvider;
    assert unPromoteCardProvider != null;
    this.unPromoteCardProvider = unPromoteCardProvider;
    assert pathwayDetailProvider != null;
    this.pathwayDetailProvider = pathwayDetailProvider;
    assert offlineContentProvider != null;
    this.offlineContentProvider = offlineContentProvider;
  }

  /**
   * Every call constructs a fresh presenter and calls get() on all 23 providers. Two calls yield
   * two presenters with separate view fields, though they may share use cases if the providers
   * return the same instances.
   */
  @Override
  public SearchPresenter get() {
    // Arguments are positional and must follow SearchPresenter's constructor order. For example,
    // the second value comes from feedCustomTabCardsProvider because the second constructor
    // parameter is the GetFeedCustomTabCardList. Several neighbouring parameters have distinct
    // types, so a swap of two of those would fail to compile.
    return new SearchPresenter(
        searchUseCaseProvider.get(),
        feedCustomTabCardsProvider.get(),
        initialSearchProvider.get(),
        followingChannelsProvider.get(),
        followUserProvider.get(),
        unFollowUserProvider.get(),
        likeCardProvider.get(),
        unLikeCardProvider.get(),
        pollCardOptionProvider.get(),
        bookmarkCardProvider.get(),
        followChannelProvider.get(),
        cardDetailProvider.get(),
        unFollowChannelProvider.get(),
        unBookmarkCardProvider.get(),
        dismissCardProvider.get(),
        deleteCardProvider.get(),
        markCompletionsProvider.get(),
        markInCompletionsProvider.get(),
        contentRatingProvider.get(),
        promoteCardProvider.get(),
        unPromoteCardProvider.get(),
        pathwayDetailProvider.get(),
        offlineContentProvider.get());
  }

  /**
   * Returns the factory typed as Factory<SearchPresenter>, so callers depend only on get(). The
   * argument order is the same as the constructor's, and the same null assertions apply.
   */
  public static Factory<SearchPresenter> create(
      Provider<SearchUseCase> searchUseCaseProvider,
      Provider<GetFeedCustomTabCardList> feedCustomTabCardsProvider,
      Provider<InitialSearchResultUseCase> initialSearchProvider,
      Provider<GetFollowingChannelList> followingChannelsProvider,
      Provider<FollowUser> followUserProvider,
      Provider<UnFollowUser> unFollowUserProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<PostPollCardOption> pollCardOptionProvider,
      Provider<BookmarkCard> bookmarkCardProvider,
      Provider<FollowChannel> followChannelProvider,
      Provider<GetCard> cardDetailProvider,
      Provider<UnFollowChannel> unFollowChannelProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<DismissCard> dismissCardProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<MarkUserContentCompletions> markCompletionsProvider,
      Provider<MarkUserContentInCompletions> markInCompletionsProvider,
      Provider<PostContentRating> contentRatingProvider,
      Provider<PromoteCardUseCase> promoteCardProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardProvider,
      Provider<GetPathwayDetail> pathwayDetailProvider,
      Provider<OfflineContentUseCase> offlineContentProvider) {
    return new SearchPresenter_Factory(
        searchUseCaseProvider,
        feedCustomTabCardsProvider,
        initialSearchProvider,
        followingChannelsProvider,
        followUserProvider,
        unFollowUserProvider,
        likeCardProvider,
        unLikeCardProvider,
        pollCardOptionProvider,
        bookmarkCardProvider,
        followChannelProvider,
        cardDetailProvider,
        unFollowChannelProvider,
        unBookmarkCardProvider,
        dismissCardProvider,
        deleteCardProvider,
        markCompletionsProvider,
        markInCompletionsProvider,
        contentRatingProvider,
        promoteCardProvider,
        unPromoteCardProvider,
        pathwayDetailProvider,
        offlineContentProvider);
  }
}
