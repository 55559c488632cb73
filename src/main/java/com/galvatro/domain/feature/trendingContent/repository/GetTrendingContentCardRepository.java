package com.galvatro.domain.feature.trendingContent.repository;

import com.galvatro.domain.model.Card;

import java.util.List;

import rx.Single;

/**
 * The filtered variant takes the same arguments, with the carousel's uuid inserted right after uid.
 */
public interface GetTrendingContentCardRepository {
    Single<List<Card>> getTrendingContentCards(int userId, int uid, int limit, int offset, boolean bypassCache, String tabName, String subTabName);


    Single<List<Card>> getFilteredTrendingContentCards(int userId, int uid, String uuid, int limit, int offset, boolean bypassCache, String tabName, String subTabName);
}
