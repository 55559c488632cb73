/*
 * Creates the SessionRequest use case by asking ApplicationModule.provideSetSessionRequestUseCase
 * to combine a SessionRepository, a ThreadExecutor and a PostExecutionThread. Construction only
 * stores the module and the three providers. The dependencies are resolved lazily when provide
 * runs, with one get per provider per call, and a null from the module is turned into a
 * NullPointerException rather than returned.
 */
package com.galvatro.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.session.interactor.SessionRequest;
import com.galvatro.domain.feature.session.repository.SessionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} for the module of {@link com.galvatro.di.modules.ApplicationModule}.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideSetSessionRequestUseCaseFactory implements Factory<SessionRequest> {
  private final ApplicationModule module;

  // Provides the domain SessionRepository interface; this class does not depend on which
  // implementation lies behind it.
  private final Provider<SessionRepository> repositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ApplicationModule_ProvideSetSessionRequestUseCaseFactory(ApplicationModule module,
      Provider<SessionRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Each assert guards one argument only when assertions are enabled; the matching field is
    // assigned regardless.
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
  public SessionRequest get() {
    return provide();
  }

  /**
   * Asks the module for the instance and rejects a null result.
   */
  public SessionRequest provide() {
    // Arguments are evaluated left to right, so a failure in the thread executor provider stops
    // the call before the post-execution thread is requested.
    SessionRequest request = module.provideSetSessionRequestUseCase(
        repositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    if (request == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return request;
  }

  public static Factory<SessionRequest> create(ApplicationModule module,
      Provider<SessionRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Convenience entry point that returns the new factory typed as Factory.
    return new ApplicationModule_ProvideSetSessionRequestUseCaseFactory(module, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
