/*
 * Creates InitialSearchResultUseCase objects for Dagger. get and the no-argument create are the
 * same path. Each pulls a SearchRepository, ThreadExecutor and PostExecutionThread from its
 * provider and constructs the use case with them. It then passes the object through the members
 * injector, so members marked for injection are set after the constructor has run. The static
 * create overload does no building; it only pairs the four providers into a new factory.
 */
package com.galvatro.domain.feature.search.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.search.repository.SearchRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class InitialSearchResultUseCase_Factory implements Factory<InitialSearchResultUseCase> {
    private final MembersInjector<InitialSearchResultUseCase> membersInjector;
    private final Provider<SearchRepository> searchRepositoryProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;
    public InitialSearchResultUseCase_Factory(
            MembersInjector<InitialSearchResultUseCase> membersInjector,
            Provider<SearchRepository> searchRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Each assert guards its argument only when assertions are enabled at run time; when they
        // are disabled, a null provider is kept and the failure appears as a NullPointerException
        // once create dereferences it.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert searchRepositoryProvider != null;
        this.searchRepositoryProvider = searchRepositoryProvider;
        assert threadExecutorProvider != null;
        this.threadExecutorProvider = threadExecutorProvider;
        assert postExecutionThreadProvider != null;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }
    @Override
    public InitialSearchResultUseCase get() {
        return create();
    }
    /**
     * No instance is cached here, so every call yields a separate use case with its own
     * subscriptions.
     */
    public InitialSearchResultUseCase create() {
        InitialSearchResultUseCase instance =
                new InitialSearchResultUseCase(
                        searchRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }
    public static Factory<InitialSearchResultUseCase> create(
            MembersInjector<InitialSearchResultUseCase> membersInjector,
            Provider<SearchRepository> searchRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider
    ) {
        return new InitialSearchResultUseCase_Factory(
                membersInjector,
                searchRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider
        );
    }

}
