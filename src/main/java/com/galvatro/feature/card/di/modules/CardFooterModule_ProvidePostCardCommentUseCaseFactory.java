/*
 * Produces PostCardComment use cases for Dagger from
 * CardFooterModule.providePostCardCommentUseCase. Unlike the card factories beside it, the
 * repository it resolves is a CommentsRepository; the executor and post-execution thread providers
 * are resolved the same way, once per get() call.
 */
package com.galvatro.feature.card.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.comment.interactor.PostCardComment;
import com.galvatro.domain.feature.comment.repository.CommentsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardFooterModule_ProvidePostCardCommentUseCaseFactory implements Factory<PostCardComment> {

  private final CardFooterModule module;
  /**
   * Holds a provider rather than a repository, so the repository instance is fetched anew on each
   * get().
   */
  private final Provider<CommentsRepository> repositoryProvider;
  private final Provider<ThreadExecutor> executorProvider;
  private final Provider<PostExecutionThread> threadProvider;

  public CardFooterModule_ProvidePostCardCommentUseCaseFactory(CardFooterModule module,
      Provider<CommentsRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    // Only enforced with assertions enabled; a null slipping through fails at the first get().
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert threadProvider != null;
    this.threadProvider = threadProvider;
  }

  @Override
  public PostCardComment get() {
    // Each call constructs a new PostCardComment through the module.
    PostCardComment comment = module.providePostCardCommentUseCase(
        repositoryProvider.get(), executorProvider.get(), threadProvider.get());
    if (comment == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return comment;
  }

  public static Factory<PostCardComment> create(CardFooterModule module,
      Provider<CommentsRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    // Delegates straight to the constructor.
    return new CardFooterModule_ProvidePostCardCommentUseCaseFactory(module, repositoryProvider,
        executorProvider, threadProvider);
  }
}
