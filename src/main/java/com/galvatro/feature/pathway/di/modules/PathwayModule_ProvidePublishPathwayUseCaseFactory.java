/*
 * Makes PublishPathway available as a Factory. On each get() it asks the stored providers for a
 * PathwayRepository, ThreadExecutor and PostExecutionThread, then lets
 * PathwayModule.providePublishPathwayUseCase build the use case. The module and providers are
 * fixed at construction and never reassigned, so the same inputs are queried on every call.
 */
package com.galvatro.feature.pathway.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway;
import com.galvatro.domain.feature.pathways.repository.PathwayRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PathwayModule_ProvidePublishPathwayUseCaseFactory
    implements Factory<PublishPathway> {
  /**
   * Held only to call providePublishPathwayUseCase; the module has no fields, so sharing one
   * instance across factories carries no shared state.
   */
  private final PathwayModule module;
  private final Provider<PathwayRepository> repositoryProvider;
  private final Provider<ThreadExecutor> executorProvider;
  private final Provider<PostExecutionThread> threadProvider;

  public PathwayModule_ProvidePublishPathwayUseCaseFactory(
      PathwayModule module,
      Provider<PathwayRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    // These assert-based null checks run only if assertions are enabled for this class.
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
  public PublishPathway get() {
    // If any provider throws while resolving, the exception propagates and no PublishPathway is
    // built.
    PublishPathway pathway =
        module.providePublishPathwayUseCase(
            repositoryProvider.get(), executorProvider.get(), threadProvider.get());
    // A null result is converted to NullPointerException, so injection never receives null for
    // this non-@Nullable binding.
    if (pathway == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return pathway;
  }

  /**
   * Static shortcut that builds the factory from the same four arguments the constructor takes.
   */
  public static Factory<PublishPathway> create(
      PathwayModule module,
      Provider<PathwayRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new PathwayModule_ProvidePublishPathwayUseCaseFactory(
        module, repositoryProvider, executorProvider, threadProvider);
  }
}
