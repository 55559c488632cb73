/*
 * Provides the GetTrendingContentCardRepository binding from a TrendingContentDataRepository via
 * ApplicationModule.provideTrendingContentRepository. The bound type and the module method are
 * linked only through the call in provide, so renaming either side means changing this class too.
 * Each get reaches provide, which looks up the data repository, calls the module and throws if the
 * result is null.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.trendingContent.repository.TrendingContentDataRepository;
import com.galvatro.domain.feature.trendingContent.repository.GetTrendingContentCardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} for the module of {@link com.galvatro.di.modules.ApplicationModule}.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideTrendingContentRepositoryFactory implements Factory<GetTrendingContentCardRepository> {
  private final ApplicationModule module;

  // The factory's single input, fetched on each call rather than at construction.
  private final Provider<TrendingContentDataRepository> dataRepositoryProvider;

  public ApplicationModule_ProvideTrendingContentRepositoryFactory(ApplicationModule module,
      Provider<TrendingContentDataRepository> dataRepositoryProvider) {
    assert module != null;
    this.module = module;
    assert dataRepositoryProvider != null;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public GetTrendingContentCardRepository get() {
    return provide();
  }

  /**
   * Asks the module for the instance and rejects a null result.
   */
  public GetTrendingContentCardRepository provide() {
    // The result is held as GetTrendingContentCardRepository, so the module method must return
    // that type or a subtype.
    GetTrendingContentCardRepository repository = module.provideTrendingContentRepository(dataRepositoryProvider.get());
    if (repository == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return repository;
  }

  public static Factory<GetTrendingContentCardRepository> create(ApplicationModule module,
      Provider<TrendingContentDataRepository> dataRepositoryProvider) {
    return new ApplicationModule_ProvideTrendingContentRepositoryFactory(module, dataRepositoryProvider);
  }
}
