/*
 * Supplies PushNotificationRepository by passing the PushNotificationDataRepository from its
 * provider to ApplicationModule.providePushNotificationRepository, then checking the result for
 * null before returning it.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.pushnotification.repository.PushNotificationDataRepository;
import com.galvatro.domain.feature.pushnotification.repository.PushNotificationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvidePushNotificationRepositoryFactory implements Factory<PushNotificationRepository> {
  private final ApplicationModule module;

  /**
   * Kept as a Provider so the data repository is fetched on demand inside get(), never during
   * construction.
   */
  private final Provider<PushNotificationDataRepository> repositoryProvider;

  public ApplicationModule_ProvidePushNotificationRepositoryFactory(
      ApplicationModule module,
      Provider<PushNotificationDataRepository> repositoryProvider) {
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PushNotificationRepository get() {
    // Arguments are evaluated first, so the provider's get() runs before the module method, and an
    // exception from the provider propagates unchanged.
    PushNotificationRepository repository =
        module.providePushNotificationRepository(repositoryProvider.get());
    if (repository == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return repository;
  }

  public static Factory<PushNotificationRepository> create(
      ApplicationModule module,
      Provider<PushNotificationDataRepository> repositoryProvider) {
    // Same effect as the public constructor.
    return new ApplicationModule_ProvidePushNotificationRepositoryFactory(module, repositoryProvider);
  }
}
