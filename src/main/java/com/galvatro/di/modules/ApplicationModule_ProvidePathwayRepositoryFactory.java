/*
 * Supplies PathwayRepository by feeding the PathwayDataRepository from its provider into
 * ApplicationModule.providePathwayRepository, and returns the result once it is known to be
 * non-null.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.pathway.repository.PathwayDataRepository;
import com.galvatro.domain.feature.pathways.repository.PathwayRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvidePathwayRepositoryFactory implements Factory<PathwayRepository> {
  private final ApplicationModule module;

  /**
   * Resolved lazily: nothing is requested from this provider until get() is called.
   */
  private final Provider<PathwayDataRepository> repositoryProvider;

  public ApplicationModule_ProvidePathwayRepositoryFactory(
      ApplicationModule module, Provider<PathwayDataRepository> repositoryProvider) {
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PathwayRepository get() {
    PathwayRepository repository = module.providePathwayRepository(repositoryProvider.get());
    // A null here means the module broke its non-null contract, so construction stops with a
    // NullPointerException.
    if (repository == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return repository;
  }

  public static Factory<PathwayRepository> create(
      ApplicationModule module, Provider<PathwayDataRepository> repositoryProvider) {
    return new ApplicationModule_ProvidePathwayRepositoryFactory(module, repositoryProvider);
  }
}
