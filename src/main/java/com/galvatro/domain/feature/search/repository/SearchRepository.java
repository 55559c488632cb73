/*
 * Declares three search operations, each returning an rx Single: a query scoped by user ids and
 * tab names, suggestions for given content, and recent searches.
 */
package com.galvatro.domain.feature.search.repository;

import com.galvatro.domain.model.Search;
import com.galvatro.domain.model.SearchQueryModel;

import java.util.List;

import rx.Single;

public interface SearchRepository {
    Single<Search> searchQuery(SearchQueryModel searchQueryModel, int userId, int uid, String tabName, String subTabName);

    Single<List<String>> getSuggestions(String baseUrl, String headerValue, String content);

    Single<List<String>> getRecentSearches();
}
