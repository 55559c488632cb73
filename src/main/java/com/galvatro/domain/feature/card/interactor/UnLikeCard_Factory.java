/*
 * Builds UnLikeCard objects for dependency injection. Each get draws the repository, thread
 * executor and post-execution thread from their providers, calls the constructor with them and
 * then runs member injection on the new object. Nothing is cached, so every get returns a new use
 * case with its own empty composite subscription.
 */
package com.galvatro.domain.feature.card.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnLikeCard_Factory implements Factory<UnLikeCard> {
  private final MembersInjector<UnLikeCard> membersInjector;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public UnLikeCard_Factory(
      MembersInjector<UnLikeCard> membersInjector,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails with a NullPointerException once get is called.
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
  public UnLikeCard get() {
    return createInstance();
  }

  public UnLikeCard createInstance() {
    UnLikeCard instance =
        new UnLikeCard(
            cardRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
    // Member injection runs after the constructor, so fields it fills are not yet set while the
    // constructor runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<UnLikeCard> create(
      MembersInjector<UnLikeCard> membersInjector,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new UnLikeCard_Factory(
        membersInjector,
        cardRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
