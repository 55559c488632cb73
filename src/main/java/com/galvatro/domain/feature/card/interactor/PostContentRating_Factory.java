/*
 * Creates PostContentRating objects for Dagger. On every get it takes a CardRepository,
 * ThreadExecutor and PostExecutionThread from providers, constructs the use case with them and
 * then applies member injection. The factory holds only providers, never an instance, so two get
 * calls produce two separate use cases.
 */
package com.galvatro.domain.feature.card.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostContentRating_Factory implements Factory<PostContentRating> {
  private final MembersInjector<PostContentRating> membersInjector;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public PostContentRating_Factory(
      MembersInjector<PostContentRating> membersInjector,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These null checks run only under -ea. Without it a null provider is stored and the failure
    // comes at the first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert cardRepositoryProvider != null;
    this.cardRepositoryProvider = cardRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public PostContentRating get() {
    // The provider order here must match the PostContentRating constructor: repository, executor,
    // post-execution thread.
    PostContentRating instance =
        new PostContentRating(
            cardRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
    // Member injection follows the constructor, so injected members are set on an object whose
    // constructor has already run.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static form of the constructor with identical arguments.
   */
  public static Factory<PostContentRating> create(
      MembersInjector<PostContentRating> membersInjector,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new PostContentRating_Factory(
        membersInjector, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
