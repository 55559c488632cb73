/*
 * Exposes the module's provideGetVideoStreamPreSignedUseCase method as a
 * Factory<GetVideoStreamPreSigned>. The module and three Providers are stored at construction, and
 * get() resolves the repository, the thread executor and the post-execution thread, in that order,
 * and passes them to the module method. The result is checked for null before it is returned, and
 * create is a static shortcut for the constructor.
 */
package com.galvatro.feature.publishVideoStreaming.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.publishVideoStream.interactor.GetVideoStreamPreSigned;
import com.galvatro.domain.feature.publishVideoStream.repository.PublishVideoStreamRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PublishVideoStreamingModule_ProvideGetVideoStreamPreSignedUseCaseFactory
    implements Factory<GetVideoStreamPreSigned> {
  private final PublishVideoStreamingModule module;

  private final Provider<PublishVideoStreamRepository> videoStreamRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * The asserts act only when assertions are enabled at runtime; with them disabled, a null
   * Provider is accepted and fails only when get() dereferences it.
   */
  public PublishVideoStreamingModule_ProvideGetVideoStreamPreSignedUseCaseFactory(
      PublishVideoStreamingModule module,
      Provider<PublishVideoStreamRepository> videoStreamRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    assert module != null;
    this.module = module;
    assert videoStreamRepositoryProvider != null;
    this.videoStreamRepositoryProvider = videoStreamRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * Does no caching of its own: each call resolves all three dependencies again and builds a new
   * GetVideoStreamPreSigned through the module.
   */
  @Override
  public GetVideoStreamPreSigned get() {
    GetVideoStreamPreSigned getVideoStreamPreSigned =
        module.provideGetVideoStreamPreSignedUseCase(
            videoStreamRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
    // Rejects a null result straight away, so a provider method that returns null fails here with
    // a message saying that null is not allowed.
    if (getVideoStreamPreSigned == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return getVideoStreamPreSigned;
  }

  /**
   * Same effect as calling the constructor, but declared to return
   * Factory<GetVideoStreamPreSigned> rather than the concrete class.
   */
  public static Factory<GetVideoStreamPreSigned> create(
      PublishVideoStreamingModule module,
      Provider<PublishVideoStreamRepository> videoStreamRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new PublishVideoStreamingModule_ProvideGetVideoStreamPreSignedUseCaseFactory(
        module,
        videoStreamRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
