/*
 * Builds the LikeCard use case through module.provideLikCardUseCase as a Dagger Factory. A
 * CardRepository provider, a ThreadExecutor provider and a PostExecutionThread provider are bound
 * with the module at construction. Each get call draws one value from each provider and forwards
 * them to the module. Because get is marked @Nullable, a null use case from the module is passed
 * straight back to the caller.
 */
package com.galvatro.feature.quiz.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.jetbrains.annotations.Nullable;

public final class MultiQuestionQuizDetailModule_ProvideLikCardUseCaseFactory implements Factory<LikeCard> {
  private final MultiQuestionQuizDetailModule module;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public MultiQuestionQuizDetailModule_ProvideLikCardUseCaseFactory(
      MultiQuestionQuizDetailModule module,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These asserts check only when assertions are enabled; a null provider otherwise fails later,
    // on get.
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
  @Nullable
  public LikeCard get() {
    // Providers are called in argument order, left to right, and the module builds a fresh
    // LikeCard each time with no null check.
    return module.provideLikCardUseCase(cardRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static Factory<LikeCard> create(
      MultiQuestionQuizDetailModule module,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new MultiQuestionQuizDetailModule_ProvideLikCardUseCaseFactory(module, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
