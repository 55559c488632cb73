/*
 * Supplies SignUpUserRepository by passing the SignUpUserDataRepository from its provider to
 * ApplicationModule.provideSignUpUserRepository. Every get goes through provide, so each request
 * repeats the provider lookup and the module call. A null module result ends in a
 * NullPointerException.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.signup.repository.SignUpUserDataRepository;
import com.galvatro.domain.feature.signup.repository.SignUpUserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} for the module of {@link com.galvatro.di.modules.ApplicationModule}.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideSignUpUserRepositoryFactory implements Factory<SignUpUserRepository> {
  private final ApplicationModule module;

  // Read lazily inside provide and never in the constructor, so building the factory does not
  // build the data repository.
  private final Provider<SignUpUserDataRepository> dataRepositoryProvider;

  public ApplicationModule_ProvideSignUpUserRepositoryFactory(ApplicationModule module,
      Provider<SignUpUserDataRepository> dataRepositoryProvider) {
    assert module != null;
    this.module = module;
    assert dataRepositoryProvider != null;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public SignUpUserRepository get() {
    return provide();
  }

  /**
   * Asks the module for the instance and rejects a null result.
   */
  public SignUpUserRepository provide() {
    SignUpUserRepository repository = module.provideSignUpUserRepository(dataRepositoryProvider.get());
    // Without this check, a null would pass straight to whatever injected the repository.
    if (repository == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return repository;
  }

  public static Factory<SignUpUserRepository> create(ApplicationModule module,
      Provider<SignUpUserDataRepository> dataRepositoryProvider) {
    return new ApplicationModule_ProvideSignUpUserRepositoryFactory(module, dataRepositoryProvider);
  }
}
