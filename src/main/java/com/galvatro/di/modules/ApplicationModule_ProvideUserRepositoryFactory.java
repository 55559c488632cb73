/*
 * Supplies UserRepository by calling ApplicationModule.provideUserRepository with the
 * UserDataRepository from its provider. get forwards to provide, which does the provider lookup
 * and the module call on each invocation and throws NullPointerException with a fixed message when
 * the module returns null.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.user.repository.UserDataRepository;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} for the module of {@link com.galvatro.di.modules.ApplicationModule}.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideUserRepositoryFactory implements Factory<UserRepository> {
  // The module this class delegates to; it is set once and never replaced.
  private final ApplicationModule module;

  private final Provider<UserDataRepository> dataRepositoryProvider;

  public ApplicationModule_ProvideUserRepositoryFactory(ApplicationModule module,
      Provider<UserDataRepository> dataRepositoryProvider) {
    assert module != null;
    this.module = module;
    assert dataRepositoryProvider != null;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public UserRepository get() {
    return provide();
  }

  /**
   * Asks the module for the instance and rejects a null result.
   */
  public UserRepository provide() {
    // Any exception from the provider or the module propagates unchanged to the caller of get.
    UserRepository repository = module.provideUserRepository(dataRepositoryProvider.get());
    if (repository == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return repository;
  }

  public static Factory<UserRepository> create(ApplicationModule module,
      Provider<UserDataRepository> dataRepositoryProvider) {
    return new ApplicationModule_ProvideUserRepositoryFactory(module, dataRepositoryProvider);
  }
}
