/*
 * Builds GetCustomPathwayBadgesUseCase instances for the dependency graph. The constructor stores
 * the module and three providers, for the repository, thread executor and post-execution thread.
 * Each get() resolves those providers and passes the results to
 * CreatePathwayModules.getCustomPathwayBadgesUseCase. create() is a static shortcut for the
 * constructor.
 */
package com.galvatro.feature.createPathway.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.createPathway.interactor.GetCustomPathwayBadgesUseCase;
import com.galvatro.domain.feature.createPathway.repository.CreatePathwayRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreatePathwayModules_GetCustomPathwayBadgesUseCaseFactory
    implements Factory<GetCustomPathwayBadgesUseCase> {
  private final CreatePathwayModules module;
  /**
   * The dependencies are held as providers, not instances, so they are looked up only when get()
   * runs. Each provider's own scope decides whether it returns a shared or a fresh object.
   */
  private final Provider<CreatePathwayRepository> pathwayRepositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public CreatePathwayModules_GetCustomPathwayBadgesUseCaseFactory(
      CreatePathwayModules module,
      Provider<CreatePathwayRepository> pathwayRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These asserts only run when the JVM has assertions enabled. Without -ea a null argument is
    // stored silently and fails later, inside get().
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
  public GetCustomPathwayBadgesUseCase get() {
    // All three providers are called again on every get(). This call alone does not cache the use
    // case; any reuse comes from the scope wrapper placed around this factory.
    GetCustomPathwayBadgesUseCase useCase =
        module.getCustomPathwayBadgesUseCase(
            pathwayRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
    // The @Provides method is not marked @Nullable, so a null result is turned into an immediate
    // NullPointerException here. Otherwise the null would reach whatever class is being injected.
    if (useCase == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return useCase;
  }

  public static Factory<GetCustomPathwayBadgesUseCase> create(
      CreatePathwayModules module,
      Provider<CreatePathwayRepository> pathwayRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CreatePathwayModules_GetCustomPathwayBadgesUseCaseFactory(
        module, pathwayRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
