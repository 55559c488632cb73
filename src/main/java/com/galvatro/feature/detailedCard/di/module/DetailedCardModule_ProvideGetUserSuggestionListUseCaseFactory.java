/*
 * Hands Dagger a GetUserSuggestionList built by
 * DetailedCardModule.provideGetUserSuggestionListUseCase. The module and providers for
 * UserRepository, ThreadExecutor and PostExecutionThread are stored at construction. Every get()
 * resolves them, calls the module, and throws a NullPointerException if the module returns null.
 */
package com.galvatro.feature.detailedCard.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailedCardModule_ProvideGetUserSuggestionListUseCaseFactory implements Factory<GetUserSuggestionList> {
    private final DetailedCardModule module;
    /**
     * The same UserRepository binding that DeleteCard uses.
     */
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public DetailedCardModule_ProvideGetUserSuggestionListUseCaseFactory(DetailedCardModule module, Provider<UserRepository> userRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {

        // Null checks by assert only, so they vanish when assertions are off and the failure moves
        // to get().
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
    public GetUserSuggestionList get() {
        // get() and createGetUserSuggestionList() are interchangeable.
        return createGetUserSuggestionList();
    }

    public GetUserSuggestionList createGetUserSuggestionList() {
        // A fresh use case is produced on every call, since the module provider is unscoped.
        GetUserSuggestionList result = module.provideGetUserSuggestionListUseCase(userRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        } else {
            return result;
        }
    }

    /**
     * Static helper equivalent to the constructor.
     */
    public static Factory<GetUserSuggestionList> createFactory(DetailedCardModule module, Provider<UserRepository> userRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new DetailedCardModule_ProvideGetUserSuggestionListUseCaseFactory(module, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
