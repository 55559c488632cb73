/*
 * Contract for changing the REST client's endpoint, cookie and access token, and for backing up
 * and reverting the endpoint and token.
 */
package com.galvatro.data.feature.restapiservice.repository.datasource;

import com.galvatro.domain.model.RestAPIServiceParameters;

import rx.Observable;
import rx.Single;

public interface RestApiServiceDataStore {
    Single<Boolean> initialize(RestAPIServiceParameters restServiceParameters);

    Observable<Boolean> revert();

    Observable<Boolean> backup();

    void addAccessTokenHeader(String accessToken);
}
