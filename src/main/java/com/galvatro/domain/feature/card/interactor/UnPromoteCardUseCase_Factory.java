/*
 * Supplies UnPromoteCardUseCase through dependency injection. get pulls one value from each of the
 * three providers and passes them to the constructor in repository, executor,
 * post-execution-thread order, then applies member injection. Every call makes a fresh instance,
 * so subscriptions tracked by one use case are not shared with another.
 */
package com.galvatro.domain.feature.card.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnPromoteCardUseCase_Factory implements Factory<UnPromoteCardUseCase> {
  private final MembersInjector<UnPromoteCardUseCase> membersInjector;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public UnPromoteCardUseCase_Factory(
      MembersInjector<UnPromoteCardUseCase> membersInjector,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These null checks depend on assertions being enabled at run time; without them, null
    // providers are accepted here.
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
  public UnPromoteCardUseCase get() {
    return createInstance();
  }

  public UnPromoteCardUseCase createInstance() {
    UnPromoteCardUseCase instance =
        new UnPromoteCardUseCase(
            cardRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
    // Runs after construction; the instance is returned only once member injection has finished.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static alternative to the constructor that returns the same factory typed as Factory, so
   * callers need not name the concrete class.
   */
  public static Factory<UnPromoteCardUseCase> create(
      MembersInjector<UnPromoteCardUseCase> membersInjector,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new UnPromoteCardUseCase_Factory(
        membersInjector,
        cardRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
