/*
 * Builds GroupDetailsV2Presenter instances for Dagger. It holds one Provider for each of the
 * twenty use cases the presenter needs and asks each one for its value when a presenter is
 * requested. The static create method and the constructor only store providers, so no use case is
 * obtained until get is called. Each get call constructs a new presenter, while whether the use
 * cases themselves are shared or fresh depends on the providers passed in. The same twenty
 * dependencies appear in the same order in the fields, the constructor parameters, the
 * assignments, the get arguments and the create parameters, and all five must be changed together.
 */
package com.galvatro.feature.groupDetailsCardV2.view.presenter;

import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.GetChannelFeaturedCardListUseCase;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase;
import com.galvatro.domain.feature.group.interactor.DeleteGroupUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.AcceptDeclineGroupInviteUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupCardListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupChannelListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.JoinLeaveGroupUseCase;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;
import com.galvatro.domain.feature.user.interactor.DeleteCard;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, which extends javax.inject.Provider. An instance can therefore be
 * passed wherever a provider of the presenter is expected.
 */
public final class GroupDetailsV2Presenter_Factory implements Factory<GroupDetailsV2Presenter> {
  /**
   * Each provider field is final and assigned exactly once in the constructor. The fields are read
   * only inside get, with one get call per field for each presenter built.
   */
  private final Provider<GetGroupDetailsUseCase> groupDetailsUseCaseProvider;

  private final Provider<GetGroupCardListUseCase> groupCardListUseCaseProvider;

  private final Provider<GetCarouselsChannelList> carouselsChannelListProvider;

  private final Provider<GetGroupChannelListUseCase> groupChannelListUseCaseProvider;

  private final Provider<GetChannelFeaturedCardListUseCase> channelFeaturedCardListUseCaseProvider;

  private final Provider<LikeCard> likeCardProvider;

  private final Provider<UnLikeCard> unLikeCardProvider;

  private final Provider<FollowChannel> followChannelProvider;

  private final Provider<UnFollowChannel> unFollowChannelProvider;

  private final Provider<DeleteCard> deleteCardProvider;

  private final Provider<PromoteCardUseCase> promoteCardUseCaseProvider;

  private final Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;

  private final Provider<JoinLeaveGroupUseCase> joinLeaveGroupUseCaseProvider;

  /**
   * This declaration wraps over two lines only because of its length. It is stored and read
   * exactly like the other provider fields.
   */
  private final Provider<AcceptDeclineGroupInviteUseCase>
      acceptDeclineGroupInviteUseCaseProvider;

  private final Provider<BookmarkCard> bookmarkCardProvider;

  private final Provider<UnBookmarkCard> unBookmarkCardProvider;

  private final Provider<DeleteGroupUseCase> deleteGroupUseCaseProvider;

  private final Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;

  private final Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider;

  /**
   * Last dependency in every list. A dependency added after it must be appended at the same
   * position in the fields, the constructor, get and create.
   */
  private final Provider<OfflineContentUseCase> offlineContentUseCaseProvider;

  /**
   * Every one of the twenty parameter types is distinct. Passing providers in the wrong order
   * therefore fails to compile rather than silently swapping two dependencies.
   */
  public GroupDetailsV2Presenter_Factory(
      Provider<GetGroupDetailsUseCase> groupDetailsUseCaseProvider,
      Provider<GetGroupCardListUseCase> groupCardListUseCaseProvider,
      Provider<GetCarouselsChannelList> carouselsChannelListProvider,
      Provider<GetGroupChannelListUseCase> groupChannelListUseCaseProvider,
      Provider<GetChannelFeaturedCardListUseCase> channelFeaturedCardListUseCaseProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<FollowChannel> followChannelProvider,
      Provider<UnFollowChannel> unFollowChannelProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<JoinLeaveGroupUseCase> joinLeaveGroupUseCaseProvider,
      Provider<AcceptDeclineGroupInviteUseCase> acceptDeclineGroupInviteUseCaseProvider,
      Provider<BookmarkCard> bookmarkCardProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<DeleteGroupUseCase> deleteGroupUseCaseProvider,
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider,
      Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider,
      Provider<OfflineContentUseCase> offlineContentUseCaseProvider) {
    // Java assert statements run only when assertions are enabled for the runtime. Otherwise a
    // null provider is stored without complaint and surfaces as a NullPointerException on the
    // first get call.
    assert groupDetailsUseCaseProvider != null;
    this.groupDetailsUseCaseProvider = groupDetailsUseCaseProvider;
    assert groupCardListUseCaseProvider != null;
    this.groupCardListUseCaseProvider = groupCardListUseCaseProvider;
    assert carouselsChannelListProvider != null;
    this.carouselsChannelListProvider = carouselsChannelListProvider;
    assert groupChannelListUseCaseProvider != null;
    this.groupChannelListUseCaseProvider = groupChannelListUseCaseProvider;
    assert channelFeaturedCardListUseCaseProvider != null;
    this.channelFeaturedCardListUseCaseProvider = channelFeaturedCardListUseCaseProvider;
    assert likeCardProvider != null;
    this.likeCardProvider = likeCardProvider;
    assert unLikeCardProvider != null;
    this.unLikeCardProvider = unLikeCardProvider;
    assert followChannelProvider != null;
    this.followChannelProvider = followChannelProvider;
    assert unFollowChannelProvider != null;
    this.unFollowChannelProvider = unFollowChannelProvider;
    assert deleteCardProvider != null;
    this.deleteCardProvider = deleteCardProvider;
    assert promoteCardUseCaseProvider != null;
    this.promoteCardUseCaseProvider = promoteCardUseCaseProvider;
    assert unPromoteCardUseCaseProvider != null;
    this.unPromoteCardUseCaseProvider = unPromoteCardUseCaseProvider;
    assert joinLeaveGroupUseCaseProvider != null;
    this.joinLeaveGroupUseCaseProvider = joinLeaveGroupUseCaseProvider;
    assert acceptDeclineGroupInviteUseCaseProvider != null;
    this.acceptDeclineGroupInviteUseCaseProvider = acceptDeclineGroupInviteUseCaseProvider;
    assert bookmarkCardProvider != null;
    this.bookmarkCardProvider = bookmarkCardProvider;
    assert unBookmarkCardProvider != null;
    this.unBookmarkCardProvider = unBookmarkCardProvider;
    assert deleteGroupUseCaseProvider != null;
    this.deleteGroupUseCaseProvider = deleteGroupUseCaseProvider;
    assert markUserContentInCompletionsProvider != null;
    this.markUserContentInCompletionsProvider = markUserContentInCompletionsProvider;
    assert contentAnalyticsUseCaseProvider != null;
    this.contentAnalyticsUseCaseProvider = contentAnalyticsUseCaseProvider;
    assert offlineContentUseCaseProvider != null;
    this.offlineContentUseCaseProvider = offlineContentUseCaseProvider;
  }

