package com.galvatro.data.feature.trendingContent.repository.datasource;

import com.galvatro.domain.model.Card;

import java.util.List;

import rx.Single;

/**
 * Implemented by the cloud and database stores; both methods return one page of cards for the
 * given type and topic.
 */
public interface TrendingContentDataStore {

    Single<List<Card>> fetchTrendingContent(int offset,int page,int spinnerPosition,
                                            int userId, String cardType, String cardTopic);

    Single<List<Card>> fetchTrendingContentForQuery(int offset, int page, String query,
                                                    int spinnerPosition,int userId,
                                                    String cardType, String cardTopic);
}
