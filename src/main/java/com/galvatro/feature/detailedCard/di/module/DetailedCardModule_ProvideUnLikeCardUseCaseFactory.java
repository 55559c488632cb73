/*
 * Supplies an UnLikeCard use case on demand. Its get() resolves the CardRepository, ThreadExecutor
 * and PostExecutionThread providers in that order, passes the three values to
 * DetailedCardModule.provideUnLikeCardUseCase and returns the outcome, throwing if it is null.
 * Nothing is memoised, so repeated get() calls repeat the whole sequence.
 */
package com.galvatro.feature.detailedCard.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailedCardModule_ProvideUnLikeCardUseCaseFactory implements Factory<UnLikeCard> {
  private final DetailedCardModule module;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public DetailedCardModule_ProvideUnLikeCardUseCaseFactory(DetailedCardModule module, Provider<CardRepository> cardRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These checks run only when assertions are enabled; a null slipping through here fails only
    // once get() dereferences it.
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
  public UnLikeCard get() {
    UnLikeCard card = module.provideUnLikeCardUseCase(cardRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // Throwing here keeps the guarantee that an injected UnLikeCard is never null.
    if (card == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return card;
  }

  /**
   * Static entry point that wraps the constructor and exposes only the Factory type.
   */
  public static Factory<UnLikeCard> create(DetailedCardModule module, Provider<CardRepository> cardRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new DetailedCardModule_ProvideUnLikeCardUseCaseFactory(module, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
