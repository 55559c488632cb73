/*
 * Creates GetGroupDetailsUseCase objects for Dagger. get() delegates to createInstance, which
 * takes a repository, thread executor and post-execution thread from their Providers. It
 * constructs the use case with them and then applies the MembersInjector. The static create method
 * builds the factory from those four inputs. Every get() returns a separate instance with its own
 * composite, so cancelling one leaves requests started through another untouched.
 */
package com.galvatro.domain.feature.groupDetails.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetGroupDetailsUseCase_Factory
		implements Factory<GetGroupDetailsUseCase> {
	private final MembersInjector<GetGroupDetailsUseCase> membersInjector;

	private final Provider<GroupListRepository> repositoryProvider;

	private final Provider<ThreadExecutor> threadExecutorProvider;

	private final Provider<PostExecutionThread> postExecutionThreadProvider;

	public GetGroupDetailsUseCase_Factory(
			MembersInjector<GetGroupDetailsUseCase> membersInjector,
			Provider<GroupListRepository> repositoryProvider,
			Provider<ThreadExecutor> threadExecutorProvider,
			Provider<PostExecutionThread> postExecutionThreadProvider) {
		// Checked only when assertions are enabled. In normal runs a null argument is stored and
		// fails on first use in createInstance.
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
	public GetGroupDetailsUseCase get() {
		return createInstance();
	}

	public GetGroupDetailsUseCase createInstance() {
		// Dependencies are fetched from the Providers on every call instead of being stored in the
		// factory.
		GetGroupDetailsUseCase instance =
				new GetGroupDetailsUseCase(
						repositoryProvider.get(),
						threadExecutorProvider.get(),
						postExecutionThreadProvider.get());
		// Field and method injection happen after the constructor returns, so the constructor runs
		// before those members are set.
		membersInjector.injectMembers(instance);
		return instance;
	}

	public static Factory<GetGroupDetailsUseCase> create(
			MembersInjector<GetGroupDetailsUseCase> membersInjector,
			Provider<GroupListRepository> repositoryProvider,
			Provider<ThreadExecutor> threadExecutorProvider,
			Provider<PostExecutionThread> postExecutionThreadProvider) {
		return new GetGroupDetailsUseCase_Factory(
				membersInjector, repositoryProvider, threadExecutorProvider,
				postExecutionThreadProvider);
	}

}
