/*
 * Creates an InitialSearchResultUseCase whenever get() is called, by handing a SearchRepository, a
 * ThreadExecutor and a PostExecutionThread from three providers to the module's
 * provideInitialSearchResultUseCase. The providers are captured once, in the constructor or
 * through create, and read again on every call. Because the factory keeps nothing itself, repeated
 * get() calls return whatever the module builds each time, and a null from the module raises a
 * NullPointerException.
 */
package com.galvatro.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.search.interactor.InitialSearchResultUseCase;
import com.galvatro.domain.feature.search.repository.SearchRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideInitialSearchResultUseCaseFactory implements Factory<InitialSearchResultUseCase> {
    private final ApplicationModule module;

    private final Provider<SearchRepository> searchRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public ApplicationModule_ProvideInitialSearchResultUseCaseFactory(ApplicationModule module, Provider<SearchRepository> searchRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Each assert guards the field stored just after it, but only when the JVM runs with
        // assertions enabled.
        assert module != null;
        this.module = module;
        assert searchRepositoryProvider != null;
        this.searchRepositoryProvider = searchRepositoryProvider;
        assert threadExecutorProvider != null;
        this.threadExecutorProvider = threadExecutorProvider;
        assert postExecutionThreadProvider != null;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override public InitialSearchResultUseCase get() {
        // The arguments go in the module method's parameter order: search repository, thread
        // executor, post-execution thread, and are fetched in that order.
        InitialSearchResultUseCase provided = module.provideInitialSearchResultUseCase(searchRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<InitialSearchResultUseCase> create(ApplicationModule module, Provider<SearchRepository> searchRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new ApplicationModule_ProvideInitialSearchResultUseCaseFactory(module, searchRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
