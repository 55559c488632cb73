/*
 * Provides UnBookmarkCard use cases. createUnBookmarkCardUseCase fetches a CardRepository, a
 * ThreadExecutor and a PostExecutionThread from its providers, calls
 * CardModule.provideUnBookmarkCardUseCase with them, and rejects a null result. get() returns
 * whatever that method returns. The factory holds the module and providers in final fields set
 * once at construction.
 */
package com.galvatro.feature.card.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardModule_ProvideUnBookmarkCardUseCaseFactory
    implements Factory<UnBookmarkCard> {
  private final CardModule module;

  /**
   * Resolved on every call, so the repository used depends on how this provider is bound, not on
   * this factory.
   */
  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public CardModule_ProvideUnBookmarkCardUseCaseFactory(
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
  public UnBookmarkCard get() {
    return createUnBookmarkCardUseCase();
  }

  public UnBookmarkCard createUnBookmarkCardUseCase() {
    UnBookmarkCard provided =
        module.provideUnBookmarkCardUseCase(
        cardRepositoryProvider.get(),
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get());
    // The module method must not return null. If it does, a NullPointerException carrying the
    // @Provides message is thrown.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Shorthand for the constructor that returns the interface type Factory<UnBookmarkCard>.
   */
  public static Factory<UnBookmarkCard> create(
      CardModule module,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CardModule_ProvideUnBookmarkCardUseCaseFactory(
        module, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
