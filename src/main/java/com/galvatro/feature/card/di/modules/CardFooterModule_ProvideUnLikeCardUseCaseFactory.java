/*
 * Factory for UnLikeCard backed by CardFooterModule.provideUnLikeCardUseCase. It stores the module
 * and three providers once, then on each get() fetches a CardRepository, ThreadExecutor and
 * PostExecutionThread and lets the module build the use case from them.
 */
package com.galvatro.feature.card.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardFooterModule_ProvideUnLikeCardUseCaseFactory implements Factory<UnLikeCard> {

  private final CardFooterModule module;
  private final Provider<CardRepository> repositoryProvider;
  private final Provider<ThreadExecutor> executorProvider;
  private final Provider<PostExecutionThread> threadProvider;

  public CardFooterModule_ProvideUnLikeCardUseCaseFactory(CardFooterModule module,
      Provider<CardRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    // These assertions are skipped unless enabled, so in a default run a null module or provider
    // is not caught at construction.
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert threadProvider != null;
    this.threadProvider = threadProvider;
  }

  @Override
  public UnLikeCard get() {
    // A new UnLikeCard per call; this class keeps no reference to earlier results.
    UnLikeCard card = module.provideUnLikeCardUseCase(repositoryProvider.get(),
        executorProvider.get(), threadProvider.get());
    // Null is never returned: it is reported as a NullPointerException.
    if (card == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return card;
  }

  public static Factory<UnLikeCard> create(CardFooterModule module,
      Provider<CardRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new CardFooterModule_ProvideUnLikeCardUseCaseFactory(module, repositoryProvider,
        executorProvider, threadProvider);
  }
}
