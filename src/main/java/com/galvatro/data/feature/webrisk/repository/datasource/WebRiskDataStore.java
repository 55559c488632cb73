package com.galvatro.data.feature.webrisk.repository.datasource;

import rx.Single;

/**
 * Checks a link against the web risk service; true means the link is safe to open.
 */
public interface WebRiskDataStore {

    Single<Boolean> checkUrlRisk(String threatTypeValue, String encodedUrl,
                                 String classificationLevel, String safetyBrowserAPIKey);
}
