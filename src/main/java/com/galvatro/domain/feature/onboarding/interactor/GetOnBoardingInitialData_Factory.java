/*
 * Builds GetOnBoardingInitialData instances for Dagger injection. It keeps a members injector and
 * a Provider for each constructor argument; every get call pulls a repository, thread executor and
 * post-execution thread from the providers, constructs a new use case and then injects its
 * members. No instance is cached, so each get yields a separate use case with its own
 * subscriptions.
 */
package com.galvatro.domain.feature.onboarding.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetOnBoardingInitialData_Factory implements Factory<GetOnBoardingInitialData> {
  private final MembersInjector<GetOnBoardingInitialData> getOnBoardingInitialDataMembersInjector;
  private final Provider<OnBoardingRepository> onBoardingRepositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetOnBoardingInitialData_Factory(
      MembersInjector<GetOnBoardingInitialData> getOnBoardingInitialDataMembersInjector,
      Provider<OnBoardingRepository> onBoardingRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // The asserts check for null only when assertions are enabled in the JVM; with them off a null
    // provider is stored and fails at the first get.
    assert getOnBoardingInitialDataMembersInjector != null;
    this.getOnBoardingInitialDataMembersInjector = getOnBoardingInitialDataMembersInjector;
    assert onBoardingRepositoryProvider != null;
    this.onBoardingRepositoryProvider = onBoardingRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetOnBoardingInitialData get() {
    return createInstance();
  }

  public GetOnBoardingInitialData createInstance() {
    // Providers are asked for values on every call rather than once, so their own scoping decides
    // whether instances share dependencies.
    GetOnBoardingInitialData gobid = new GetOnBoardingInitialData(
        onBoardingRepositoryProvider.get(),
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get());
    // Member injection happens after the constructor returns, so injected members are unset during
    // construction.
    getOnBoardingInitialDataMembersInjector.injectMembers(gobid);
    return gobid;
  }

  /**
   * Static shortcut for the constructor, taking the same four arguments.
   */
  public static Factory<GetOnBoardingInitialData> create(
      MembersInjector<GetOnBoardingInitialData> getOnBoardingInitialDataMembersInjector,
      Provider<OnBoardingRepository> onBoardingRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetOnBoardingInitialData_Factory(
        getOnBoardingInitialDataMembersInjector,
        onBoardingRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
