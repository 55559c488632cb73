/*
 * Builds the PostContentRating use case for MultiQuestionQuizDetailModule as a Dagger Factory. The
 * constructor binds the module with providers for a CardRepository, a ThreadExecutor and a
 * PostExecutionThread. Each get call pulls one of each and passes them to
 * module.providePostContentRatingUseCase. Since a Dagger Factory is also a Provider, an instance
 * of this class fits the Provider<PostContentRating> that MultiQuestionQuizDetailPresenter_Factory
 * takes.
 */
package com.galvatro.feature.quiz.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.jetbrains.annotations.Nullable;

public final class MultiQuestionQuizDetailModule_ProvidePostContentRatingUseCaseFactory implements Factory<PostContentRating> {
  private final MultiQuestionQuizDetailModule module;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public MultiQuestionQuizDetailModule_ProvidePostContentRatingUseCaseFactory(
      MultiQuestionQuizDetailModule module,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Effective only with -ea enabled; without it, nulls are stored and surface as a
    // NullPointerException when get runs.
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
  public PostContentRating get() {
    // The three providers are asked left to right. The @Nullable result is returned without a
    // check, so a null from the module reaches the caller.
    return module.providePostContentRatingUseCase(cardRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static Factory<PostContentRating> create(
      MultiQuestionQuizDetailModule module,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new MultiQuestionQuizDetailModule_ProvidePostContentRatingUseCaseFactory(module, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
