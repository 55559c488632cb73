/*
 * Adapts UserModule.provideDeleteCardUseCase to a Factory<DeleteCard>. It stores the module and
 * three Providers, and on each get() pulls the repository, executor and post-execution thread from
 * them and passes them to the module method. Nothing is built until get() is called, and no result
 * is stored, so every call yields a new object from the module.
 */
package com.galvatro.feature.user.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserModule_ProvideDeleteCardUseCaseFactory implements Factory<DeleteCard> {
  private final UserModule module;

  private final Provider<UserRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public UserModule_ProvideDeleteCardUseCaseFactory(UserModule module,
      Provider<UserRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    // These asserts only run when the JVM has assertions enabled; without them a null slips
    // through and surfaces as a NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert threadProvider != null;
    this.threadProvider = threadProvider;
  }

  @Override public DeleteCard get() {
    DeleteCard provided = module.provideDeleteCardUseCase(repositoryProvider.get(),
        executorProvider.get(), threadProvider.get());
    // Turns a null from the module into an immediate failure instead of injecting null into a
    // consumer.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DeleteCard> create(UserModule module,
      Provider<UserRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new UserModule_ProvideDeleteCardUseCaseFactory(module, repositoryProvider,
        executorProvider, threadProvider);
  }
}
