/*
 * Connects the module's provideStopVideoStreamingUseCase method to the Factory<StopVideoStreaming>
 * interface. It stores the module and Providers for the repository, thread executor and
 * post-execution thread; get() resolves them in that order and hands them to the module. The value
 * is checked for null before it is returned, and create is a static shortcut for the constructor.
 */
package com.galvatro.feature.publishVideoStreaming.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.publishVideoStream.interactor.StopVideoStreaming;
import com.galvatro.domain.feature.publishVideoStream.repository.PublishVideoStreamRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PublishVideoStreamingModule_ProvideStopVideoStreamingUseCaseFactory
    implements Factory<StopVideoStreaming> {
  private final PublishVideoStreamingModule module;

  private final Provider<PublishVideoStreamRepository> videoStreamRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * The asserts reject nulls only when the runtime has assertions enabled; without that, a null
   * Provider is kept and fails when get() calls it.
   */
  public PublishVideoStreamingModule_ProvideStopVideoStreamingUseCaseFactory(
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
   * Builds a new StopVideoStreaming on every call, because neither the dependencies nor the result
   * are kept between calls.
   */
  @Override
  public StopVideoStreaming get() {
    StopVideoStreaming stopVideoStreaming =
        module.provideStopVideoStreamingUseCase(
            videoStreamRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
    // A null result causes an immediate NullPointerException here, so a faulty provider method is
    // reported at provision time.
    if (stopVideoStreaming == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return stopVideoStreaming;
  }

  /**
   * Static equivalent of the constructor that returns the interface type
   * Factory<StopVideoStreaming>.
   */
  public static Factory<StopVideoStreaming> create(
      PublishVideoStreamingModule module,
      Provider<PublishVideoStreamRepository> videoStreamRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new PublishVideoStreamingModule_ProvideStopVideoStreamingUseCaseFactory(
        module,
        videoStreamRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
