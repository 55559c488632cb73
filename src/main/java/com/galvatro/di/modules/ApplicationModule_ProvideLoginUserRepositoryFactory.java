/*
 * Binds LoginUserRepository for Dagger by adapting a LoginUserDataRepository from the injected
 * provider through ApplicationModule.provideLoginUserRepository.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.login.repository.LoginUserDataRepository;
import com.galvatro.domain.feature.login.repository.LoginUserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideLoginUserRepositoryFactory implements Factory<LoginUserRepository> {
  private final ApplicationModule module;

  private final Provider<LoginUserDataRepository> repositoryProvider;

  public ApplicationModule_ProvideLoginUserRepositoryFactory(
      ApplicationModule module, Provider<LoginUserDataRepository> repositoryProvider) {
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LoginUserRepository get() {
    // Each get() makes a fresh module call. The factory caches nothing, so whether instances are
    // shared depends on the provider and the module method.
    LoginUserRepository repository = module.provideLoginUserRepository(repositoryProvider.get());
    // Null is treated as a wiring error, so a misbehaving module fails at injection time instead
    // of later, at a call on the repository.
    if (repository == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return repository;
  }

  public static Factory<LoginUserRepository> create(
      ApplicationModule module, Provider<LoginUserDataRepository> repositoryProvider) {
    return new ApplicationModule_ProvideLoginUserRepositoryFactory(module, repositoryProvider);
  }
}
