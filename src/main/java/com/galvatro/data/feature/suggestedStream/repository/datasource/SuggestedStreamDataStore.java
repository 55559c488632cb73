/*
 * Common contract that lets the factory return either the cloud store or the database store.
 */
package com.galvatro.data.feature.suggestedStream.repository.datasource;

import com.galvatro.domain.model.Card;

import java.util.List;

import rx.Single;

public interface SuggestedStreamDataStore {
    Single<List<Card>> fetchSuggestedStreams(int userId, int uid, int limit, int offset, String tabName, String tabSubName);
}
