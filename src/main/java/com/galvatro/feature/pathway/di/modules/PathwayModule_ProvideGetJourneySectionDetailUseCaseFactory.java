/*
 * Builds a GetJourneySectionDetailUseCase each time get() runs, fetching fresh values from its
 * JourneyRepository, ThreadExecutor and PostExecutionThread providers and passing them to
 * PathwayModule.provideGetJourneySectionDetailUseCase. The binding has no qualifier, so this
 * factory serves requests for the bare type. Callers obtain an instance through create, which only
 * forwards its four arguments to the constructor.
 */
package com.galvatro.feature.pathway.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.journey.JourneyRepository;
import com.galvatro.domain.feature.journey.interactor.GetJourneySectionDetailUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PathwayModule_ProvideGetJourneySectionDetailUseCaseFactory
    implements Factory<GetJourneySectionDetailUseCase> {
  private final PathwayModule module;
  /**
   * Providers are stored rather than resolved up front, so dependencies are looked up anew on
   * every get().
   */
  private final Provider<JourneyRepository> repositoryProvider;
  private final Provider<ThreadExecutor> executorProvider;
  private final Provider<PostExecutionThread> threadProvider;

  public PathwayModule_ProvideGetJourneySectionDetailUseCaseFactory(
      PathwayModule module,
      Provider<JourneyRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    // A null module or provider is caught here only under -ea; without that flag the check is
    // skipped and the null surfaces as a NullPointerException inside get().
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
  public GetJourneySectionDetailUseCase get() {
    GetJourneySectionDetailUseCase useCase =
        module.provideGetJourneySectionDetailUseCase(
            repositoryProvider.get(), executorProvider.get(), threadProvider.get());
    // Enforces that this binding never yields null: if the module method returned null, get()
    // throws NullPointerException instead.
    if (useCase == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return useCase;
  }

  public static Factory<GetJourneySectionDetailUseCase> create(
      PathwayModule module,
      Provider<JourneyRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new PathwayModule_ProvideGetJourneySectionDetailUseCaseFactory(
        module, repositoryProvider, executorProvider, threadProvider);
  }
}
