/*
 * Produces a GetAccessToken each time get() runs, built by the module's
 * provideGetAccessTokenUseCase from a UserRepository, a ThreadExecutor and a PostExecutionThread
 * taken from the three stored providers. Construction, whether direct or through create, only
 * records the module and the providers. The factory holds no result between calls, so any reuse of
 * a single GetAccessToken has to come from the module or the providers.
 */
package com.galvatro.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.interactor.GetAccessToken;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideGetAccessTokenUseCaseFactory implements Factory<GetAccessToken> {
    private final ApplicationModule module;

    private final Provider<UserRepository> userRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public ApplicationModule_ProvideGetAccessTokenUseCaseFactory(ApplicationModule module, Provider<UserRepository> userRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        assert module != null;
        this.module = module;
        assert userRepositoryProvider != null;
        this.userRepositoryProvider = userRepositoryProvider;
        assert threadExecutorProvider != null;
        this.threadExecutorProvider = threadExecutorProvider;
        assert postExecutionThreadProvider != null;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override public GetAccessToken get() {
        // Arguments are evaluated left to right, so the user repository is fetched before the
        // executor and the post-execution thread.
        GetAccessToken provided = module.provideGetAccessTokenUseCase(userRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    /**
     * Returns a new factory on each call, typed as Factory<GetAccessToken>; no provider is touched
     * until get().
     */
    public static Factory<GetAccessToken> create(ApplicationModule module, Provider<UserRepository> userRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new ApplicationModule_ProvideGetAccessTokenUseCaseFactory(module, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
