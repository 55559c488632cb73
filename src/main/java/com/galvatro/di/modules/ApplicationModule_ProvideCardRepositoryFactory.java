/*
 * Produces a CardRepository by taking a CardDataRepository from its provider and handing it to
 * ApplicationModule.provideCardRepository. Every get() repeats both steps, and a null result
 * raises NullPointerException instead of being returned.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.card.repository.CardDataRepository;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideCardRepositoryFactory implements Factory<CardRepository> {
  private final ApplicationModule module;
  private final Provider<CardDataRepository> cardDataRepositoryProvider;

  public ApplicationModule_ProvideCardRepositoryFactory(
      ApplicationModule module, Provider<CardDataRepository> cardDataRepositoryProvider) {  
    assert module != null;
    this.module = module;
    // This assertion runs only with assertions enabled; without them a null provider is stored and
    // fails with NullPointerException on the first get().
    assert cardDataRepositoryProvider != null;
    this.cardDataRepositoryProvider = cardDataRepositoryProvider;
  }

  @Override
  public CardRepository get() {  
    CardRepository provided = module.provideCardRepository(cardDataRepositoryProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CardRepository> create(
      ApplicationModule module, Provider<CardDataRepository> cardDataRepositoryProvider) {  
    return new ApplicationModule_ProvideCardRepositoryFactory(module, cardDataRepositoryProvider);
  }
}
