package com.galvatro.feature.publishVideoStreaming.presenter;

import com.galvatro.domain.feature.comment.interactor.CacheCardComment;
import com.galvatro.domain.feature.comment.interactor.GetCardCommentList;
import com.galvatro.domain.feature.streaming.interactor.GetVideoStreamViewers;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a VideoStreamViewersPresenter from three providers, one per
 * interactor. Every get call asks each provider for its current instance and constructs a new
 * presenter. The instances are passed in the order viewers, comment cache, comment list, matching
 * the presenter constructor.
 */
public final class VideoStreamViewersPresenter_Factory implements Factory<VideoStreamViewersPresenter> {
  private final Provider<GetVideoStreamViewers> getViewersProvider;
  private final Provider<CacheCardComment> cacheCommentProvider;
  private final Provider<GetCardCommentList> commentListProvider;

  public VideoStreamViewersPresenter_Factory(Provider<GetVideoStreamViewers> getViewersProvider, Provider<CacheCardComment> cacheCommentProvider, Provider<GetCardCommentList> commentListProvider) {
    // These asserts run only when JVM assertions are enabled; without them, a null provider fails
    // with a NullPointerException on the first get.
    assert getViewersProvider != null;
    this.getViewersProvider = getViewersProvider;
    assert cacheCommentProvider != null;
    this.cacheCommentProvider = cacheCommentProvider;
    assert commentListProvider != null;
    this.commentListProvider = commentListProvider;
  }

  @Override
  public VideoStreamViewersPresenter get() {
    // Order matters here: the presenter constructor takes the cache interactor second and the
    // comment list third, the reverse of how the presenter declares its fields.
    return new VideoStreamViewersPresenter(getViewersProvider.get(),cacheCommentProvider.get(),commentListProvider.get());
  }

  public static Factory<VideoStreamViewersPresenter> create(Provider<GetVideoStreamViewers> getViewersProvider,Provider<CacheCardComment> cacheCommentProvider,Provider<GetCardCommentList> commentListProvider) {
    return new VideoStreamViewersPresenter_Factory(getViewersProvider,cacheCommentProvider,commentListProvider);
  }
}
