/*
 * Dagger factory that builds PodCastExplorerPresenter from eleven providers, one for each
 * constructor parameter. It holds the providers, and each get call asks every provider for an
 * instance and passes them to the presenter's constructor in the constructor's order. The static
 * create method is a plain alternative to the constructor. No returned instance is checked for
 * null, so a provider that yields null leaves the presenter with a null use case.
 */
package com.galvatro.feature.podcast.presenter;

import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UserInsightCardSubTypeUseCase;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.GetSuggestedChannelList;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;
import com.galvatro.domain.feature.user.interactor.DeleteCard;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PodCastExplorerPresenter_Factory implements Factory<PodCastExplorerPresenter> {
  /**
   * Each field holds the provider for one constructor argument. Fields are listed in the same
   * order as the presenter's constructor parameters, which makes a mismatch in get easy to spot.
   */
  private final Provider<GetSuggestedChannelList> suggestedChannelListUseCaseProvider;

  private final Provider<FollowChannel> followChannelUseCaseProvider;

  private final Provider<UnFollowChannel> unFollowChannelUseCaseProvider;

  private final Provider<UserInsightCardSubTypeUseCase> userInsightUseCaseProvider;

  private final Provider<DeleteCard> deleteCardUseCaseProvider;

  private final Provider<PromoteCardUseCase> promoteCardUseCaseProvider;

  private final Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;

  private final Provider<BookmarkCard> bookmarkCardUseCaseProvider;

  private final Provider<UnBookmarkCard> unBookmarkCardUseCaseProvider;

  /**
   * The presenter stores the result of this provider, and of the next one, in its only non-final
   * use case fields.
   */
  private final Provider<MarkUserContentInCompletions> markInCompletionUseCaseProvider;

  private final Provider<OfflineContentUseCase> offlineContentUseCaseProvider;

  public PodCastExplorerPresenter_Factory(
      Provider<GetSuggestedChannelList> suggestedChannelListUseCaseProvider,
      Provider<FollowChannel> followChannelUseCaseProvider,
      Provider<UnFollowChannel> unFollowChannelUseCaseProvider,
      Provider<UserInsightCardSubTypeUseCase> userInsightUseCaseProvider,
      Provider<DeleteCard> deleteCardUseCaseProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<BookmarkCard> bookmarkCardUseCaseProvider,
      Provider<UnBookmarkCard> unBookmarkCardUseCaseProvider,
      Provider<MarkUserContentInCompletions> markInCompletionUseCaseProvider,
      Provider<OfflineContentUseCase> offlineContentUseCaseProvider) {
    // These checks run only when Java assertions are enabled. Without them a null provider is
    // stored and fails later, with a NullPointerException, the first time get is called.
    assert suggestedChannelListUseCaseProvider != null;
    this.suggestedChannelListUseCaseProvider = suggestedChannelListUseCaseProvider;
    assert followChannelUseCaseProvider != null;
    this.followChannelUseCaseProvider = followChannelUseCaseProvider;
    assert unFollowChannelUseCaseProvider != null;
    this.unFollowChannelUseCaseProvider = unFollowChannelUseCaseProvider;
    assert userInsightUseCaseProvider != null;
    this.userInsightUseCaseProvider = userInsightUseCaseProvider;
    assert deleteCardUseCaseProvider != null;
    this.deleteCardUseCaseProvider = deleteCardUseCaseProvider;
    assert promoteCardUseCaseProvider != null;
    this.promoteCardUseCaseProvider = promoteCardUseCaseProvider;
    assert unPromoteCardUseCaseProvider != null;
    this.unPromoteCardUseCaseProvider = unPromoteCardUseCaseProvider;
    assert bookmarkCardUseCaseProvider != null;
    this.bookmarkCardUseCaseProvider = bookmarkCardUseCaseProvider;
    assert unBookmarkCardUseCaseProvider != null;
    this.unBookmarkCardUseCaseProvider = unBookmarkCardUseCaseProvider;
    assert markInCompletionUseCaseProvider != null;
    this.markInCompletionUseCaseProvider = markInCompletionUseCaseProvider;
    assert offlineContentUseCaseProvider != null;
    this.offlineContentUseCaseProvider = offlineContentUseCaseProvider;
  }

  @Override
  public PodCastExplorerPresenter get() {
    // Each call builds a new presenter and calls all eleven providers right then. Whether two
    // presenters share a use case instance depends on what each provider returns. If a provider
    // returns null, release on the presenter skips that use case, but methods such as
    // loadChannelList or loadOfflineContentStatus call their use case without a check and would
    // throw. The argument order must match the presenter's constructor, because the presenter
    // assigns each parameter to its field by position.
    return new PodCastExplorerPresenter(
        suggestedChannelListUseCaseProvider.get(),
        followChannelUseCaseProvider.get(),
        unFollowChannelUseCaseProvider.get(),
        userInsightUseCaseProvider.get(),
        deleteCardUseCaseProvider.get(),
        promoteCardUseCaseProvider.get(),
        unPromoteCardUseCaseProvider.get(),
        bookmarkCardUseCaseProvider.get(),
        unBookmarkCardUseCaseProvider.get(),
        markInCompletionUseCaseProvider.get(),
        offlineContentUseCaseProvider.get());
  }

  /**
   * Static entry point that just wraps the constructor. It takes the same eleven providers in the
   * same order and applies the same assertion checks.
   */
  public static Factory<PodCastExplorerPresenter> create(
      Provider<GetSuggestedChannelList> suggestedChannelListUseCaseProvider,
      Provider<FollowChannel> followChannelUseCaseProvider,
      Provider<UnFollowChannel> unFollowChannelUseCaseProvider,
      Provider<UserInsightCardSubTypeUseCase> userInsightUseCaseProvider,
      Provider<DeleteCard> deleteCardUseCaseProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<BookmarkCard> bookmarkCardUseCaseProvider,
      Provider<UnBookmarkCard> unBookmarkCardUseCaseProvider,
      Provider<MarkUserContentInCompletions> markInCompletionUseCaseProvider,
      Provider<OfflineContentUseCase> offlineContentUseCaseProvider) {
    return new PodCastExplorerPresenter_Factory(
        suggestedChannelListUseCaseProvider,
        followChannelUseCaseProvider,
        unFollowChannelUseCaseProvider,
        userInsightUseCaseProvider,
        deleteCardUseCaseProvider,
        promoteCardUseCaseProvider,
        unPromoteCardUseCaseProvider,
        bookmarkCardUseCaseProvider,
        unBookmarkCardUseCaseProvider,
        markInCompletionUseCaseProvider,
        offlineContentUseCaseProvider);
  }
}
