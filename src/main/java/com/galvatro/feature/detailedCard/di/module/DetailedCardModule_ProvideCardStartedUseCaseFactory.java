/*
 * Resolves a CardStartedUseCase for Dagger by calling
 * DetailedCardModule.provideCardStartedUseCase. It keeps the module and providers for
 * DetailedCardRepository, ThreadExecutor and PostExecutionThread. On each get() it reads all three
 * providers, hands the values to the module, and returns the result, throwing if that result is
 * null.
 */
package com.galvatro.feature.detailedCard.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.detailedcard.interactor.CardStartedUseCase;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailedCardModule_ProvideCardStartedUseCaseFactory implements Factory<CardStartedUseCase> {
    private final DetailedCardModule module;
    /**
     * Typed on DetailedCardRepository to match the module method's first parameter; a
     * CardRepository provider would not fit.
     */
    private final Provider<DetailedCardRepository> detailedCardRepositoryProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public DetailedCardModule_ProvideCardStartedUseCaseFactory(DetailedCardModule module, Provider<DetailedCardRepository> detailedCardRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {

        // With assertions disabled these checks are skipped, and a null argument is only noticed
        // when get() dereferences it.
        assert module != null;
        this.module = module;

        assert detailedCardRepositoryProvider != null;
        this.detailedCardRepositoryProvider = detailedCardRepositoryProvider;

        assert threadExecutorProvider != null;
        this.threadExecutorProvider = threadExecutorProvider;

        assert postExecutionThreadProvider != null;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public CardStartedUseCase get() {
        // Each call builds afresh, because the factory caches no instance.
        return createCardStartedUseCase();
    }

    public CardStartedUseCase createCardStartedUseCase() {
        // The providers are read in the module method's parameter order, again on every call.
        CardStartedUseCase result = module.provideCardStartedUseCase(detailedCardRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        } else {
            return result;
        }
    }

    /**
     * Equivalent to calling the constructor directly.
     */
    public static Factory<CardStartedUseCase> createFactory(DetailedCardModule module, Provider<DetailedCardRepository> detailedCardRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new DetailedCardModule_ProvideCardStartedUseCaseFactory(module, detailedCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
