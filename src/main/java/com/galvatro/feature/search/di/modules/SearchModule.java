/*
 * Dagger module that builds the three search use cases, each from one SearchRepository,
 * ThreadExecutor and PostExecutionThread. Every binding is PerActivity, so within one component
 * the same instance is reused for each injection. Each carries its own @Named qualifier, and an
 * injection point must give that same name to be matched to it.
 */
package com.galvatro.feature.search.di.modules;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.search.interactor.InitialSearchResultUseCase;
import com.galvatro.domain.feature.search.interactor.SearchKeywordExtractionUseCase;
import com.galvatro.domain.feature.search.interactor.SearchUseCase;
import com.galvatro.domain.feature.search.repository.SearchRepository;

import dagger.Provides;

import javax.inject.Named;

@dagger.Module
public class SearchModule {

    /**
     * Bound under search; yields the use case built from the shared repository and the two
     * executors.
     */
    @PerActivity
    @Provides
    @Named("search")
    SearchUseCase provideSearchUseCase(SearchRepository searchRepository,
                                                             ThreadExecutor threadExecutor,
                                                             PostExecutionThread postExecutionThread) {

        return new SearchUseCase(searchRepository, threadExecutor, postExecutionThread);
    }

    /**
     * Bound under initialSearch; built from the same three dependencies as the search use case but
     * kept as a separate instance.
     */
    @PerActivity
    @Provides
    @Named("initialSearch")
    InitialSearchResultUseCase provideInitialSearchResultUseCase(SearchRepository searchRepository,
                                                                                         ThreadExecutor threadExecutor,
                                                                                         PostExecutionThread postExecutionThread) {

        return new InitialSearchResultUseCase(searchRepository, threadExecutor, postExecutionThread);
    }

    /**
     * Bound under searchKeywordExtraction; like the other two, it gets the repository and the
     * executors handed in by the component.
     */
    @PerActivity
    @Provides
    @Named("searchKeywordExtraction")
    SearchKeywordExtractionUseCase provideSearchKeywordExtractionUseCase(SearchRepository searchRepository,
                                                             ThreadExecutor threadExecutor,
                                                             PostExecutionThread postExecutionThread) {

        return new SearchKeywordExtractionUseCase(searchRepository, threadExecutor, postExecutionThread);
    }
}
