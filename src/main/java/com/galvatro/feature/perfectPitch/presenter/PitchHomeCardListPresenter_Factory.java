/*
 * Supplies PitchHomeCardListPresenter instances from one javax.inject Provider per constructor
 * dependency. The constructor and create only store the thirteen providers, which stay fixed for
 * the factory's lifetime. get pulls one value from each provider in constructor order and builds a
 * new presenter. Every get call therefore yields a distinct presenter, holding whatever use case
 * instances those providers return at that moment.
 */
package com.galvatro.feature.perfectPitch.presenter;

import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.channel.interactor.GetChannelCardList;
import com.galvatro.domain.feature.channel.interactor.GetFollowingChannelList;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.feed.interactor.GetFeedList;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.GetUserInsightList;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PitchHomeCardListPresenter_Factory implements Factory<PitchHomeCardListPresenter> {
  /**
   * The provider fields follow the presenter constructor's parameter order, not the presenter's
   * own field order: the user insight list provider is third and getCard is fifth.
   */
  private final Provider<GetChannelCardList> channelCardListProvider;

  private final Provider<LikeCard> likeCardProvider;

  private final Provider<GetUserInsightList> userInsightListProvider;

  private final Provider<UnLikeCard> unLikeCardProvider;

  private final Provider<GetCard> getCardProvider;

  private final Provider<DeleteCard> deleteCardProvider;

  private final Provider<MarkUserContentCompletions> markUserContentCompletionsProvider;

  private final Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;

  private final Provider<PostContentRating> postContentRatingProvider;

  private final Provider<GetFollowingChannelList> followingChannelListProvider;

  private final Provider<BookmarkCard> bookmarkCardProvider;

  private final Provider<UnBookmarkCard> unBookmarkCardProvider;

  private final Provider<GetFeedList> feedListProvider;

  /**
   * Each assert rejects a null provider only when Java assertions are enabled. Without them a null
   * provider is stored and surfaces later as a NullPointerException inside get.
   */
  public PitchHomeCardListPresenter_Factory(
      Provider<GetChannelCardList> channelCardListProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<GetUserInsightList> userInsightListProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<GetCard> getCardProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<MarkUserContentCompletions> markUserContentCompletionsProvider,
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider,
      Provider<PostContentRating> postContentRatingProvider,
      Provider<GetFollowingChannelList> followingChannelListProvider,
      Provider<BookmarkCard> bookmarkCardProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<GetFeedList> feedListProvider) {
    assert channelCardListProvider != null;
    this.channelCardListProvider = channelCardListProvider;
    assert likeCardProvider != null;
    this.likeCardProvider = likeCardProvider;
    assert userInsightListProvider != null;
    this.userInsightListProvider = userInsightListProvider;
    assert unLikeCardProvider != null;
    this.unLikeCardProvider = unLikeCardProvider;
    assert getCardProvider != null;
    this.getCardProvider = getCardProvider;
    assert deleteCardProvider != null;
    this.deleteCardProvider = deleteCardProvider;
    assert markUserContentCompletionsProvider != null;
    this.markUserContentCompletionsProvider = markUserContentCompletionsProvider;
    assert markUserContentInCompletionsProvider != null;
    this.markUserContentInCompletionsProvider = markUserContentInCompletionsProvider;
    assert postContentRatingProvider != null;
    this.postContentRatingProvider = postContentRatingProvider;
    assert followingChannelListProvider != null;
    this.followingChannelListProvider = followingChannelListProvider;
    assert bookmarkCardProvider != null;
    this.bookmarkCardProvider = bookmarkCardProvider;
    assert unBookmarkCardProvider != null;
    this.unBookmarkCardProvider = unBookmarkCardProvider;
    assert feedListProvider != null;
    this.feedListProvider = feedListProvider;
  }

  @Override
  public PitchHomeCardListPresenter get() {
    // Every parameter type here is distinct, so reordering these arguments without also reordering
    // the presenter constructor fails to compile rather than wiring the wrong use case.
    return new PitchHomeCardListPresenter(
        channelCardListProvider.get(),
        likeCardProvider.get(),
        userInsightListProvider.get(),
        unLikeCardProvider.get(),
        getCardProvider.get(),
        deleteCardProvider.get(),
        markUserContentCompletionsProvider.get(),
        markUserContentInCompletionsProvider.get(),
        postContentRatingProvider.get(),
        followingChannelListProvider.get(),
        bookmarkCardProvider.get(),
        unBookmarkCardProvider.get(),
        feedListProvider.get());
  }

  /**
   * A static shortcut equivalent to the constructor. It returns the Factory interface type, so
   * callers only see get.
   */
  public static Factory<PitchHomeCardListPresenter> create(
      Provider<GetChannelCardList> channelCardListProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<GetUserInsightList> userInsightListProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<GetCard> getCardProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<MarkUserContentCompletions> markUserContentCompletionsProvider,
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider,
      Provider<PostContentRating> postContentRatingProvider,
      Provider<GetFollowingChannelList> followingChannelListProvider,
      Provider<BookmarkCard> bookmarkCardProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<GetFeedList> feedListProvider) {
    return new PitchHomeCardListPresenter_Factory(
        channelCardListProvider,
        likeCardProvider,
        userInsightListProvider,
        unLikeCardProvider,
        getCardProvider,
        deleteCardProvider,
        markUserContentCompletionsProvider,
        markUserContentInCompletionsProvider,
        postContentRatingProvider,
        followingChannelListProvider,
        bookmarkCardProvider,
        unBookmarkCardProvider,
        feedListProvider);
  }
}
