/*
 * Provides GetCard to Dagger by calling DetailedCardModule.provideGetCardUseCase. It keeps the
 * module and providers for DetailedCardRepository, ThreadExecutor and PostExecutionThread, reads
 * them on each get(), and throws instead of returning a null result.
 */
package com.galvatro.feature.detailedCard.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailedCardModule_ProvideGetCardUseCaseFactory implements Factory<GetCard> {
    private final DetailedCardModule module;
    /**
     * Named cardRepositoryProvider, but it supplies a DetailedCardRepository, matching the module
     * parameter type.
     */
    private final Provider<DetailedCardRepository> cardRepositoryProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public DetailedCardModule_ProvideGetCardUseCaseFactory(DetailedCardModule module, Provider<DetailedCardRepository> cardRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {

        // These assertions run only when enabled at runtime. Otherwise, nulls go undetected until
        // get().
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
    public GetCard get() {
        // Nothing is cached between calls.
        return createGetCard();
    }

    public GetCard createGetCard() {
        // The three providers are read in the order the module method lists its parameters.
        GetCard result = module.provideGetCardUseCase(cardRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        } else {
            return result;
        }
    }

    /**
     * Static equivalent of the constructor.
     */
    public static Factory<GetCard> createFactory(DetailedCardModule module, Provider<DetailedCardRepository> cardRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new DetailedCardModule_ProvideGetCardUseCaseFactory(module, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
