/*
 * Builds SignUpUserDataRepository instances for Dagger from three providers, one per constructor
 * argument. The static create method wraps the providers in a new factory. Each get call pulls a
 * fresh value from every provider and constructs a new repository, so any reuse of one repository
 * depends on how the caller scopes this factory.
 */
package com.galvatro.data.feature.signup.repository;

import com.galvatro.data.feature.signup.repository.datasource.SignUpUserDataStoreFactory;
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.data.mapper.ResponseResultMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignUpUserDataRepository_Factory implements Factory<SignUpUserDataRepository> {
  private final Provider<SignUpUserDataStoreFactory> storeFactoryProvider;

  private final Provider<UserEntityDataMapper> userEntityDataMapperProvider;

  private final Provider<ResponseResultMapper> responseResultMapperProvider;

  public SignUpUserDataRepository_Factory(
      Provider<SignUpUserDataStoreFactory> storeFactoryProvider,
      Provider<UserEntityDataMapper> userEntityDataMapperProvider,
      Provider<ResponseResultMapper> responseResultMapperProvider) {
    // Null providers are rejected here only when Java assertions are enabled; without them a null
    // provider surfaces as a NullPointerException when get calls it.
    assert storeFactoryProvider != null;
    this.storeFactoryProvider = storeFactoryProvider;
    assert userEntityDataMapperProvider != null;
    this.userEntityDataMapperProvider = userEntityDataMapperProvider;
    assert responseResultMapperProvider != null;
    this.responseResultMapperProvider = responseResultMapperProvider;
  }

  @Override
  public SignUpUserDataRepository get() {
    return new SignUpUserDataRepository(
        storeFactoryProvider.get(),
        userEntityDataMapperProvider.get(),
        responseResultMapperProvider.get());
  }

  public static Factory<SignUpUserDataRepository> create(
      Provider<SignUpUserDataStoreFactory> storeFactoryProvider,
      Provider<UserEntityDataMapper> userEntityDataMapperProvider,
      Provider<ResponseResultMapper> responseResultMapperProvider) {
    return new SignUpUserDataRepository_Factory(
        storeFactoryProvider,
        userEntityDataMapperProvider,
        responseResultMapperProvider);
  }
}
