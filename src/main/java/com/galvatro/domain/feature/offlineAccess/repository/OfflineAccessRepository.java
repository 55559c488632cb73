package com.galvatro.domain.feature.offlineAccess.repository;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.OfflineContent;

import java.util.List;

import rx.Single;

/**
 * Storage for content kept for offline use. Each method returns a Single that emits one result or
 * an error.
 */
public interface OfflineAccessRepository {

  Single<Boolean> saveOfflineContent(OfflineContent offlineContent);

  Single<Boolean> isOfflineContentAvailable(String id, int type);

  Single<List<Card>> getOfflineCards(int userId);

  Single<List<Card>> getOfflineCardsPage(int page, int userId);

  Single<Boolean> isOfflineAccessEnabled();

  Single<Boolean> isOfflineContentSynced(String id, int type, int updatedAt);

  Single<Integer> countOfflineCards(int userId);

  Single<Integer> countOfflineContent(String id, int type);
}
