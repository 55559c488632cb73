/*
 * Supplies CurateChannelRepository by adapting a CurateChannelDataRepository through
 * ApplicationModule.provideCurateChannelRepository. The factory stores the module and provider at
 * construction. On each get(), it reads the provider, calls the module with that value and returns
 * the result after a null check.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.curate.CurateChannelDataRepository;
import com.galvatro.domain.feature.curate.repository.CurateChannelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideCurateChannelRepositoryFactory implements Factory<CurateChannelRepository> {
  private final ApplicationModule module;
  private final Provider<CurateChannelDataRepository> curateChannelDataRepositoryProvider;

  public ApplicationModule_ProvideCurateChannelRepositoryFactory(
      ApplicationModule module, Provider<CurateChannelDataRepository> curateChannelDataRepositoryProvider) {  
    assert module != null;
    this.module = module;
    // As with the module check above, this runs only with assertions enabled; a null provider
    // otherwise shows up as a NullPointerException on the first get().
    assert curateChannelDataRepositoryProvider != null;
    this.curateChannelDataRepositoryProvider = curateChannelDataRepositoryProvider;
  }

  @Override
  public CurateChannelRepository get() {  
    CurateChannelRepository provided = module.provideCurateChannelRepository(curateChannelDataRepositoryProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CurateChannelRepository> create(
      ApplicationModule module, Provider<CurateChannelDataRepository> curateChannelDataRepositoryProvider) {  
    return new ApplicationModule_ProvideCurateChannelRepositoryFactory(module, curateChannelDataRepositoryProvider);
  }
}
