/*
 * Presents the module's provideStartVideoStreamUseCase method as a Factory<StartVideoStream>. The
 * module and three Providers are captured at construction, and each get() resolves the repository,
 * thread executor and post-execution thread, in that order, and forwards them to the module. A
 * null result throws a NullPointerException, and create is a static equivalent of the constructor.
 */
package com.galvatro.feature.publishVideoStreaming.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.publishVideoStream.interactor.StartVideoStream;
import com.galvatro.domain.feature.publishVideoStream.repository.PublishVideoStreamRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PublishVideoStreamingModule_ProvideStartVideoStreamUseCaseFactory
    implements Factory<StartVideoStream> {
  private final PublishVideoStreamingModule module;

  private final Provider<PublishVideoStreamRepository> videoStreamRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Each assert fires only when assertions are enabled; otherwise a null argument is stored and
   * surfaces as a NullPointerException in get().
   */
  public PublishVideoStreamingModule_ProvideStartVideoStreamUseCaseFactory(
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
   * Nothing is memoised: repeated calls re-resolve all three Providers and produce a separate
   * StartVideoStream each time.
   */
  @Override
  public StartVideoStream get() {
    StartVideoStream startVideoStream =
        module.provideStartVideoStreamUseCase(
            videoStreamRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
    // Refuses a null from the module immediately, so the failure appears at the point of provision
    // and not in the code that uses the object.
    if (startVideoStream == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return startVideoStream;
  }

  /**
   * Builds the same factory as the constructor but exposes only the Factory<StartVideoStream>
   * interface to the caller.
   */
  public static Factory<StartVideoStream> create(
      PublishVideoStreamingModule module,
      Provider<PublishVideoStreamRepository> videoStreamRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new PublishVideoStreamingModule_ProvideStartVideoStreamUseCaseFactory(
        module,
        videoStreamRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
