/*
 * Builds the request wrapper for a resource link, and converts a data-layer resource into its
 * domain model. Both methods are static and independent of each other.
 */
package com.galvatro.data.feature.card.repository.mapper;

import com.galvatro.model.Resource;
import com.galvatro.model.ResourceParameters;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ResourceParametersEntityDataMapper {

    @Inject
    public ResourceParametersEntityDataMapper() {
    }

    /**
     * Always returns a non-null wrapper. A null or empty url leaves its resource null, so isBucket
     * is then ignored. Any other url gives a resource holding the link and the bucket flag.
     */
    public static ResourceParameters toResourceParameters(String url, boolean isBucket){
        ResourceParameters resourceParameters = new ResourceParameters();
        Resource resource = null;
        if(url != null && !url.isEmpty()){
            resource = new Resource();
            resource.link = url;
            resource.isS3Bucket = isBucket;
        }
        resourceParameters.resource = resource;
        return resourceParameters;
    }

    /**
     * Returns null for null input; otherwise it copies id, urls, text fields, type and site name
     * into a new domain resource.
     */
    public static com.galvatro.domain.model.Resource toDomainResource(Resource resource){
        com.galvatro.domain.model.Resource resource1 = null;
        if(resource != null){
            resource1 = new com.galvatro.domain.model.Resource();
            resource1.id = resource.id;
            resource1.imageUrl = resource.imageUrl;
            resource1.url = resource.url;
            resource1.description = resource.description;
            resource1.title = resource.title;
            resource1.type = resource.type;
            resource1.siteName = resource.siteName;
            resource1.videoUrl = resource.videoUrl;
        }
        return resource1;
    }
}
