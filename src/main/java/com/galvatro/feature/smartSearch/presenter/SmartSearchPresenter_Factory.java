/*
 * Builds SmartSearchPresenter instances for Dagger by keeping one Provider per constructor
 * dependency and drawing a value from each one only when a presenter is requested. The constructor
 * stores the 25 providers, and the static create method only forwards to it. get() calls every
 * provider in constructor-parameter order and passes the results straight into a new
 * SmartSearchPresenter. The providers are the only state carried between calls, so whether two
 * presenters share a use case depends on how each provider is bound elsewhere.
 */
package com.galvatro.feature.smartSearch.presenter;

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
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.groupDetails.interactor.GetSmartSearchGroupListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.JoinLeaveGroupUseCase;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.smartSearch.interactor.ChannelSmartSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.OpenSmartSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.OrgSmartSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.SourceContentSmartSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.UserSmartSearchUseCase;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, so the graph calls get() whenever a SmartSearchPresenter is needed.
 * All fields are final, so the factory never changes after construction and can be reused for any
 * number of presenters.
 */
public final class SmartSearchPresenter_Factory implements Factory<SmartSearchPresenter> {
  /**
   * Providers are kept instead of resolved instances, so building the factory creates none of the
   * use cases. Each dependency is produced only when get() runs, and a provider may return a new
   * or a shared object on each call.
   */
  private final Provider<OrgSmartSearchUseCase> orgSmartSearchUseCaseProvider;

  private final Provider<OpenSmartSearchUseCase> openSmartSearchUseCaseProvider;

  private final Provider<UserSmartSearchUseCase> userSmartSearchUseCaseProvider;

  private final Provider<ChannelSmartSearchUseCase> channelSmartSearchUseCaseProvider;

  private final Provider<SourceContentSmartSearchUseCase> sourceContentSmartSearchUseCaseProvider;

  /**
   * The card-action providers from here on follow the same order as the constructor parameters,
   * and get() passes them on in that order.
   */
  private final Provider<LikeCard> likeCardProvider;

  private final Provider<BookmarkCard> bookmarkCardProvider;

  private final Provider<UnBookmarkCard> unBookmarkCardProvider;

  private final Provider<DeleteCard> deleteCardProvider;

  private final Provider<UnLikeCard> unLikeCardProvider;

  private final Provider<PromoteCardUseCase> promoteCardUseCaseProvider;

  private final Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;

  private final Provider<FollowUser> followUserProvider;

  private final Provider<UnFollowUser> unFollowUserProvider;

  private final Provider<FollowChannel> followChannelProvider;

  private final Provider<UnFollowChannel> unFollowChannelProvider;

  private final Provider<PostPollCardOption> postPollCardOptionProvider;

  private final Provider<GetCard> getCardProvider;

  private final Provider<MarkUserContentCompletions> markUserContentCompletionsProvider;

  private final Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;

  private final Provider<PostContentRating> postContentRatingProvider;

  private final Provider<GetSmartSearchGroupListUseCase> getSmartSearchGroupListUseCaseProvider;

  private final Provider<JoinLeaveGroupUseCase> joinLeaveGroupUseCaseProvider;

  private final Provider<GetPathwayDetail> getPathwayDetailProvider;

  private final Provider<OfflineContentUseCase> offlineContentUseCaseProvider;

