/*
 * Builds GetCardInfo instances for Dagger. Each get call pulls a repository, a thread executor and
 * a post-execution thread from their providers and passes them to the constructor. It then lets
 * the members injector fill any injectable members of the new object. The static create method
 * only wraps the four providers in a factory; no instance is built until get is called.
 */
package com.galvatro.domain.feature.pushnotification.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.pushnotification.repository.PushNotificationRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCardInfo_Factory implements Factory<GetCardInfo> {
  private final MembersInjector<GetCardInfo> membersInjector;
  private final Provider<PushNotificationRepository> pushNotificationRepositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;
  public GetCardInfo_Factory(
      MembersInjector<GetCardInfo> membersInjector,
      Provider<PushNotificationRepository> pushNotificationRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null argument is
    // stored and fails later with a NullPointerException inside create.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert pushNotificationRepositoryProvider != null;
    this.pushNotificationRepositoryProvider = pushNotificationRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }
  @Override
  public GetCardInfo get() {
    return create();
  }
  /**
   * Nothing is cached, so every call returns a new GetCardInfo with its own composite
   * subscription; whether the three dependencies are shared depends on the providers.
   */
  public GetCardInfo create() {
    GetCardInfo instance =
        new GetCardInfo(
            pushNotificationRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }
  public static Factory<GetCardInfo> create(
          MembersInjector<GetCardInfo> membersInjector,
          Provider<PushNotificationRepository> pushNotificationRepositoryProvider,
          Provider<ThreadExecutor> threadExecutorProvider,
          Provider<PostExecutionThread> postExecutionThreadProvider
  ) {
    return new GetCardInfo_Factory(
            membersInjector,
            pushNotificationRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider
    );
  }

}
