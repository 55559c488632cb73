/*
 * Supplies the WebRiskRepository interface for Dagger by passing a WebRiskDataRepository from its
 * provider to ApplicationModule.provideWebRiskRepository. Each get() fetches the data repository
 * first, then asks the module, and rejects a null result.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.webrisk.repository.WebRiskDataRepository;
import com.galvatro.domain.feature.webrisk.repository.WebRiskRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideWebRiskRepositoryFactory
    implements Factory<WebRiskRepository> {
  private final ApplicationModule module;

  private final Provider<WebRiskDataRepository> webRiskDataRepositoryProvider;

  public ApplicationModule_ProvideWebRiskRepositoryFactory(
      ApplicationModule module, Provider<WebRiskDataRepository> webRiskDataRepositoryProvider) {
    assert module != null;
    this.module = module;
    assert webRiskDataRepositoryProvider != null;
    this.webRiskDataRepositoryProvider = webRiskDataRepositoryProvider;
  }

  @Override
  public WebRiskRepository get() {
    // The data repository provider is asked again on every get(), so if that provider is unscoped,
    // each call builds a new data repository.
    WebRiskRepository provided =
        module.provideWebRiskRepository(webRiskDataRepositoryProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<WebRiskRepository> create(
      ApplicationModule module, Provider<WebRiskDataRepository> webRiskDataRepositoryProvider) {
    return new ApplicationModule_ProvideWebRiskRepositoryFactory(
        module, webRiskDataRepositoryProvider);
  }
}
