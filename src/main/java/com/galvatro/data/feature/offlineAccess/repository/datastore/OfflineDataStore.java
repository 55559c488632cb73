package com.galvatro.data.feature.offlineAccess.repository.datastore;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.OfflineContent;

import java.util.List;

import rx.Single;

/**
 * Offline storage contract. Every operation returns an rx Single that yields one value or an
 * error.
 */
public interface OfflineDataStore {

        Single<Boolean> hasOfflineContent();

        Single<List<Card>> getCards(int userId);

        Single<List<Card>> getCardsPage(int channel, int page);

        Single<Boolean> saveContent(OfflineContent offlineContent);

        Single<Boolean> checkContentExists(String key, int limit);

        Single<Boolean> updateContent(String key, int limit, int status);

        Single<Integer> getCardCount(int status);

        Single<Integer> getContentCount(String key, int limit);
}
