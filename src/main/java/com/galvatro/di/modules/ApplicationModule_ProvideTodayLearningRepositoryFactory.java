/*
 * Exposes ApplicationModule.provideTodayLearningRepository as a Factory<TodayLearningRepository>,
 * with its TodayLearningDataRepository argument coming from an injected provider. Calling get or
 * provide fetches that argument, runs the module method and checks the result, and a null becomes
 * a NullPointerException. The class keeps no result, so repeated calls repeat the work.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.todayLearning.repository.TodayLearningDataRepository;
import com.galvatro.domain.feature.todayLearning.repository.TodayLearningRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} for the module of {@link com.galvatro.di.modules.ApplicationModule}.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideTodayLearningRepositoryFactory implements Factory<TodayLearningRepository> {
  private final ApplicationModule module;

  private final Provider<TodayLearningDataRepository> dataRepositoryProvider;

  public ApplicationModule_ProvideTodayLearningRepositoryFactory(ApplicationModule module,
      Provider<TodayLearningDataRepository> dataRepositoryProvider) {
    // With assertions disabled, a null slips through here and fails only once provide dereferences
    // it.
    assert module != null;
    this.module = module;
    assert dataRepositoryProvider != null;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public TodayLearningRepository get() {
    return provide();
  }

  /**
   * Asks the module for the instance and rejects a null result.
   */
  public TodayLearningRepository provide() {
    TodayLearningRepository repository = module.provideTodayLearningRepository(dataRepositoryProvider.get());
    if (repository == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return repository;
  }

  public static Factory<TodayLearningRepository> create(ApplicationModule module,
      Provider<TodayLearningDataRepository> dataRepositoryProvider) {
    // Equivalent to the constructor, with the result returned as the Factory interface type.
    return new ApplicationModule_ProvideTodayLearningRepositoryFactory(module, dataRepositoryProvider);
  }
}
