/*
 * Dagger Factory that builds a new GetUserInsightList on every get(). It pulls a UserRepository,
 * ThreadExecutor and PostExecutionThread from their Providers and passes them to the constructor,
 * then runs the MembersInjector on the finished object. The static create method wires the four
 * dependencies into a new factory.
 */
package com.galvatro.domain.feature.user.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Provides GetUserInsightList instances.
 */

public final class GetUserInsightList_Factory implements Factory<GetUserInsightList> {

    /**
     * Applied to each instance only after the constructor returns, so injected members are not yet
     * set while the constructor runs.
     */
    private final MembersInjector<GetUserInsightList> membersInjector;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public GetUserInsightList_Factory(MembersInjector<GetUserInsightList> membersInjector,
                                      Provider<UserRepository> userRepositoryProvider,
                                      Provider<ThreadExecutor> threadExecutorProvider,
                                      Provider<PostExecutionThread> postExecutionThreadProvider) {
        // These asserts run only when JVM assertions are enabled; otherwise a null dependency is
        // stored and fails later, when get() first uses it.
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
    public GetUserInsightList get() {
        // Nothing is cached, so every call yields a separate use case with its own subscription
        // state.
        return newInstance();
    }

    public GetUserInsightList newInstance() {
        // Each provider's get is called once per new instance, so whether the dependencies are
        // shared between instances depends on how those providers are scoped.
        GetUserInsightList instance =
                new GetUserInsightList(
                        userRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<GetUserInsightList> create(
            MembersInjector<GetUserInsightList> membersInjector,
            Provider<UserRepository> userRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Behaves the same as the constructor but returns the Factory interface type.
        return new GetUserInsightList_Factory(membersInjector, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
