/*
 * Provides LogoutUserRepository by passing the LogoutUserDataRepository from its provider to
 * ApplicationModule.provideLogoutUserRepository and returning the result after a null check.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.logout.repository.LogoutUserDataRepository;
import com.galvatro.domain.feature.logout.repository.LogoutUserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideLogoutUserRepositoryFactory implements Factory<LogoutUserRepository> {
  private final ApplicationModule module;

  private final Provider<LogoutUserDataRepository> repositoryProvider;

  public ApplicationModule_ProvideLogoutUserRepositoryFactory(
      ApplicationModule module, Provider<LogoutUserDataRepository> repositoryProvider) {
    // Only enforced when assertions are enabled; otherwise nulls are kept and fail on the first
    // get().
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LogoutUserRepository get() {
    // The provider is asked for its repository each time get() runs, before the module method is
    // invoked.
    LogoutUserRepository repository = module.provideLogoutUserRepository(repositoryProvider.get());
    if (repository == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return repository;
  }

  public static Factory<LogoutUserRepository> create(
      ApplicationModule module, Provider<LogoutUserDataRepository> repositoryProvider) {
    // Same as calling the constructor directly with these two arguments.
    return new ApplicationModule_ProvideLogoutUserRepositoryFactory(module, repositoryProvider);
  }
}
