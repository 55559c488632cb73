/*
 * Gives Dagger GetCardCommentList instances by invoking
 * DetailedCardModule.provideGetCardCommentListUseCase. The constructor captures the module and
 * providers for CommentsRepository, ThreadExecutor and PostExecutionThread. get() asks each
 * provider for a value, passes the three to the module, and returns the result unless it is null.
 */
package com.galvatro.feature.detailedCard.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.comment.interactor.GetCardCommentList;
import com.galvatro.domain.feature.comment.repository.CommentsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailedCardModule_ProvideGetCardCommentListUseCaseFactory implements Factory<GetCardCommentList> {
    private final DetailedCardModule module;
    /**
     * Resolved lazily, only when get() runs.
     */
    private final Provider<CommentsRepository> commentsRepositoryProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public DetailedCardModule_ProvideGetCardCommentListUseCaseFactory(DetailedCardModule module, Provider<CommentsRepository> commentsRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {

        // Assertion-only checks: on a JVM without assertions enabled, the null reaches the field
        // and causes a NullPointerException later in get().
        assert module != null;
        this.module = module;

        assert commentsRepositoryProvider != null;
        this.commentsRepositoryProvider = commentsRepositoryProvider;

        assert threadExecutorProvider != null;
        this.threadExecutorProvider = threadExecutorProvider;

        assert postExecutionThreadProvider != null;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public GetCardCommentList get() {
        // Two entry points, one behavior: get() simply forwards to createGetCardCommentList().
        return createGetCardCommentList();
    }

    public GetCardCommentList createGetCardCommentList() {
        // Calls the module afresh each time, so callers never share a list use case through this
        // factory.
        GetCardCommentList result = module.provideGetCardCommentListUseCase(commentsRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        } else {
            return result;
        }
    }

    /**
     * Static alternative to new.
     */
    public static Factory<GetCardCommentList> createFactory(DetailedCardModule module, Provider<CommentsRepository> commentsRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new DetailedCardModule_ProvideGetCardCommentListUseCaseFactory(module, commentsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
