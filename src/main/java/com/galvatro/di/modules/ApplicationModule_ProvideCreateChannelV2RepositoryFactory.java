/*
 * Exposes CreateChannelV2Repository by adapting a CreateChannelV2DataRepository through
 * ApplicationModule.provideCreateChannelV2Repository. Construction only stores the module and
 * provider. All work happens in get(), which fetches the data repository, calls the module and
 * checks the result for null.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.channelV2.repository.CreateChannelV2DataRepository;
import com.galvatro.domain.feature.channelV2.repository.CreateChannelV2Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideCreateChannelV2RepositoryFactory implements Factory<CreateChannelV2Repository> {
  private final ApplicationModule module;
  private final Provider<CreateChannelV2DataRepository> createChannelV2DataRepositoryProvider;

  public ApplicationModule_ProvideCreateChannelV2RepositoryFactory(
      ApplicationModule module, Provider<CreateChannelV2DataRepository> createChannelV2DataRepositoryProvider) {  
    assert module != null;
    this.module = module;
    assert createChannelV2DataRepositoryProvider != null;
    this.createChannelV2DataRepositoryProvider = createChannelV2DataRepositoryProvider;
  }

  @Override
  public CreateChannelV2Repository get() {  
    // Whether repeated get() calls share one repository depends on the provider and the module;
    // this method calls both anew each time.
    CreateChannelV2Repository provided = module.provideCreateChannelV2Repository(createChannelV2DataRepositoryProvider.get());
    if (provided == null) {
      // The message names the rule being broken: the module method must not return null.
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CreateChannelV2Repository> create(
      ApplicationModule module, Provider<CreateChannelV2DataRepository> createChannelV2DataRepositoryProvider) {  
    return new ApplicationModule_ProvideCreateChannelV2RepositoryFactory(module, createChannelV2DataRepositoryProvider);
  }
}
