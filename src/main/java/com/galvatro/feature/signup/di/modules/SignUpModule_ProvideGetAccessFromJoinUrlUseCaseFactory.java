/*
 * Wraps SignUpModule.provideGetAccessFromJoinUrlUseCase in Dagger's Factory interface so a
 * component can get a GetAccessFromJoinUrl on demand. The constructor or create() stores the
 * module and three providers. Each get() pulls a repository, executor and post-execution thread
 * from those providers and passes them to the module method.
 */
package com.galvatro.feature.signup.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.signup.interactor.GetAccessFromJoinUrl;
import com.galvatro.domain.feature.signup.repository.SignUpUserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignUpModule_ProvideGetAccessFromJoinUrlUseCaseFactory implements Factory<GetAccessFromJoinUrl> {
  private final SignUpModule module;

  private final Provider<SignUpUserRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public SignUpModule_ProvideGetAccessFromJoinUrlUseCaseFactory(
      SignUpModule module, 
      Provider<SignUpUserRepository> repositoryProvider, 
      Provider<ThreadExecutor> executorProvider, 
      Provider<PostExecutionThread> threadProvider) {  
    // These asserts run only when the JVM has assertions enabled. Otherwise a null is stored as is
    // and shows up as a NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert threadProvider != null;
    this.threadProvider = threadProvider;
  }

  @Override
  public GetAccessFromJoinUrl get() {  
    // Nothing is cached here. Every get() calls all three providers and the module method again,
    // so any reuse of the instance depends on how the component wraps this factory.
    GetAccessFromJoinUrl useCase = module.provideGetAccessFromJoinUrlUseCase(
        repositoryProvider.get(), executorProvider.get(), threadProvider.get());
    // A null result fails immediately rather than being injected.
    if (useCase == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return useCase;
  }

  /**
   * Does the same as the constructor and returns a new factory on every call.
   */
  public static Factory<GetAccessFromJoinUrl> create(
      SignUpModule module, 
      Provider<SignUpUserRepository> repositoryProvider, 
      Provider<ThreadExecutor> executorProvider, 
      Provider<PostExecutionThread> threadProvider) {  
    return new SignUpModule_ProvideGetAccessFromJoinUrlUseCaseFactory(
        module, repositoryProvider, executorProvider, threadProvider);
  }
}
