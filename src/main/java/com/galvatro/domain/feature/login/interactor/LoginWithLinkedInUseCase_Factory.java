/*
 * Dagger factory that creates a new LoginWithLinkedInUseCase on each get call. It holds providers
 * for the repository, thread executor and post-execution thread, plus a MembersInjector.
 * createInstance resolves each provider at call time, passes the values to the @Inject
 * constructor, and then applies members injection. The static create method builds the factory
 * from those four dependencies.
 */
package com.galvatro.domain.feature.login.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.login.repository.LoginUserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginWithLinkedInUseCase_Factory implements Factory {
  private final MembersInjector<LoginWithLinkedInUseCase> membersInjector;

  private final Provider<LoginUserRepository> loginUserRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public LoginWithLinkedInUseCase_Factory(
      MembersInjector<LoginWithLinkedInUseCase> membersInjector,
      Provider<LoginUserRepository> loginUserRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These assertions are skipped unless the JVM runs with assertions enabled, so a null provider
    // fails only when createInstance first uses it.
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
    // Returns Object because the raw Factory type is implemented; createInstance gives the typed
    // result.
    return createInstance();
  }

  public LoginWithLinkedInUseCase createInstance() {
    LoginWithLinkedInUseCase instance = new LoginWithLinkedInUseCase(
        loginUserRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // Injection happens after the constructor returns, so field injection cannot affect anything
    // the constructor does.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<LoginWithLinkedInUseCase> create(
      MembersInjector<LoginWithLinkedInUseCase> membersInjector,
      Provider<LoginUserRepository> loginUserRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new LoginWithLinkedInUseCase_Factory(membersInjector, loginUserRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
