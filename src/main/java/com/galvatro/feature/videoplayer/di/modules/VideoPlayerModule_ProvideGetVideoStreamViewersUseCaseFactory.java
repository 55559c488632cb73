/*
 * Supplies GetVideoStreamViewers instances to Dagger. It pulls a repository, a thread executor and
 * a post-execution thread from their providers and passes them to
 * VideoPlayerModule.provideGetVideoStreamViewersUseCase. The constructor only stores the module
 * and the providers; the work happens on each get() call.
 */
package com.galvatro.feature.videoplayer.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.streaming.interactor.GetVideoStreamViewers;
import com.galvatro.domain.feature.streaming.repository.VideoStreamingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoPlayerModule_ProvideGetVideoStreamViewersUseCaseFactory implements Factory<GetVideoStreamViewers> {
  private final VideoPlayerModule module;

  private final Provider<VideoStreamingRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public VideoPlayerModule_ProvideGetVideoStreamViewersUseCaseFactory(VideoPlayerModule module, Provider<VideoStreamingRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider, Provider<PostExecutionThread> threadProvider) {  
    // These checks run only when Java assertions are enabled. Without them, a null argument is
    // stored here and fails later, when get() dereferences it.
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
  public GetVideoStreamViewers get() {  
    // Each call asks all three providers again and calls the module method, so this factory keeps
    // no instance of its own.
    GetVideoStreamViewers viewers = module.provideGetVideoStreamViewersUseCase(repositoryProvider.get(), executorProvider.get(), threadProvider.get());
    // A @Provides method not marked @Nullable must not return null, so a null result becomes a
    // NullPointerException here.
    if (viewers == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return viewers;
  }

  public static Factory<GetVideoStreamViewers> create(VideoPlayerModule module, Provider<VideoStreamingRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider, Provider<PostExecutionThread> threadProvider) {  
    return new VideoPlayerModule_ProvideGetVideoStreamViewersUseCaseFactory(module, repositoryProvider, executorProvider, threadProvider);
  }
}
