/*
 * Creates a VILTCardAttendeesUseCase whenever get() is called, by giving DetailedCardModule a card
 * repository, a ThreadExecutor and a PostExecutionThread obtained from the providers captured at
 * construction. The module, not this class, decides how the use case is assembled; this class only
 * orders the lookups and checks the result.
 */
package com.galvatro.feature.detailedCard.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.VILTCardAttendeesUseCase;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailedCardModule_ProvideVILTCardAttendeesUseCaseFactory implements Factory<VILTCardAttendeesUseCase> {
  private final DetailedCardModule module;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public DetailedCardModule_ProvideVILTCardAttendeesUseCaseFactory(DetailedCardModule module, Provider<CardRepository> cardRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These asserts take effect only when the JVM enables assertions, so they cannot be relied on
    // to reject null.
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
  public VILTCardAttendeesUseCase get() {
    // Providers are queried in argument order, and a failure in any of them aborts get() before
    // the module is reached.
    VILTCardAttendeesUseCase useCase = module.provideVILTCardAttendeesUseCase(cardRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // Null is turned into an exception because this binding promises a non-null value.
    if (useCase == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return useCase;
  }

  public static Factory<VILTCardAttendeesUseCase> create(DetailedCardModule module, Provider<CardRepository> cardRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new DetailedCardModule_ProvideVILTCardAttendeesUseCaseFactory(module, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
