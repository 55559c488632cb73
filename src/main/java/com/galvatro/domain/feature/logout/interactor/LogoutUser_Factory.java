/*
 * Builds LogoutUser objects for Dagger. Each get pulls the repository, thread executor and
 * post-execution thread from their providers, calls the constructor, then lets the members
 * injector finish the instance. The static create method wires in the four dependencies.
 */
package com.galvatro.domain.feature.logout.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.logout.repository.LogoutUserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogoutUser_Factory implements Factory {
  private final MembersInjector<LogoutUser> membersInjector;

  private final Provider<LogoutUserRepository> repositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public LogoutUser_Factory(MembersInjector<LogoutUser> membersInjector, Provider<LogoutUserRepository> repositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These are Java assert statements, so they run only when the JVM has assertions enabled;
    // otherwise a null argument is stored as it is.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public Object get() {
    return createInstance();
  }

  public LogoutUser createInstance() {
    // The providers are asked again on every call, so whether dependencies are shared depends on
    // how each provider is scoped.
    LogoutUser instance = new LogoutUser(repositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // Member injection comes after construction because it works on an object that already exists.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<LogoutUser> create(MembersInjector<LogoutUser> membersInjector, Provider<LogoutUserRepository> repositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new LogoutUser_Factory(membersInjector, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
