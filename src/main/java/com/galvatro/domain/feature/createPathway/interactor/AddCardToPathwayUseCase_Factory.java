/*
 * Builds AddCardToPathwayUseCase instances for Dagger. Each get call takes a repository, a thread
 * executor and a post-execution thread from its providers and constructs a new use case with them.
 * The members injector then fills any injected fields or methods on that use case. The static
 * create method wires the four dependencies into a factory.
 */
package com.galvatro.domain.feature.createPathway.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.createPathway.repository.CreatePathwayRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddCardToPathwayUseCase_Factory implements Factory<AddCardToPathwayUseCase> {
    /**
     * Applied after construction, so field and method injection run on a use case that is already
     * built.
     */
    private final MembersInjector<AddCardToPathwayUseCase> addCardToPathwayUseCaseMembersInjector;

    private final Provider<CreatePathwayRepository> repositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public AddCardToPathwayUseCase_Factory(
            MembersInjector<AddCardToPathwayUseCase> addCardToPathwayUseCaseMembersInjector,
            Provider<CreatePathwayRepository> repositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // These asserts are checked only when the JVM has assertions enabled. Otherwise a null
        // provider shows up later as a NullPointerException inside get.
        assert addCardToPathwayUseCaseMembersInjector != null;
        this.addCardToPathwayUseCaseMembersInjector = addCardToPathwayUseCaseMembersInjector;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
        assert threadExecutorProvider != null;
        this.threadExecutorProvider = threadExecutorProvider;
        assert postExecutionThreadProvider != null;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public AddCardToPathwayUseCase get() {
        // The providers are queried on every call and a new use case is constructed each time, so
        // two get calls return separate instances with separate subscriptions.
        AddCardToPathwayUseCase useCase = new AddCardToPathwayUseCase(
                repositoryProvider.get(),
                threadExecutorProvider.get(),
                postExecutionThreadProvider.get());
        // Runs after the constructor, so injection sees the fields the constructor has already
        // set.
        addCardToPathwayUseCaseMembersInjector.injectMembers(useCase);
        return useCase;
    }

    /**
     * Does the same as the constructor; its arguments must keep the constructor's order.
     */
    public static Factory<AddCardToPathwayUseCase> create(
            MembersInjector<AddCardToPathwayUseCase> addCardToPathwayUseCaseMembersInjector,
            Provider<CreatePathwayRepository> repositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new AddCardToPathwayUseCase_Factory(
                addCardToPathwayUseCaseMembersInjector,
                repositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
    }
}
