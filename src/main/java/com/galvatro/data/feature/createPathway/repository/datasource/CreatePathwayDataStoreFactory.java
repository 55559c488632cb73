/*
 * Supplies the pathway-creation data store by wrapping the injected Cloud in a new cloud store on
 * each call instead of caching one.
 */
package com.galvatro.data.feature.createPathway.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CreatePathwayDataStoreFactory extends BaseDataStoreFactory {

    /**
     * The only state the factory keeps; since no store is cached, create() touches no shared
     * mutable field.
     */
    private final Cloud cloud;

    @Inject
    public CreatePathwayDataStoreFactory(Context context, Cloud cloud) {
        super(context);
        this.cloud = cloud;
    }

    /**
     * Builds a new cloud store on every call.
     */
    public CreatePathwayDataStore create() {
        return new CloudCreatePathwayDataStore(cloud);
    }
}
