/*
 * Produces a RestApiServiceRequest use case by feeding a RestApiServiceRepository, a
 * ThreadExecutor and a PostExecutionThread into ApplicationModule. The three providers are read in
 * that argument order on every provide call, and the module result is null-checked before it is
 * returned. No instance is kept, so two calls to get yield whatever two separate module calls
 * yield.
 */
package com.galvatro.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.feature.restapiservice.repository.RestApiServiceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} for the module of {@link com.galvatro.di.modules.ApplicationModule}.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideRestApiServiceRequestUseCaseFactory implements Factory<RestApiServiceRequest> {
  private final ApplicationModule module;

  // Asks for the domain-level RestApiServiceRepository type rather than a data-layer class; the
  // module receives whatever the bound provider returns.
  private final Provider<RestApiServiceRepository> repositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ApplicationModule_ProvideRestApiServiceRequestUseCaseFactory(ApplicationModule module,
      Provider<RestApiServiceRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // With assertions off, a null argument is accepted silently, and the first provide would then
    // fail with a NullPointerException when it dereferences the field.
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public RestApiServiceRequest get() {
    return provide();
  }

  /**
   * Asks the module for the instance and rejects a null result.
   */
  public RestApiServiceRequest provide() {
    RestApiServiceRequest request = module.provideRestApiServiceRequestUseCase(
        repositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // Turns a null from the module into an immediate error with a fixed message, so callers of get
    // never receive null.
    if (request == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return request;
  }

  public static Factory<RestApiServiceRequest> create(ApplicationModule module,
      Provider<RestApiServiceRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Same as calling the constructor; lets callers build the factory without naming this class.
    return new ApplicationModule_ProvideRestApiServiceRequestUseCaseFactory(module, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
