/*
 * Builds JoinVideoStreaming use cases for Dagger. On each get(), it fetches the repository,
 * executor and post-execution thread from the stored providers and forwards them to
 * VideoPlayerModule.provideJoinVideoStreamingUseCase. Wiring code obtains an instance through
 * create(), which just calls the constructor.
 */
package com.galvatro.feature.videoplayer.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.streaming.interactor.JoinVideoStreaming;
import com.galvatro.domain.feature.streaming.repository.VideoStreamingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoPlayerModule_ProvideJoinVideoStreamingUseCaseFactory implements Factory<JoinVideoStreaming> {
  private final VideoPlayerModule module;

  private final Provider<VideoStreamingRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public VideoPlayerModule_ProvideJoinVideoStreamingUseCaseFactory(VideoPlayerModule module, Provider<VideoStreamingRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider, Provider<PostExecutionThread> threadProvider) {  
    // The asserts act only when assertions are switched on. If they are off, a null module or
    // provider is accepted and surfaces as a NullPointerException on the first get().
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
  public JoinVideoStreaming get() {  
    // Dependencies are requested anew on every call, in the order repository, executor, thread,
    // and nothing is cached between calls.
    JoinVideoStreaming streaming = module.provideJoinVideoStreamingUseCase(repositoryProvider.get(), executorProvider.get(), threadProvider.get());
    // Guards the non-@Nullable contract of the @Provides method by refusing a null result.
    if (streaming == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return streaming;
  }

  public static Factory<JoinVideoStreaming> create(VideoPlayerModule module, Provider<VideoStreamingRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider, Provider<PostExecutionThread> threadProvider) {  
    return new VideoPlayerModule_ProvideJoinVideoStreamingUseCaseFactory(module, repositoryProvider, executorProvider, threadProvider);
  }
}
