/*
 * Turns the module's provideGetVideoStreamViewersUseCase method into a
 * Factory<GetVideoStreamViewers>. It differs from its sibling factories in holding a Provider of
 * VideoStreamingRepository instead of PublishVideoStreamRepository. On get() it resolves that
 * repository, the thread executor and the post-execution thread, in that order, and passes them to
 * the module. A null result is turned into a NullPointerException.
 */
package com.galvatro.feature.publishVideoStreaming.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.streaming.interactor.GetVideoStreamViewers;
import com.galvatro.domain.feature.streaming.repository.VideoStreamingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PublishVideoStreamingModule_ProvideGetVideoStreamViewersUseCaseFactory
    implements Factory<GetVideoStreamViewers> {
  private final PublishVideoStreamingModule module;

  private final Provider<VideoStreamingRepository> videoStreamingRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * The null checks here are assert statements, so they run only when assertions are switched on;
   * a null module would otherwise fail on the first get().
   */
  public PublishVideoStreamingModule_ProvideGetVideoStreamViewersUseCaseFactory(
      PublishVideoStreamingModule module,
      Provider<VideoStreamingRepository> videoStreamingRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    assert module != null;
    this.module = module;
    assert videoStreamingRepositoryProvider != null;
    this.videoStreamingRepositoryProvider = videoStreamingRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * Every call resolves the three Providers anew and invokes the module again, so this factory
   * itself returns a new GetVideoStreamViewers each time.
   */
  @Override
  public GetVideoStreamViewers get() {
    GetVideoStreamViewers getVideoStreamViewers =
        module.provideGetVideoStreamViewersUseCase(
            videoStreamingRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
    // Enforces that the module method never yields null, failing here rather than passing null on
    // to the code that asked for the use case.
    if (getVideoStreamViewers == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return getVideoStreamViewers;
  }

  /**
   * Static counterpart of the constructor that takes the same four arguments in the same order and
   * returns the Factory interface type.
   */
  public static Factory<GetVideoStreamViewers> create(
      PublishVideoStreamingModule module,
      Provider<VideoStreamingRepository> videoStreamingRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new PublishVideoStreamingModule_ProvideGetVideoStreamViewersUseCaseFactory(
        module,
        videoStreamingRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
