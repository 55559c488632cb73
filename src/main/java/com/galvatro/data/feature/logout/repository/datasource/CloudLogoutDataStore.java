/*
 * Logout data store that forwards every logout request straight to the held Cloud object and
 * returns its Single<Boolean> unchanged.
 */
package com.galvatro.data.feature.logout.repository.datasource;

import com.galvatro.data.cloud.Cloud;

import rx.Single;

public class CloudLogoutDataStore implements LogoutDataStore {

    private final Cloud cloud;


    public CloudLogoutDataStore(Cloud cloud) {
        this.cloud = cloud;
    }

    @Override
    public Single<Boolean> logout() {
        return cloud.logout();
    }
}
