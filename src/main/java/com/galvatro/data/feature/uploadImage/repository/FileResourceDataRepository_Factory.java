/*
 * Dagger factory for the repository that holds providers for the store factory and the entity
 * mapper. On get or newFileResourceDataRepository, it pulls one value from each provider and
 * passes them to the constructor in that order. Both methods build a new repository on every call.
 */
package com.galvatro.data.feature.uploadImage.repository;

import com.galvatro.data.feature.uploadImage.entity.mapper.FileResourceEntityMapper;
import com.galvatro.data.feature.uploadImage.repository.datasource.FileResourceDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileResourceDataRepository_Factory implements Factory<FileResourceDataRepository> {
  private final Provider<FileResourceDataStoreFactory> dataStoreFactoryProvider;

  private final Provider<FileResourceEntityMapper> entityMapperProvider;

  public FileResourceDataRepository_Factory(Provider<FileResourceDataStoreFactory> dataStoreFactoryProvider, Provider<FileResourceEntityMapper> entityMapperProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise a null provider is stored
    // and only surfaces when get is called.
    assert dataStoreFactoryProvider != null;
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
    assert entityMapperProvider != null;
    this.entityMapperProvider = entityMapperProvider;
  }

  @Override
  public FileResourceDataRepository get() {
    return new FileResourceDataRepository(dataStoreFactoryProvider.get(), entityMapperProvider.get());
  }

  public static Factory<FileResourceDataRepository> create(Provider<FileResourceDataStoreFactory> dataStoreFactoryProvider, Provider<FileResourceEntityMapper> entityMapperProvider) {
    return new FileResourceDataRepository_Factory(dataStoreFactoryProvider, entityMapperProvider);
  }

  public FileResourceDataRepository newFileResourceDataRepository() {
    return new FileResourceDataRepository(dataStoreFactoryProvider.get(), entityMapperProvider.get());
  }
}
