/*
 * Builds GetFeaturedCardList instances on demand. Each get call pulls a FeedRepository,
 * ThreadExecutor and PostExecutionThread from their Providers and passes them to the constructor.
 * It then lets the MembersInjector fill any injectable fields or methods. create is a static
 * shortcut to the constructor and takes the same four arguments.
 */
package com.galvatro.domain.feature.feed.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.feed.repository.FeedRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetFeaturedCardList_Factory implements Factory<GetFeaturedCardList> {
  private final MembersInjector<GetFeaturedCardList> membersInjector;

  private final Provider<FeedRepository> feedRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetFeaturedCardList_Factory(
      MembersInjector<GetFeaturedCardList> membersInjector,
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null argument is
    // stored and fails later, when get first uses it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert feedRepositoryProvider != null;
    this.feedRepositoryProvider = feedRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * Each call invokes every Provider again and constructs a new use case, so whether dependencies
   * are shared depends on what the Providers return.
   */
  @Override
  public GetFeaturedCardList get() {
    GetFeaturedCardList list =
        new GetFeaturedCardList(
            feedRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
    // Member injection must follow construction, since it works on the finished object.
    membersInjector.injectMembers(list);
    return list;
  }

  public static Factory<GetFeaturedCardList> create(
      MembersInjector<GetFeaturedCardList> membersInjector,
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetFeaturedCardList_Factory(
        membersInjector, feedRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
