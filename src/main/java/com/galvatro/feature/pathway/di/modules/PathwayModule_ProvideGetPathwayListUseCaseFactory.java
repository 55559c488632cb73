/*
 * Adapts PathwayModule.provideGetPathwayListUseCase into a Factory<GetPathwayList>. The
 * constructor captures the module and the providers for PathwayRepository, ThreadExecutor and
 * PostExecutionThread, and get() resolves all three and calls the module method with them. Nothing
 * is remembered between calls, so two get() calls yield two objects unless something in front of
 * this factory reuses them.
 */
package com.galvatro.feature.pathway.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayList;
import com.galvatro.domain.feature.pathways.repository.PathwayRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PathwayModule_ProvideGetPathwayListUseCaseFactory implements Factory<GetPathwayList> {
  private final PathwayModule module;

  /**
   * Supplies the PathwayRepository passed first to the module method; get() calls it once per
   * invocation.
   */
  private final Provider<PathwayRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public PathwayModule_ProvideGetPathwayListUseCaseFactory(
      PathwayModule module,
      Provider<PathwayRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    // Each assert pairs with the assignment after it, and these checks take effect only when
    // assertions are enabled.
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
  public GetPathwayList get() {
    // The argument order here must match the module method's parameter list: repository, executor,
    // then post-execution thread.
    GetPathwayList list =
        module.provideGetPathwayListUseCase(
            repositoryProvider.get(), executorProvider.get(), threadProvider.get());
    // A null from the module becomes an immediate NullPointerException whose message points to the
    // @Provides contract.
    if (list == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return list;
  }

  /**
   * Returns the new factory typed as Factory<GetPathwayList>, so callers do not depend on the
   * concrete class.
   */
  public static Factory<GetPathwayList> create(
      PathwayModule module,
      Provider<PathwayRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new PathwayModule_ProvideGetPathwayListUseCaseFactory(
        module, repositoryProvider, executorProvider, threadProvider);
  }
}