  /**
   * Called each time a presenter is needed. Every call runs the presenter constructor again, so
   * two calls return two distinct presenter objects.
   */
  @Override
  public GroupDetailsV2Presenter get() {
    // The providers' get methods run here in argument order, left to right, so any setup a
    // provider performs happens in that order. A provider that throws aborts construction, and the
    // exception reaches the caller of get.
    return new GroupDetailsV2Presenter(
        groupDetailsUseCaseProvider.get(),
        groupCardListUseCaseProvider.get(),
        carouselsChannelListProvider.get(),
        groupChannelListUseCaseProvider.get(),
        channelFeaturedCardListUseCaseProvider.get(),
        likeCardProvider.get(),
        unLikeCardProvider.get(),
        followChannelProvider.get(),
        unFollowChannelProvider.get(),
        deleteCardProvider.get(),
        promoteCardUseCaseProvider.get(),
        unPromoteCardUseCaseProvider.get(),
        joinLeaveGroupUseCaseProvider.get(),
        acceptDeclineGroupInviteUseCaseProvider.get(),
        bookmarkCardProvider.get(),
        unBookmarkCardProvider.get(),
        deleteGroupUseCaseProvider.get(),
        markUserContentInCompletionsProvider.get(),
        contentAnalyticsUseCaseProvider.get(),
        offlineContentUseCaseProvider.get());
  }

  /**
   * Static entry point that only wraps the given providers in a new factory. It performs no
   * lookups, so creating the factory is cheap and the use cases are obtained later, on each get
   * call.
   */
  public static Factory<GroupDetailsV2Presenter> create(
      Provider<GetGroupDetailsUseCase> groupDetailsUseCaseProvider,
      Provider<GetGroupCardListUseCase> groupCardListUseCaseProvider,
      Provider<GetCarouselsChannelList> carouselsChannelListProvider,
      Provider<GetGroupChannelListUseCase> groupChannelListUseCaseProvider,
      Provider<GetChannelFeaturedCardListUseCase> channelFeaturedCardListUseCaseProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<FollowChannel> followChannelProvider,
      Provider<UnFollowChannel> unFollowChannelProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<JoinLeaveGroupUseCase> joinLeaveGroupUseCaseProvider,
      Provider<AcceptDeclineGroupInviteUseCase> acceptDeclineGroupInviteUseCaseProvider,
      Provider<BookmarkCard> bookmarkCardProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<DeleteGroupUseCase> deleteGroupUseCaseProvider,
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider,
      Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider,
      Provider<OfflineContentUseCase> offlineContentUseCaseProvider) {
    // Arguments are forwarded unchanged and in the constructor's order, so the constructor's null
    // assertions check them as well.
    return new GroupDetailsV2Presenter_Factory(
        groupDetailsUseCaseProvider,
        groupCardListUseCaseProvider,
        carouselsChannelListProvider,
        groupChannelListUseCaseProvider,
        channelFeaturedCardListUseCaseProvider,
        likeCardProvider,
        unLikeCardProvider,
        followChannelProvider,
        unFollowChannelProvider,
        deleteCardProvider,
        promoteCardUseCaseProvider,
        unPromoteCardUseCaseProvider,
        joinLeaveGroupUseCaseProvider,
        acceptDeclineGroupInviteUseCaseProvider,
        bookmarkCardProvider,
        unBookmarkCardProvider,
        deleteGroupUseCaseProvider,
        markUserContentInCompletionsProvider,
        contentAnalyticsUseCaseProvider,
        offlineContentUseCaseProvider);
  }
}
