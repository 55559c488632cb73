/*
 * Dagger factory for GetCardCommentList. On each get() it pulls the comments repository, the
 * background executor and the post-execution thread from their providers and passes them to
 * CommentModule.provideGetCardCommentListUseCase. Nothing is cached here; a component that wants
 * one shared instance has to wrap this factory in a scoping provider.
 */
package com.galvatro.feature.comment.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.comment.interactor.GetCardCommentList;
import com.galvatro.domain.feature.comment.repository.CommentsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Produces GetCardCommentList from CommentsRepository through the module, with a new instance on every get().
 */
public final class CommentModule_ProvideGetCardCommentListUseCaseFactory implements Factory<GetCardCommentList> {
  /**
   * Module instance that the factory delegates to; held for the factory's whole life.
   */
  private final CommentModule module;
  private final Provider<CommentsRepository> commentsRepositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Each argument is asserted non-null, which is checked only with assertions enabled; a null that
   * slips through surfaces as a NullPointerException on the first get().
   */
  public CommentModule_ProvideGetCardCommentListUseCaseFactory(CommentModule module, Provider<CommentsRepository> commentsRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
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
    // The three dependencies are fetched fresh from their providers on this call, in argument
    // order, before the module method runs.
    GetCardCommentList provided = module.provideGetCardCommentListUseCase(commentsRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // A null from the module breaks the non-nullable binding contract, so it is turned into an
    // exception immediately rather than handed to a consumer.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Factory method that component code calls while wiring its providers; it only forwards to the
   * constructor.
   */
  public static Factory<GetCardCommentList> create(CommentModule module, Provider<CommentsRepository> commentsRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CommentModule_ProvideGetCardCommentListUseCaseFactory(module, commentsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
