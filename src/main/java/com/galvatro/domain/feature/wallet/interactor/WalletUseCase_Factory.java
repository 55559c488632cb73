/*
 * Builds WalletUseCase instances for Dagger. Each get() asks the providers for a WalletRepository,
 * ThreadExecutor and PostExecutionThread, passes them to the constructor, and then runs the
 * members injector on the new object. The factory keeps no instance, so each call returns a fresh
 * use case, and whether its dependencies are shared is up to the providers' bindings.
 */
package com.galvatro.domain.feature.wallet.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.wallet.repository.WalletRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class WalletUseCase_Factory implements Factory<WalletUseCase> {

	private final MembersInjector<WalletUseCase> membersInjector;

	private final Provider<WalletRepository> walletRepositoryProvider;

	private final Provider<ThreadExecutor> threadExecutorProvider;

	private final Provider<PostExecutionThread> postExecutionThreadProvider;

	public WalletUseCase_Factory(MembersInjector<WalletUseCase> walletUseCaseMembersInjector, Provider<WalletRepository> walletRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
		// Effective only with assertions enabled; otherwise a missing provider surfaces as a
		// NullPointerException in newInstance().
		assert walletUseCaseMembersInjector != null;
		this.membersInjector = walletUseCaseMembersInjector;
		assert walletRepositoryProvider != null;
		this.walletRepositoryProvider = walletRepositoryProvider;
		assert threadExecutorProvider != null;
		this.threadExecutorProvider = threadExecutorProvider;
		assert postExecutionThreadProvider != null;
		this.postExecutionThreadProvider = postExecutionThreadProvider;
	}

	@Override
	public WalletUseCase get() {
		return newInstance();
	}

	/**
	 * Providers are called once per new use case, in the constructor's argument order.
	 */
	public WalletUseCase newInstance() {
		WalletUseCase wuc = new WalletUseCase(
				walletRepositoryProvider.get(),
				threadExecutorProvider.get(),
				postExecutionThreadProvider.get());
		// Member injection follows construction, so anything it sets is in place before the caller
		// receives the object.
		membersInjector.injectMembers(wuc);
		return wuc;
	}

	/**
	 * Static creator mirroring the constructor's four arguments.
	 */
	public static Factory<WalletUseCase> create(MembersInjector<WalletUseCase> walletUseCaseMembersInjector, Provider<WalletRepository> walletRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
		return new WalletUseCase_Factory(
				walletUseCaseMembersInjector, walletRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
	}
}
