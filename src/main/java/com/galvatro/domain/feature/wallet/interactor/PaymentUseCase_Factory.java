/*
 * Builds PaymentUseCase instances for Dagger. Each get() asks the providers for a
 * WalletRepository, ThreadExecutor and PostExecutionThread, calls the constructor with them in
 * that order, and then runs the members injector on the result. No instance is cached here, so
 * every call yields a new use case with its own empty subscription composite.
 */
package com.galvatro.domain.feature.wallet.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.wallet.repository.WalletRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentUseCase_Factory implements Factory<PaymentUseCase> {

	private final MembersInjector<PaymentUseCase> membersInjector;

	private final Provider<WalletRepository> walletRepositoryProvider;

	private final Provider<ThreadExecutor> threadExecutorProvider;

	private final Provider<PostExecutionThread> postExecutionThreadProvider;

	public PaymentUseCase_Factory(
			MembersInjector<PaymentUseCase> paymentUseCaseMembersInjector,
			Provider<WalletRepository> paymentRepositoryProvider,
			Provider<ThreadExecutor> threadExecutorProvider,
			Provider<PostExecutionThread> postExecutionThreadProvider) {
		// Checked only when assertions are enabled; without them a null provider is accepted here
		// and fails at the first get().
		assert paymentUseCaseMembersInjector != null;
		this.membersInjector = paymentUseCaseMembersInjector;
		assert paymentRepositoryProvider != null;
		this.walletRepositoryProvider = paymentRepositoryProvider;
		assert threadExecutorProvider != null;
		this.threadExecutorProvider = threadExecutorProvider;
		assert postExecutionThreadProvider != null;
		this.postExecutionThreadProvider = postExecutionThreadProvider;
	}

	@Override
	public PaymentUseCase get() {
		return newInstance();
	}

	/**
	 * Each call returns a separate use case, so cancelling one with unsubscribe() leaves requests
	 * started through another untouched.
	 */
	public PaymentUseCase newInstance() {
		PaymentUseCase puc = new PaymentUseCase(
				walletRepositoryProvider.get(),
				threadExecutorProvider.get(),
				postExecutionThreadProvider.get());
		// Runs after the constructor so injected members are set on a complete object before it is
		// handed out.
		membersInjector.injectMembers(puc);
		return puc;
	}

	/**
	 * Static counterpart to the constructor, taking the same four arguments in the same order.
	 */
	public static Factory<PaymentUseCase> create(MembersInjector<PaymentUseCase> paymentUseCaseMembersInjector, Provider<WalletRepository> paymentRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
		return new PaymentUseCase_Factory(
				paymentUseCaseMembersInjector, paymentRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
	}
}
