/*
 * Supplies the GetPostCommentList use case. On each get() it resolves the forum post repository
 * and both executors from their providers and passes them to
 * ForumPostModule.provideGetPostCommentListUseCase. Caching is left to the caller:
 * DaggerForumPostDetailComponent wraps this factory in a ScopedProvider, so one detail graph
 * reuses a single instance.
 */
package com.galvatro.feature.forumPost.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.forumPost.interactor.GetPostCommentList;
import com.galvatro.domain.feature.forumPost.repository.ForumPostRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForumPostModule_ProvideGetPostCommentListUseCaseFactory
    implements Factory<GetPostCommentList> {
  private final ForumPostModule module;

  private final Provider<ForumPostRepository> forumPostRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ForumPostModule_ProvideGetPostCommentListUseCaseFactory(
          ForumPostModule module,
          Provider<ForumPostRepository> forumPostRepositoryProvider,
          Provider<ThreadExecutor> threadExecutorProvider,
          Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These null checks are asserts only. With assertions disabled, which is the Java default, a
    // missing provider shows up as a NullPointerException at the first get().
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
  public GetPostCommentList get() {
    // Nothing is cached here, so two calls to get() call the module method twice.
    GetPostCommentList provided =
            module.provideGetPostCommentListUseCase(
                forumPostRepositoryProvider.get(),
                threadExecutorProvider.get(),
                postExecutionThreadProvider.get());
    // A null result is rejected because the binding is not marked @Nullable; failing here names
    // the cause at the point of injection.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<GetPostCommentList> create(
          ForumPostModule module,
          Provider<ForumPostRepository> forumPostRepositoryProvider,
          Provider<ThreadExecutor> threadExecutorProvider,
          Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ForumPostModule_ProvideGetPostCommentListUseCaseFactory(module, forumPostRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
