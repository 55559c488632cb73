/*
 * Sets OfflineAccessHelper's use case field from a Provider each time injectMembers runs. create
 * is a factory that wraps the provider.
 */
package com.galvatro.feature.offlineAccess.helper;

import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OfflineAccessHelper_MembersInjector
    implements MembersInjector<OfflineAccessHelper> {
  private final Provider<OfflineContentUseCase> useCaseProvider;

  public OfflineAccessHelper_MembersInjector(Provider<OfflineContentUseCase> useCaseProvider) {
    assert useCaseProvider != null;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public void injectMembers(OfflineAccessHelper instance) {
    // A null instance is rejected with an explicit message rather than failing on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call takes a fresh value from the provider. Whether that is a new use case depends on
    // how the provider is scoped.
    instance.mOfflineContentUseCase = useCaseProvider.get();
  }

  public static MembersInjector<OfflineAccessHelper> create(
      Provider<OfflineContentUseCase> useCaseProvider) {
    return new OfflineAccessHelper_MembersInjector(useCaseProvider);
  }
}
