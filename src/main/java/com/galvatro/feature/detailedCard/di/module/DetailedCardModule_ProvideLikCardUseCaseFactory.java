/*
 * Lets Dagger create LikeCard objects via DetailedCardModule.provideLikCardUseCase, using
 * providers for CardRepository, ThreadExecutor and PostExecutionThread captured in the
 * constructor. Each get() resolves those providers, calls the module, and rejects a null result.
 */
package com.galvatro.feature.detailedCard.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailedCardModule_ProvideLikCardUseCaseFactory implements Factory<LikeCard> {
    private final DetailedCardModule module;
    private final Provider<CardRepository> cardRepositoryProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    /**
     * Assertions check these arguments only when enabled; a null otherwise surfaces on the first
     * get().
     */
    public DetailedCardModule_ProvideLikCardUseCaseFactory(DetailedCardModule module, Provider<CardRepository> cardRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {

        assert module != null;
        this.module = module;

        assert cardRepositoryProvider != null;
        this.cardRepositoryProvider = cardRepositoryProvider;

        assert threadExecutorProvider != null;
        this.threadExecutorProvider = threadExecutorProvider;

        assert postExecutionThreadProvider != null;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public LikeCard get() {
        // Forwards to createLikeCard(), whose name follows the bound type rather than the module
        // method name.
        return createLikeCard();
    }

    public LikeCard createLikeCard() {
        // The module method keeps the spelling provideLikCardUseCase, and this call must use
        // exactly that name.
        LikeCard result = module.provideLikCardUseCase(cardRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        } else {
            return result;
        }
    }

    /**
     * Static form of the constructor, with the same argument order.
     */
    public static Factory<LikeCard> createFactory(DetailedCardModule module, Provider<CardRepository> cardRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new DetailedCardModule_ProvideLikCardUseCaseFactory(module, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
