/*
 * Domain-side repository for push notifications. getCard fetches a card by id through the data
 * store from PushNotificationDataStoreFactory. It then converts the model Card to the domain Card
 * with CardEntityDataMapper.
 */
package com.galvatro.data.feature.pushnotification.repository;

import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;
import com.galvatro.data.feature.pushnotification.repository.datasource.PushNotificationDataStoreFactory;
import com.galvatro.domain.feature.pushnotification.repository.PushNotificationRepository;
import com.galvatro.domain.model.Card;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

@Singleton
public class PushNotificationDataRepository implements PushNotificationRepository {
    private final PushNotificationDataStoreFactory dataStoreFactory;

    @Inject
    public PushNotificationDataRepository(final PushNotificationDataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    private static Card mapCard(com.galvatro.model.Card card) {
        return CardEntityDataMapper.mapCard(card);
    }

    @Override
    public Single<Card> getCard(String cardId) {
        // The factory does not read the store type 1 and returns its single cached cloud store.
        // The mapping applies only to the Single's success value, so errors pass through
        // unchanged.
        return this.dataStoreFactory.getDataStore(1).getCard(cardId).map(PushNotificationDataRepository::mapCard);
    }
}
