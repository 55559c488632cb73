/*
 * Dagger factory for the named SessionRequest binding. It holds the module and three providers. On
 * each get() it pulls a fresh value from every provider, passes them to
 * SessionModule.provideSessionRequestUseCase and checks that the result is not null. Any reuse of
 * instances across get() calls comes from the providers passed in or from whoever wraps this
 * factory.
 */
package com.galvatro.feature.session.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.session.interactor.SessionRequest;
import com.galvatro.domain.feature.session.repository.SessionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a SessionRequest through the module method. This class keeps no instance, so each get()
 * calls the module again.
 */
public final class SessionModule_ProvideSessionRequestUseCaseFactory implements Factory<SessionRequest> {
  private final SessionModule module;

  private final Provider<SessionRepository> sessionRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public SessionModule_ProvideSessionRequestUseCaseFactory(SessionModule module,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These assert checks run only when JVM assertions are enabled. Otherwise a null argument is
    // stored as is and fails only when get() dereferences it.
    assert module != null;
    this.module = module;
    assert sessionRepositoryProvider != null;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public SessionRequest get() {
    // The three provider get() calls run left to right on every call. The repository, executor and
    // post-execution thread therefore follow whatever scoping their own providers apply.
    SessionRequest provided = module.provideSessionRequestUseCase(sessionRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // This enforces the non-null contract of a @Provides method without @Nullable. A null surfaces
    // here as a NullPointerException with a clear message, not later at the injection site.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static counterpart of the constructor. It returns the Factory interface type, so callers do
   * not depend on this concrete class.
   */
  public static Factory<SessionRequest> create(SessionModule module,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new SessionModule_ProvideSessionRequestUseCaseFactory(module, sessionRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
