/*
 * Declares an upload by path, answered by an Observable of FileResource, and a single lookup by id
 * answered by a Single.
 */
package com.galvatro.domain.feature.uploadImage.repository;

import com.galvatro.domain.model.FileResource;

import rx.Observable;
import rx.Single;

public interface FileResourceRepository {
    Observable<FileResource> uploadImage(String imagePath);

    Single<FileResource> getFileResource(int resourceId);

}