  /**
   * Takes the providers in the exact order SmartSearchPresenter's constructor expects. Every
   * parameter has a distinct Provider type, so passing them in the wrong order fails to compile
   * instead of wiring the wrong dependency.
   */
  public SmartSearchPresenter_Factory(
      Provider<OrgSmartSearchUseCase> orgSmartSearchUseCaseProvider,
      Provider<OpenSmartSearchUseCase> openSmartSearchUseCaseProvider,
      Provider<UserSmartSearchUseCase> userSmartSearchUseCaseProvider,
      Provider<ChannelSmartSearchUseCase> channelSmartSearchUseCaseProvider,
      Provider<SourceContentSmartSearchUseCase> sourceContentSmartSearchUseCaseProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<BookmarkCard> bookmarkCardProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<FollowUser> followUserProvider,
      Provider<UnFollowUser> unFollowUserProvider,
      Provider<FollowChannel> followChannelProvider,
      Provider<UnFollowChannel> unFollowChannelProvider,
      Provider<PostPollCardOption> postPollCardOptionProvider,
      Provider<GetCard> getCardProvider,
      Provider<MarkUserContentCompletions> markUserContentCompletionsProvider,
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider,
      Provider<PostContentRating> postContentRatingProvider,
      Provider<GetSmartSearchGroupListUseCase> getSmartSearchGroupListUseCaseProvider,
      Provider<JoinLeaveGroupUseCase> joinLeaveGroupUseCaseProvider,
      Provider<GetPathwayDetail> getPathwayDetailProvider,
      Provider<OfflineContentUseCase> offlineContentUseCaseProvider) {
    // Each assert rejects a null provider only when the JVM runs with assertions enabled. With
    // assertions off, the null is stored and the failure appears later as a NullPointerException
    // when get() calls that provider.
    assert orgSmartSearchUseCaseProvider != null;
    this.orgSmartSearchUseCaseProvider = orgSmartSearchUseCaseProvider;
    assert openSmartSearchUseCaseProvider != null;
    this.openSmartSearchUseCaseProvider = openSmartSearchUseCaseProvider;
    assert userSmartSearchUseCaseProvider != null;
    this.userSmartSearchUseCaseProvider = userSmartSearchUseCaseProvider;
    assert channelSmartSearchUseCaseProvider != null;
    this.channelSmartSearchUseCaseProvider = channelSmartSearchUseCaseProvider;
    assert sourceContentSmartSearchUseCaseProvider != null;
    this.sourceContentSmartSearchUseCaseProvider = sourceContentSmartSearchUseCaseProvider;
    assert likeCardProvider != null;
    this.likeCardProvider = likeCardProvider;
    assert bookmarkCardProvider != null;
    this.bookmarkCardProvider = bookmarkCardProvider;
    assert unBookmarkCardProvider != null;
    this.unBookmarkCardProvider = unBookmarkCardProvider;
    assert deleteCardProvider != null;
    this.deleteCardProvider = deleteCardProvider;
    assert unLikeCardProvider != null;
    this.unLikeCardProvider = unLikeCardProvider;
    assert promoteCardUseCaseProvider != null;
    this.promoteCardUseCaseProvider = promoteCardUseCaseProvider;
    assert unPromoteCardUseCaseProvider != null;
    this.unPromoteCardUseCaseProvider = unPromoteCardUseCaseProvider;
    assert followUserProvider != null;
    this.followUserProvider = followUserProvider;
    assert unFollowUserProvider != null;
    this.unFollowUserProvider = unFollowUserProvider;
    assert followChannelProvider != null;
    this.followChannelProvider = followChannelProvider;
    assert unFollowChannelProvider != null;
    this.unFollowChannelProvider = unFollowChannelProvider;
    assert postPollCardOptionProvider != null;
    this.postPollCardOptionProvider = postPollCardOptionProvider;
    assert getCardProvider != null;
    this.getCardProvider = getCardProvider;
    assert markUserContentCompletionsProvider != null;
    this.markUserContentCompletionsProvider = markUserContentCompletionsProvider;
    assert markUserContentInCompletionsProvider != null;
    this.markUserContentInCompletionsProvider = markUserContentInCompletionsProvider;
    assert postContentRatingProvider != null;
    this.postContentRatingProvider = postContentRatingProvider;
    assert getSmartSearchGroupListUseCaseProvider != null;
    this.getSmartSearchGroupListUseCaseProvider = getSmartSearchGroupListUseCaseProvider;
    assert joinLeaveGroupUseCaseProvider != null;
    this.joinLeaveGroupUseCaseProvider = joinLeaveGroupUseCaseProvider;
    assert getPathwayDetailProvider != null;
    this.getPathwayDetailProvider = getPathwayDetailProvider;
    assert offlineContentUseCaseProvider != null;
    this.offlineContentUseCaseProvider = offlineContentUseCaseProvider;
  }

