package com.galvatro.data.feature.group.repository.datasource;

import com.galvatro.data.cloud.Cloud;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Creates the {@link CreateGroupDataStore} used for team changes; teams are only changed on the
 * server, so the store is always the cloud one.
 */
@Singleton
public class GroupDataStoreFactory {

    private final Cloud cloud;
    private GroupCloudDataStore cloudDataStore;

    @Inject
    public GroupDataStoreFactory(Cloud cloud) {
        this.cloud = cloud;
    }

    public CreateGroupDataStore create() {
        if (cloudDataStore == null) {
            cloudDataStore = new GroupCloudDataStore(cloud);
        }
        return cloudDataStore;
    }
}
