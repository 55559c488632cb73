/*
 * Builds a CreateForumPost use case. Each call takes a repository, a thread executor and a
 * post-execution thread, pulled fresh from their providers, and hands them to ForumPostModule's
 * provide method. No instance is kept here, so a component that wants one shared use case must
 * wrap this factory in a caching provider.
 */
package com.galvatro.feature.forumPost.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.forumPost.interactor.CreateForumPost;
import com.galvatro.domain.feature.forumPost.repository.ForumPostRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForumPostModule_ProvideCreateForumPostUseCaseFactory
    implements Factory<CreateForumPost> {
  private final ForumPostModule module;

  private final Provider<ForumPostRepository> forumPostRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ForumPostModule_ProvideCreateForumPostUseCaseFactory(
          ForumPostModule module,
          Provider<ForumPostRepository> forumPostRepositoryProvider,
          Provider<ThreadExecutor> threadExecutorProvider,
          Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null argument is
    // accepted here and fails later, at get().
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
  public CreateForumPost get() {
    // The three providers are asked in argument order on every call, so each call may receive
    // different dependency instances.
    CreateForumPost provided =
            module.provideCreateForumPostUseCase(
                forumPostRepositoryProvider.get(),
                threadExecutorProvider.get(),
                postExecutionThreadProvider.get());
    // A null from the module method is turned into an error right here, rather than surfacing
    // later as a null inside a presenter.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CreateForumPost> create(
          ForumPostModule module,
          Provider<ForumPostRepository> forumPostRepositoryProvider,
          Provider<ThreadExecutor> threadExecutorProvider,
          Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ForumPostModule_ProvideCreateForumPostUseCaseFactory(module, forumPostRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
