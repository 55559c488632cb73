package com.galvatro.data.feature.LaunchDarkly;

import com.galvatro.domain.model.LaunchDarklyFlags;

import rx.Single;

/**
 * Source of the LaunchDarkly feature flags, already mapped for the app version in use.
 */
public interface LDDataStore {

    Single<LaunchDarklyFlags> getFlags(String launchDarklyUrl, String userKey, String sdkKey, int currentVersion);
}
