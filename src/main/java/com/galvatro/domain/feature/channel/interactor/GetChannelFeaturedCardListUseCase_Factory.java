/*
 * Creates GetChannelFeaturedCardListUseCase objects for Dagger. The constructor keeps four
 * collaborators; get() asks the repository, thread executor and post-execution thread providers
 * for values, calls the use case's constructor with them and finally runs the members injector on
 * the result. Nothing is cached, so two get() calls give two independent use cases.
 */
package com.galvatro.domain.feature.channel.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetChannelFeaturedCardListUseCase_Factory
    implements Factory<GetChannelFeaturedCardListUseCase> {
  private final MembersInjector<GetChannelFeaturedCardListUseCase> membersInjector;
  private final Provider<ChannelRepository> channelRepositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetChannelFeaturedCardListUseCase_Factory(
      MembersInjector<GetChannelFeaturedCardListUseCase> membersInjector,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // assert only fires with assertions enabled; without them a null argument is accepted and the
    // error appears on the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert channelRepositoryProvider != null;
    this.channelRepositoryProvider = channelRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetChannelFeaturedCardListUseCase get() {
    GetChannelFeaturedCardListUseCase instance =
        new GetChannelFeaturedCardListUseCase(
            channelRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
    // Members are injected after the constructor returns, so constructor code cannot see values
    // set here.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point that forwards its four arguments unchanged to the constructor.
   */
  public static Factory<GetChannelFeaturedCardListUseCase> create(
      MembersInjector<GetChannelFeaturedCardListUseCase> membersInjector,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetChannelFeaturedCardListUseCase_Factory(
        membersInjector, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
