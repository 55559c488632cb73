/*
 * Binds SuggestedStreamRepository by passing the SuggetedStreamDataRepository from its provider
 * through ApplicationModule.provideSuggestedStreamRepository. Each get calls provide, which
 * repeats the provider lookup and the module call and throws NullPointerException if the module
 * hands back null.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.suggestedStream.repository.SuggetedStreamDataRepository;
import com.galvatro.domain.feature.suggestedStreams.repository.SuggestedStreamRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} for the module of {@link com.galvatro.di.modules.ApplicationModule}.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideSuggestedStreamRepositoryFactory implements Factory<SuggestedStreamRepository> {
  private final ApplicationModule module;

  // Provider for the data-layer class SuggetedStreamDataRepository; its type has to match the
  // module method's parameter for the call in provide to compile.
  private final Provider<SuggetedStreamDataRepository> dataRepositoryProvider;

  public ApplicationModule_ProvideSuggestedStreamRepositoryFactory(ApplicationModule module,
      Provider<SuggetedStreamDataRepository> dataRepositoryProvider) {
    assert module != null;
    this.module = module;
    assert dataRepositoryProvider != null;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public SuggestedStreamRepository get() {
    return provide();
  }

  /**
   * Asks the module for the instance and rejects a null result.
   */
  public SuggestedStreamRepository provide() {
    SuggestedStreamRepository repository = module.provideSuggestedStreamRepository(dataRepositoryProvider.get());
    if (repository == null) {
      // Fails fast here so a null never reaches an injection site.
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return repository;
  }

  public static Factory<SuggestedStreamRepository> create(ApplicationModule module,
      Provider<SuggetedStreamDataRepository> dataRepositoryProvider) {
    return new ApplicationModule_ProvideSuggestedStreamRepositoryFactory(module, dataRepositoryProvider);
  }
}
