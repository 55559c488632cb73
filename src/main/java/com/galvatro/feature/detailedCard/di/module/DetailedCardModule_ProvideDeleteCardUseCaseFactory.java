/*
 * Supplies DeleteCard to Dagger by calling DetailedCardModule.provideDeleteCardUseCase with a
 * UserRepository, ThreadExecutor and PostExecutionThread taken from stored providers. The
 * providers are read on each get(), and a null from the module is rejected with a
 * NullPointerException.
 */
package com.galvatro.feature.detailedCard.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailedCardModule_ProvideDeleteCardUseCaseFactory implements Factory<DeleteCard> {
    private final DetailedCardModule module;
    /**
     * A user-side repository, not CardRepository, because the module method is declared on
     * UserRepository.
     */
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public DetailedCardModule_ProvideDeleteCardUseCaseFactory(DetailedCardModule module, Provider<UserRepository> userRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {

        // When assertions are disabled, a null passes through silently until get() uses it.
        assert module != null;
        this.module = module;

        assert userRepositoryProvider != null;
        this.userRepositoryProvider = userRepositoryProvider;

        assert threadExecutorProvider != null;
        this.threadExecutorProvider = threadExecutorProvider;

        assert postExecutionThreadProvider != null;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public DeleteCard get() {
        // Each request produces a new DeleteCard, because nothing here is cached.
        return createDeleteCard();
    }

    public DeleteCard createDeleteCard() {
        // The dependency order must match the module method: repository, executor, post-execution
        // thread.
        DeleteCard result = module.provideDeleteCardUseCase(userRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        } else {
            return result;
        }
    }

    /**
     * Static wrapper around the constructor.
     */
    public static Factory<DeleteCard> createFactory(DetailedCardModule module, Provider<UserRepository> userRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new DetailedCardModule_ProvideDeleteCardUseCaseFactory(module, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
