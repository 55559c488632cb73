/*
 * Provides SearchUseCase objects through Dagger's Factory contract. Each get goes through create,
 * which fetches a SearchRepository, ThreadExecutor and PostExecutionThread from the stored
 * providers. It calls the constructor with them in that order and runs the members injector on the
 * result before returning it. The static create method just wraps the four providers in a new
 * factory without building anything.
 */
package com.galvatro.domain.feature.search.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.search.repository.SearchRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchUseCase_Factory implements Factory<SearchUseCase> {
    private final MembersInjector<SearchUseCase> membersInjector;
    private final Provider<SearchRepository> searchRepositoryProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;
    public SearchUseCase_Factory(
            MembersInjector<SearchUseCase> membersInjector,
            Provider<SearchRepository> searchRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // These checks are skipped unless assertions are enabled; when they are enabled, a null
        // argument fails here rather than on the first get.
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
    public SearchUseCase get() {
        return create();
    }
    /**
     * A new SearchUseCase is built each time, so separate callers get separate composite
     * subscriptions; whether the repository or executors are shared is left to the providers.
     */
    public SearchUseCase create() {
        SearchUseCase instance =
                new SearchUseCase(
                        searchRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }
    public static Factory<SearchUseCase> create(
            MembersInjector<SearchUseCase> membersInjector,
            Provider<SearchRepository> searchRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider
    ) {
        return new SearchUseCase_Factory(
                membersInjector,
                searchRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider
        );
    }

}
