/*
 * Supplies a LaunchDarklyRepository to Dagger by passing a LaunchDarklyDataRepository, taken from
 * its provider, to ApplicationModule.provideLaunchDarklyRepository. The factory holds no instance
 * of its own, so each get() asks the provider and the module method again.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.LaunchDarkly.LaunchDarklyDataRepository;
import com.galvatro.domain.feature.launchDarkly.LaunchDarklyRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideLaunchDarklyRepositoryFactory implements Factory<LaunchDarklyRepository> {
  private final ApplicationModule module;

  private final Provider<LaunchDarklyDataRepository> repositoryProvider;

  public ApplicationModule_ProvideLaunchDarklyRepositoryFactory(
      ApplicationModule module, Provider<LaunchDarklyDataRepository> repositoryProvider) {
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LaunchDarklyRepository get() {
    // The provider is resolved before the module method runs, because Java evaluates arguments
    // first.
    LaunchDarklyRepository repository = module.provideLaunchDarklyRepository(repositoryProvider.get());
    // A null result becomes a NullPointerException here rather than reaching the injection site.
    if (repository == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return repository;
  }

  public static Factory<LaunchDarklyRepository> create(
      ApplicationModule module, Provider<LaunchDarklyDataRepository> repositoryProvider) {
    return new ApplicationModule_ProvideLaunchDarklyRepositoryFactory(module, repositoryProvider);
  }
}
