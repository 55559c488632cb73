/*
 * Creates a ChannelDetailV2Presenter on demand for Dagger from twenty-three use-case providers.
 * The constructor only stores each provider, and create() is a static shortcut to it. Nothing is
 * resolved until get(), which calls provideChannelDetailV2Presenter(). That method pulls one
 * instance from every provider, in field order, and hands them by position to the presenter
 * constructor, so each get() yields a new presenter. Whether the use cases inside are shared
 * between presenters depends on how the supplied providers are scoped, not on this class.
 */
package com.galvatro.feature.channelDetailV2.presenter;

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
import com.galvatro.domain.feature.channel.interactor.GetChannelFollowersUseCase;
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

public final class ChannelDetailV2Presenter_Factory implements Factory<ChannelDetailV2Presenter> {
  /**
   * Feeds the first presenter constructor argument. The fields below follow the order of the
   * constructor parameters and of the arguments in provideChannelDetailV2Presenter().
   */
  private final Provider<GetChannelInfoUseCase> channelInfoUseCaseProvider;

  private final Provider<GetChannelFeaturedCardListUseCase> featuredCardListUseCaseProvider;

  private final Provider<GetChannelStreamCardList> streamCardListProvider;

  /**
   * Any Provider of GetCarouselsChannelList fits here, including the module factory that builds
   * that use case from a repository and two executors.
   */
  private final Provider<GetCarouselsChannelList> carouselsChannelListProvider;

  /**
   * Positions five through fifteen, starting here, take the card-level interactors, from LikeCard
   * to PostContentRating, in the order declared below.
   */
  private final Provider<LikeCard> likeCardProvider;

  private final Provider<UnLikeCard> unLikeCardProvider;

  private final Provider<BookmarkCard> bookmarkCardProvider;

  private final Provider<UnBookmarkCard> unBookmarkCardProvider;

  /**
   * The ninth through twelfth slots hold PostPollCardOption, then PublishPathway, then the promote
   * and unpromote pair.
   */
  private final Provider<PostPollCardOption> postPollCardOptionProvider;

  private final Provider<PublishPathway> publishPathwayProvider;

  private final Provider<PromoteCardUseCase> promoteCardUseCaseProvider;

  private final Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;

  /**
   * Thirteenth argument, a DeleteCard imported from the user interactor package rather than the
   * card one.
   */
  private final Provider<DeleteCard> deleteCardProvider;

  private final Provider<MarkUserContentCompletions> markUserContentCompletionsProvider;

  private final Provider<PostContentRating> postContentRatingProvider;

  /**
   * Sixteenth argument. The field is named cardDetailProvider but supplies a GetCard.
   */
  private final Provider<GetCard> cardDetailProvider;

  /**
   * Positions seventeen and eighteen are FollowChannel and then UnFollowChannel, matching the
   * order in the constructor call below.
   */
  private final Provider<FollowChannel> followChannelProvider;

  private final Provider<UnFollowChannel> unFollowChannelProvider;

  /**
   * The module factory for GetChannelFollowersUseCase can fill this slot. Its null check then runs
   * for every presenter built here.
   */
  private final Provider<GetChannelFollowersUseCase> channelFollowersUseCaseProvider;

  /**
   * Twentieth argument. It sits apart from MarkUserContentCompletions at position fourteen, so an
   * edit to one should not assume the other is next to it.
   */
  private final Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;

  private final Provider<GetPathwayDetail> pathwayDetailProvider;

  private final Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider;

  /**
   * Last argument, the twenty-third. Adding a presenter dependency means adding a field, a
   * constructor parameter, a create() parameter and a call argument, each in the matching
   * position.
   */
  private final Provider<OfflineContentUseCase> offlineContentUseCaseProvider;

  /**
   * Accepts the providers in the presenter's parameter order and only stores them, so building
   * this factory creates no use case.
   */
  public ChannelDetailV2Presenter_Factory(
      Provider<GetChannelInfoUseCase> channelInfoUseCaseProvider,
      Provider<GetChannelFeaturedCardListUseCase> featuredCardListUseCaseProvider,
      Provider<GetChannelStreamCardList> streamCardListProvider,
      Provider<GetCarouselsChannelList> carouselsChannelListProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<BookmarkCard> bookmarkCardProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<PostPollCardOption> postPollCardOptionProvider,
      Provider<PublishPathway> publishPathwayProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<MarkUserContentCompletions> markUserContentCompletionsProvider,
      Provider<PostContentRating> postContentRatingProvider,
      Provider<GetCard> cardDetailProvider,
      Provider<FollowChannel> followChannelProvider,
      Provider<UnFollowChannel> unFollowChannelProvider,
      Provider<GetChannelFollowersUseCase> channelFollowersUseCaseProvider,
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider,
      Provider<GetPathwayDetail> pathwayDetailProvider,
      Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider,
      Provider<OfflineContentUseCase> offlineContentUseCaseProvider) {
    // The asserts guard against null providers only when assertions are enabled at runtime.
    // Without them a null is stored silently and surfaces as a NullPointerException at the first
    // get().
    assert channelInfoUseCaseProvider != null;
    this.channelInfoUseCaseProvider = channelInfoUseCaseProvider;
    assert featuredCardListUseCaseProvider != null;
    this.featuredCardListUseCaseProvider = featuredCardListUseCaseProvider;
    assert streamCardListProvider != null;
    this.streamCardListProvider = streamCardListProvider;
    assert carouselsChannelListProvider != null;
    this.carouselsChannelListProvider = carouselsChannelListProvider;
    assert likeCardProvider != null;
    this.likeCardProvider = likeCardProvider;
    assert unLikeCardProvider != null;
    this.unLikeCardProvider = unLikeCardProvider;
    assert bookmarkCardProvider != null;
    this.bookmarkCardProvider = bookmarkCardProvider;
    assert unBookmarkCardProvider != null;
    this.unBookmarkCardProvider = unBookmarkCardProvider;
    assert postPollCardOptionProvider != null;
    this.postPollCardOptionProvider = postPollCardOptionProvider;
    assert publishPathwayProvider != null;
    this.publishPathwayProvider = publishPathwayProvider;
    assert promoteCardUseCaseProvider != null;
    this.promoteCardUseCaseProvider = promoteCardUseCaseProvider;
    assert unPromoteCardUseCaseProvider != null;
    this.unPromoteCardUseCaseProvider = unPromoteCardUseCaseProvider;
    assert deleteCardProvider != null;
    this.deleteCardProvider = deleteCardProvider;
    assert markUserContentCompletionsProvider != null;
    this.markUserContentCompletionsProvider = markUserContentCompletionsProvider;
    assert postContentRatingProvider != null;
    this.postContentRatingProvider = postContentRatingProvider;
    assert cardDetailProvider != null;
    this.cardDetailProvider = cardDetailProvider;
    assert followChannelProvider != null;
    this.followChannelProvider = followChannelProvider;
    assert unFollowChannelProvider != null;
    this.unFollowChannelProvider = unFollowChannelProvider;
    assert channelFollowersUseCaseProvider != null;
    this.channelFollowersUseCaseProvider = channelFollowersUseCaseProvider;
    assert markUserContentInCompletionsProvider != null;
    this.markUserContentInCompletionsProvider = markUserContentInCompletionsProvider;
    assert pathwayDetailProvider != null;
    this.pathwayDetailProvider = pathwayDetailProvider;
    assert contentAnalyticsUseCaseProvider != null;
    this.contentAnalyticsUseCaseProvider = contentAnalyticsUseCaseProvider;
    assert offlineContentUseCaseProvider != null;
    this.offlineContentUseCaseProvider = offlineContentUseCaseProvider;
  }

