/*
 * Cloud-backed file resource store: both methods hand the call straight to Cloud, mapping a path
 * load to its image upload and an id load to its resource fetch, with no extra processing.
 */
package com.galvatro.data.feature.uploadImage.repository.datasource;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.model.FileResource;

import rx.Observable;
import rx.Single;

public class CloudFileResourceDataStore implements FileResourceDataStore {

    private final Cloud cloud;

    public CloudFileResourceDataStore(Cloud cloud) {
        this.cloud = cloud;
    }

    @Override
    public Observable<FileResource> loadFileResource(String pFilePath) {
        return this.cloud.uploadImage(pFilePath);
    }

    @Override
    public Single<FileResource> loadFileResourceById(int pFileId) {
        return this.cloud.fetchFileResource(pFileId);
    }
}
