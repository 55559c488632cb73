/*
 * Builds the DeleteCard use case for MultiQuestionQuizDetailModule as a Dagger Factory. The module
 * and three providers are bound once through the constructor or create. Each get call pulls a
 * UserRepository, a ThreadExecutor and a PostExecutionThread from them and hands all three to
 * module.provideDeleteCardUseCase. The result is marked @Nullable and is returned without a null
 * check, unlike the EventBus and GetCard factories.
 */
package com.galvatro.feature.quiz.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.jetbrains.annotations.Nullable;

public final class MultiQuestionQuizDetailModule_ProvideDeleteCardUseCaseFactory implements Factory<DeleteCard> {
  private final MultiQuestionQuizDetailModule module;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public MultiQuestionQuizDetailModule_ProvideDeleteCardUseCaseFactory(
      MultiQuestionQuizDetailModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These asserts run only when the JVM has assertions enabled (-ea). Without that, a null is
    // stored and shows up as a NullPointerException on the first get.
    assert module != null;
    this.module = module;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  @Nullable
  public DeleteCard get() {
    // Java evaluates arguments left to right, so the repository is requested first, then the
    // executor, then the post-execution thread.
    return module.provideDeleteCardUseCase(userRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static Factory<DeleteCard> create(
      MultiQuestionQuizDetailModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new MultiQuestionQuizDetailModule_ProvideDeleteCardUseCaseFactory(module, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
