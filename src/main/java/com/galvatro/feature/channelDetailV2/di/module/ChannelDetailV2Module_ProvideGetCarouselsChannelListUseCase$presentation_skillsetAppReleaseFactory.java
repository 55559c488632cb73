/*
 * Builds a GetCarouselsChannelList use case through ChannelDetailV2Module for Dagger. The
 * constructor stores the module and three providers. Each get() resolves a ChannelRepository, a
 * ThreadExecutor and a PostExecutionThread from those providers, in that order, passes them to the
 * module's provider method and returns the result after a null check. Nothing is cached here, so
 * every get() repeats both the provider lookups and the module call.
 */
package com.galvatro.feature.channelDetailV2.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelDetailV2Module_ProvideGetCarouselsChannelListUseCase$presentation_skillsetAppReleaseFactory
    implements Factory<GetCarouselsChannelList> {
  private final ChannelDetailV2Module module;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ChannelDetailV2Module_ProvideGetCarouselsChannelListUseCase$presentation_skillsetAppReleaseFactory(
      ChannelDetailV2Module module,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null argument is
    // stored and fails with a NullPointerException at the first get().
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
  public GetCarouselsChannelList get() {
    return provideCarouselsChannelList();
  }

  public GetCarouselsChannelList provideCarouselsChannelList() {
    // Arguments are resolved in parameter order, so any work those providers do also happens in
    // that order.
    GetCarouselsChannelList provided =
        module.provideGetCarouselsChannelListUseCase$presentation_skillsetAppRelease(
            channelRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
    // A null from the module is reported here instead of reaching the injection site.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static shortcut that takes the same arguments, in the same order, as the constructor.
   */
  public static Factory<GetCarouselsChannelList>
      create(
          ChannelDetailV2Module module, Provider<ChannelRepository> channelRepositoryProvider,
          Provider<ThreadExecutor> threadExecutorProvider,
          Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ChannelDetailV2Module_ProvideGetCarouselsChannelListUseCase$presentation_skillsetAppReleaseFactory(
        module,
        channelRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
