/*
 * Creates a GetCard on demand by passing a DetailedCardRepository, a ThreadExecutor and a
 * PostExecutionThread, obtained from three providers, to the module's provideGetCardUseCase. The
 * constructor and create only capture these references, so any cost of the providers is paid in
 * get(), once per call. A null from the module ends the call with a NullPointerException.
 */
package com.galvatro.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideGetCardUseCaseFactory implements Factory<GetCard> {
    private final ApplicationModule module;

    /**
     * Typed as DetailedCardRepository, a different repository type from the CardRepository that
     * the DismissCard factory takes.
     */
    private final Provider<DetailedCardRepository> detailedCardRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public ApplicationModule_ProvideGetCardUseCaseFactory(ApplicationModule module, Provider<DetailedCardRepository> detailedCardRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        assert module != null;
        this.module = module;
        assert detailedCardRepositoryProvider != null;
        this.detailedCardRepositoryProvider = detailedCardRepositoryProvider;
        assert threadExecutorProvider != null;
        this.threadExecutorProvider = threadExecutorProvider;
        assert postExecutionThreadProvider != null;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override public GetCard get() {
        // Each call re-reads all three providers in argument order, so a new GetCard may be built
        // every time unless the module returns a shared one.
        GetCard provided = module.provideGetCardUseCase(detailedCardRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<GetCard> create(ApplicationModule module, Provider<DetailedCardRepository> detailedCardRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new ApplicationModule_ProvideGetCardUseCaseFactory(module, detailedCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
