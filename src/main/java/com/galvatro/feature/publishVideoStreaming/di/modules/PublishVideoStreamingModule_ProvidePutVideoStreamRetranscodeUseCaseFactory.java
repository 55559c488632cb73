/*
 * Bridges the module's providePutVideoStreamRetranscodeUseCase method to
 * Factory<PutVideoStreamRetranscode>. It keeps the module and Providers for the repository, thread
 * executor and post-execution thread; get() resolves those three, in that order, and passes them
 * straight to the module. A null result is refused with a NullPointerException, and the static
 * create builds the same object as the constructor.
 */
package com.galvatro.feature.publishVideoStreaming.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.publishVideoStream.interactor.PutVideoStreamRetranscode;
import com.galvatro.domain.feature.publishVideoStream.repository.PublishVideoStreamRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PublishVideoStreamingModule_ProvidePutVideoStreamRetranscodeUseCaseFactory
    implements Factory<PutVideoStreamRetranscode> {
  private final PublishVideoStreamingModule module;

  private final Provider<PublishVideoStreamRepository> videoStreamRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Argument checks are plain asserts, so with assertions disabled a null is accepted here and
   * only fails once get() dereferences it.
   */
  public PublishVideoStreamingModule_ProvidePutVideoStreamRetranscodeUseCaseFactory(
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
   * No result is retained between calls; every call resolves the dependencies again and asks the
   * module for a new PutVideoStreamRetranscode.
   */
  @Override
  public PutVideoStreamRetranscode get() {
    PutVideoStreamRetranscode putVideoStreamRetranscode =
        module.providePutVideoStreamRetranscodeUseCase(
            videoStreamRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
    // Makes a null return from the module fail right here, with a message stating that the
    // provider method may not return null.
    if (putVideoStreamRetranscode == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return putVideoStreamRetranscode;
  }

  /**
   * Static alternative to the constructor with identical parameters, typed as
   * Factory<PutVideoStreamRetranscode>.
   */
  public static Factory<PutVideoStreamRetranscode> create(
      PublishVideoStreamingModule module,
      Provider<PublishVideoStreamRepository> videoStreamRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new PublishVideoStreamingModule_ProvidePutVideoStreamRetranscodeUseCaseFactory(
        module,
        videoStreamRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
