/*
 * Produces DeleteCard objects for the injector. A call to get() reads the user repository,
 * executor and post-execution thread from their providers, builds a new DeleteCard and runs member
 * injection on it. Results are not cached, so each caller gets its own instance and its own
 * subscription tracking.
 */
package com.galvatro.domain.feature.user.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteCard_Factory implements Factory<DeleteCard> {
  private final MembersInjector<DeleteCard> membersInjector;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public DeleteCard_Factory(
      MembersInjector<DeleteCard> membersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Active only with JVM assertions on; otherwise a null provider slips through and breaks at
    // the first createInstance call.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public DeleteCard get() {
    return createInstance();
  }

  public DeleteCard createInstance() {
    // Providers are read in constructor order: repository first, then executor, then
    // post-execution thread.
    DeleteCard card = new DeleteCard(
        userRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // Members are injected into the already constructed object, never before the constructor runs.
    membersInjector.injectMembers(card);
    return card;
  }

  public static Factory<DeleteCard> create(
      MembersInjector<DeleteCard> membersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new DeleteCard_Factory(
        membersInjector,
        userRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
