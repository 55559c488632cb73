/*
 * Builds CurateChannelUseCase for Dagger. On each get call it takes a repository, a thread
 * executor and a post-execution thread from their providers, constructs a new use case, and then
 * lets the members injector fill any injected fields or methods. Nothing is cached here, so every
 * get returns a separate object.
 */
package com.galvatro.domain.feature.curate;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.curate.repository.CurateChannelRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CurateChannelUseCase_Factory implements Factory<CurateChannelUseCase> {

    private final MembersInjector<CurateChannelUseCase> membersInjector;
    private final Provider<CurateChannelRepository> repositoryProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    @Override
    public CurateChannelUseCase get() {
        return newInstance();
    }

    public CurateChannelUseCase_Factory(MembersInjector<CurateChannelUseCase> membersInjector,
                                        Provider<CurateChannelRepository> repositoryProvider,
                                        Provider<ThreadExecutor> threadExecutorProvider,
                                        Provider<PostExecutionThread> postExecutionThreadProvider) {
        // These asserts run only when the JVM enables assertions. Otherwise a null provider is
        // stored, and newInstance fails with a NullPointerException when it calls that provider.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
        assert threadExecutorProvider != null;
        this.threadExecutorProvider = threadExecutorProvider;
        assert postExecutionThreadProvider != null;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    public CurateChannelUseCase newInstance() {
        CurateChannelUseCase curateChannelUseCase = new CurateChannelUseCase(
                repositoryProvider.get(),
                threadExecutorProvider.get(),
                postExecutionThreadProvider.get());
        // Members injection runs after the constructor, so the constructor body never sees fields
        // set this way.
        membersInjector.injectMembers(curateChannelUseCase);
        return curateChannelUseCase;
    }

    /**
     * Static entry point that wraps the four arguments in a new factory. It calls no provider
     * until get is invoked.
     */
    public static Factory<CurateChannelUseCase> create(
            MembersInjector<CurateChannelUseCase> membersInjector,
            Provider<CurateChannelRepository> repositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new CurateChannelUseCase_Factory(membersInjector, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
