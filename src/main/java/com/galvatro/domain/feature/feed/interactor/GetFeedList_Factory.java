/*
 * Creates GetFeedList on request. get resolves the repository, executor and post-execution thread
 * from their Providers, calls the constructor, then passes the object to the MembersInjector.
 * create offers a static way to build the factory from the same four inputs.
 */
package com.galvatro.domain.feature.feed.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.feed.repository.FeedRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetFeedList_Factory implements Factory<GetFeedList> {
  private final MembersInjector<GetFeedList> membersInjector;

  private final Provider<FeedRepository> feedRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetFeedList_Factory(
      MembersInjector<GetFeedList> membersInjector,
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Assertions are off unless the JVM enables them, so these checks may not run. A null input
    // would then only fail when get dereferences it.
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
   * Returns a newly constructed GetFeedList each time and calls every Provider anew.
   */
  @Override
  public GetFeedList get() {
    GetFeedList list =
        new GetFeedList(
            feedRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
    // Injection happens on the constructed instance, so it must come after the constructor call.
    membersInjector.injectMembers(list);
    return list;
  }

  /**
   * Equivalent to calling the constructor; the arguments keep the same order.
   */
  public static Factory<GetFeedList> create(
      MembersInjector<GetFeedList> membersInjector,
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetFeedList_Factory(
        membersInjector, feedRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
