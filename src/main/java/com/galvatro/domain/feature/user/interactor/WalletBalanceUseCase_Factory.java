/*
 * Builds WalletBalanceUseCase instances for Dagger. Each get() asks the three providers for a
 * UserRepository, ThreadExecutor and PostExecutionThread, passes them to the constructor and then
 * runs the members injector on the new object. The factory itself holds no instance, so every call
 * returns a fresh use case and any sharing of the dependencies depends on how their providers are
 * scoped.
 */
package com.galvatro.domain.feature.user.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class WalletBalanceUseCase_Factory implements Factory<WalletBalanceUseCase> {

	private final MembersInjector<WalletBalanceUseCase> membersInjector;

	private final Provider<UserRepository> userRepositoryProvider;

	private final Provider<ThreadExecutor> threadExecutorProvider;

	private final Provider<PostExecutionThread> postExecutionThreadProvider;

	public WalletBalanceUseCase_Factory(
			MembersInjector<WalletBalanceUseCase> membersInjector,
			Provider<UserRepository> userRepositoryProvider,
			Provider<ThreadExecutor> threadExecutorProvider,
			Provider<PostExecutionThread> postExecutionThreadProvider) {
		// These asserts only run when the JVM has assertions enabled; otherwise a null provider is
		// stored and fails later with a NullPointerException inside newInstance().
		assert membersInjector != null;
		this.membersInjector = membersInjector;
		assert userRepositoryProvider != null;
		this.userRepositoryProvider = userRepositoryProvider;
		assert threadExecutorProvider != null;
		this.threadExecutorProvider = threadExecutorProvider;
		assert postExecutionThreadProvider != null;
		this.postExecutionThreadProvider = postExecutionThreadProvider;
	}

	@Override
	public WalletBalanceUseCase get() {
		return newInstance();
	}

	/**
	 * Providers are asked again on every call, so two use cases share a repository only if its
	 * binding returns the same object.
	 */
	public WalletBalanceUseCase newInstance() {
		WalletBalanceUseCase wbuc =  new WalletBalanceUseCase(
				userRepositoryProvider.get(),
				threadExecutorProvider.get(),
				postExecutionThreadProvider.get());
		// Member injection runs after construction so any injected fields or methods are set on a
		// fully built object before it is returned.
		membersInjector.injectMembers(wbuc);
		return wbuc;
	}

	/**
	 * Static entry point that wiring code calls instead of the constructor; it applies the same
	 * null checks.
	 */
	public static Factory<WalletBalanceUseCase> create(
			MembersInjector<WalletBalanceUseCase> membersInjector,
			Provider<UserRepository> userRepositoryProvider,
			Provider<ThreadExecutor> threadExecutorProvider,
			Provider<PostExecutionThread> postExecutionThreadProvider) {
		return new WalletBalanceUseCase_Factory(
				membersInjector, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
	}
}
