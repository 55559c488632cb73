/*
 * Answers feature-flag requests by asking the data-store factory for its store on each call and
 * passing all four arguments through unchanged. The returned Single carries either the flags or
 * the store's error.
 */
package com.galvatro.data.feature.LaunchDarkly;

import com.galvatro.domain.feature.launchDarkly.LaunchDarklyRepository;
import com.galvatro.domain.model.LaunchDarklyFlags;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

/**
 * {@link LaunchDarklyRepository} for retrieving the feature flags of the signed-in organization.
 */
@Singleton
public class LaunchDarklyDataRepository implements LaunchDarklyRepository {

    private final LaunchDarklyDataStoreFactory dataStoreFactory;

    @Inject
    public LaunchDarklyDataRepository(LaunchDarklyDataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    @Override
    public Single<LaunchDarklyFlags> getFeatureFlag(String launchDarklyUrl, String userKey, String sdkKey, int currentVersion) {
        // The factory caches its cloud store, so calling create() on every request does not build
        // a new store each time.
        return dataStoreFactory.create().getFlags(launchDarklyUrl, userKey, sdkKey, currentVersion);
    }
}
