/*
 * Builds the GetCard use case for MultiQuestionQuizDetailModule as a Dagger Factory. The module is
 * bound with providers for a DetailedCardRepository, a ThreadExecutor and a PostExecutionThread.
 * Each get call takes one value from each provider and passes them to
 * module.provideGetCardUseCase. Unlike the DeleteCard, LikeCard, PostContentRating and UnLikeCard
 * factories, this one refuses a null use case.
 */
package com.galvatro.feature.quiz.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MultiQuestionQuizDetailModule_ProvideGetCardUseCaseFactory implements Factory<GetCard> {
  private final MultiQuestionQuizDetailModule module;

  private final Provider<DetailedCardRepository> detailedCardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public MultiQuestionQuizDetailModule_ProvideGetCardUseCaseFactory(
      MultiQuestionQuizDetailModule module,
      Provider<DetailedCardRepository> detailedCardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Checked only under -ea; otherwise a null provider or module is kept and fails with a
    // NullPointerException at the first get.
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
    // Arguments are evaluated left to right: repository, executor, then post-execution thread. The
    // module is asked for a new use case on every call, since this class caches nothing.
    GetCard provided = module.provideGetCardUseCase(detailedCardRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // A null use case throws here, so a module method that returns null fails during injection
    // rather than handing null to whatever receives the GetCard.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<GetCard> create(
      MultiQuestionQuizDetailModule module,
      Provider<DetailedCardRepository> detailedCardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new MultiQuestionQuizDetailModule_ProvideGetCardUseCaseFactory(module, detailedCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
