/*
 * Builds MarkUserContentCompletions objects for Dagger. Each get call takes one CardRepository,
 * ThreadExecutor and PostExecutionThread from its providers, calls the constructor with them, and
 * then runs the members injector on the new object. Nothing is cached, so every get returns a
 * fresh instance, and it may receive different dependencies if the providers supply them.
 */
package com.galvatro.domain.feature.card.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarkUserContentCompletions_Factory implements Factory<MarkUserContentCompletions> {
  private final MembersInjector<MarkUserContentCompletions> membersInjector;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public MarkUserContentCompletions_Factory(
      MembersInjector<MarkUserContentCompletions> membersInjector,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These checks run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored and shows up later as a NullPointerException in get.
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
  public MarkUserContentCompletions get() {
    MarkUserContentCompletions instance =
        new MarkUserContentCompletions(
            cardRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
    // Runs after construction, so members injected through fields or methods are set on an object
    // that is already built.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static shorthand for the constructor that returns the same factory typed as Factory.
   */
  public static Factory<MarkUserContentCompletions> create(
      MembersInjector<MarkUserContentCompletions> membersInjector,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new MarkUserContentCompletions_Factory(
        membersInjector, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
