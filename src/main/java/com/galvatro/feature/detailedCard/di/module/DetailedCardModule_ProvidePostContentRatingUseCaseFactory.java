/*
 * Creates a PostContentRating use case each time get() is called, feeding the module's provide
 * method a card repository, a ThreadExecutor and a PostExecutionThread taken from the stored
 * providers. create() and the constructor build the same object; get() only adds a null check on
 * the module's result.
 */
package com.galvatro.feature.detailedCard.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailedCardModule_ProvidePostContentRatingUseCaseFactory implements Factory<PostContentRating> {
  private final DetailedCardModule module;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public DetailedCardModule_ProvidePostContentRatingUseCaseFactory(DetailedCardModule module, Provider<CardRepository> cardRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Each assert guards its field only when assertions are on; in a run without them the check is
    // skipped and a null shows up on first use in get().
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
    // Every get() draws values from all three providers before the module builds the use case.
    PostContentRating rating = module.providePostContentRatingUseCase(cardRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // Converting null to an exception here stops a missing use case from reaching the code that
    // injects it.
    if (rating == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return rating;
  }

  public static Factory<PostContentRating> create(DetailedCardModule module, Provider<CardRepository> cardRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new DetailedCardModule_ProvidePostContentRatingUseCaseFactory(module, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
