/*
 * Creates login repositories for the injection framework. It takes a data store factory, a user
 * mapper and an organization mapper from their providers and passes them to the repository
 * constructor. The providers are stored once, when this factory is built. Every get call asks each
 * provider again, so whether those parts are shared between repositories depends on how each
 * provider is scoped.
 */
package com.galvatro.data.feature.login.repository;

import com.galvatro.data.feature.login.repository.datasource.UserDataStoreFactory;
import com.galvatro.data.feature.user.mapper.OrganizationEntityDataMapper;
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginUserDataRepository_Factory implements Factory<LoginUserDataRepository> {
  private final Provider<UserDataStoreFactory> userDataStoreFactoryProvider;
  private final Provider<UserEntityDataMapper> userEntityDataMapperProvider;
  private final Provider<OrganizationEntityDataMapper> organizationEntityDataMapperProvider;
  
  public LoginUserDataRepository_Factory(Provider<UserDataStoreFactory> userDataStoreFactoryProvider, Provider<UserEntityDataMapper> userEntityDataMapperProvider, Provider<OrganizationEntityDataMapper> organizationEntityDataMapperProvider) {  
    // These asserts reject null providers only when Java assertions are enabled; otherwise a null
    // provider causes an exception on the first get call.
    assert userDataStoreFactoryProvider != null;
    this.userDataStoreFactoryProvider = userDataStoreFactoryProvider;
    assert userEntityDataMapperProvider != null;
    this.userEntityDataMapperProvider = userEntityDataMapperProvider;
    assert organizationEntityDataMapperProvider != null;
    this.organizationEntityDataMapperProvider = organizationEntityDataMapperProvider;
  }

  @Override
  public LoginUserDataRepository get() {  
    return new LoginUserDataRepository(userDataStoreFactoryProvider.get(), userEntityDataMapperProvider.get(), organizationEntityDataMapperProvider.get());
  }

  public static Factory<LoginUserDataRepository> create(Provider<UserDataStoreFactory> userDataStoreFactoryProvider, Provider<UserEntityDataMapper> userEntityDataMapperProvider, Provider<OrganizationEntityDataMapper> organizationEntityDataMapperProvider) {
    return new LoginUserDataRepository_Factory(userDataStoreFactoryProvider, userEntityDataMapperProvider, organizationEntityDataMapperProvider);
  }
}
