/*
 * Dagger factory behind the "readNotification" binding. Each get() pulls one repository and the
 * two executors from the stored providers and hands them to the module's provider method. Nothing
 * is cached here, so two get() calls mean two module calls and two lookups on every provider.
 */
package com.galvatro.feature.notification.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.notification.interactor.ReadNotification;
import com.galvatro.domain.feature.notification.repository.NotificationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Calls NotificationModule on every get(); reuse of the instance comes from whoever wraps this
 * factory.
 */
public final class NotificationModule_ProvideReadNotificationListUseCaseFactory implements Factory<ReadNotification> {
  private final NotificationModule module;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Asserts are checked only with assertions enabled. Otherwise a null provider is kept and fails
   * with a NullPointerException on the first get().
   */
  public NotificationModule_ProvideReadNotificationListUseCaseFactory(NotificationModule module,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    assert module != null;
    this.module = module;
    assert notificationRepositoryProvider != null;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public ReadNotification get() {
    // Provider values are taken fresh on each call, so a scoped dependency yields its cached
    // instance and an unscoped one a new one.
    ReadNotification provided = module.provideReadNotificationListUseCase(notificationRepositoryProvider.get(),
        threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // A module method without @Nullable must not return null. This turns such a return into an
    // immediate exception with a fixed message.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Same result as calling the constructor. It gives wiring code a single static entry point.
   */
  public static Factory<ReadNotification> create(NotificationModule module,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new NotificationModule_ProvideReadNotificationListUseCaseFactory(module, notificationRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
