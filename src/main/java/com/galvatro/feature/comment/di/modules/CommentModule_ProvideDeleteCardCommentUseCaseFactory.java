/*
 * Dagger factory that builds DeleteCardCommentUseCase by asking its three providers for a
 * CommentsRepository, a ThreadExecutor and a PostExecutionThread and handing them to
 * CommentModule's provide method. A component obtains it through create() and may wrap it in a
 * caching provider. The factory itself keeps no result, so each get() calls the module again.
 */
package com.galvatro.feature.comment.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.comment.interactor.DeleteCardCommentUseCase;
import com.galvatro.domain.feature.comment.repository.CommentsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Produces DeleteCardCommentUseCase from CommentsRepository through the module, with a new instance on every get().
 */
public final class CommentModule_ProvideDeleteCardCommentUseCaseFactory implements Factory<DeleteCardCommentUseCase> {
  /**
   * The module whose provide method does the real construction; get() calls it on every request.
   */
  private final CommentModule module;
  private final Provider<CommentsRepository> commentsRepositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * The asserts run only when the JVM has assertions enabled; otherwise a null argument is stored
   * as is and fails later in get().
   */
  public CommentModule_ProvideDeleteCardCommentUseCaseFactory(CommentModule module, Provider<CommentsRepository> commentsRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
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
  public DeleteCardCommentUseCase get() {
    // The providers are resolved left to right: repository, executor, post-execution thread. If
    // any of them throws, the module method is never called.
    DeleteCardCommentUseCase provided = module.provideDeleteCardCommentUseCase(commentsRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // Rejects a null from the module at the point of provision, so a broken binding fails here
    // instead of inside whichever class receives the use case.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point used by component code; it has the same effect as calling the constructor.
   */
  public static Factory<DeleteCardCommentUseCase> create(CommentModule module, Provider<CommentsRepository> commentsRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CommentModule_ProvideDeleteCardCommentUseCaseFactory(module, commentsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
