/*
 * Supplies an OfflineContentUseCase by pulling a repository, a thread executor and a
 * post-execution thread from their providers and passing them to
 * OfflineAccessModule.provideOfflineContentUseCase. The factory caches nothing: each get() fetches
 * the three dependencies and calls the module method again. A caller that needs one shared
 * instance must wrap it, for example in a scoped provider. create() is the static way to build one
 * from a module and three providers.
 */
package com.galvatro.feature.offlineAccess.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;
import com.galvatro.domain.feature.offlineAccess.repository.OfflineAccessRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OfflineAccessModule_ProvideOfflineContentUseCaseFactory
    implements Factory<OfflineContentUseCase> {
  private final OfflineAccessModule module;

  private final Provider<OfflineAccessRepository> offlineAccessRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public OfflineAccessModule_ProvideOfflineContentUseCaseFactory(
      OfflineAccessModule module,
      Provider<OfflineAccessRepository> offlineAccessRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // The assert checks run only when assertions are enabled; without them a null argument is
    // stored and fails later, when get() dereferences it.
    assert module != null;
    this.module = module;
    assert offlineAccessRepositoryProvider != null;
    this.offlineAccessRepositoryProvider = offlineAccessRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public OfflineContentUseCase get() {
    // Dependencies are fetched on every call, in the order repository, thread executor,
    // post-execution thread.
    OfflineContentUseCase provided =
        module.provideOfflineContentUseCase(
            offlineAccessRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // A null from the module method becomes a NullPointerException here, so consumers of this
    // factory never receive null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<OfflineContentUseCase> create(
      OfflineAccessModule module,
      Provider<OfflineAccessRepository> offlineAccessRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new OfflineAccessModule_ProvideOfflineContentUseCaseFactory(
        module, offlineAccessRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
