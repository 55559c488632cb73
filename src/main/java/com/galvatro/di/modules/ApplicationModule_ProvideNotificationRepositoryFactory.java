/*
 * Supplies NotificationRepository to the graph. get() takes a NotificationDataRepository from the
 * injected provider, passes it to ApplicationModule.provideNotificationRepository and returns that
 * value, failing fast on null.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.notification.repository.NotificationDataRepository;
import com.galvatro.domain.feature.notification.repository.NotificationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideNotificationRepositoryFactory implements Factory<NotificationRepository> {
  private final ApplicationModule module;

  /**
   * Held as a Provider rather than an instance, so the data repository is resolved on each get()
   * instead of when the factory is built.
   */
  private final Provider<NotificationDataRepository> repositoryProvider;

  public ApplicationModule_ProvideNotificationRepositoryFactory(
      ApplicationModule module, Provider<NotificationDataRepository> repositoryProvider) {
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NotificationRepository get() {
    NotificationRepository repository = module.provideNotificationRepository(repositoryProvider.get());
    if (repository == null) {
      // The message names the rule that was broken: a @Provides method not marked @Nullable
      // returned null.
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return repository;
  }

  public static Factory<NotificationRepository> create(
      ApplicationModule module, Provider<NotificationDataRepository> repositoryProvider) {
    return new ApplicationModule_ProvideNotificationRepositoryFactory(
        module, repositoryProvider);
  }
}
