/*
 * Supplies GetJourneyListUseCase on demand. It holds a PathwayModule and three Providers, and on
 * each get() it pulls a JourneyRepository, ThreadExecutor and PostExecutionThread from them and
 * hands them to provideGetJourneyListUseCase. The static create method wires the four inputs
 * together, and no instance is cached here.
 */
package com.galvatro.feature.pathway.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.journey.JourneyRepository;
import com.galvatro.domain.feature.journey.interactor.GetJourneyListUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PathwayModule_ProvideGetJourneyListUseCaseFactory implements Factory<GetJourneyListUseCase> {
  private final PathwayModule module;
  private final Provider<JourneyRepository> repositoryProvider;
  private final Provider<ThreadExecutor> executorProvider;
  private final Provider<PostExecutionThread> threadProvider;

  public PathwayModule_ProvideGetJourneyListUseCaseFactory(
      PathwayModule module,
      Provider<JourneyRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    // These asserts run only when the JVM has assertions enabled with -ea; otherwise a null input
    // is stored and fails later, on the first get().
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert threadProvider != null;
    this.threadProvider = threadProvider;
  }

  @Override
  public GetJourneyListUseCase get() {
    // Java evaluates the three provider calls left to right, so the repository is resolved before
    // the executor and the post-execution thread.
    GetJourneyListUseCase useCase =
        module.provideGetJourneyListUseCase(
            repositoryProvider.get(), executorProvider.get(), threadProvider.get());
    // A module method that returns null is rejected here with an exception rather than passed to
    // the injection site.
    if (useCase == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return useCase;
  }

  public static Factory<GetJourneyListUseCase> create(
      PathwayModule module,
      Provider<JourneyRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new PathwayModule_ProvideGetJourneyListUseCaseFactory(
        module, repositoryProvider, executorProvider, threadProvider);
  }
}
