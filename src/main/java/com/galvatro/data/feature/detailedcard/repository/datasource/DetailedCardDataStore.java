/*
 * Common contract of the cloud, cache and database card stores, which lets the repository change
 * the source without changing its calls.
 */
package com.galvatro.data.feature.detailedcard.repository.datasource;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.ResponseResult;

import rx.Single;

public interface DetailedCardDataStore {

    Single<Card> getCard(String cardId);

    Single<Boolean> isCardAvailable(String cardId);

    Single<ResponseResult> submitCardResponse(String entityId, String entityType);
}
