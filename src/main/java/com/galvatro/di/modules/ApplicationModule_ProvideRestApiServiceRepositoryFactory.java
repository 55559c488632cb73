/*
 * Supplies RestApiServiceRepository to Dagger by passing a RestApiServiceDataRepository from its
 * provider to ApplicationModule.provideRestApiServiceRepository. get and provide do the same work.
 * Each call fetches a fresh value from the provider and runs the module method, and a null result
 * becomes a NullPointerException.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.restapiservice.repository.RestApiServiceDataRepository;
import com.galvatro.domain.feature.restapiservice.repository.RestApiServiceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} for the module of {@link com.galvatro.di.modules.ApplicationModule}.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideRestApiServiceRepositoryFactory implements Factory<RestApiServiceRepository> {
  private final ApplicationModule module;

  // Source of the data-layer repository; whether its get returns a shared instance or a new one is
  // decided by the provider, not here.
  private final Provider<RestApiServiceDataRepository> dataRepositoryProvider;

  public ApplicationModule_ProvideRestApiServiceRepositoryFactory(ApplicationModule module,
      Provider<RestApiServiceDataRepository> dataRepositoryProvider) {
    // Checked only when the JVM runs with assertions enabled; otherwise a null is stored without
    // complaint.
    assert module != null;
    this.module = module;
    assert dataRepositoryProvider != null;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public RestApiServiceRepository get() {
    return provide();
  }

  /**
   * Asks the module for the instance and rejects a null result.
   */
  public RestApiServiceRepository provide() {
    RestApiServiceRepository repository = module.provideRestApiServiceRepository(dataRepositoryProvider.get());
    if (repository == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return repository;
  }

  public static Factory<RestApiServiceRepository> create(ApplicationModule module,
      Provider<RestApiServiceDataRepository> dataRepositoryProvider) {
    return new ApplicationModule_ProvideRestApiServiceRepositoryFactory(module, dataRepositoryProvider);
  }
}
