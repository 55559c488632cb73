/*
 * Adapts the module's providePingVideoStreamUseCase method to Factory<PingVideoStream>. The
 * constructor stores the module and three Providers, and get() resolves the repository, thread
 * executor and post-execution thread, in that order, for each call before calling the module. A
 * null result throws instead of being returned, and create offers a static way to build the
 * factory.
 */
package com.galvatro.feature.publishVideoStreaming.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.publishVideoStream.interactor.PingVideoStream;
import com.galvatro.domain.feature.publishVideoStream.repository.PublishVideoStreamRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PublishVideoStreamingModule_ProvidePingVideoStreamUseCaseFactory
    implements Factory<PingVideoStream> {
  private final PublishVideoStreamingModule module;

  private final Provider<PublishVideoStreamRepository> videoStreamRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * The asserts check for null only when assertions are enabled; otherwise a null argument is kept
   * and causes a NullPointerException on the first get().
   */
  public PublishVideoStreamingModule_ProvidePingVideoStreamUseCaseFactory(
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
   * The factory keeps no instance, so each call yields a freshly built PingVideoStream made from
   * whatever the Providers return at that moment.
   */
  @Override
  public PingVideoStream get() {
    PingVideoStream pingVideoStream =
        module.providePingVideoStreamUseCase(
            videoStreamRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
    // Fails at once on a null from the module, so the error points at the provider method rather
    // than at a later use of the object.
    if (pingVideoStream == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return pingVideoStream;
  }

  /**
   * Equivalent to the constructor, returning the Factory interface so that callers need not name
   * the concrete class.
   */
  public static Factory<PingVideoStream> create(
      PublishVideoStreamingModule module,
      Provider<PublishVideoStreamRepository> videoStreamRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new PublishVideoStreamingModule_ProvidePingVideoStreamUseCaseFactory(
        module,
        videoStreamRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
