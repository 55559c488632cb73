/*
 * Supplies LikeCard use cases. get() calls createLikeCardUseCase, which pulls a CardRepository, a
 * ThreadExecutor and a PostExecutionThread from the stored providers and passes them to
 * CardModule.provideLikCardUseCase. A factory is made with the constructor or with the static
 * create method. After that only get() is needed.
 */
package com.galvatro.feature.card.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardModule_ProvideLikCardUseCaseFactory implements Factory<LikeCard> {
  private final CardModule module;

  /**
   * Source of the repository for this use case. The other card action factories in this package
   * that take a CardRepository use the same provider type.
   */
  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public CardModule_ProvideLikCardUseCaseFactory(
      CardModule module,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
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
  public LikeCard get() {
    return createLikeCardUseCase();
  }

  public LikeCard createLikeCardUseCase() {
    LikeCard provided =
        module.provideLikCardUseCase(
        cardRepositoryProvider.get(),
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get());
    // Throws rather than return null, so a LikeCard reaching its injection point is never null and
    // the error appears at injection time.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<LikeCard> create(
      CardModule module,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CardModule_ProvideLikCardUseCaseFactory(
        module, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
