/*
 * Dagger Factory that builds a new UnFollowUser on each get(). It gets a UserRepository,
 * ThreadExecutor and PostExecutionThread from their Providers and constructs the use case with
 * them. It then calls the MembersInjector on the new object before returning it. create is a
 * static shortcut for the constructor.
 */
package com.galvatro.domain.feature.user.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Provides UnFollowUser instances.
 */

public final class UnFollowUser_Factory implements Factory<UnFollowUser> {

    /**
     * Called on each instance only once construction has finished, so members it sets are not
     * available inside the constructor.
     */
    private final MembersInjector<UnFollowUser> membersInjector;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public UnFollowUser_Factory(MembersInjector<UnFollowUser> membersInjector,
                                Provider<UserRepository> userRepositoryProvider,
                                Provider<ThreadExecutor> threadExecutorProvider,
                                Provider<PostExecutionThread> postExecutionThreadProvider) {
        // These checks are skipped unless JVM assertions are enabled, in which case a null
        // dependency shows up only when get() runs.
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
    public UnFollowUser get() {
        // No instance is reused: each call builds a fresh UnFollowUser with an empty composite.
        return newInstance();
    }

    public UnFollowUser newInstance() {
        // Providers are queried per instance, so sharing of the repository or executors between
        // instances follows the providers' own scoping.
        UnFollowUser instance =
                new UnFollowUser(
                        userRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<UnFollowUser> create(
            MembersInjector<UnFollowUser> membersInjector,
            Provider<UserRepository> userRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Returns the new factory as the Factory interface type rather than the concrete class.
        return new UnFollowUser_Factory(membersInjector, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
