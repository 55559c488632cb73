/*
 * Answers web risk link checks for the domain layer. It gets the data store from its factory and
 * passes the four arguments through unchanged and in the same order.
 */
package com.galvatro.data.feature.webrisk.repository;

import com.galvatro.data.feature.webrisk.repository.datasource.WebRiskDataStoreFactory;
import com.galvatro.domain.feature.webrisk.repository.WebRiskRepository;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

/**
 * {@link WebRiskRepository} that asks the web risk service whether a link is safe.
 */
@Singleton
public class WebRiskDataRepository implements WebRiskRepository {

    private final WebRiskDataStoreFactory dataStoreFactory;

    @Inject
    public WebRiskDataRepository(WebRiskDataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    @Override
    public Single<Boolean> checkUrlRisk(String threatTypeValue, String encodedUrl,
                                        String classificationLevel, String safetyBrowserAPIKey) {
        // getDataStore reuses one cloud store after its first call, so repeated checks do not
        // create new stores.
        return dataStoreFactory.getDataStore().checkUrlRisk(threatTypeValue, encodedUrl,
                classificationLevel, safetyBrowserAPIKey);
    }
}
