/*
 * Produces ContentAnalyticsUseCase objects for Dagger by forwarding to
 * DetailedCardModule.provideContentAnalyticsUseCase. It stores the module plus providers for
 * DetailedCardRepository, ThreadExecutor and PostExecutionThread. get() resolves the three
 * dependencies at call time, lets the module build the use case, and refuses a null result.
 */
package com.galvatro.feature.detailedCard.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailedCardModule_ProvideContentAnalyticsUseCaseFactory implements Factory<ContentAnalyticsUseCase> {
    private final DetailedCardModule module;
    /**
     * The same repository type that GetCard and CardStartedUseCase draw on.
     */
    private final Provider<DetailedCardRepository> detailedCardRepositoryProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public DetailedCardModule_ProvideContentAnalyticsUseCaseFactory(DetailedCardModule module, Provider<DetailedCardRepository> detailedCardRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {

        // Assertions guard the constructor only when enabled; without them, a null module fails at
        // the first get() instead.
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
    public ContentAnalyticsUseCase get() {
        // No caching: every call ends in a new module invocation.
        return createContentAnalyticsUseCase();
    }

    public ContentAnalyticsUseCase createContentAnalyticsUseCase() {
        ContentAnalyticsUseCase result = module.provideContentAnalyticsUseCase(detailedCardRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
        // A null here would break the non-@Nullable contract of the provider method, so it is
        // turned into an immediate NullPointerException rather than injected.
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        } else {
            return result;
        }
    }

    /**
     * Static factory method that wraps the constructor unchanged.
     */
    public static Factory<ContentAnalyticsUseCase> createFactory(DetailedCardModule module, Provider<DetailedCardRepository> detailedCardRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new DetailedCardModule_ProvideContentAnalyticsUseCaseFactory(module, detailedCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
