package com.galvatro.data.feature.suggestedStream.repository.datasource;

import com.galvatro.domain.model.Card;

import java.util.List;

import rx.Single;

/**
 * A source of suggested-stream cards that hides whether they come from the network or local
 * storage.
 */
public interface SuggestedStreamDataStore {
    Single<List<Card>> fetchSuggestedStreams(int pageNumber, int page, int userId, int size, String fields, String locale);
}
