/*
 * Creates RemoveCardFromPathwayUseCase instances for Dagger. Every get call fetches a repository,
 * a thread executor and a post-execution thread from its providers and constructs a new use case
 * with them. The members injector then completes injection on that use case. The static create
 * method wires the same four dependencies into a new factory.
 */
package com.galvatro.domain.feature.createPathway.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.createPathway.repository.CreatePathwayRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoveCardFromPathwayUseCase_Factory implements Factory<RemoveCardFromPathwayUseCase> {
    /**
     * Used after construction to set any injected fields or methods on each new use case.
     */
    private final MembersInjector<RemoveCardFromPathwayUseCase> removeCardFromPathwayUseCaseMembersInjector;

    private final Provider<CreatePathwayRepository> repositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public RemoveCardFromPathwayUseCase_Factory(
            MembersInjector<RemoveCardFromPathwayUseCase> removeCardFromPathwayUseCaseMembersInjector,
            Provider<CreatePathwayRepository> repositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // assert runs only when the JVM has assertions enabled. If it does not and a provider is
        // null, get fails with a NullPointerException when it calls that provider.
        assert removeCardFromPathwayUseCaseMembersInjector != null;
        this.removeCardFromPathwayUseCaseMembersInjector = removeCardFromPathwayUseCaseMembersInjector;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
        assert threadExecutorProvider != null;
        this.threadExecutorProvider = threadExecutorProvider;
        assert postExecutionThreadProvider != null;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public RemoveCardFromPathwayUseCase get() {
        // Reads each provider anew and constructs a new use case, so get never returns the same
        // instance twice.
        RemoveCardFromPathwayUseCase useCase = new RemoveCardFromPathwayUseCase(
                repositoryProvider.get(),
                threadExecutorProvider.get(),
                postExecutionThreadProvider.get());
        // Must follow the constructor call, because member injection needs an existing object.
        removeCardFromPathwayUseCaseMembersInjector.injectMembers(useCase);
        return useCase;
    }

    /**
     * Equivalent to calling the constructor, with the same parameter order.
     */
    public static Factory<RemoveCardFromPathwayUseCase> create(
            MembersInjector<RemoveCardFromPathwayUseCase> removeCardFromPathwayUseCaseMembersInjector,
            Provider<CreatePathwayRepository> repositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new RemoveCardFromPathwayUseCase_Factory(
                removeCardFromPathwayUseCaseMembersInjector,
                repositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
    }
}