  @Override
  public ChannelDetailV2Presenter get() {
    // Delegates so that code holding the concrete factory and code holding a Provider reach the
    // same construction path.
    return provideChannelDetailV2Presenter();
  }

  /**
   * Resolves all twenty-three providers and constructs the presenter. The result needs no null
   * check because a constructor expression never yields null, and whatever each provider returns
   * is passed on as is.
   */
  public ChannelDetailV2Presenter provideChannelDetailV2Presenter() {
    // Argument order matters: each get() result must land in the constructor slot of its type. The
    // providers are called left to right, so any side effects of resolving them happen in that
    // order.
    return new ChannelDetailV2Presenter(
        channelInfoUseCaseProvider.get(),
        featuredCardListUseCaseProvider.get(),
        streamCardListProvider.get(),
        carouselsChannelListProvider.get(),
        likeCardProvider.get(),
        unLikeCardProvider.get(),
        bookmarkCardProvider.get(),
        unBookmarkCardProvider.get(),
        postPollCardOptionProvider.get(),
        publishPathwayProvider.get(),
        promoteCardUseCaseProvider.get(),
        unPromoteCardUseCaseProvider.get(),
        deleteCardProvider.get(),
        markUserContentCompletionsProvider.get(),
        postContentRatingProvider.get(),
        cardDetailProvider.get(),
        followChannelProvider.get(),
        unFollowChannelProvider.get(),
        channelFollowersUseCaseProvider.get(),
        markUserContentInCompletionsProvider.get(),
        pathwayDetailProvider.get(),
        contentAnalyticsUseCaseProvider.get(),
        offlineContentUseCaseProvider.get());
  }

  /**
   * Static entry point, equivalent to calling the constructor with the same arguments in the same
   * order.
   */
  public static Factory<ChannelDetailV2Presenter> create(
      Provider<GetChannelInfoUseCase> channelInfoUseCaseProvider,
      Provider<GetChannelFeaturedCardListUseCase> featuredCardListUseCaseProvider,
      Provider<GetChannelStreamCardList> streamCardListProvider,
      Provider<GetCarouselsChannelList> carouselsChannelListProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<BookmarkCard> bookmarkCardProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<PostPollCardOption> postPollCardOptionProvider,
      Provider<PublishPathway> publishPathwayProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<MarkUserContentCompletions> markUserContentCompletionsProvider,
      Provider<PostContentRating> postContentRatingProvider,
      Provider<GetCard> cardDetailProvider,
      Provider<FollowChannel> followChannelProvider,
      Provider<UnFollowChannel> unFollowChannelProvider,
      Provider<GetChannelFollowersUseCase> channelFollowersUseCaseProvider,
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider,
      Provider<GetPathwayDetail> pathwayDetailProvider,
      Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider,
      Provider<OfflineContentUseCase> offlineContentUseCaseProvider) {
    // Returns the factory typed as Factory<ChannelDetailV2Presenter>, so callers see only get().
    return new ChannelDetailV2Presenter_Factory(
        channelInfoUseCaseProvider,
        featuredCardListUseCaseProvider,
        streamCardListProvider,
        carouselsChannelListProvider,
        likeCardProvider,
        unLikeCardProvider,
        bookmarkCardProvider,
        unBookmarkCardProvider,
        postPollCardOptionProvider,
        publishPathwayProvider,
        promoteCardUseCaseProvider,
        unPromoteCardUseCaseProvider,
        deleteCardProvider,
        markUserContentCompletionsProvider,
        postContentRatingProvider,
        cardDetailProvider,
        followChannelProvider,
        unFollowChannelProvider,
        channelFollowersUseCaseProvider,
        markUserContentInCompletionsProvider,
        pathwayDetailProvider,
        contentAnalyticsUseCaseProvider,
        offlineContentUseCaseProvider);
  }
}
