/*
 * Forwards a link check straight to the Cloud's checkWebRisk call with the arguments in the same
 * order and returns its Boolean result without mapping.
 */
package com.galvatro.data.feature.webrisk.repository.datasource;

import com.galvatro.data.cloud.Cloud;

import rx.Single;

/**
 * {@link WebRiskDataStore} backed by the api (Cloud).
 */
public class CloudWebRiskDataStore implements WebRiskDataStore {

    private final Cloud cloud;

    public CloudWebRiskDataStore(Cloud cloud) {
        this.cloud = cloud;
    }

    @Override
    public Single<Boolean> checkUrlRisk(String threatTypeValue, String encodedUrl,
                                        String classificationLevel, String safetyBrowserAPIKey) {
        // The argument order must match checkWebRisk exactly; all four are strings, so a swap
        // would still compile.
        return cloud.checkWebRisk(threatTypeValue, encodedUrl, classificationLevel, safetyBrowserAPIKey);
    }
}
