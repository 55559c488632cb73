/*
 * Dagger Factory that makes a new UpdateProfileInfo for every get() call. It draws the repository,
 * thread executor and post-execution thread from three Providers and hands them to the
 * constructor. It then runs the MembersInjector on the constructed object. The static create
 * method builds the factory from the same four dependencies.
 */
package com.galvatro.domain.feature.user.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Provides UpdateProfileInfo instances.
 */

public final class UpdateProfileInfo_Factory implements Factory<UpdateProfileInfo> {

    /**
     * Applied after the constructor returns, so injection it performs happens on an already built
     * object.
     */
    private final MembersInjector<UpdateProfileInfo> membersInjector;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public UpdateProfileInfo_Factory(MembersInjector<UpdateProfileInfo> membersInjector,
                                     Provider<UserRepository> userRepositoryProvider,
                                     Provider<ThreadExecutor> threadExecutorProvider,
                                     Provider<PostExecutionThread> postExecutionThreadProvider) {
        // The asserts run only with JVM assertions on; when they are off, a null provider is
        // stored and fails when newInstance uses it.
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
    public UpdateProfileInfo get() {
        // Delegates to newInstance with no caching, so callers each get a separate instance and
        // composite.
        return newInstance();
    }

    public UpdateProfileInfo newInstance() {
        // Each provider's get is called on every instance creation, and the providers' scoping
        // decides whether the dependencies are shared.
        UpdateProfileInfo instance =
                new UpdateProfileInfo(
                        userRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<UpdateProfileInfo> create(
            MembersInjector<UpdateProfileInfo> membersInjector,
            Provider<UserRepository> userRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // A static entry point that gives callers the Factory interface instead of the concrete
        // class.
        return new UpdateProfileInfo_Factory(membersInjector, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
