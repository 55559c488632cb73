/*
 * Resolves GetPathwayDetail by calling providePathwayDetailUseCase on the held PathwayModule with
 * a PathwayRepository, ThreadExecutor and PostExecutionThread obtained from providers at call
 * time. Instances come from create or the public constructor. Both take the module first, then the
 * three providers in the same order as the module method's parameters.
 */
package com.galvatro.feature.pathway.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.pathways.repository.PathwayRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PathwayModule_ProvidePathwayDetailUseCaseFactory
    implements Factory<GetPathwayDetail> {
  /**
   * The module whose providePathwayDetailUseCase does the actual construction; it must be non-null
   * by the time get() runs.
   */
  private final PathwayModule module;
  private final Provider<PathwayRepository> repositoryProvider;
  private final Provider<ThreadExecutor> executorProvider;
  private final Provider<PostExecutionThread> threadProvider;

  public PathwayModule_ProvidePathwayDetailUseCaseFactory(
      PathwayModule module,
      Provider<PathwayRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    // These checks apply only under -ea, so runs without that flag do not validate these
    // arguments.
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
  public GetPathwayDetail get() {
    // Every call yields a newly constructed GetPathwayDetail, since no field stores an earlier
    // result.
    GetPathwayDetail detail =
        module.providePathwayDetailUseCase(
            repositoryProvider.get(), executorProvider.get(), threadProvider.get());
    // A null here means the module broke the non-null rule for @Provides methods, so the factory
    // throws instead of returning it.
    if (detail == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return detail;
  }

  public static Factory<GetPathwayDetail> create(
      PathwayModule module,
      Provider<PathwayRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new PathwayModule_ProvidePathwayDetailUseCaseFactory(
        module, repositoryProvider, executorProvider, threadProvider);
  }
}
