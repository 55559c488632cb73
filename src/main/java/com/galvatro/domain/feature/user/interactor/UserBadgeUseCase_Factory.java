/*
 * Dagger Factory that returns a newly built UserBadgeUseCase from each get(). It obtains a
 * UserRepository, ThreadExecutor and PostExecutionThread from their Providers and constructs the
 * use case. It then lets the MembersInjector finish injection on that object. create is the static
 * way to assemble the factory.
 */
package com.galvatro.domain.feature.user.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Provides UserBadgeUseCase instances.
 */

public final class UserBadgeUseCase_Factory implements Factory<UserBadgeUseCase> {

    /**
     * Invoked on each new instance after construction, never before the constructor returns.
     */
    private final MembersInjector<UserBadgeUseCase> membersInjector;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public UserBadgeUseCase_Factory(MembersInjector<UserBadgeUseCase> membersInjector,
                                    Provider<UserRepository> userRepositoryProvider,
                                    Provider<ThreadExecutor> threadExecutorProvider,
                                    Provider<PostExecutionThread> postExecutionThreadProvider) {
        // These checks exist only when JVM assertions are enabled; otherwise a null is accepted
        // here and surfaces later in newInstance.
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
    public UserBadgeUseCase get() {
        // Every call returns a different UserBadgeUseCase, so cancelling through one instance does
        // not affect requests made through another.
        return newInstance();
    }

    public UserBadgeUseCase newInstance() {
        // Each of the three providers is asked once per instance; their scoping decides whether
        // instances share the same repository or executors.
        UserBadgeUseCase instance =
                new UserBadgeUseCase(
                        userRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<UserBadgeUseCase> create(
            MembersInjector<UserBadgeUseCase> membersInjector,
            Provider<UserRepository> userRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Wraps the constructor so the caller receives the Factory interface type.
        return new UserBadgeUseCase_Factory(membersInjector, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
