/*
 * Makes GetChannelList instances: get() collects the repository, thread executor and
 * post-execution thread from providers, builds the use case and then applies the members injector.
 * The static create method is another way to call the constructor. No instance is cached, so each
 * get() gives a separate use case with separate subscriptions.
 */
package com.galvatro.domain.feature.channel.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetChannelList_Factory implements Factory<GetChannelList> {
  private final MembersInjector<GetChannelList> membersInjector;
  private final Provider<ChannelRepository> channelRepositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetChannelList_Factory(
      MembersInjector<GetChannelList> membersInjector,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These null checks are Java asserts, active only with assertions enabled; in an ordinary run
    // a null is stored and fails on first use in get().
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
  public GetChannelList get() {
    // The repository provider comes first here because the constructor takes the repository first,
    // even though GetChannelList assigns it to its field last.
    GetChannelList instance =
        new GetChannelList(
            channelRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
    // Injected members are set only after the constructor has run.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<GetChannelList> create(
      MembersInjector<GetChannelList> membersInjector,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetChannelList_Factory(
        membersInjector, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
