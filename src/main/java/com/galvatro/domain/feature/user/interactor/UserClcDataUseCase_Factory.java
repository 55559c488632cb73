/*
 * Dagger Factory that builds a new UserClcDataUseCase whenever get() is called. It fetches the
 * repository and the two thread abstractions from their Providers and passes them to the
 * constructor. It then runs the MembersInjector on the result before returning it. The static
 * create method supplies the factory with its four dependencies.
 */
package com.galvatro.domain.feature.user.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Provides UserClcDataUseCase instances.
 */

public final class UserClcDataUseCase_Factory implements Factory<UserClcDataUseCase> {

    /**
     * Runs on each object after its constructor completes, so anything it injects is unavailable
     * during construction.
     */
    private final MembersInjector<UserClcDataUseCase> membersInjector;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public UserClcDataUseCase_Factory(MembersInjector<UserClcDataUseCase> membersInjector,
                                      Provider<UserRepository> userRepositoryProvider,
                                      Provider<ThreadExecutor> threadExecutorProvider,
                                      Provider<PostExecutionThread> postExecutionThreadProvider) {
        // The asserts are evaluated only when JVM assertions are enabled; without them a null
        // dependency passes and fails later in newInstance.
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
    public UserClcDataUseCase get() {
        // Returns a fresh instance each time, so each caller gets its own composite of
        // subscriptions.
        return newInstance();
    }

    public UserClcDataUseCase newInstance() {
        // Providers are called for every new instance, and whether those values are shared follows
        // from how each provider is scoped.
        UserClcDataUseCase instance =
                new UserClcDataUseCase(
                        userRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<UserClcDataUseCase> create(
            MembersInjector<UserClcDataUseCase> membersInjector,
            Provider<UserRepository> userRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Calls the constructor and exposes the result as the Factory interface type.
        return new UserClcDataUseCase_Factory(membersInjector, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
