/*
 * Creates GetGroupCardListUseCase objects for Dagger. Each get() call asks the three Providers for
 * current values, passes them to the @Inject constructor, and then lets the MembersInjector fill
 * in any remaining members on the new object. The static create method bundles the Providers into
 * a factory. Nothing is cached here, so every get() returns a new use case with its own empty
 * subscription composite.
 */
package com.galvatro.domain.feature.groupDetails.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetGroupCardListUseCase_Factory
		implements Factory<GetGroupCardListUseCase> {
	private final MembersInjector<GetGroupCardListUseCase> membersInjector;

	private final Provider<GroupListRepository> repositoryProvider;

	private final Provider<ThreadExecutor> threadExecutorProvider;

	private final Provider<PostExecutionThread> postExecutionThreadProvider;

	public GetGroupCardListUseCase_Factory(
			MembersInjector<GetGroupCardListUseCase> membersInjector,
			Provider<GroupListRepository> repositoryProvider,
			Provider<ThreadExecutor> threadExecutorProvider,
			Provider<PostExecutionThread> postExecutionThreadProvider) {
		// These asserts only run when the JVM has assertions enabled. Otherwise a null Provider
		// shows up later as a NullPointerException inside createInstance.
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
	public GetGroupCardListUseCase get() {
		return createInstance();
	}

	public GetGroupCardListUseCase createInstance() {
		// The Providers are asked again on each call, so whether the repository and executors are
		// shared between instances depends on how those Providers are scoped.
		GetGroupCardListUseCase instance =
				new GetGroupCardListUseCase(
						repositoryProvider.get(),
						threadExecutorProvider.get(),
						postExecutionThreadProvider.get());
		// Member injection happens after construction, so the constructor cannot rely on injected
		// members.
		membersInjector.injectMembers(instance);
		return instance;
	}

	public static Factory<GetGroupCardListUseCase> create(
			MembersInjector<GetGroupCardListUseCase> membersInjector,
			Provider<GroupListRepository> repositoryProvider,
			Provider<ThreadExecutor> threadExecutorProvider,
			Provider<PostExecutionThread> postExecutionThreadProvider) {
		return new GetGroupCardListUseCase_Factory(
				membersInjector, repositoryProvider, threadExecutorProvider,
				postExecutionThreadProvider);
	}

}
