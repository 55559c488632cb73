/*
 * Produces GetAddablePathwayListUseCase instances for the binding qualified
 * @Named("getPathwayList"). It pulls the pathway repository and both threading dependencies from
 * providers and passes them to PathwayModule.providePathwayListUseCase. The factory holds only
 * those four final references and keeps no per-call state.
 */
package com.galvatro.feature.pathway.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.pathways.interactor.GetAddablePathwayListUseCase;
import com.galvatro.domain.feature.pathways.repository.PathwayRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PathwayModule_ProvidePathwayListUseCaseFactory
    implements Factory<GetAddablePathwayListUseCase> {
  private final PathwayModule module;
  private final Provider<PathwayRepository> repositoryProvider;
  private final Provider<ThreadExecutor> executorProvider;
  private final Provider<PostExecutionThread> threadProvider;

  public PathwayModule_ProvidePathwayListUseCaseFactory(
      PathwayModule module,
      Provider<PathwayRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    // Under -ea each null input fails here with AssertionError; with assertions off, a null
    // provider fails only when get() dereferences it.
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
  public GetAddablePathwayListUseCase get() {
    // Construction is delegated to the module method, so any change to how this use case is built
    // belongs in PathwayModule rather than here.
    GetAddablePathwayListUseCase useCase =
        module.providePathwayListUseCase(
            repositoryProvider.get(), executorProvider.get(), threadProvider.get());
    // Rejects a null return, keeping the non-null guarantee for whatever injects this type.
    if (useCase == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return useCase;
  }

  /**
   * Equivalent to calling the constructor, but it returns the result as the Factory interface
   * type.
   */
  public static Factory<GetAddablePathwayListUseCase> create(
      PathwayModule module,
      Provider<PathwayRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new PathwayModule_ProvidePathwayListUseCaseFactory(
        module, repositoryProvider, executorProvider, threadProvider);
  }
}
