/*
 * Yields CreatePathwayRepository by handing a CreatePathwayDataRepository, read from its provider,
 * to ApplicationModule.provideCreatePathwayRepository. Each get() repeats the provider read and
 * the module call. It then throws NullPointerException if the module gave back null, so callers
 * never see null.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.createPathway.repository.CreatePathwayDataRepository;
import com.galvatro.domain.feature.createPathway.repository.CreatePathwayRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideCreatePathwayRepositoryFactory implements Factory<CreatePathwayRepository> {
  private final ApplicationModule module;
  /**
   * Kept as a Provider so the data repository is requested only when get() runs, not at
   * construction.
   */
  private final Provider<CreatePathwayDataRepository> createPathwayDataRepositoryProvider;

  public ApplicationModule_ProvideCreatePathwayRepositoryFactory(
      ApplicationModule module, Provider<CreatePathwayDataRepository> createPathwayDataRepositoryProvider) {  
    assert module != null;
    this.module = module;
    assert createPathwayDataRepositoryProvider != null;
    this.createPathwayDataRepositoryProvider = createPathwayDataRepositoryProvider;
  }

  @Override
  public CreatePathwayRepository get() {  
    // An exception from the provider or the module propagates unchanged; only a null return is
    // converted into an exception here.
    CreatePathwayRepository provided = module.provideCreatePathwayRepository(createPathwayDataRepositoryProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CreatePathwayRepository> create(
      ApplicationModule module, Provider<CreatePathwayDataRepository> createPathwayDataRepositoryProvider) {  
    return new ApplicationModule_ProvideCreatePathwayRepositoryFactory(module, createPathwayDataRepositoryProvider);
  }
}
