/*
 * Supplies a PostCardComment use case by resolving a CommentsRepository, a ThreadExecutor and a
 * PostExecutionThread from their providers and handing them to
 * DetailedCardModule.providePostCardCommentUseCase. The module and providers are fixed at
 * construction and shared by every get() call, which keeps no result of its own.
 */
package com.galvatro.feature.detailedCard.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.comment.interactor.PostCardComment;
import com.galvatro.domain.feature.comment.repository.CommentsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailedCardModule_ProvidePostCardCommentUseCaseFactory implements Factory<PostCardComment> {
  private final DetailedCardModule module;

  private final Provider<CommentsRepository> commentsRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public DetailedCardModule_ProvidePostCardCommentUseCaseFactory(DetailedCardModule module, Provider<CommentsRepository> commentsRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Assertions are checked only when enabled at JVM start; with them off, a null module or
    // provider is accepted and the failure moves to get().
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
  public PostCardComment get() {
    // The three providers are asked left to right, comments repository first, and all resolve
    // before the module method is entered.
    PostCardComment comment = module.providePostCardCommentUseCase(commentsRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // Null is refused here because the provide method is not marked as nullable.
    if (comment == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return comment;
  }

  public static Factory<PostCardComment> create(DetailedCardModule module, Provider<CommentsRepository> commentsRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new DetailedCardModule_ProvidePostCardCommentUseCaseFactory(module, commentsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
