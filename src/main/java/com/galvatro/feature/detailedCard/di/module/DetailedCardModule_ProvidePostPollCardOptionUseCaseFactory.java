/*
 * Produces a PostPollCardOption use case by letting DetailedCardModule combine a CardRepository
 * with the ThreadExecutor and PostExecutionThread that the use case runs with. The four
 * collaborators are captured once in the constructor; get() pulls one value from each provider per
 * call and returns the module's result only if it is non-null.
 */
package com.galvatro.feature.detailedCard.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.PostPollCardOption;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailedCardModule_ProvidePostPollCardOptionUseCaseFactory implements Factory<PostPollCardOption> {
  private final DetailedCardModule module;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public DetailedCardModule_ProvidePostPollCardOptionUseCaseFactory(DetailedCardModule module, Provider<CardRepository> cardRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Null checks here depend on JVM assertions being enabled; without them nothing stops a null
    // from being stored.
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
  public PostPollCardOption get() {
    // If a provider throws, the exception propagates out of get() before the module is called.
    PostPollCardOption option = module.providePostPollCardOptionUseCase(cardRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    if (option == null) {
      // The message names the contract broken: the provide method is not nullable.
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return option;
  }

  public static Factory<PostPollCardOption> create(DetailedCardModule module, Provider<CardRepository> cardRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new DetailedCardModule_ProvidePostPollCardOptionUseCaseFactory(module, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
