/*
 * Turns an OfflineDataRepository from the injected provider into the OfflineAccessRepository
 * binding by calling ApplicationModule.provideOfflineDataRepository. The method is named after its
 * input type, while the factory yields OfflineAccessRepository.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.offlineAccess.repository.OfflineDataRepository;
import com.galvatro.domain.feature.offlineAccess.repository.OfflineAccessRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideOfflineDataRepositoryFactory implements Factory<OfflineAccessRepository> {
  private final ApplicationModule module;

  private final Provider<OfflineDataRepository> repositoryProvider;

  public ApplicationModule_ProvideOfflineDataRepositoryFactory(
      ApplicationModule module, Provider<OfflineDataRepository> repositoryProvider) {
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public OfflineAccessRepository get() {
    // No caching happens here: each get() resolves the provider and calls the module method again.
    OfflineAccessRepository repository = module.provideOfflineDataRepository(repositoryProvider.get());
    // Null from the module is turned into a NullPointerException, so injection never hands out a
    // missing repository.
    if (repository == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return repository;
  }

  public static Factory<OfflineAccessRepository> create(
      ApplicationModule module, Provider<OfflineDataRepository> repositoryProvider) {
    return new ApplicationModule_ProvideOfflineDataRepositoryFactory(module, repositoryProvider);
  }
}
