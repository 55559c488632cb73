/*
 * PushNotificationDataStore backed by Cloud. getCard fetches a single card through
 * Cloud.fetchCardByKeyOnly, passing the id unchanged.
 */
package com.galvatro.data.feature.pushnotification.repository.datasource;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.model.Card;

import rx.Single;

import timber.log.Timber;

public class CloudPushNotificationDataStore implements PushNotificationDataStore {
    private final Cloud cloud;

    public CloudPushNotificationDataStore(final Cloud cloud) {
        this.cloud = cloud;
    }

    @Override
    public Single<Card> getCard(final String cardId) {
        if (EdDataConstant.enableLog) {
            // Logged only when EdDataConstant.enableLog is set.
            Timber.d("Called getCardInfo!");
        }
        // The debug log runs when getCard is called, before anyone subscribes. The fetch itself is
        // whatever Single Cloud returns.
        return this.cloud.fetchCardByKeyOnly(cardId);
    }
}
