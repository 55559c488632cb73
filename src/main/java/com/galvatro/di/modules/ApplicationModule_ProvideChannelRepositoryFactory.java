/*
 * Exposes ChannelRepository by adapting a ChannelDataRepository through
 * ApplicationModule.provideChannelRepository. A call to get() runs the provider, then the module
 * method, then the null check, in that order. The factory holds no state beyond the two final
 * fields set at construction.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.channel.repository.ChannelDataRepository;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideChannelRepositoryFactory implements Factory<ChannelRepository> {
  private final ApplicationModule module;
  private final Provider<ChannelDataRepository> channelDataRepositoryProvider;

  public ApplicationModule_ProvideChannelRepositoryFactory(
      ApplicationModule module, Provider<ChannelDataRepository> channelDataRepositoryProvider) {  
    assert module != null;
    this.module = module;
    assert channelDataRepositoryProvider != null;
    this.channelDataRepositoryProvider = channelDataRepositoryProvider;
  }

  @Override
  public ChannelRepository get() {  
    // Whatever object the module returns is handed out unchanged, typed as ChannelRepository; the
    // factory adds only the null check below.
    ChannelRepository provided = module.provideChannelRepository(channelDataRepositoryProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ChannelRepository> create(
      ApplicationModule module, Provider<ChannelDataRepository> channelDataRepositoryProvider) {  
    return new ApplicationModule_ProvideChannelRepositoryFactory(module, channelDataRepositoryProvider);
  }
}
