/*
 * Creates MarkUserContentCompletions use cases on demand by passing a CardRepository, a
 * ThreadExecutor and a PostExecutionThread from its providers to
 * CardModule.provideMarkUserContentCompeletionsUseCase. The factory stores only the module and the
 * providers. Every get() call therefore resolves the dependencies and runs the module method
 * again.
 */
package com.galvatro.feature.card.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardModule_ProvideMarkUserContentCompeletionsUseCaseFactory
    implements Factory<MarkUserContentCompletions> {
  private final CardModule module;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public CardModule_ProvideMarkUserContentCompeletionsUseCaseFactory(
      CardModule module,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Each assert only runs when assertions are enabled. In a normal run a null argument is
    // accepted here and later fails with a NullPointerException in
    // createMarkUserContentCompletionsUseCase.
    assert module != null;
    this.module = module;
    assert cardRepositoryProvider != null;
    this.cardRepositoryProvider = cardRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public MarkUserContentCompletions get() {
    return createMarkUserContentCompletionsUseCase();
  }

  public MarkUserContentCompletions createMarkUserContentCompletionsUseCase() {
    MarkUserContentCompletions provided =
        module.provideMarkUserContentCompeletionsUseCase(
        cardRepositoryProvider.get(),
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get());
    // The module method's result is required to be non-null. A null return stops injection with a
    // NullPointerException here.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Equivalent to the constructor, but returned as Factory<MarkUserContentCompletions>, so the
   * caller holds only the interface.
   */
  public static Factory<MarkUserContentCompletions> create(
      CardModule module,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CardModule_ProvideMarkUserContentCompeletionsUseCaseFactory(
        module, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
