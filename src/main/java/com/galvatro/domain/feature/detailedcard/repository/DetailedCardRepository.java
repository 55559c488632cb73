/*
 * Declares the card-detail data contract: submitting a response for an entity, loading a card with
 * an optional cache bypass, saving pack data, and marking a card in progress. Three of the four
 * operations return an RxJava Single.
 */
package com.galvatro.domain.feature.detailedcard.repository;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.PackData;
import com.galvatro.domain.model.ResponseResult;

import java.util.List;

import rx.Single;

public interface DetailedCardRepository {

    Single<ResponseResult> submitCardResponse(String entityType, String user_entity_id);

    Single<Card> loadCard(String cardId, boolean bypassCache);

    void savePackData(List<PackData> packDataList);

    Single<Boolean> markCardInProgress(String cardId);
}
