/*
 * Builds LeaveVideoStreaming use cases for Dagger. Each get() takes one value from each of the
 * three stored providers and passes them to VideoPlayerModule.provideLeaveVideoStreamingUseCase.
 * The static create() gives wiring code a way to build the factory without calling the constructor
 * directly.
 */
package com.galvatro.feature.videoplayer.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.streaming.interactor.LeaveVideoStreaming;
import com.galvatro.domain.feature.streaming.repository.VideoStreamingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoPlayerModule_ProvideLeaveVideoStreamingUseCaseFactory implements Factory<LeaveVideoStreaming> {
  private final VideoPlayerModule module;

  private final Provider<VideoStreamingRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public VideoPlayerModule_ProvideLeaveVideoStreamingUseCaseFactory(VideoPlayerModule module, Provider<VideoStreamingRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider, Provider<PostExecutionThread> threadProvider) {  
    // Null checks here depend on assertions being enabled. When they are off, a null is kept and
    // only fails when get() calls into it.
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert threadProvider != null;
    this.threadProvider = threadProvider;
  }

  @Override 
  public LeaveVideoStreaming get() {  
    // Every get() re-reads all three providers and calls the module again; the factory holds only
    // the providers, not a built use case.
    LeaveVideoStreaming streaming = module.provideLeaveVideoStreamingUseCase(repositoryProvider.get(), executorProvider.get(), threadProvider.get());
    // The @Provides method is not marked @Nullable, so a null return is turned into a
    // NullPointerException instead of being handed on.
    if (streaming == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return streaming;
  }

  public static Factory<LeaveVideoStreaming> create(VideoPlayerModule module, Provider<VideoStreamingRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider, Provider<PostExecutionThread> threadProvider) {  
    return new VideoPlayerModule_ProvideLeaveVideoStreamingUseCaseFactory(module, repositoryProvider, executorProvider, threadProvider);
  }
}
