/*
 * Builds a GroupDataStoreFactory for Dagger injection, asking the Cloud provider for an instance
 * on each get call, so every result receives whatever instance the provider hands out.
 */
package com.galvatro.data.feature.group.repository.datasource;

import com.galvatro.data.cloud.Cloud;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupDataStoreFactory_Factory implements Factory<GroupDataStoreFactory> {
    private final Provider<Cloud> cloudProvider;

    public GroupDataStoreFactory_Factory(Provider<Cloud> cloudProvider) {
        // The assert only runs when assertions are enabled; otherwise a null provider fails later,
        // in get.
        assert cloudProvider != null;
        this.cloudProvider = cloudProvider;
    }

    @Override
    public GroupDataStoreFactory get() {
        return new GroupDataStoreFactory(
                cloudProvider.get());
    }

    /**
     * Static entry point equivalent to calling the constructor.
     */
    public static Factory<GroupDataStoreFactory> create(Provider<Cloud> cloudProvider) {
        return new GroupDataStoreFactory_Factory(cloudProvider);
    }
}
