/*
 * Supplies GetLeaderBoardGroupListUseCase objects for Dagger. On each get() it takes a repository,
 * a thread executor and a post-execution thread from their Providers and calls the @Inject
 * constructor. The MembersInjector then completes the object. The static create method assembles a
 * factory from the MembersInjector and the three Providers. Nothing is cached, so every call
 * yields a new instance that tracks its own subscriptions.
 */
package com.galvatro.domain.feature.groupDetails.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetLeaderBoardGroupListUseCase_Factory
		implements Factory<GetLeaderBoardGroupListUseCase> {
	private final MembersInjector<GetLeaderBoardGroupListUseCase> membersInjector;

	private final Provider<GroupListRepository> repositoryProvider;

	private final Provider<ThreadExecutor> threadExecutorProvider;

	private final Provider<PostExecutionThread> postExecutionThreadProvider;

	public GetLeaderBoardGroupListUseCase_Factory(
			MembersInjector<GetLeaderBoardGroupListUseCase> membersInjector,
			Provider<GroupListRepository> repositoryProvider,
			Provider<ThreadExecutor> threadExecutorProvider,
			Provider<PostExecutionThread> postExecutionThreadProvider) {
		// Asserts run only when the JVM enables assertions. Without them, a null Provider fails at
		// the first get().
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
	public GetLeaderBoardGroupListUseCase get() {
		return createInstance();
	}

	public GetLeaderBoardGroupListUseCase createInstance() {
		// Each dependency is requested from its Provider at this moment, not when the factory is
		// built.
		GetLeaderBoardGroupListUseCase instance =
				new GetLeaderBoardGroupListUseCase(
						repositoryProvider.get(),
						threadExecutorProvider.get(),
						postExecutionThreadProvider.get());
		// Injection of remaining members follows construction, so those members are unset while
		// the constructor runs.
		membersInjector.injectMembers(instance);
		return instance;
	}

	public static Factory<GetLeaderBoardGroupListUseCase> create(
			MembersInjector<GetLeaderBoardGroupListUseCase> membersInjector,
			Provider<GroupListRepository> repositoryProvider,
			Provider<ThreadExecutor> threadExecutorProvider,
			Provider<PostExecutionThread> postExecutionThreadProvider) {
		return new GetLeaderBoardGroupListUseCase_Factory(
				membersInjector, repositoryProvider, threadExecutorProvider,
				postExecutionThreadProvider);
	}

}
