/*
 * Contract shared by the cloud and database trending sources, each returning one page of cards as
 * a Single; the factory picks an implementation for each request.
 */
package com.galvatro.data.feature.trendingContent.repository.datasource;

import com.galvatro.domain.model.Card;

import java.util.List;

import rx.Single;

public interface TrendingContentDataStore {

    Single<List<Card>> fetchTrendingContent(int userId,int uid,int limit,
                                            int offset, String tabName, String subTabName);

    Single<List<Card>> fetchTrendingContentForQuery(int userId, int uid, String uuid,
                                                    int limit,int offset,
                                                    String tabName, String subTabName);
}
