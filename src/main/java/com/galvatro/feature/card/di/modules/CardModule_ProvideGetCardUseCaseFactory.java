/*
 * Provides GetCard use cases by reading a DetailedCardRepository, a ThreadExecutor and a
 * PostExecutionThread from injected providers and passing them, in that order, to
 * CardModule.provideGetCardUseCase. The same DetailedCardRepository provider type also feeds the
 * CardStartedUseCase and ContentAnalyticsUseCase factories in this package. The other card action
 * factories here take a CardRepository instead.
 */
package com.galvatro.feature.card.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardModule_ProvideGetCardUseCaseFactory implements Factory<GetCard> {
  private final CardModule module;

  private final Provider<DetailedCardRepository> detailedCardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public CardModule_ProvideGetCardUseCaseFactory(
      CardModule module,
      Provider<DetailedCardRepository> detailedCardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These checks on the module and providers depend on the JVM's assertion flag. With it off, a
    // null slips through construction and fails only on the first get().
    assert module != null;
    this.module = module;
    assert detailedCardRepositoryProvider != null;
    this.detailedCardRepositoryProvider = detailedCardRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetCard get() {
    return createGetCardUseCase();
  }

  public GetCard createGetCardUseCase() {
    GetCard provided =
        module.provideGetCardUseCase(
        detailedCardRepositoryProvider.get(),
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get());
    // The module method must not return null. If it does, this factory throws instead of injecting
    // a missing GetCard.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<GetCard> create(
      CardModule module,
      Provider<DetailedCardRepository> detailedCardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CardModule_ProvideGetCardUseCaseFactory(
        module, detailedCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
