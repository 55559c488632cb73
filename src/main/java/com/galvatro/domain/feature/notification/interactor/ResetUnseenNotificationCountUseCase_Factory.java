/*
 * Supplies ResetUnseenNotificationCountUseCase to Dagger. get delegates to createInstance, which
 * reads the notification repository, thread executor and post-execution thread from their
 * providers, calls the constructor and then applies member injection. The static create method
 * returns a factory built from those four inputs.
 */
package com.galvatro.domain.feature.notification.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.notification.repository.NotificationRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResetUnseenNotificationCountUseCase_Factory implements Factory {
  private final MembersInjector<ResetUnseenNotificationCountUseCase> membersInjector;

  private final Provider<NotificationRepository> repositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ResetUnseenNotificationCountUseCase_Factory(MembersInjector<ResetUnseenNotificationCountUseCase> membersInjector, Provider<NotificationRepository> repositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Assertions are off by default in Java, so in normal runs these lines do not reject null
    // providers.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public Object get() {
    // Nothing is cached here: each get builds a new instance.
    return createInstance();
  }

  public ResetUnseenNotificationCountUseCase createInstance() {
    // Each call yields a new use case with its own empty composite of subscriptions.
    ResetUnseenNotificationCountUseCase instance = new ResetUnseenNotificationCountUseCase(repositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // Injection runs on the constructed instance before it is returned.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ResetUnseenNotificationCountUseCase> create(MembersInjector<ResetUnseenNotificationCountUseCase> membersInjector, Provider<NotificationRepository> repositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ResetUnseenNotificationCountUseCase_Factory(membersInjector, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
