/*
 * Builds PostToChannelUseCase instances for Dagger. get takes one value from each of the
 * CardRepository, ThreadExecutor and PostExecutionThread providers, calls the constructor with
 * them in that order, and then applies member injection. Each get returns a new object with its
 * own subscription state.
 */
package com.galvatro.domain.feature.card.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostToChannelUseCase_Factory implements Factory<PostToChannelUseCase> {
  private final MembersInjector<PostToChannelUseCase> membersInjector;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public PostToChannelUseCase_Factory(
      MembersInjector<PostToChannelUseCase> membersInjector,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These asserts guard against null only when assertions are enabled at runtime. Otherwise
    // nulls pass through to get.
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
  public PostToChannelUseCase get() {
    PostToChannelUseCase instance =
        new PostToChannelUseCase(
            cardRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
    // Member injection runs after the constructor, on the fully built object.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static equivalent of the constructor, for places that need a value typed as Factory.
   */
  public static Factory<PostToChannelUseCase> create(
      MembersInjector<PostToChannelUseCase> membersInjector,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new PostToChannelUseCase_Factory(
        membersInjector, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
