/*
 * Contract for storing offline content and reading it back. Every operation returns an RxJava
 * Single carrying a Boolean, an Integer or a list of cards.
 */
package com.galvatro.data.feature.offlineAccess.repository.datastore;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.OfflineContent;

import java.util.List;

import rx.Single;

public interface OfflineDataStore {

        Single<Boolean> resetContentStatus();

        Single<List<Card>> getCards(int uid);

        Single<List<Card>> getCardsByStatus(int uid, int status);

        Single<Boolean> saveContent(OfflineContent offlineContent);

        Single<Boolean> deleteContent(String cardId, int uid);

        Single<Boolean> updateContentStatus(String cardId, int uid, int status);

        /**
         * Takes only a status, with no user id, unlike the other card queries.
         */
        Single<Integer> getCardCount(int status);

        Single<Integer> getContentStatus(String cardId, int userId);
}
