package com.galvatro.data.feature.pushnotification.repository.datasource;

import com.galvatro.model.Card;

import rx.Single;

/**
 * Source of the card that a push notification points at.
 */
public interface PushNotificationDataStore {

    Single<Card> getCard(String cardId);
}
