/*
 * Creates GetShareableGroupListUseCase objects for Dagger. get() delegates to createInstance,
 * which draws the repository, thread executor and post-execution thread from their Providers. It
 * passes them to the protected @Inject constructor, which this factory can reach because it shares
 * the package, and then applies the MembersInjector. The static create method builds the factory.
 * Each get() returns a new instance.
 */
package com.galvatro.domain.feature.groupDetails.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetShareableGroupListUseCase_Factory
		implements Factory<GetShareableGroupListUseCase> {
	private final MembersInjector<GetShareableGroupListUseCase> membersInjector;

	private final Provider<GroupListRepository> repositoryProvider;

	private final Provider<ThreadExecutor> threadExecutorProvider;

	private final Provider<PostExecutionThread> postExecutionThreadProvider;

	public GetShareableGroupListUseCase_Factory(
			MembersInjector<GetShareableGroupListUseCase> membersInjector,
			Provider<GroupListRepository> repositoryProvider,
			Provider<ThreadExecutor> threadExecutorProvider,
			Provider<PostExecutionThread> postExecutionThreadProvider) {
		// Enforced only with assertions enabled. Otherwise a null dependency slips through and
		// fails inside createInstance.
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
	public GetShareableGroupListUseCase get() {
		return createInstance();
	}

	public GetShareableGroupListUseCase createInstance() {
		// Provider.get() runs on every call, so each instance receives whatever its Providers
		// return at that time.
		GetShareableGroupListUseCase instance =
				new GetShareableGroupListUseCase(
						repositoryProvider.get(),
						threadExecutorProvider.get(),
						postExecutionThreadProvider.get());
		// Member injection happens once construction is done, so the constructor cannot use
		// members set here.
		membersInjector.injectMembers(instance);
		return instance;
	}

	public static Factory<GetShareableGroupListUseCase> create(
			MembersInjector<GetShareableGroupListUseCase> membersInjector,
			Provider<GroupListRepository> repositoryProvider,
			Provider<ThreadExecutor> threadExecutorProvider,
			Provider<PostExecutionThread> postExecutionThreadProvider) {
		return new GetShareableGroupListUseCase_Factory(
				membersInjector, repositoryProvider, threadExecutorProvider,
				postExecutionThreadProvider);
	}

}
