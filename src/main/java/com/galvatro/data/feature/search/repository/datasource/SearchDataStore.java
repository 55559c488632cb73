/*
 * Contract implemented by the cloud and database search stores: a paged, filtered search plus two
 * keyword lookups, each returned as an RxJava Single.
 */
package com.galvatro.data.feature.search.repository.datasource;

import com.galvatro.domain.model.Search;
import com.galvatro.domain.model.SearchQueryModel;

import java.util.List;

import rx.Single;

public interface SearchDataStore {

    Single<Search> search(SearchQueryModel searchQuery, int userId, int uid, String tabName, String subTabName);

    Single<List<String>> getInitialKeywords();

    Single<List<String>> getKeywords(String baseUrl, String headerValue, String content);
}
