package com.galvatro.domain.feature.pushnotification.repository;

import com.galvatro.domain.model.Card;

import rx.Single;

/**
 * Source of the card that a push notification points at.
 */
public interface PushNotificationRepository {

    Single<Card> getCard(String cardId);
}
