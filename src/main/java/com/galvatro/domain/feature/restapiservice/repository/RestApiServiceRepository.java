package com.galvatro.domain.feature.restapiservice.repository;

import com.galvatro.domain.model.RestAPIServiceParameters;

import rx.Observable;
import rx.Single;

/**
 * 1. Set request.
 * 2. Observe response (once it's available).
 * 3. Delete the response when you are done.
 */
public interface RestApiServiceRepository {
	Single<Boolean> requestService(RestAPIServiceParameters restAPIServiceParameters);
	Observable<Boolean> observeResponse();
	Observable<Boolean> observeCachedResponse();
	/**
	 * Step 3 of the contract above. requestIdentifier selects which stored response to remove.
	 */
	void deleteResponse(String requestIdentifier);
}
