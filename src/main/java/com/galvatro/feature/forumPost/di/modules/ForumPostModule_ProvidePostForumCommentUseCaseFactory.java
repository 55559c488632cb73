/*
 * Produces PostForumComment use cases by resolving the forum post repository, the thread executor
 * and the post-execution thread and passing them to ForumPostModule's provide method.
 * DaggerForumPostDetailComponent caches the result in a ScopedProvider, so within one detail graph
 * the module method runs at most once.
 */
package com.galvatro.feature.forumPost.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.forumPost.interactor.PostForumComment;
import com.galvatro.domain.feature.forumPost.repository.ForumPostRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForumPostModule_ProvidePostForumCommentUseCaseFactory
    implements Factory<PostForumComment> {
  private final ForumPostModule module;

  private final Provider<ForumPostRepository> forumPostRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ForumPostModule_ProvidePostForumCommentUseCaseFactory(
          ForumPostModule module,
          Provider<ForumPostRepository> forumPostRepositoryProvider,
          Provider<ThreadExecutor> threadExecutorProvider,
          Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These checks take effect only with assertions enabled. The static create() goes through this
    // constructor, so it has the same checks.
    assert module != null;
    this.module = module;
    assert forumPostRepositoryProvider != null;
    this.forumPostRepositoryProvider = forumPostRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public PostForumComment get() {
    // Each dependency is requested again on every call; with unscoped upstream providers, that can
    // mean new objects each time.
    PostForumComment provided =
            module.providePostForumCommentUseCase(
                forumPostRepositoryProvider.get(),
                threadExecutorProvider.get(),
                postExecutionThreadProvider.get());
    // A null from the module breaks the non-null contract of the binding, so it is reported at
    // once with this message.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<PostForumComment> create(
          ForumPostModule module,
          Provider<ForumPostRepository> forumPostRepositoryProvider,
          Provider<ThreadExecutor> threadExecutorProvider,
          Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ForumPostModule_ProvidePostForumCommentUseCaseFactory(module, forumPostRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
