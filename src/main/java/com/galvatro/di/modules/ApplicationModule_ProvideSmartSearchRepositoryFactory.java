/*
 * Yields SmartSearchRepository instances for Dagger by calling
 * ApplicationModule.provideSmartSearchRepository with the SmartSearchDataRepository from its
 * provider. The constructor only stores references. All the work happens in provide, which get
 * calls, and a null result from the module raises a NullPointerException with a fixed message.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.smartSearch.repository.SmartSearchDataRepository;
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} for the module of {@link com.galvatro.di.modules.ApplicationModule}.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideSmartSearchRepositoryFactory implements Factory<SmartSearchRepository> {
  private final ApplicationModule module;

  private final Provider<SmartSearchDataRepository> dataRepositoryProvider;

  public ApplicationModule_ProvideSmartSearchRepositoryFactory(ApplicationModule module,
      Provider<SmartSearchDataRepository> dataRepositoryProvider) {
    // Asserts are skipped unless assertions are enabled, so they help while debugging but
    // guarantee nothing at runtime.
    assert module != null;
    this.module = module;
    assert dataRepositoryProvider != null;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public SmartSearchRepository get() {
    return provide();
  }

  /**
   * Asks the module for the instance and rejects a null result.
   */
  public SmartSearchRepository provide() {
    SmartSearchRepository repository = module.provideSmartSearchRepository(dataRepositoryProvider.get());
    if (repository == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return repository;
  }

  public static Factory<SmartSearchRepository> create(ApplicationModule module,
      Provider<SmartSearchDataRepository> dataRepositoryProvider) {
    // Static shortcut taking the same arguments as the constructor.
    return new ApplicationModule_ProvideSmartSearchRepositoryFactory(module, dataRepositoryProvider);
  }
}
