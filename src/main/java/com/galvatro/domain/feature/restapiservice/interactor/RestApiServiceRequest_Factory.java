/*
 * Supplies RestApiServiceRequest objects through Dagger's Factory interface. get delegates to
 * create, which asks each provider for a dependency in constructor order: repository, thread
 * executor, then post-execution thread. It builds the request object and runs the members injector
 * on it before returning. The static create only bundles the providers into a new factory.
 */
package com.galvatro.domain.feature.restapiservice.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.restapiservice.repository.RestApiServiceRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class RestApiServiceRequest_Factory implements Factory<RestApiServiceRequest> {
	private final MembersInjector<RestApiServiceRequest> membersInjector;
	private final Provider<RestApiServiceRepository> restApiServiceRepositoryProvider;
	private final Provider<ThreadExecutor> threadExecutorProvider;
	private final Provider<PostExecutionThread> postExecutionThreadProvider;

	public RestApiServiceRequest_Factory(
	        MembersInjector<RestApiServiceRequest> membersInjector,
	        Provider<RestApiServiceRepository> restApiServiceRepositoryProvider,
	        Provider<ThreadExecutor> threadExecutorProvider,
	        Provider<PostExecutionThread> postExecutionThreadProvider) {
		// The checks apply only with assertions enabled; without them a null argument slips
		// through and surfaces as a NullPointerException on the first get.
		assert membersInjector != null;
		this.membersInjector = membersInjector;
		assert restApiServiceRepositoryProvider != null;
		this.restApiServiceRepositoryProvider = restApiServiceRepositoryProvider;
		assert threadExecutorProvider != null;
		this.threadExecutorProvider = threadExecutorProvider;
		assert postExecutionThreadProvider != null;
		this.postExecutionThreadProvider = postExecutionThreadProvider;
	}

	@Override
	public RestApiServiceRequest get() {
		return create();
	}

	/**
	 * A fresh RestApiServiceRequest comes back on every call, so two callers never share one
	 * composite subscription unless they share the returned object.
	 */
	public RestApiServiceRequest create() {
		RestApiServiceRequest instance =
		        new RestApiServiceRequest(
				        restApiServiceRepositoryProvider.get(),
		                threadExecutorProvider.get(),
		                postExecutionThreadProvider.get());
		membersInjector.injectMembers(instance);
		return instance;
	}

	public static Factory<RestApiServiceRequest> create(
	        MembersInjector<RestApiServiceRequest> membersInjector,
	        Provider<RestApiServiceRepository> restApiServiceRepositoryProvider,
	        Provider<ThreadExecutor> threadExecutorProvider,
	        Provider<PostExecutionThread> postExecutionThreadProvider) {
		return new RestApiServiceRequest_Factory(
		        membersInjector,
				restApiServiceRepositoryProvider,
		        threadExecutorProvider,
		        postExecutionThreadProvider
		);
	}

}
