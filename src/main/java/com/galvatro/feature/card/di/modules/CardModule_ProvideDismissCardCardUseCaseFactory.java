/*
 * Creates DismissCard use cases for dependency injection. get() hands a CardRepository, a
 * ThreadExecutor and a PostExecutionThread, read from the stored providers, to
 * CardModule.provideDismissCardCardUseCase and returns what it builds. The class keeps no
 * DismissCard of its own, so whether instances are shared is decided by the module method and the
 * providers.
 */
package com.galvatro.feature.card.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.DismissCard;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardModule_ProvideDismissCardCardUseCaseFactory implements Factory<DismissCard> {
  private final CardModule module;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public CardModule_ProvideDismissCardCardUseCaseFactory(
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

  /**
   * This is the entry point the injection graph calls. It only forwards to
   * createDismissCardUseCase, which holds the actual lookup and null check.
   */
  @Override
  public DismissCard get() {
    return createDismissCardUseCase();
  }

  public DismissCard createDismissCardUseCase() {
    DismissCard provided =
        module.provideDismissCardCardUseCase(
        cardRepositoryProvider.get(),
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get());
    // A null from the module ends here in a NullPointerException instead of reaching the injected
    // class.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Same as calling the constructor, but the result is typed as Factory<DismissCard>, so the
   * caller sees only the provider interface.
   */
  public static Factory<DismissCard> create(
      CardModule module,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CardModule_ProvideDismissCardCardUseCaseFactory(
        module, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
