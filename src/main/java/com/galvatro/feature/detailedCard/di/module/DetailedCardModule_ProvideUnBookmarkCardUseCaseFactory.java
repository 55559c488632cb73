/*
 * Hands out UnBookmarkCard use cases: get() asks DetailedCardModule to build one from a card
 * repository, a ThreadExecutor and a PostExecutionThread, each looked up through its provider at
 * call time. Holding providers rather than values defers every lookup until a use case is actually
 * requested.
 */
package com.galvatro.feature.detailedCard.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailedCardModule_ProvideUnBookmarkCardUseCaseFactory implements Factory<UnBookmarkCard> {
  private final DetailedCardModule module;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public DetailedCardModule_ProvideUnBookmarkCardUseCaseFactory(DetailedCardModule module, Provider<CardRepository> cardRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    // The asserts are no-ops unless assertions are enabled, so in a run without them they do not
    // enforce the non-null rule.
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
  public UnBookmarkCard get() {
    UnBookmarkCard card = module.provideUnBookmarkCardUseCase(cardRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // A null return is reported as a NullPointerException instead of being passed on.
    if (card == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return card;
  }

  /**
   * Equivalent to calling the constructor; the return type hides the concrete class behind
   * Factory.
   */
  public static Factory<UnBookmarkCard> create(DetailedCardModule module, Provider<CardRepository> cardRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new DetailedCardModule_ProvideUnBookmarkCardUseCaseFactory(module, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
