/*
 * Supplies GetFeedCustomTabCardList objects. get asks each of three Providers for its dependency
 * and constructs the use case with them. It then hands the new object to the MembersInjector
 * before returning it. The static create method wraps the constructor with the same four
 * arguments.
 */
package com.galvatro.domain.feature.feed.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.feed.repository.FeedRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetFeedCustomTabCardList_Factory implements Factory<GetFeedCustomTabCardList> {
  private final MembersInjector<GetFeedCustomTabCardList> membersInjector;

  private final Provider<FeedRepository> feedRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetFeedCustomTabCardList_Factory(
      MembersInjector<GetFeedCustomTabCardList> membersInjector,
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // The null checks are Java asserts, so they only fire with assertions enabled. Without them, a
    // null Provider surfaces as an exception inside get instead.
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
   * A new use case is built on every call, and each Provider is queried again, so two calls share
   * dependencies only if the Providers return the same objects.
   */
  @Override
  public GetFeedCustomTabCardList get() {
    GetFeedCustomTabCardList list =
        new GetFeedCustomTabCardList(
            feedRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
    // Runs after the constructor, because members can only be injected into an existing object.
    membersInjector.injectMembers(list);
    return list;
  }

  public static Factory<GetFeedCustomTabCardList> create(
      MembersInjector<GetFeedCustomTabCardList> membersInjector,
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetFeedCustomTabCardList_Factory(
        membersInjector, feedRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
