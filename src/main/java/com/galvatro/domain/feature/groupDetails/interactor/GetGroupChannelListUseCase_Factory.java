/*
 * Supplies GetGroupChannelListUseCase objects for Dagger. On each get() it pulls the repository,
 * thread executor and post-execution thread from their Providers, calls the @Inject constructor,
 * and then runs the MembersInjector on the result. create is the static way to wire the four
 * dependencies into a factory. No instance is cached, so each get() yields a new use case whose
 * subscription composite starts empty.
 */
package com.galvatro.domain.feature.groupDetails.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetGroupChannelListUseCase_Factory
		implements Factory<GetGroupChannelListUseCase> {
	private final MembersInjector<GetGroupChannelListUseCase> membersInjector;

	private final Provider<GroupListRepository> repositoryProvider;

	private final Provider<ThreadExecutor> threadExecutorProvider;

	private final Provider<PostExecutionThread> postExecutionThreadProvider;

	public GetGroupChannelListUseCase_Factory(
			MembersInjector<GetGroupChannelListUseCase> membersInjector,
			Provider<GroupListRepository> repositoryProvider,
			Provider<ThreadExecutor> threadExecutorProvider,
			Provider<PostExecutionThread> postExecutionThreadProvider) {
		// Null checks apply only with assertions enabled. Without them, a missing Provider fails
		// later, when createInstance calls it.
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
	public GetGroupChannelListUseCase get() {
		return createInstance();
	}

	public GetGroupChannelListUseCase createInstance() {
		// Constructor arguments come from Provider.get() at call time, so each instance sees
		// whatever those Providers currently return.
		GetGroupChannelListUseCase instance =
				new GetGroupChannelListUseCase(
						repositoryProvider.get(),
						threadExecutorProvider.get(),
						postExecutionThreadProvider.get());
		// Runs after the constructor, so any injected members are set only once construction has
		// finished.
		membersInjector.injectMembers(instance);
		return instance;
	}

	public static Factory<GetGroupChannelListUseCase> create(
			MembersInjector<GetGroupChannelListUseCase> membersInjector,
			Provider<GroupListRepository> repositoryProvider,
			Provider<ThreadExecutor> threadExecutorProvider,
			Provider<PostExecutionThread> postExecutionThreadProvider) {
		return new GetGroupChannelListUseCase_Factory(
				membersInjector, repositoryProvider, threadExecutorProvider,
				postExecutionThreadProvider);
	}

}
