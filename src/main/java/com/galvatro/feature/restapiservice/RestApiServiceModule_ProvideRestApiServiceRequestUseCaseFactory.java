/*
 * Factory for RestApiServiceRequest that defers to RestApiServiceModule's provider method. It
 * keeps one Provider for each dependency and reads all three again on every get, then hands them
 * to the module. It keeps no instance of its own, so each call yields whatever the module builds.
 * A null result is turned into an exception instead of being returned.
 */
package com.galvatro.feature.restapiservice;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.feature.restapiservice.repository.RestApiServiceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RestApiServiceModule_ProvideRestApiServiceRequestUseCaseFactory implements Factory<RestApiServiceRequest> {
  private final RestApiServiceModule module;

  private final Provider<RestApiServiceRepository> restApiServiceRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public RestApiServiceModule_ProvideRestApiServiceRequestUseCaseFactory(
      RestApiServiceModule module,
      Provider<RestApiServiceRepository> restApiServiceRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These checks run only when the JVM has assertions enabled; without them a null argument is
    // kept and fails later in get.
    assert module != null;
    this.module = module;
    assert restApiServiceRepositoryProvider != null;
    this.restApiServiceRepositoryProvider = restApiServiceRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public RestApiServiceRequest get() {
    // get and provideRequest do the same work; get is the entry point Dagger's Provider contract
    // calls.
    return provideRequest();
  }

  public RestApiServiceRequest provideRequest() {
    // Each dependency provider is asked anew here, so any scoping of those dependencies is decided
    // by the providers passed in.
    RestApiServiceRequest request = module.provideRestApiServiceRequestUseCase(restApiServiceRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // The provider method is not marked @Nullable, so a null return is reported at once instead of
    // reaching the caller.
    if (request == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return request;
  }

  /**
   * Static creator taking the same four arguments as the constructor, typed as Factory so callers
   * need not name this class.
   */
  public static Factory<RestApiServiceRequest> create(RestApiServiceModule module,
      Provider<RestApiServiceRepository> restApiServiceRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new RestApiServiceModule_ProvideRestApiServiceRequestUseCaseFactory(module, restApiServiceRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
