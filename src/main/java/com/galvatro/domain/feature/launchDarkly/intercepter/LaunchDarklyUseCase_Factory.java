/*
 * Creates LaunchDarklyUseCase instances for the injector. get() reads one value from each of the
 * repository, executor and post-execution providers, passes them to the constructor in that order,
 * and then lets the members injector fill any injectable members. No instance is cached, so each
 * get() yields a new use case. create only forwards its arguments to the constructor.
 */
package com.galvatro.domain.feature.launchDarkly.intercepter;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.launchDarkly.LaunchDarklyRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class LaunchDarklyUseCase_Factory implements Factory {
  private final MembersInjector<LaunchDarklyUseCase> membersInjector;

  private final Provider<LaunchDarklyRepository> launchDarklyRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public LaunchDarklyUseCase_Factory(
      MembersInjector<LaunchDarklyUseCase> membersInjector,
      Provider<LaunchDarklyRepository> launchDarklyRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // A null argument is rejected here only with JVM assertions enabled. Without them it is stored
    // and causes a NullPointerException on the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert launchDarklyRepositoryProvider != null;
    this.launchDarklyRepositoryProvider = launchDarklyRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * The raw Factory interface forces an Object return. Callers wanting the concrete type can use
   * createUseCase.
   */
  @Override
  public Object get() {
    return createUseCase();
  }

  public LaunchDarklyUseCase createUseCase() {
    LaunchDarklyUseCase instance =
            new LaunchDarklyUseCase(
            launchDarklyRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
    // Runs after construction, so the constructor cannot rely on anything this injector sets.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<LaunchDarklyUseCase> create(
      MembersInjector<LaunchDarklyUseCase> membersInjector,
      Provider<LaunchDarklyRepository> launchDarklyRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // The raw instance is assigned to Factory<LaunchDarklyUseCase> by unchecked conversion.
    return new LaunchDarklyUseCase_Factory(
            membersInjector,
            launchDarklyRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
  }
}
