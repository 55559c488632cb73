/*
 * Turns ApplicationModule.provideSkillsPassportRepository into a Factory for
 * SkillsPassportRepository, taking its one input, a SkillsPassportDataRepository, from an injected
 * provider. provide does the lookup, the module call and the null check in that order. get only
 * forwards to it, and nothing is kept between calls.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.skillsPassport.repository.SkillsPassportDataRepository;
import com.galvatro.domain.feature.skillsPassport.repository.SkillsPassportRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} for the module of {@link com.galvatro.di.modules.ApplicationModule}.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideSkillsPassportRepositoryFactory implements Factory<SkillsPassportRepository> {
  // Must be non-null in practice, because provide dereferences it on every call.
  private final ApplicationModule module;

  private final Provider<SkillsPassportDataRepository> dataRepositoryProvider;

  public ApplicationModule_ProvideSkillsPassportRepositoryFactory(ApplicationModule module,
      Provider<SkillsPassportDataRepository> dataRepositoryProvider) {
    assert module != null;
    this.module = module;
    assert dataRepositoryProvider != null;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public SkillsPassportRepository get() {
    return provide();
  }

  /**
   * Asks the module for the instance and rejects a null result.
   */
  public SkillsPassportRepository provide() {
    // If the provider itself throws, the module method is never called.
    SkillsPassportRepository repository = module.provideSkillsPassportRepository(dataRepositoryProvider.get());
    if (repository == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return repository;
  }

  public static Factory<SkillsPassportRepository> create(ApplicationModule module,
      Provider<SkillsPassportDataRepository> dataRepositoryProvider) {
    return new ApplicationModule_ProvideSkillsPassportRepositoryFactory(module, dataRepositoryProvider);
  }
}
