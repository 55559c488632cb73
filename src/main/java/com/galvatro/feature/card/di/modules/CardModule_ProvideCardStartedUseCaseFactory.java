/*
 * Produces a CardStartedUseCase whenever get() is called. It fetches a DetailedCardRepository, a
 * ThreadExecutor and a PostExecutionThread from the stored providers and passes them to
 * CardModule.provideCardStartedUseCase. The module and providers are fixed at construction, either
 * directly or through the static create method. Nothing else is cached, so every get() runs the
 * module method again.
 */
package com.galvatro.feature.card.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.detailedcard.interactor.CardStartedUseCase;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardModule_ProvideCardStartedUseCaseFactory implements Factory<CardStartedUseCase> {
    private final CardModule module;

    private final Provider<DetailedCardRepository> detailedCardRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public CardModule_ProvideCardStartedUseCaseFactory(CardModule module, Provider<DetailedCardRepository> detailedCardRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        // The asserts act only when the JVM runs with assertions enabled. Without them a null
        // argument is stored silently and shows up later as a NullPointerException inside get().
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
        return createCardStartedUseCase();
    }

    public CardStartedUseCase createCardStartedUseCase() {
        CardStartedUseCase provided = module.provideCardStartedUseCase(detailedCardRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
        // Turns a null from the module into an immediate NullPointerException. So get() either
        // returns a use case or throws, and never passes null on to the class being injected.
        if (provided == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }

    public static Factory<CardStartedUseCase> create(CardModule module, Provider<DetailedCardRepository> detailedCardRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new CardModule_ProvideCardStartedUseCaseFactory(module, detailedCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
