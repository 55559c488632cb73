/*
 * Creates GetNotificationList instances for Dagger. Every get call builds a new use case from the
 * current values of the repository, thread executor and post-execution thread providers, then
 * passes it to the members injector. create bundles the four inputs into a factory.
 */
package com.galvatro.domain.feature.notification.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.notification.repository.NotificationRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetNotificationList_Factory implements Factory {
  private final MembersInjector<GetNotificationList> membersInjector;

  private final Provider<NotificationRepository> repositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetNotificationList_Factory(MembersInjector<GetNotificationList> membersInjector, Provider<NotificationRepository> repositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    // The null checks are Java assert statements, so they are skipped unless assertions are
    // enabled.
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
    return createInstance();
  }

  public GetNotificationList createInstance() {
    GetNotificationList instance = new GetNotificationList(repositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // Runs after the constructor, on the finished object.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<GetNotificationList> create(MembersInjector<GetNotificationList> membersInjector, Provider<NotificationRepository> repositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Takes the same four arguments as the constructor, in the same order.
    return new GetNotificationList_Factory(membersInjector, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
