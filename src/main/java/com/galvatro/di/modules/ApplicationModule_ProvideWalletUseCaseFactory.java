/*
 * Builds a WalletUseCase for Dagger by calling ApplicationModule's provideWalletUseCase. Each
 * get() pulls a repository, a thread executor and a post-execution thread from the three held
 * providers, in that order, and hands them to the module. The static create method only wraps the
 * constructor. Nothing is cached here, so whether callers share one use case depends on the module
 * method and on any scoping wrapped around this factory.
 */
package com.galvatro.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.wallet.interactor.WalletUseCase;
import com.galvatro.domain.feature.wallet.repository.WalletRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideWalletUseCaseFactory implements Factory<WalletUseCase> {
  private final ApplicationModule module;

  private final Provider<WalletRepository> walletRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ApplicationModule_ProvideWalletUseCaseFactory(
      ApplicationModule module,
      Provider<WalletRepository> walletRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These asserts check only when the JVM runs with assertions enabled; otherwise a null is
    // stored and fails later, when get() first uses it.
    assert module != null;
    this.module = module;
    assert walletRepositoryProvider != null;
    this.walletRepositoryProvider = walletRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public WalletUseCase get() {
    WalletUseCase provided =
        module.provideWalletUseCase(
            walletRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
    // A null from the module method becomes an immediate NullPointerException here, instead of
    // being handed on to whatever is being injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<WalletUseCase> create(
      ApplicationModule module,
      Provider<WalletRepository> walletRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ApplicationModule_ProvideWalletUseCaseFactory(
        module, walletRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
