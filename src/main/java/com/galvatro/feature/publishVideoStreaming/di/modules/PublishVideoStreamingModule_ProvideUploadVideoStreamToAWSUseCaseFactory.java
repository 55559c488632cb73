/*
 * Adapts the module's provideUploadVideoStreamToAWSUseCase method to
 * Factory<UploadVideoStreamToAWS>. The constructor stores the module and three Providers, and
 * get() resolves the repository, thread executor and post-execution thread, in that order, before
 * calling the module with them. A null result is rejected with a NullPointerException, and create
 * wraps the constructor statically.
 */
package com.galvatro.feature.publishVideoStreaming.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.publishVideoStream.interactor.UploadVideoStreamToAWS;
import com.galvatro.domain.feature.publishVideoStream.repository.PublishVideoStreamRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PublishVideoStreamingModule_ProvideUploadVideoStreamToAWSUseCaseFactory
    implements Factory<UploadVideoStreamToAWS> {
  private final PublishVideoStreamingModule module;

  private final Provider<PublishVideoStreamRepository> videoStreamRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * These null checks are asserts, so they run only when assertions are enabled; a null passed
   * with them disabled fails later inside get().
   */
  public PublishVideoStreamingModule_ProvideUploadVideoStreamToAWSUseCaseFactory(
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
   * Each call resolves its dependencies anew and returns a newly built UploadVideoStreamToAWS,
   * since the factory keeps no previous result.
   */
  @Override
  public UploadVideoStreamToAWS get() {
    UploadVideoStreamToAWS uploadVideoStreamToAWS =
        module.provideUploadVideoStreamToAWSUseCase(
            videoStreamRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
    // Stops a null from the module here instead of handing it on to the caller that requested the
    // use case.
    if (uploadVideoStreamToAWS == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return uploadVideoStreamToAWS;
  }

  /**
   * Produces the same factory as the constructor, returned as the Factory<UploadVideoStreamToAWS>
   * interface.
   */
  public static Factory<UploadVideoStreamToAWS> create(
      PublishVideoStreamingModule module,
      Provider<PublishVideoStreamRepository> videoStreamRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new PublishVideoStreamingModule_ProvideUploadVideoStreamToAWSUseCaseFactory(
        module,
        videoStreamRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