  /**
   * Each call builds a fresh SmartSearchPresenter and nothing here caches it. Single-instance
   * behaviour would have to come from a scope applied outside this class.
   */
  @Override
  public SmartSearchPresenter get() {
    // Java evaluates constructor arguments left to right, so the providers run in the listed
    // order. If one throws, the providers before it have already been called and no presenter is
    // returned.
    return new SmartSearchPresenter(
        orgSmartSearchUseCaseProvider.get(),
        openSmartSearchUseCaseProvider.get(),
        userSmartSearchUseCaseProvider.get(),
        channelSmartSearchUseCaseProvider.get(),
        sourceContentSmartSearchUseCaseProvider.get(),
        likeCardProvider.get(),
        bookmarkCardProvider.get(),
        unBookmarkCardProvider.get(),
        deleteCardProvider.get(),
        unLikeCardProvider.get(),
        promoteCardUseCaseProvider.get(),
        unPromoteCardUseCaseProvider.get(),
        followUserProvider.get(),
        unFollowUserProvider.get(),
        followChannelProvider.get(),
        unFollowChannelProvider.get(),
        postPollCardOptionProvider.get(),
        getCardProvider.get(),
        markUserContentCompletionsProvider.get(),
        markUserContentInCompletionsProvider.get(),
        postContentRatingProvider.get(),
        getSmartSearchGroupListUseCaseProvider.get(),
        joinLeaveGroupUseCaseProvider.get(),
        getPathwayDetailProvider.get(),
        offlineContentUseCaseProvider.get());
  }

  /**
   * Static entry point that returns the Factory interface instead of the concrete class. It adds
   * no checks of its own, so the constructor's parameter order and non-null expectations apply
   * unchanged.
   */
  public static Factory<SmartSearchPresenter> create(
      Provider<OrgSmartSearchUseCase> orgSmartSearchUseCaseProvider,
      Provider<OpenSmartSearchUseCase> openSmartSearchUseCaseProvider,
      Provider<UserSmartSearchUseCase> userSmartSearchUseCaseProvider,
      Provider<ChannelSmartSearchUseCase> channelSmartSearchUseCaseProvider,
      Provider<SourceContentSmartSearchUseCase> sourceContentSmartSearchUseCaseProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<BookmarkCard> bookmarkCardProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<FollowUser> followUserProvider,
      Provider<UnFollowUser> unFollowUserProvider,
      Provider<FollowChannel> followChannelProvider,
      Provider<UnFollowChannel> unFollowChannelProvider,
      Provider<PostPollCardOption> postPollCardOptionProvider,
      Provider<GetCard> getCardProvider,
      Provider<MarkUserContentCompletions> markUserContentCompletionsProvider,
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider,
      Provider<PostContentRating> postContentRatingProvider,
      Provider<GetSmartSearchGroupListUseCase> getSmartSearchGroupListUseCaseProvider,
      Provider<JoinLeaveGroupUseCase> joinLeaveGroupUseCaseProvider,
      Provider<GetPathwayDetail> getPathwayDetailProvider,
      Provider<OfflineContentUseCase> offlineContentUseCaseProvider) {
    // A new factory object is made on every call, so a caller that wants a single factory must
    // keep the returned one.
    return new SmartSearchPresenter_Factory(
        orgSmartSearchUseCaseProvider,
        openSmartSearchUseCaseProvider,
        userSmartSearchUseCaseProvider,
        channelSmartSearchUseCaseProvider,
        sourceContentSmartSearchUseCaseProvider,
        likeCardProvider,
        bookmarkCardProvider,
        unBookmarkCardProvider,
        deleteCardProvider,
        unLikeCardProvider,
        promoteCardUseCaseProvider,
        unPromoteCardUseCaseProvider,
        followUserProvider,
        unFollowUserProvider,
        followChannelProvider,
        unFollowChannelProvider,
        postPollCardOptionProvider,
        getCardProvider,
        markUserContentCompletionsProvider,
        markUserContentInCompletionsProvider,
        postContentRatingProvider,
        getSmartSearchGroupListUseCaseProvider,
        joinLeaveGroupUseCaseProvider,
        getPathwayDetailProvider,
        offlineContentUseCaseProvider);
  }
}
