/*
 * Builds a DismissCard each time get() is called by fetching a CardRepository, a ThreadExecutor
 * and a PostExecutionThread from the three stored providers and handing them to the module's
 * provideDismissCardCardUseCase. The constructor and the static create method only record the
 * module and the providers, so no lookup happens until get(). Nothing is cached between calls, so
 * two get() calls yield whatever two separate module calls return.
 */
package com.galvatro.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.DismissCard;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideDismissCardCardUseCaseFactory implements Factory<DismissCard> {
    private final ApplicationModule module;

    private final Provider<CardRepository> cardRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public ApplicationModule_ProvideDismissCardCardUseCaseFactory(ApplicationModule module, Provider<CardRepository> cardRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        // These asserts run only when the JVM has assertions enabled; otherwise a null argument is
        // stored and shows up later as a NullPointerException inside get().
        assert module != null;
        this.module = module;
        assert cardRepositoryProvider != null;
        this.cardRepositoryProvider = cardRepositoryProvider;
        assert threadExecutorProvider != null;
        this.threadExecutorProvider = threadExecutorProvider;
        assert postExecutionThreadProvider != null;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override public DismissCard get() {
        // Java evaluates the arguments left to right, so the repository is fetched first; if any
        // provider throws, the later providers and the module are not called.
        DismissCard provided = module.provideDismissCardCardUseCase(cardRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<DismissCard> create(ApplicationModule module, Provider<CardRepository> cardRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new ApplicationModule_ProvideDismissCardCardUseCaseFactory(module, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
