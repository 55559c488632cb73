/*
 * Dagger factory for the use case. It holds the module and one provider per constructor argument.
 * Each get call pulls values from those providers and hands them to the module's provides method.
 * It keeps no result between calls.
 */
package com.galvatro.feature.launchDarkly.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.launchDarkly.LaunchDarklyRepository;
import com.galvatro.domain.feature.launchDarkly.intercepter.LaunchDarklyUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LaunchDarklyModule_ProvideLaunchDarklyUseCaseFactory
        implements Factory<LaunchDarklyUseCase> {
  /**
   * Module instance whose provides method builds each result.
   */
  private final LaunchDarklyModule module;

  private final Provider<LaunchDarklyRepository> launchDarklyRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public LaunchDarklyModule_ProvideLaunchDarklyUseCaseFactory(
      LaunchDarklyModule module,
      Provider<LaunchDarklyRepository> launchDarklyRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.launchDarklyRepositoryProvider = launchDarklyRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public LaunchDarklyUseCase get() {
    // Every provider is resolved on each call, in argument order: repository, thread executor,
    // then post-execution thread.
    LaunchDarklyUseCase provided =
        module.provideLaunchDarklyUseCase(
            launchDarklyRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
    // Rejects a null result because the provides method is not marked @Nullable.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static creation path that builds the same factory as calling the constructor with these
   * arguments.
   */
  public static Factory<LaunchDarklyUseCase> create(
      LaunchDarklyModule module,
      Provider<LaunchDarklyRepository> launchDarklyRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new LaunchDarklyModule_ProvideLaunchDarklyUseCaseFactory(
        module,
        launchDarklyRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
