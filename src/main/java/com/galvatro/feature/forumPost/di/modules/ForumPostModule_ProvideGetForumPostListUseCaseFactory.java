/*
 * Dagger factory for GetForumPostList that has the same shape as the detail factory. get() pulls
 * the repository, thread executor and post-execution thread from their providers and hands them to
 * ForumPostModule.provideGetForumPostListUseCase. It rejects a null result and does not cache it,
 * so repeated get() calls go back to the module each time.
 */
package com.galvatro.feature.forumPost.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.forumPost.interactor.GetForumPostList;
import com.galvatro.domain.feature.forumPost.repository.ForumPostRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForumPostModule_ProvideGetForumPostListUseCaseFactory
    implements Factory<GetForumPostList> {
  private final ForumPostModule module;

  private final Provider<ForumPostRepository> forumPostRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ForumPostModule_ProvideGetForumPostListUseCaseFactory(
      ForumPostModule module,
      Provider<ForumPostRepository> forumPostRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Asserts only fire with assertions enabled; otherwise a null provider surfaces as a
    // NullPointerException inside provideList.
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
  public GetForumPostList get() {
    // Delegates so that callers holding the concrete class can use provideList directly.
    return provideList();
  }

  public GetForumPostList provideList() {
    // Arguments are passed in the module method's parameter order: repository, thread executor,
    // post-execution thread.
    GetForumPostList provided =
        module.provideGetForumPostListUseCase(
            forumPostRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
    // The module method is not @Nullable, so a null return is treated as a programming error and
    // thrown here.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Returns the factory typed as the Factory interface, for callers that only need get().
   */
  public static Factory<GetForumPostList> create(
      ForumPostModule module,
      Provider<ForumPostRepository> forumPostRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ForumPostModule_ProvideGetForumPostListUseCaseFactory(module, forumPostRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
