/*
 * Dagger factory that makes a GetForumPostDetail each time get() is called. It reads the current
 * values of three providers and passes them to ForumPostModule.provideGetForumPostDetailUseCase.
 * It keeps no created instance, so each get() calls the module again. The module's result is
 * checked for null before it is returned.
 */
package com.galvatro.feature.forumPost.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.forumPost.interactor.GetForumPostDetail;
import com.galvatro.domain.feature.forumPost.repository.ForumPostRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForumPostModule_ProvideGetForumPostDetailUseCaseFactory
    implements Factory<GetForumPostDetail> {
  private final ForumPostModule module;

  private final Provider<ForumPostRepository> forumPostRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ForumPostModule_ProvideGetForumPostDetailUseCaseFactory(
          ForumPostModule module,
          Provider<ForumPostRepository> forumPostRepositoryProvider,
          Provider<ThreadExecutor> threadExecutorProvider,
          Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These checks run only when Java assertions are enabled; without them a null is stored and
    // fails later, at the first get().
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
  public GetForumPostDetail get() {
    // get() is the Factory entry point, and it only delegates; provideDetail can also be called
    // directly with the same result.
    return provideDetail();
  }

  public GetForumPostDetail provideDetail() {
    // A value is requested from each provider on every call, so each dependency follows its own
    // binding's scope.
    GetForumPostDetail provided =
            module.provideGetForumPostDetailUseCase(
                forumPostRepositoryProvider.get(),
                threadExecutorProvider.get(),
                postExecutionThreadProvider.get());
    // A null from the module becomes an immediate NullPointerException here instead of being
    // handed to the consumer.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static shortcut around the constructor that exposes the result only as
   * Factory<GetForumPostDetail>.
   */
  public static Factory<GetForumPostDetail> create(
          ForumPostModule module,
          Provider<ForumPostRepository> forumPostRepositoryProvider,
          Provider<ThreadExecutor> threadExecutorProvider,
          Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ForumPostModule_ProvideGetForumPostDetailUseCaseFactory(module, forumPostRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
