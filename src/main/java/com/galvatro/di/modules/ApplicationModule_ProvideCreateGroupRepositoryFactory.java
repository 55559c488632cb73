/*
 * Supplies GroupRepository by taking a GroupDataRepository from its provider and passing it to
 * ApplicationModule.provideCreateGroupRepository. The bound type is GroupRepository even though
 * the module method carries the CreateGroup prefix, so consumers ask for GroupRepository.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.group.repository.GroupDataRepository;
import com.galvatro.domain.feature.group.repository.GroupRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideCreateGroupRepositoryFactory implements Factory<GroupRepository> {
  private final ApplicationModule module;
  private final Provider<GroupDataRepository> groupDataRepositoryProvider;

  public ApplicationModule_ProvideCreateGroupRepositoryFactory(
      ApplicationModule module, Provider<GroupDataRepository> groupDataRepositoryProvider) {  
    assert module != null;
    this.module = module;
    assert groupDataRepositoryProvider != null;
    this.groupDataRepositoryProvider = groupDataRepositoryProvider;
  }

  @Override
  public GroupRepository get() {  
    // Provider first, module second, on every call; a null from the module is rejected below.
    GroupRepository provided = module.provideCreateGroupRepository(groupDataRepositoryProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry that just wraps the constructor with the same two arguments.
   */
  public static Factory<GroupRepository> create(
      ApplicationModule module, Provider<GroupDataRepository> groupDataRepositoryProvider) {  
    return new ApplicationModule_ProvideCreateGroupRepositoryFactory(module, groupDataRepositoryProvider);
  }
}
