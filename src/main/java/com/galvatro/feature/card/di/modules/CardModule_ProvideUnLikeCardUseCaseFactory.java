/*
 * Supplies UnLikeCard use cases built by CardModule.provideUnLikeCardUseCase from a
 * CardRepository, a ThreadExecutor and a PostExecutionThread. Each is taken from a provider at the
 * moment get() runs. It mirrors the LikeCard factory in this package, differing only in the module
 * method it calls and the type it returns.
 */
package com.galvatro.feature.card.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardModule_ProvideUnLikeCardUseCaseFactory implements Factory<UnLikeCard> {
  private final CardModule module;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public CardModule_ProvideUnLikeCardUseCaseFactory(
      CardModule module,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // The asserts are effective only with assertions enabled. In a normal run a null argument
    // passes here and fails on the first get().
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
    // Forwards to createUnLikeCardUseCase. Both methods give the same result, and each makes a new
    // module call.
    return createUnLikeCardUseCase();
  }

  public UnLikeCard createUnLikeCardUseCase() {
    UnLikeCard provided =
        module.provideUnLikeCardUseCase(
        cardRepositoryProvider.get(),
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get());
    // Rejects a null from the module so that get() never returns null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<UnLikeCard> create(
      CardModule module,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CardModule_ProvideUnLikeCardUseCaseFactory(
        module, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
