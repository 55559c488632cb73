/*
 * Supplies GetTodayLearningList instances by delegating to TodayLearningModule. It holds the
 * module and one Provider for each dependency of the use case. Each get() draws a fresh value from
 * every provider in the order repository, thread executor, post-execution thread, and passes them
 * to the module method. No instance is cached here, so every get() makes a new module call.
 */
package com.galvatro.feature.todayLearning.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.todayLearning.interactor.GetTodayLearningList;
import com.galvatro.domain.feature.todayLearning.repository.TodayLearningRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TodayLearningModule_ProvideGetTodayLearningListUseCaseFactory
    implements Factory<GetTodayLearningList> {
  private final TodayLearningModule module;

  private final Provider<TodayLearningRepository> repositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public TodayLearningModule_ProvideGetTodayLearningListUseCaseFactory(
      TodayLearningModule module,
      Provider<TodayLearningRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These asserts run only when assertions are enabled, so otherwise a null argument is stored
    // and causes a NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetTodayLearningList get() {
    GetTodayLearningList provided =
        module.provideGetTodayLearningListUseCase(
            repositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
    // The module method is not marked @Nullable, so a null result is rejected here rather than
    // handed to the caller.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static equivalent of the constructor, returning the instance typed as Factory.
   */
  public static Factory<GetTodayLearningList> create(
      TodayLearningModule module,
      Provider<TodayLearningRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new TodayLearningModule_ProvideGetTodayLearningListUseCaseFactory(
        module, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
