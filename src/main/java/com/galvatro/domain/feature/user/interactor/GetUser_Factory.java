/*
 * Dagger Factory that constructs a new GetUser each time get() is called. It takes one value from
 * each of three Providers, passes them to the GetUser constructor and then applies the
 * MembersInjector to the result. The static create method is the usual way to obtain the factory
 * with its four dependencies.
 */
package com.galvatro.domain.feature.user.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Provides GetUser instances.
 */

public final class GetUser_Factory implements Factory<GetUser> {

    /**
     * Runs injection on the new object after construction; newInstance calls it only after the
     * constructor has returned.
     */
    private final MembersInjector<GetUser> membersInjector;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public GetUser_Factory(MembersInjector<GetUser> membersInjector,
                           Provider<UserRepository> userRepositoryProvider,
                           Provider<ThreadExecutor> threadExecutorProvider,
                           Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Asserts only take effect with JVM assertions enabled; without them a null argument is
        // kept and fails later, inside newInstance.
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
    public GetUser get() {
        // Delegates to newInstance, so every call returns a different GetUser with its own
        // subscription state.
        return newInstance();
    }

    public GetUser newInstance() {
        // The providers are asked for their values on each call; whether the same repository or
        // executor comes back each time depends on their scoping.
        GetUser instance =
                new GetUser(
                        userRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<GetUser> create(
            MembersInjector<GetUser> membersInjector,
            Provider<UserRepository> userRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Equivalent to calling the constructor, but typed as the Factory interface.
        return new GetUser_Factory(membersInjector, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
