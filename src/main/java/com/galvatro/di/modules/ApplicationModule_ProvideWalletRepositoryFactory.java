/*
 * Supplies WalletRepository by passing the WalletDataRepository from its provider to
 * ApplicationModule.provideWalletRepository. Each get runs provide again, so the provider lookup
 * and the module call happen per request. A null from the module is reported as a
 * NullPointerException instead of being returned.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.wallet.repository.WalletDataRepository;
import com.galvatro.domain.feature.wallet.repository.WalletRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} for the module of {@link com.galvatro.di.modules.ApplicationModule}.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideWalletRepositoryFactory implements Factory<WalletRepository> {
  private final ApplicationModule module;

  // Read on every provide; whether the same data repository comes back each time is up to the
  // provider.
  private final Provider<WalletDataRepository> dataRepositoryProvider;

  public ApplicationModule_ProvideWalletRepositoryFactory(ApplicationModule module,
      Provider<WalletDataRepository> dataRepositoryProvider) {
    assert module != null;
    this.module = module;
    assert dataRepositoryProvider != null;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public WalletRepository get() {
    return provide();
  }

  /**
   * Asks the module for the instance and rejects a null result.
   */
  public WalletRepository provide() {
    WalletRepository repository = module.provideWalletRepository(dataRepositoryProvider.get());
    if (repository == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return repository;
  }

  public static Factory<WalletRepository> create(ApplicationModule module,
      Provider<WalletDataRepository> dataRepositoryProvider) {
    // Static shortcut around the constructor, returning the Factory interface type.
    return new ApplicationModule_ProvideWalletRepositoryFactory(module, dataRepositoryProvider);
  }
}
