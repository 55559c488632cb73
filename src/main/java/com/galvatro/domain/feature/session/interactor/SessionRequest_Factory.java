/*
 * Supplies SessionRequest instances for Dagger. Each get() call pulls a repository, a thread
 * executor and a post-execution thread from their providers, constructs a new SessionRequest with
 * them, then runs the members injector on it before returning it.
 */
package com.galvatro.domain.feature.session.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.session.repository.SessionRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionRequest_Factory implements Factory<SessionRequest> {

    private final MembersInjector<SessionRequest> membersInjector;
    private final Provider<SessionRepository> repositoryProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public SessionRequest_Factory(
            MembersInjector<SessionRequest> membersInjector,
            Provider<SessionRepository> repositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // These asserts run only when JVM assertions are enabled. Otherwise a null provider is
        // stored and fails later, inside createInstance.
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
    public SessionRequest get() {
        return createInstance();
    }

    /**
     * Never cached: each call asks every provider again and returns a distinct instance. Members
     * injection happens only after the constructor has run.
     */
    public SessionRequest createInstance() {
        SessionRequest instance = new SessionRequest(repositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    /**
     * Builds a factory from the same four arguments as the constructor, with no further checks.
     */
    public static Factory<SessionRequest> create(
            MembersInjector<SessionRequest> membersInjector,
            Provider<SessionRepository> repositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new SessionRequest_Factory(membersInjector, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
