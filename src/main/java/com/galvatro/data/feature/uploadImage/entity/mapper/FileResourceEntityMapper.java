/*
 * Copies an uploaded file's resource from the network model into the domain FileResource, field by
 * field, for callers that receive the mapper by injection.
 */
package com.galvatro.data.feature.uploadImage.entity.mapper;

import com.galvatro.domain.model.FileResource;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FileResourceEntityMapper {

    @Inject
    public FileResourceEntityMapper() {

    }

    /**
     * Null in gives null out.
     */
    public FileResource transform(com.galvatro.model.FileResource fileResourceEntity) {
        FileResource fileResource = null;
        if (fileResourceEntity != null) {
            // Only these five fields are copied, so a field added to either model must also be
            // added here.
            fileResource = new FileResource();
            fileResource.id = fileResourceEntity.id;
            fileResource.fileName = fileResourceEntity.fileName;
            fileResource.fileType = fileResourceEntity.fileType;
            fileResource.fileUrl = fileResourceEntity.fileUrl;
            fileResource.available = fileResourceEntity.available;
        }
        return fileResource;
    }
}
