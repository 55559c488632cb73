/*
 * Supplies CustomOrderPathwayUseCase instances for Dagger. On each get it reads the repository,
 * thread executor and post-execution thread from their providers and constructs a fresh use case.
 * It then passes that use case to the members injector. create is the static entry point that
 * builds the factory from the same four inputs.
 */
package com.galvatro.domain.feature.createPathway.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.createPathway.repository.CreatePathwayRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomOrderPathwayUseCase_Factory implements Factory<CustomOrderPathwayUseCase> {
    /**
     * Completes injection on each new instance after the constructor has run.
     */
    private final MembersInjector<CustomOrderPathwayUseCase> customOrderPathwayUseCaseMembersInjector;

    private final Provider<CreatePathwayRepository> repositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public CustomOrderPathwayUseCase_Factory(
            MembersInjector<CustomOrderPathwayUseCase> customOrderPathwayUseCaseMembersInjector,
            Provider<CreatePathwayRepository> repositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // The null checks use assert, so they run only with assertions enabled. Without them, a
        // null provider fails later with a NullPointerException when get calls it.
        assert customOrderPathwayUseCaseMembersInjector != null;
        this.customOrderPathwayUseCaseMembersInjector = customOrderPathwayUseCaseMembersInjector;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
        assert threadExecutorProvider != null;
        this.threadExecutorProvider = threadExecutorProvider;
        assert postExecutionThreadProvider != null;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public CustomOrderPathwayUseCase get() {
        // A new use case is constructed on every call, so each caller gets its own subscription
        // state.
        CustomOrderPathwayUseCase useCase = new CustomOrderPathwayUseCase(
                repositoryProvider.get(),
                threadExecutorProvider.get(),
                postExecutionThreadProvider.get());
        // Runs after construction, so injected members are set on a fully constructed object.
        customOrderPathwayUseCaseMembersInjector.injectMembers(useCase);
        return useCase;
    }

    /**
     * Returns a factory built with the same argument order as the constructor.
     */
    public static Factory<CustomOrderPathwayUseCase> create(
            MembersInjector<CustomOrderPathwayUseCase> customOrderPathwayUseCaseMembersInjector,
            Provider<CreatePathwayRepository> repositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new CustomOrderPathwayUseCase_Factory(
                customOrderPathwayUseCaseMembersInjector,
                repositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
    }
}
