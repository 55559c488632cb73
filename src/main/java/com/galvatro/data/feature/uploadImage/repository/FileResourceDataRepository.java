/*
 * Serves domain file resources by asking the data-store factory for a store on every call. It
 * loads a data-model FileResource by image path or by id and passes each emitted item through the
 * entity mapper. Upload returns an Observable and the lookup by id a Single. Two private helpers
 * apply the same transform, one for each stream type.
 */
package com.galvatro.data.feature.uploadImage.repository;

import com.galvatro.data.feature.uploadImage.entity.mapper.FileResourceEntityMapper;
import com.galvatro.data.feature.uploadImage.repository.datasource.FileResourceDataStoreFactory;
import com.galvatro.domain.feature.uploadImage.repository.FileResourceRepository;
import com.galvatro.domain.model.FileResource;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.Single;

@Singleton
public class FileResourceDataRepository implements FileResourceRepository {

  private final FileResourceDataStoreFactory dataStoreFactory;

  private final FileResourceEntityMapper entityMapper;

  @Inject
  public FileResourceDataRepository(FileResourceDataStoreFactory pDataStoreFactory, FileResourceEntityMapper pEntityMapper) {
    dataStoreFactory = pDataStoreFactory;
    entityMapper = pEntityMapper;
  }

  @Override
  public Observable<FileResource> uploadImage(String imagePath) {
    return dataStoreFactory.createDataStore().loadFileResource(imagePath)
            .map(this::toDomainFileResource);
  }

  /**
   * The parameter is fully qualified because the imported FileResource is the domain type with the
   * same simple name.
   */
  private FileResource toDomainFileResource(com.galvatro.model.FileResource pFileResource) {
    return this.entityMapper.transform(pFileResource);
  }

  @Override
  public Single<FileResource> getFileResource(int resourceId) {
    return dataStoreFactory.createDataStore().loadFileResourceById(resourceId)
            .map(this::toDomainFileResourceSingle);
  }

  private FileResource toDomainFileResourceSingle(com.galvatro.model.FileResource pFileResource) {
    return this.entityMapper.transform(pFileResource);
  }
}
