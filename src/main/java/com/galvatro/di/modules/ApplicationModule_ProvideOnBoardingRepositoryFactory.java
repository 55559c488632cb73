/*
 * Provides OnBoardingRepository by resolving an OnBoardingDataRepository through its provider and
 * passing it to ApplicationModule.provideOnBoardingRepository, with a null check on the result.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.onboarding.repository.OnBoardingDataRepository;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideOnBoardingRepositoryFactory implements Factory<OnBoardingRepository> {
  private final ApplicationModule module;

  private final Provider<OnBoardingDataRepository> repositoryProvider;

  public ApplicationModule_ProvideOnBoardingRepositoryFactory(
      ApplicationModule module, Provider<OnBoardingDataRepository> repositoryProvider) {
    // Asserts are skipped unless the JVM runs with -ea. In that case a null module or provider is
    // only noticed when get() dereferences it.
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public OnBoardingRepository get() {
    // The provider is called on every get(), before the module method, so the input repository's
    // lifetime follows that provider.
    OnBoardingRepository repository = module.provideOnBoardingRepository(repositoryProvider.get());
    if (repository == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return repository;
  }

  public static Factory<OnBoardingRepository> create(
      ApplicationModule module, Provider<OnBoardingDataRepository> repositoryProvider) {
    return new ApplicationModule_ProvideOnBoardingRepositoryFactory(module, repositoryProvider);
  }
}
