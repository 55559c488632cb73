/*
 * Builds ChannelCardPresenter instances for dependency injection from twenty-two Provider objects,
 * one for each use case the presenter's constructor takes. The providers arrive through create or
 * the constructor and are stored unchanged. Nothing is resolved until get(), which pulls one
 * instance from every provider and passes them to the presenter constructor in a fixed order. The
 * class keeps no other state, so one factory can build any number of presenters. The constructor,
 * create and get() lists are kept in one parallel order that matches the presenter's constructor.
 */
package com.galvatro.feature.channelCard.presenter;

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
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.GetChannelFeaturedCardListUseCase;
import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase;
import com.galvatro.domain.feature.channel.interactor.GetChannelStreamCardList;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway;
import com.galvatro.domain.feature.user.interactor.DeleteCard;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, whose get() is the only method a component calls here to obtain a
 * presenter. The class is final and holds nothing but final provider references.
 */
public final class ChannelCardPresenter_Factory implements Factory<ChannelCardPresenter> {
  /**
   * Each provider field is final and set once in the constructor. Holding the Provider rather than
   * the use case itself defers creating or looking up each use case until get() runs.
   */
  private final Provider<FollowChannel> followChannelProvider;

  private final Provider<UnFollowChannel> unFollowChannelProvider;

  private final Provider<GetChannelInfoUseCase> channelInfoProvider;

  private final Provider<GetChannelStreamCardList> channelStreamCardsProvider;

  private final Provider<GetChannelFeaturedCardListUseCase> channelFeaturedCardsProvider;

  private final Provider<LikeCard> likeCardProvider;

  private final Provider<UnLikeCard> unLikeCardProvider;

  private final Provider<PostPollCardOption> pollCardOptionProvider;

  private final Provider<MarkUserContentCompletions> markContentCompletionsProvider;

  private final Provider<MarkUserContentInCompletions> markContentInCompletionsProvider;

  private final Provider<PostContentRating> contentRatingProvider;

  private final Provider<ContentAnalyticsUseCase> contentAnalyticsProvider;

  private final Provider<DeleteCard> deleteCardProvider;

  private final Provider<BookmarkCard> bookmarkCardProvider;

  private final Provider<UnBookmarkCard> unBookmarkCardProvider;

  private final Provider<GetCard> cardDetailProvider;

  private final Provider<GetCarouselsChannelList> carouselsChannelsProvider;

  private final Provider<PublishPathway> publishPathwayProvider;

  private final Provider<PromoteCardUseCase> promoteCardProvider;

  private final Provider<UnPromoteCardUseCase> unPromoteCardProvider;

  private final Provider<GetPathwayDetail> pathwayDetailProvider;

  private final Provider<OfflineContentUseCase> offlineContentProvider;

