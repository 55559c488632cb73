/*
 * Card store backed by the Cloud API. It fetches a card by key and maps the network model to the
 * domain Card, marks cards in progress, and sends content analytics, turning the server response
 * into a ResponseResult.
 */
package com.galvatro.data.feature.detailedcard.repository.datasource;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;
import com.galvatro.data.mapper.ResponseResultMapper;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.model.ContentAnalytics;

import rx.Single;

public class CloudDetailedCardDataStore implements DetailedCardDataStore {

    private final Cloud cloud;

    public CloudDetailedCardDataStore(Cloud cloud) {
        this.cloud = cloud;
    }

    @Override
    public Single<Card> getCard(String cardId) {
        return cloud.fetchCardByKeyOnly(cardId).map(CardEntityDataMapper::mapCard);
    }

    /**
     * Marks the card started on the server; true when the server has it started.
     */
    @Override
    public Single<Boolean> isCardAvailable(String cardId) {
        return cloud.markCardInProgress(cardId);
    }

    @Override
    public Single<ResponseResult> submitCardResponse(String entityId, String entityType) {
        ContentAnalytics contentAnalytics = CardEntityDataMapper.buildEntityAnalytics(entityId, entityType);
        // A null result from the mapper becomes an error Single rather than a thrown exception, so
        // the failure reaches the subscriber's error path and no request is sent.
        if (contentAnalytics == null) {
            return Single.error(new IllegalArgumentException("entity id and type are required"));
        }
        return cloud.sendContentAnalytics(contentAnalytics).map(ResponseResultMapper::mapResponseResult);
    }
}
