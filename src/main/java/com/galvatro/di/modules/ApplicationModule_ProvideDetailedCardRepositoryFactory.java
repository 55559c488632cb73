/*
 * Supplies DetailedCardRepository by passing a DetailedCardDataRepository from its provider into
 * ApplicationModule.provideDetailedCardRepository. DetailedCardRepository is also the type that
 * the first provider of the ContentAnalyticsUseCase factory yields.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.detailedcard.repository.DetailedCardDataRepository;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideDetailedCardRepositoryFactory implements Factory<DetailedCardRepository> {
  private final ApplicationModule module;
  private final Provider<DetailedCardDataRepository> detailedCardDataRepositoryProvider;

  public ApplicationModule_ProvideDetailedCardRepositoryFactory(
      ApplicationModule module, Provider<DetailedCardDataRepository> detailedCardDataRepositoryProvider) {  
    assert module != null;
    this.module = module;
    assert detailedCardDataRepositoryProvider != null;
    this.detailedCardDataRepositoryProvider = detailedCardDataRepositoryProvider;
  }

  @Override
  public DetailedCardRepository get() {  
    // Each call fetches a data repository and calls the module anew; the factory keeps no
    // reference to either result.
    DetailedCardRepository provided = module.provideDetailedCardRepository(detailedCardDataRepositoryProvider.get());
    if (provided == null) {
      // Throwing here stops a null from reaching any consumer of DetailedCardRepository.
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DetailedCardRepository> create(
      ApplicationModule module, Provider<DetailedCardDataRepository> detailedCardDataRepositoryProvider) {  
    return new ApplicationModule_ProvideDetailedCardRepositoryFactory(module, detailedCardDataRepositoryProvider);
  }
}
