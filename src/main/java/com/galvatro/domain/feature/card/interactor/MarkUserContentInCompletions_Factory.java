/*
 * Supplies MarkUserContentInCompletions instances to Dagger. The constructor stores a members
 * injector and one provider for each constructor dependency. get asks each provider for a value in
 * constructor order, builds the object and applies member injection before returning it. No
 * instance is reused between get calls.
 */
package com.galvatro.domain.feature.card.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarkUserContentInCompletions_Factory
    implements Factory<MarkUserContentInCompletions> {
  private final MembersInjector<MarkUserContentInCompletions> membersInjector;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public MarkUserContentInCompletions_Factory(
      MembersInjector<MarkUserContentInCompletions> membersInjector,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // With assertions disabled these lines do nothing, so null arguments are accepted here and
    // fail only when get dereferences them.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert cardRepositoryProvider != null;
    this.cardRepositoryProvider = cardRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public MarkUserContentInCompletions get() {
    // Each provider's get is called once per factory get, so a provider that keeps no scope yields
    // new dependencies every time.
    MarkUserContentInCompletions instance =
        new MarkUserContentInCompletions(
            cardRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Same as calling the constructor, for callers that want the value typed as the Factory
   * interface.
   */
  public static Factory<MarkUserContentInCompletions> create(
      MembersInjector<MarkUserContentInCompletions> membersInjector,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new MarkUserContentInCompletions_Factory(
        membersInjector, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
