/*
 * Builds OfflineContentUseCase instances for Dagger injection. It holds a members injector and one
 * Provider per constructor argument; each get call asks every provider for a value, constructs a
 * new use case and then runs member injection on it. Nothing is cached, so every get returns a
 * separate instance with its own composite of subscriptions.
 */
package com.galvatro.domain.feature.offlineAccess.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.offlineAccess.repository.OfflineAccessRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class OfflineContentUseCase_Factory implements Factory<OfflineContentUseCase> {
  private final MembersInjector<OfflineContentUseCase> offlineContentUseCaseMembersInjector;
  private final Provider<OfflineAccessRepository> offlineAccessRepositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public OfflineContentUseCase_Factory(
      MembersInjector<OfflineContentUseCase> offlineContentUseCaseMembersInjector,
      Provider<OfflineAccessRepository> offlineAccessRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These asserts reject null dependencies only when the JVM runs with assertions enabled;
    // otherwise a null is stored and fails later, when get calls it.
    assert offlineContentUseCaseMembersInjector != null;
    this.offlineContentUseCaseMembersInjector = offlineContentUseCaseMembersInjector;
    assert offlineAccessRepositoryProvider != null;
    this.offlineAccessRepositoryProvider = offlineAccessRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public OfflineContentUseCase get() {
    return createInstance();
  }

  public OfflineContentUseCase createInstance() {
    // The providers are queried on every call, so a provider that hands out fresh objects gives
    // each use case its own repository and executors.
    OfflineContentUseCase ocuc = new OfflineContentUseCase(
        offlineAccessRepositoryProvider.get(),
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get());
    // Member injection runs after construction, so injected members are not yet set while the
    // constructor body runs.
    offlineContentUseCaseMembersInjector.injectMembers(ocuc);
    return ocuc;
  }

  /**
   * Static alternative to the constructor, taking the same four arguments and applying the same
   * null checks.
   */
  public static Factory<OfflineContentUseCase> create(
      MembersInjector<OfflineContentUseCase> offlineContentUseCaseMembersInjector,
      Provider<OfflineAccessRepository> offlineAccessRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new OfflineContentUseCase_Factory(
        offlineContentUseCaseMembersInjector,
        offlineAccessRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
