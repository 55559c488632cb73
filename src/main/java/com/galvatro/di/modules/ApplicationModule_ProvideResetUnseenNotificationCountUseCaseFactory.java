/*
 * Builds a ResetUnseenNotificationCountUseCase for Dagger by handing a notification repository, a
 * thread executor and a post-execution thread to ApplicationModule. The constructor stores the
 * module and the three providers. get forwards to provide, which pulls one value from each
 * provider, calls the module method and throws if it returned null. Nothing is cached here, so
 * every get runs the module method again.
 */
package com.galvatro.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.notification.interactor.ResetUnseenNotificationCountUseCase;
import com.galvatro.domain.feature.notification.repository.NotificationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} for the module of {@link com.galvatro.di.modules.ApplicationModule}.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideResetUnseenNotificationCountUseCaseFactory implements Factory<ResetUnseenNotificationCountUseCase> {
  // Module whose provideResetUnseenNotificationCountUseCase does the actual construction; it is
  // held for the factory's whole lifetime.
  private final ApplicationModule module;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ApplicationModule_ProvideResetUnseenNotificationCountUseCaseFactory(
      ApplicationModule module,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These asserts run only when the JVM has assertions enabled. Without them, a null module or
    // provider is stored anyway, and the failure shows up later as a NullPointerException inside
    // provide.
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
  public ResetUnseenNotificationCountUseCase get() {
    return provide();
  }

  /**
   * Asks the module for the instance and rejects a null result.
   */
  public ResetUnseenNotificationCountUseCase provide() {
    // Java evaluates the arguments left to right, so the repository provider is asked first, then
    // the thread executor, then the post-execution thread. Any of those get calls can throw before
    // the module is reached.
    ResetUnseenNotificationCountUseCase useCase = module.provideResetUnseenNotificationCountUseCase(
        notificationRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    if (useCase == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return useCase;
  }

  public static Factory<ResetUnseenNotificationCountUseCase> create(
      ApplicationModule module,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Static helper that wraps the constructor and returns the result as the Factory type, hiding
    // the concrete class.
    return new ApplicationModule_ProvideResetUnseenNotificationCountUseCaseFactory(module, notificationRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
