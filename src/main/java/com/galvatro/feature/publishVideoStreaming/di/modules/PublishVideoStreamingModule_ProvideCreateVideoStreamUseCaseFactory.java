/*
 * Adapts the module's provideCreateVideoStreamUseCase method to the Factory<CreateVideoStream>
 * interface, so the graph can obtain a CreateVideoStream without knowing the module. It holds the
 * module plus three Providers, and get() resolves the repository, thread executor and
 * post-execution thread through them in that order before handing all three to the module. The
 * static create method and the constructor are two equivalent ways to build it.
 */
package com.galvatro.feature.publishVideoStreaming.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.publishVideoStream.interactor.CreateVideoStream;
import com.galvatro.domain.feature.publishVideoStream.repository.PublishVideoStreamRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PublishVideoStreamingModule_ProvideCreateVideoStreamUseCaseFactory
    implements Factory<CreateVideoStream> {
  private final PublishVideoStreamingModule module;

  private final Provider<PublishVideoStreamRepository> videoStreamRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Each assert rejects a null argument only when the JVM runs with assertions enabled; otherwise
   * a null is stored and surfaces later as a NullPointerException inside get().
   */
  public PublishVideoStreamingModule_ProvideCreateVideoStreamUseCaseFactory(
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
   * Nothing is cached here: every call asks the three Providers again and calls the module again,
   * so each call builds a fresh CreateVideoStream.
   */
  @Override
  public CreateVideoStream get() {
    CreateVideoStream createVideoStream =
        module.provideCreateVideoStreamUseCase(
            videoStreamRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
    // A null from the module becomes an immediate NullPointerException at this point, so the
    // failure names the provider method rather than showing up later in whatever consumes the
    // object.
    if (createVideoStream == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return createVideoStream;
  }

  /**
   * Static entry point equivalent to the constructor; it returns the plain Factory type, which
   * keeps the concrete class out of callers' signatures.
   */
  public static Factory<CreateVideoStream> create(
      PublishVideoStreamingModule module,
      Provider<PublishVideoStreamRepository> videoStreamRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new PublishVideoStreamingModule_ProvideCreateVideoStreamUseCaseFactory(
        module,
        videoStreamRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
