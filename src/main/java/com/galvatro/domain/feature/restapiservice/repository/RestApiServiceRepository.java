package com.galvatro.domain.feature.restapiservice.repository;

import com.galvatro.domain.model.RestAPIServiceParameters;

import rx.Observable;
import rx.Single;

/**
 * 1. requestService applies new REST client settings.
 * 2. backup saves the current endpoint and token; revert restores them.
 * 3. addAccessTokenHeader sets the access token header.
 */
public interface RestApiServiceRepository {
	Single<Boolean> requestService(RestAPIServiceParameters restAPIServiceParameters);
	Observable<Boolean> revert();
	Observable<Boolean> backup();
	/**
	 * Step 3 of the contract above. A null or blank token leaves the header unchanged.
	 */
	void addAccessTokenHeader(String accessToken);
}
