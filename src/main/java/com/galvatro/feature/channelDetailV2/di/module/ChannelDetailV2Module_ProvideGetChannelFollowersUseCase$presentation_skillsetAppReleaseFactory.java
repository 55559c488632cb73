/*
 * Produces a GetChannelFollowersUseCase for Dagger by delegating to ChannelDetailV2Module. The
 * constructor keeps the module and three providers. get() forwards to
 * provideChannelFollowersUseCase(), which draws a ChannelRepository, a ThreadExecutor and a
 * PostExecutionThread from those providers, in that order, and passes them to the module method.
 * Nothing is memoised, so each get() goes through the module again, and a null result is rejected.
 */
package com.galvatro.feature.channelDetailV2.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.GetChannelFollowersUseCase;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelDetailV2Module_ProvideGetChannelFollowersUseCase$presentation_skillsetAppReleaseFactory
    implements Factory<GetChannelFollowersUseCase> {
  private final ChannelDetailV2Module module;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ChannelDetailV2Module_ProvideGetChannelFollowersUseCase$presentation_skillsetAppReleaseFactory(
      ChannelDetailV2Module module,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These null checks apply only when assertions are enabled. When they are off, a null module
    // or provider is kept and fails with a NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert channelRepositoryProvider != null;
    this.channelRepositoryProvider = channelRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetChannelFollowersUseCase get() {
    return provideChannelFollowersUseCase();
  }

  public GetChannelFollowersUseCase provideChannelFollowersUseCase() {
    // Nothing is drawn from the providers until a use case is requested, not at construction.
    GetChannelFollowersUseCase provided =
        module.provideGetChannelFollowersUseCase$presentation_skillsetAppRelease(
            channelRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
    // Turns a null return into an immediate failure with a fixed message instead of passing it on.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static alternative to the constructor, taking identical arguments.
   */
  public static Factory<GetChannelFollowersUseCase>
      create(
          ChannelDetailV2Module module, Provider<ChannelRepository> channelRepositoryProvider,
          Provider<ThreadExecutor> threadExecutorProvider,
          Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ChannelDetailV2Module_ProvideGetChannelFollowersUseCase$presentation_skillsetAppReleaseFactory(
        module,
        channelRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
