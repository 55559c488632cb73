package com.galvatro.data.feature.search.repository.datasource;

import com.galvatro.data.database.Database;
import com.galvatro.domain.model.Search;
import com.galvatro.domain.model.SearchQueryModel;

import java.util.List;

import rx.Single;

/**
 * Store used for searches when the device has no network connection.
 */
public class DBSearchDataStore implements SearchDataStore {

    private final Database database;

    public DBSearchDataStore(Database database) {
        this.database = database;
    }

    /**
     * Only query, limit, offset and uid reach the database. The other query-model filters,
     * userId, tabName and subTabName have no effect here.
     */
    @Override
    public Single<Search> search(SearchQueryModel searchQuery, int userId, int uid, String tabName, String subTabName) {
        return database.loadSearchResults(searchQuery.query, searchQuery.limit, searchQuery.offset, uid);
    }

    @Override
    public Single<List<String>> getInitialKeywords() {
      return null;
    }

    @Override
    public Single<List<String>> getKeywords(String baseUrl, String headerValue, String content) {
      return null;
    }
}
