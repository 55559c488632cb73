/*
 * Fetches search results, initial keywords and keyword suggestions from the Cloud client and maps
 * the network models to domain values with SearchEntityDataMapper. A search response is mapped
 * first. When it yields cards, those cards go to UserWorker.saveInsights with the caller's user,
 * tab and sub-tab values before the result is emitted. The two keyword calls only map their
 * responses and have no side effect.
 */
package com.galvatro.data.feature.search.repository.datasource;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.feature.search.mapper.SearchEntityDataMapper;
import com.galvatro.data.feature.user.worker.UserWorker;
import com.galvatro.domain.model.Search;
import com.galvatro.domain.model.SearchQueryModel;
import com.galvatro.model.InitialSearchResult;
import com.galvatro.model.SearchKeywordResult;

import java.util.List;

import rx.Single;

public class CloudSearchDataStore implements SearchDataStore {

    private final Cloud cloud;
    private final Database database;
    private final UserWorker userWorker;


    public CloudSearchDataStore(Cloud cloud, Database database, UserWorker userWorker) {
        this.cloud = cloud;
        this.database = database;
        this.userWorker = userWorker;
    }

    /**
     * Every filter field of the query model goes into the request. userId, uid, tabName and
     * subTabName are not sent and are used only when saving insights.
     */
    @Override
    public Single<Search> search(SearchQueryModel searchQuery, int userId, int uid, String tabName,
                                 String subTabName) {
        return cloud.searchCourses(searchQuery.query, searchQuery.sourceId, searchQuery.limit,
                searchQuery.offset, searchQuery.contentType, searchQuery.queryType,
                searchQuery.segregatePathways, searchQuery.rating,
                searchQuery.level, searchQuery.fromDate, searchQuery.tillDate)
                .map(search -> mapSearch(userId, uid, tabName, subTabName, search));

    }

    private Search mapSearch(int userId, int uid, String tabName, String subTabName,
                             com.galvatro.model.Search search) {
        // A null result or a null card list skips the insight save, and the result is still
        // returned unchanged.
        Search result = SearchEntityDataMapper.mapSearch(search);
        if(result != null && result.cards != null){
            // Runs inside map, so insights are saved once per successful response, on the thread
            // that delivers the Single, before subscribers see the result.
            userWorker.saveInsights(result.cards, userId, uid, tabName, subTabName);
        }
        return result;
    }

    @Override
    public Single<List<String>> getInitialKeywords() {
        // Errors from fetchInitialSearch bypass map and reach the subscriber as errors, so the
        // mapper only ever sees a successful response.
        return cloud.fetchInitialSearch().map(en -> mapInitialResult(en));
    }

    private static List mapInitialResult(InitialSearchResult result) {
        return SearchEntityDataMapper.toRecentAndPopularList(result);
    }

    /**
     * The header value and content reach the keyword request unchanged.
     */
    @Override
    public Single<List<String>> getKeywords(String baseUrl, String headerValue, String content) {
        // Only the keyword names the mapper extracts are emitted, not the full
        // SearchKeywordResult.
        return cloud.searchKeywords(baseUrl, headerValue, content).map(res -> mapKeywordResult(res));
    }

    private static List mapKeywordResult(SearchKeywordResult result) {
        return SearchEntityDataMapper.extractKeywordNames(result);
    }
}
