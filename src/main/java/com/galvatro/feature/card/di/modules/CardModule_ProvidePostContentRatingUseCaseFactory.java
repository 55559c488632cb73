/*
 * Provides PostContentRating use cases to the injection graph. get() delegates to
 * createPostContentRatingUseCase. That method obtains the CardRepository, ThreadExecutor and
 * PostExecutionThread from their providers in that order, passes them to
 * CardModule.providePostContentRatingUseCase, and then checks the result for null. Nothing is
 * cached between calls.
 */
package com.galvatro.feature.card.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardModule_ProvidePostContentRatingUseCaseFactory
    implements Factory<PostContentRating> {
  private final CardModule module;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Takes the module whose provide method is invoked, plus one provider per parameter of that
   * method. All four must be non-null, which the asserts check only when assertions are enabled.
   */
  public CardModule_ProvidePostContentRatingUseCaseFactory(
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
  public PostContentRating get() {
    return createPostContentRatingUseCase();
  }

  public PostContentRating createPostContentRatingUseCase() {
    PostContentRating provided =
        module.providePostContentRatingUseCase(
        cardRepositoryProvider.get(),
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get());
    // A null use case would break the @Provides contract, so it is reported at once with a
    // NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<PostContentRating> create(
      CardModule module,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CardModule_ProvidePostContentRatingUseCaseFactory(
        module, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
