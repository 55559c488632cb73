/*
 * Dagger factory that builds a new LoginToOrganization on each request. The constructor keeps one
 * Provider for each constructor argument and a MembersInjector. createInstance pulls a repository,
 * thread executor and post-execution thread from those providers, calls the @Inject constructor,
 * and then runs members injection on the result. The static create method is the entry point for
 * wiring, and get simply delegates to createInstance.
 */
package com.galvatro.domain.feature.login.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.login.repository.LoginUserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginToOrganization_Factory implements Factory {
  private final MembersInjector<LoginToOrganization> membersInjector;

  private final Provider<LoginUserRepository> loginUserRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public LoginToOrganization_Factory(
      MembersInjector<LoginToOrganization> membersInjector,
      Provider<LoginUserRepository> loginUserRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These null checks run only when the JVM has assertions enabled; otherwise a null provider
    // fails later, inside createInstance.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert loginUserRepositoryProvider != null;
    this.loginUserRepositoryProvider = loginUserRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public Object get() {
    // Nothing is cached here, so each call returns a fresh instance unless the binding is scoped
    // elsewhere.
    return createInstance();
  }

  public LoginToOrganization createInstance() {
    LoginToOrganization instance = new LoginToOrganization(
        loginUserRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // Runs after construction so that injected fields or methods apply to the fully built object.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<LoginToOrganization> create(
      MembersInjector<LoginToOrganization> membersInjector,
      Provider<LoginUserRepository> loginUserRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new LoginToOrganization_Factory(membersInjector, loginUserRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
