/*
 * Wraps ApplicationModule.provideSearchRepositoryRepository as a Dagger Factory: a
 * SearchDataRepository taken from the provider goes in, and a SearchRepository comes out. get just
 * delegates to provide, which makes that call each time and throws NullPointerException if the
 * module returns null.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.search.repository.SearchDataRepository;
import com.galvatro.domain.feature.search.repository.SearchRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} for the module of {@link com.galvatro.di.modules.ApplicationModule}.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideSearchRepositoryRepositoryFactory implements Factory<SearchRepository> {
  // Shared module instance; every call through this factory goes to the same object.
  private final ApplicationModule module;

  private final Provider<SearchDataRepository> dataRepositoryProvider;

  public ApplicationModule_ProvideSearchRepositoryRepositoryFactory(ApplicationModule module,
      Provider<SearchDataRepository> dataRepositoryProvider) {
    assert module != null;
    this.module = module;
    assert dataRepositoryProvider != null;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public SearchRepository get() {
    return provide();
  }

  /**
   * Asks the module for the instance and rejects a null result.
   */
  public SearchRepository provide() {
    // The provider is queried on each call rather than once in the constructor, so whatever it
    // currently returns is used on each provide.
    SearchRepository repository = module.provideSearchRepositoryRepository(dataRepositoryProvider.get());
    if (repository == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return repository;
  }

  public static Factory<SearchRepository> create(ApplicationModule module,
      Provider<SearchDataRepository> dataRepositoryProvider) {
    return new ApplicationModule_ProvideSearchRepositoryRepositoryFactory(module, dataRepositoryProvider);
  }
}
