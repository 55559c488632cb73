/*
 * Source contract for data-model file resources: a stream looked up by file path, and a single
 * result looked up by id.
 */
package com.galvatro.data.feature.uploadImage.repository.datasource;

import com.galvatro.model.FileResource;

import rx.Observable;
import rx.Single;

public interface FileResourceDataStore {

  Observable<FileResource> loadFileResource(String pFilePath);

  Single<FileResource> loadFileResourceById(int pFileId);
}
