/*
 * Declares one asynchronous URL risk lookup that yields a single Boolean verdict.
 */
package com.galvatro.domain.feature.webrisk.repository;

import rx.Single;

public interface WebRiskRepository {
    Single<Boolean> checkUrlRisk(String threatTypeValue, String encodedUrl,
                                 String classificationLevel, String safetyBrowserAPIKey);
}
