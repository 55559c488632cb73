/*
 * Supplies the four card comment use cases (list, post, delete and cache), each built from the
 * same comments repository and the two executors. Every method carries the activity scope, so a
 * component with that scope keeps one instance of each. The @Named qualifier on each binding means
 * an injection site must request it with that exact name. The module has no fields, so a fresh
 * instance behaves the same as any other, which lets a component default to new CommentModule().
 */
package com.galvatro.feature.comment.di.modules;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.comment.interactor.CacheCardComment;
import com.galvatro.domain.feature.comment.interactor.DeleteCardCommentUseCase;
import com.galvatro.domain.feature.comment.interactor.GetCardCommentList;
import com.galvatro.domain.feature.comment.interactor.PostCardComment;
import com.galvatro.domain.feature.comment.repository.CommentsRepository;

import javax.inject.Named;

import dagger.Module;
import dagger.Provides;

/**
 * The card comment use cases: list, post, delete and cache.
 */
@Module
public class CommentModule {

    /**
     * Each method passes its three arguments straight to the use case constructor, in the order
     * repository, thread executor, post-execution thread.
     */
    @Provides
    @PerActivity
    @Named("cardCommentList")
    GetCardCommentList provideGetCardCommentListUseCase(CommentsRepository commentsRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new GetCardCommentList(commentsRepository, threadExecutor, postExecutionThread);
    }

    @Provides
    @PerActivity
    @Named("postCardComment")
    PostCardComment providePostCardCommentUseCase(CommentsRepository commentsRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new PostCardComment(commentsRepository, threadExecutor, postExecutionThread);
    }

    @Provides
    @PerActivity
    @Named("deleteCardComment")
    DeleteCardCommentUseCase provideDeleteCardCommentUseCase(CommentsRepository commentsRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new DeleteCardCommentUseCase(commentsRepository, threadExecutor, postExecutionThread);
    }

    @Provides
    @PerActivity
    @Named("cacheCardComment")
    CacheCardComment provideCacheCardCommentUseCase(CommentsRepository commentsRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new CacheCardComment(commentsRepository, threadExecutor, postExecutionThread);
    }
}
