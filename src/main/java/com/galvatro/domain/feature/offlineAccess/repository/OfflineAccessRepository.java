/*
 * Defines the offline storage contract the offline use case delegates to; every operation returns
 * an RxJava Single, with Boolean results for saving, deleting, updating and resetting, card lists
 * for reads, and Integer results for status lookups and counts.
 */
package com.galvatro.domain.feature.offlineAccess.repository;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.OfflineContent;

import java.util.List;

import rx.Single;

public interface OfflineAccessRepository {

  Single<Boolean> saveOfflineContent(OfflineContent offlineContent);

  Single<Boolean> deleteOfflineContent(String cardId, int uid);

  Single<List<Card>> getOfflineCards(int uid);

  Single<List<Card>> getOfflineCardsByStatus(int uid, int status);

  Single<Boolean> resetOfflineContentStatus();

  Single<Boolean> updateOfflineContentStatus(String cardId, int uid, int status);

  Single<Integer> countOfflineCards(int status);

  Single<Integer> getOfflineContentStatus(String cardId, int userId);
}
