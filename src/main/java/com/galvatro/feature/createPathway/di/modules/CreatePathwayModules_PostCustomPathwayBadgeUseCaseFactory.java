/*
 * Builds PostCustomPathwayBadgeUseCase instances for the dependency graph. It keeps the module
 * plus providers for the repository, thread executor and post-execution thread. On each get() it
 * resolves the providers and hands the results to
 * CreatePathwayModules.postCustomPathwayBadgeUseCase, then checks the result for null. The static
 * create() only calls the constructor.
 */
package com.galvatro.feature.createPathway.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.createPathway.interactor.PostCustomPathwayBadgeUseCase;
import com.galvatro.domain.feature.createPathway.repository.CreatePathwayRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreatePathwayModules_PostCustomPathwayBadgeUseCaseFactory
    implements Factory<PostCustomPathwayBadgeUseCase> {
  private final CreatePathwayModules module;
  /**
   * The fields keep providers, not resolved objects, so dependencies are resolved only when get()
   * is called. Whether the same instance comes back each time depends on how the providers
   * themselves are scoped.
   */
  private final Provider<CreatePathwayRepository> pathwayRepositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public CreatePathwayModules_PostCustomPathwayBadgeUseCaseFactory(
      CreatePathwayModules module,
      Provider<CreatePathwayRepository> pathwayRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These null checks work only with assertions enabled (-ea). In a normal run a null provider
    // is accepted here and throws only when get() uses it.
    assert module != null;
    this.module = module;
    assert pathwayRepositoryProvider != null;
    this.pathwayRepositoryProvider = pathwayRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public PostCustomPathwayBadgeUseCase get() {
    // The providers are read in repository, executor, thread order, matching the module method's
    // parameters. The module method itself reorders them for the use-case constructor.
    PostCustomPathwayBadgeUseCase useCase =
        module.postCustomPathwayBadgeUseCase(
            pathwayRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
    // A null from the non-@Nullable @Provides method is reported at once as a
    // NullPointerException, instead of being injected.
    if (useCase == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return useCase;
  }

  public static Factory<PostCustomPathwayBadgeUseCase> create(
      CreatePathwayModules module,
      Provider<CreatePathwayRepository> pathwayRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CreatePathwayModules_PostCustomPathwayBadgeUseCaseFactory(
        module, pathwayRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
