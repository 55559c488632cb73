/*
 * Builds a MarkUserContentCompletions use case on request by passing a card repository, a
 * ThreadExecutor and a PostExecutionThread, each pulled from its provider, to DetailedCardModule.
 * get() rejects a null result, and nothing is cached, so every call goes back to the providers and
 * the module.
 */
package com.galvatro.feature.detailedCard.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailedCardModule_ProvideMarkUserContentCompletionsUseCaseFactory implements Factory<MarkUserContentCompletions> {
  private final DetailedCardModule module;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public DetailedCardModule_ProvideMarkUserContentCompletionsUseCaseFactory(DetailedCardModule module, Provider<CardRepository> cardRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These asserts only fire when the JVM runs with assertions enabled; otherwise a null argument
    // is stored and fails later in get().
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
    MarkUserContentCompletions completions = module.provideMarkUserContentCompletionsUseCase(cardRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // A null from the module becomes an immediate NullPointerException, so callers never receive
    // null.
    if (completions == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return completions;
  }

  /**
   * Static shortcut for the constructor, returning the instance as the Factory interface.
   */
  public static Factory<MarkUserContentCompletions> create(DetailedCardModule module, Provider<CardRepository> cardRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new DetailedCardModule_ProvideMarkUserContentCompletionsUseCaseFactory(module, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
