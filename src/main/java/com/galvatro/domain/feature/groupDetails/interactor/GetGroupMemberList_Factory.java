/*
 * Creates GetGroupMemberList objects for Dagger. Each get() call reads the repository, thread
 * executor and post-execution thread from their Providers and constructs the use case. It then
 * runs the MembersInjector on the new object. The static create method packages the
 * MembersInjector and Providers into a factory. No instance is cached, so every get() returns a
 * fresh use case whose composite starts empty.
 */
package com.galvatro.domain.feature.groupDetails.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetGroupMemberList_Factory implements Factory<GetGroupMemberList> {
	private final MembersInjector<GetGroupMemberList> membersInjector;

	private final Provider<GroupListRepository> repositoryProvider;

	private final Provider<ThreadExecutor> threadExecutorProvider;

	private final Provider<PostExecutionThread> postExecutionThreadProvider;

	public GetGroupMemberList_Factory(
			MembersInjector<GetGroupMemberList> membersInjector,
			Provider<GroupListRepository> repositoryProvider,
			Provider<ThreadExecutor> threadExecutorProvider,
			Provider<PostExecutionThread> postExecutionThreadProvider) {
		// Effective only with assertions enabled. Otherwise a null dependency is accepted here and
		// fails when createInstance calls it.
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
	public GetGroupMemberList get() {
		return createInstance();
	}

	public GetGroupMemberList createInstance() {
		// The Providers are consulted on each call, so any sharing of dependencies depends on
		// those Providers.
		GetGroupMemberList instance =
				new GetGroupMemberList(
						repositoryProvider.get(),
						threadExecutorProvider.get(),
						postExecutionThreadProvider.get());
		// Runs after the constructor, so the constructor cannot depend on members set by this
		// step.
		membersInjector.injectMembers(instance);
		return instance;
	}

	public static Factory<GetGroupMemberList> create(
			MembersInjector<GetGroupMemberList> membersInjector,
			Provider<GroupListRepository> repositoryProvider,
			Provider<ThreadExecutor> threadExecutorProvider,
			Provider<PostExecutionThread> postExecutionThreadProvider) {
		return new GetGroupMemberList_Factory(
				membersInjector, repositoryProvider, threadExecutorProvider,
				postExecutionThreadProvider);
	}
}
