/*
 * Builds LiveStreamingPlayerPresenter instances from seventeen providers, one for each use case
 * the presenter's constructor takes. The static create method or the public constructor stores the
 * providers, and Dagger's Factory contract then calls get(), which goes through createPresenter.
 * createPresenter pulls one value from every provider and passes them by position to a new
 * presenter. Each get() call therefore builds a separate presenter. Whether the use cases inside
 * it are new or shared depends on how each provider was bound.
 */
package com.galvatro.feature.videoplayer.presenter;

import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.comment.interactor.CacheCardComment;
import com.galvatro.domain.feature.comment.interactor.GetCardCommentList;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.downloadfile.interactor.DownloadSpeedTestFile;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.JoinLeaveGroupUseCase;
import com.galvatro.domain.feature.streaming.interactor.GetVideoStreamViewers;
import com.galvatro.domain.feature.streaming.interactor.JoinVideoStreaming;
import com.galvatro.domain.feature.streaming.interactor.LeaveVideoStreaming;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LiveStreamingPlayerPresenter_Factory
    implements Factory<LiveStreamingPlayerPresenter> {
  /**
   * Only createPresenter reads these provider fields, and their order matches the presenter
   * constructor's parameter order. The providers themselves are kept, not values taken from them,
   * so every presenter built later draws its own values.
   */
  private final Provider<JoinVideoStreaming> joinVideoStreamingProvider;

  private final Provider<LeaveVideoStreaming> leaveVideoStreamingProvider;

  private final Provider<LikeCard> likeCardProvider;

  private final Provider<FollowChannel> followChannelProvider;

  private final Provider<UnFollowChannel> unFollowChannelProvider;

  private final Provider<UnLikeCard> unLikeCardProvider;

  private final Provider<FollowUser> followUserProvider;

  private final Provider<UnFollowUser> unFollowUserProvider;

  private final Provider<GetVideoStreamViewers> getVideoStreamViewersProvider;

  private final Provider<DownloadSpeedTestFile> downloadSpeedTestFileProvider;

  private final Provider<GetUserSuggestionList> getUserSuggestionListProvider;

  private final Provider<CacheCardComment> cacheCardCommentProvider;

  private final Provider<GetCardCommentList> getCardCommentListProvider;

  private final Provider<GetCard> getCardProvider;

  private final Provider<GetChannelInfoUseCase> getChannelInfoUseCaseProvider;

  private final Provider<GetGroupDetailsUseCase> getGroupDetailsUseCaseProvider;

  private final Provider<JoinLeaveGroupUseCase> joinLeaveGroupUseCaseProvider;

  /**
   * Takes the providers in the same order that createPresenter later passes their values on.
   * Callers outside the class can use either this constructor or the static create method; both
   * give the same object.
   */
  public LiveStreamingPlayerPresenter_Factory(
      Provider<JoinVideoStreaming> joinVideoStreamingProvider,
      Provider<LeaveVideoStreaming> leaveVideoStreamingProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<FollowChannel> followChannelProvider,
      Provider<UnFollowChannel> unFollowChannelProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<FollowUser> followUserProvider,
      Provider<UnFollowUser> unFollowUserProvider,
      Provider<GetVideoStreamViewers> getVideoStreamViewersProvider,
      Provider<DownloadSpeedTestFile> downloadSpeedTestFileProvider,
      Provider<GetUserSuggestionList> getUserSuggestionListProvider,
      Provider<CacheCardComment> cacheCardCommentProvider,
      Provider<GetCardCommentList> getCardCommentListProvider,
      Provider<GetCard> getCardProvider,
      Provider<GetChannelInfoUseCase> getChannelInfoUseCaseProvider,
      Provider<GetGroupDetailsUseCase> getGroupDetailsUseCaseProvider,
      Provider<JoinLeaveGroupUseCase> joinLeaveGroupUseCaseProvider) {
    // Java assert statements only run when the JVM has assertions enabled. Without that, a null
    // provider is stored as it is and shows up as a NullPointerException on the first get() call.
    assert joinVideoStreamingProvider != null;
    this.joinVideoStreamingProvider = joinVideoStreamingProvider;
    assert leaveVideoStreamingProvider != null;
    this.leaveVideoStreamingProvider = leaveVideoStreamingProvider;
    assert likeCardProvider != null;
    this.likeCardProvider = likeCardProvider;
    assert followChannelProvider != null;
    this.followChannelProvider = followChannelProvider;
    assert unFollowChannelProvider != null;
    this.unFollowChannelProvider = unFollowChannelProvider;
    assert unLikeCardProvider != null;
    this.unLikeCardProvider = unLikeCardProvider;
    assert followUserProvider != null;
    this.followUserProvider = followUserProvider;
    assert unFollowUserProvider != null;
    this.unFollowUserProvider = unFollowUserProvider;
    assert getVideoStreamViewersProvider != null;
    this.getVideoStreamViewersProvider = getVideoStreamViewersProvider;
    assert downloadSpeedTestFileProvider != null;
    this.downloadSpeedTestFileProvider = downloadSpeedTestFileProvider;
    assert getUserSuggestionListProvider != null;
    this.getUserSuggestionListProvider = getUserSuggestionListProvider;
    assert cacheCardCommentProvider != null;
    this.cacheCardCommentProvider = cacheCardCommentProvider;
    assert getCardCommentListProvider != null;
    this.getCardCommentListProvider = getCardCommentListProvider;
    assert getCardProvider != null;
    this.getCardProvider = getCardProvider;
    assert getChannelInfoUseCaseProvider != null;
    this.getChannelInfoUseCaseProvider = getChannelInfoUseCaseProvider;
    assert getGroupDetailsUseCaseProvider != null;
    this.getGroupDetailsUseCaseProvider = getGroupDetailsUseCaseProvider;
    assert joinLeaveGroupUseCaseProvider != null;
    this.joinLeaveGroupUseCaseProvider = joinLeaveGroupUseCaseProvider;
  }

  /**
   * Satisfies the Provider contract that Factory extends; the work is in createPresenter, so both
   * entry points give the same result.
   */
  @Override
  public LiveStreamingPlayerPresenter get() {
    return createPresenter();
  }

  public LiveStreamingPlayerPresenter createPresenter() {
    // Arguments are positional, so adding, removing or reordering a presenter constructor
    // parameter means changing this list, the fields, the constructor and create all the same way.
    // Each provider's get() is called exactly once per presenter, from top to bottom.
    return new LiveStreamingPlayerPresenter(
        joinVideoStreamingProvider.get(),
        leaveVideoStreamingProvider.get(),
        likeCardProvider.get(),
        followChannelProvider.get(),
        unFollowChannelProvider.get(),
        unLikeCardProvider.get(),
        followUserProvider.get(),
        unFollowUserProvider.get(),
        getVideoStreamViewersProvider.get(),
        downloadSpeedTestFileProvider.get(),
        getUserSuggestionListProvider.get(),
        cacheCardCommentProvider.get(),
        getCardCommentListProvider.get(),
        getCardProvider.get(),
        getChannelInfoUseCaseProvider.get(),
        getGroupDetailsUseCaseProvider.get(),
        joinLeaveGroupUseCaseProvider.get());
  }

  /**
   * Returns the new factory typed as the Factory interface, so callers depend only on get() and
   * not on createPresenter or the concrete class.
   */
  public static Factory<LiveStreamingPlayerPresenter> create(
      Provider<JoinVideoStreaming> joinVideoStreamingProvider,
      Provider<LeaveVideoStreaming> leaveVideoStreamingProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<FollowChannel> followChannelProvider,
      Provider<UnFollowChannel> unFollowChannelProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<FollowUser> followUserProvider,
      Provider<UnFollowUser> unFollowUserProvider,
      Provider<GetVideoStreamViewers> getVideoStreamViewersProvider,
      Provider<DownloadSpeedTestFile> downloadSpeedTestFileProvider,
      Provider<GetUserSuggestionList> getUserSuggestionListProvider,
      Provider<CacheCardComment> cacheCardCommentProvider,
      Provider<GetCardCommentList> getCardCommentListProvider,
      Provider<GetCard> getCardProvider,
      Provider<GetChannelInfoUseCase> getChannelInfoUseCaseProvider,
      Provider<GetGroupDetailsUseCase> getGroupDetailsUseCaseProvider,
      Provider<JoinLeaveGroupUseCase> joinLeaveGroupUseCaseProvider) {
    return new LiveStreamingPlayerPresenter_Factory(
        joinVideoStreamingProvider,
        leaveVideoStreamingProvider,
        likeCardProvider,
        followChannelProvider,
        unFollowChannelProvider,
        unLikeCardProvider,
        followUserProvider,
        unFollowUserProvider,
        getVideoStreamViewersProvider,
        downloadSpeedTestFileProvider,
        getUserSuggestionListProvider,
        cacheCardCommentProvider,
        getCardCommentListProvider,
        getCardProvider,
        getChannelInfoUseCaseProvider,
        getGroupDetailsUseCaseProvider,
        joinLeaveGroupUseCaseProvider);
  }
}