  /**
   * Takes the providers in the same order that get() later passes their values to the presenter. A
   * dependency added to the presenter must be added at the matching position here, in create and
   * in get().
   */
  public ChannelCardPresenter_Factory(Provider<FollowChannel> followChannelProvider, Provider<UnFollowChannel> unFollowChannelProvider, Provider<GetChannelInfoUseCase> channelInfoProvider, Provider<GetChannelStreamCardList> channelStreamCardsProvider, Provider<GetChannelFeaturedCardListUseCase> channelFeaturedCardsProvider, Provider<LikeCard> likeCardProvider, Provider<UnLikeCard> unLikeCardProvider, Provider<PostPollCardOption> pollCardOptionProvider, Provider<MarkUserContentCompletions> markContentCompletionsProvider, Provider<MarkUserContentInCompletions> markContentInCompletionsProvider, Provider<PostContentRating> contentRatingProvider, Provider<ContentAnalyticsUseCase> contentAnalyticsProvider, Provider<DeleteCard> deleteCardProvider, Provider<BookmarkCard> bookmarkCardProvider, Provider<UnBookmarkCard> unBookmarkCardProvider, Provider<GetCard> cardDetailProvider, Provider<GetCarouselsChannelList> carouselsChannelsProvider, Provider<PublishPathway> publishPathwayProvider, Provider<PromoteCardUseCase> promoteCardProvider, Provider<UnPromoteCardUseCase> unPromoteCardProvider, Provider<GetPathwayDetail> pathwayDetailProvider, Provider<OfflineContentUseCase> offlineContentProvider) {
    // These null checks are assert statements, so they run only when the JVM has assertions
    // enabled. With assertions off, a null provider is stored as is and surfaces as a
    // NullPointerException on the first get().
    assert followChannelProvider != null;
    this.followChannelProvider = followChannelProvider;
    assert unFollowChannelProvider != null;
    this.unFollowChannelProvider = unFollowChannelProvider;
    assert channelInfoProvider != null;
    this.channelInfoProvider = channelInfoProvider;
    assert channelStreamCardsProvider != null;
    this.channelStreamCardsProvider = channelStreamCardsProvider;
    assert channelFeaturedCardsProvider != null;
    this.channelFeaturedCardsProvider = channelFeaturedCardsProvider;
    assert likeCardProvider != null;
    this.likeCardProvider = likeCardProvider;
    assert unLikeCardProvider != null;
    this.unLikeCardProvider = unLikeCardProvider;
    assert pollCardOptionProvider != null;
    this.pollCardOptionProvider = pollCardOptionProvider;
    assert markContentCompletionsProvider != null;
    this.markContentCompletionsProvider = markContentCompletionsProvider;
    assert markContentInCompletionsProvider != null;
    this.markContentInCompletionsProvider = markContentInCompletionsProvider;
    assert contentRatingProvider != null;
    this.contentRatingProvider = contentRatingProvider;
    assert contentAnalyticsProvider != null;
    this.contentAnalyticsProvider = contentAnalyticsProvider;
    assert deleteCardProvider != null;
    this.deleteCardProvider = deleteCardProvider;
    assert bookmarkCardProvider != null;
    this.bookmarkCardProvider = bookmarkCardProvider;
    assert unBookmarkCardProvider != null;
    this.unBookmarkCardProvider = unBookmarkCardProvider;
    assert cardDetailProvider != null;
    this.cardDetailProvider = cardDetailProvider;
    assert carouselsChannelsProvider != null;
    this.carouselsChannelsProvider = carouselsChannelsProvider;
    assert publishPathwayProvider != null;
    this.publishPathwayProvider = publishPathwayProvider;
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
   * Each call builds a new ChannelCardPresenter. Whether the use cases handed to it are new or
   * shared between presenters depends on how each Provider is bound, not on this class.
   */
  @Override
  public ChannelCardPresenter get() {
    // Java evaluates arguments left to right, so the providers are asked in parameter order, one
    // get() each per call: one presenter costs 22 provider lookups. An exception from any provider
    // aborts construction and propagates to the caller.
    return new ChannelCardPresenter(followChannelProvider.get(), unFollowChannelProvider.get(), channelInfoProvider.get(), channelStreamCardsProvider.get(), channelFeaturedCardsProvider.get(), likeCardProvider.get(), unLikeCardProvider.get(), pollCardOptionProvider.get(), markContentCompletionsProvider.get(), markContentInCompletionsProvider.get(), contentRatingProvider.get(), contentAnalyticsProvider.get(), deleteCardProvider.get(), bookmarkCardProvider.get(), unBookmarkCardProvider.get(), cardDetailProvider.get(), carouselsChannelsProvider.get(), publishPathwayProvider.get(), promoteCardProvider.get(), unPromoteCardProvider.get(), pathwayDetailProvider.get(), offlineContentProvider.get());
  }

  /**
   * Static entry point that wraps the constructor and returns the result typed as Factory, so
   * callers depend only on the interface. It adds no checks beyond the constructor's asserts.
   */
  public static Factory<ChannelCardPresenter> create(Provider<FollowChannel> followChannelProvider, Provider<UnFollowChannel> unFollowChannelProvider, Provider<GetChannelInfoUseCase> channelInfoProvider, Provider<GetChannelStreamCardList> channelStreamCardsProvider, Provider<GetChannelFeaturedCardListUseCase> channelFeaturedCardsProvider, Provider<LikeCard> likeCardProvider, Provider<UnLikeCard> unLikeCardProvider, Provider<PostPollCardOption> pollCardOptionProvider, Provider<MarkUserContentCompletions> markContentCompletionsProvider, Provider<MarkUserContentInCompletions> markContentInCompletionsProvider, Provider<PostContentRating> contentRatingProvider, Provider<ContentAnalyticsUseCase> contentAnalyticsProvider, Provider<DeleteCard> deleteCardProvider, Provider<BookmarkCard> bookmarkCardProvider, Provider<UnBookmarkCard> unBookmarkCardProvider, Provider<GetCard> cardDetailProvider, Provider<GetCarouselsChannelList> carouselsChannelsProvider, Provider<PublishPathway> publishPathwayProvider, Provider<PromoteCardUseCase> promoteCardProvider, Provider<UnPromoteCardUseCase> unPromoteCardProvider, Provider<GetPathwayDetail> pathwayDetailProvider, Provider<OfflineContentUseCase> offlineContentProvider) {
    // Passes the arguments straight through in the same order. All 22 Provider types are distinct,
    // so swapping two of them here would not compile rather than silently bind the wrong provider.
    return new ChannelCardPresenter_Factory(followChannelProvider, unFollowChannelProvider, channelInfoProvider, channelStreamCardsProvider, channelFeaturedCardsProvider, likeCardProvider, unLikeCardProvider, pollCardOptionProvider, markContentCompletionsProvider, markContentInCompletionsProvider, contentRatingProvider, contentAnalyticsProvider, deleteCardProvider, bookmarkCardProvider, unBookmarkCardProvider, cardDetailProvider, carouselsChannelsProvider, publishPathwayProvider, promoteCardProvider, unPromoteCardProvider, pathwayDetailProvider, offlineContentProvider);
  }
}
