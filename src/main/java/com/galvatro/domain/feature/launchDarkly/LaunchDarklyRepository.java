package com.galvatro.domain.feature.launchDarkly;

import com.galvatro.domain.model.LaunchDarklyFlags;

import rx.Single;

/**
 * Source of the LaunchDarkly feature flags that apply to a user of an organization.
 */
public interface LaunchDarklyRepository {

    Single<LaunchDarklyFlags> getFeatureFlag(String launchDarklyUrl, String userKey, String sdkKey, int currentVersion);
}
