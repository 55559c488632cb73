package com.galvatro.domain.feature.trendingContent.repository;

import com.galvatro.domain.model.Card;

import java.util.List;

import rx.Single;

/**
 * The filtered variant takes the same arguments, with filterCriteria inserted right after limit.
 */
public interface GetTrendingContentCardRepository {
    Single<List<Card>> getTrendingContentCards(int page, int limit, int view, int dwellTime, boolean local, String sort, String format);


    Single<List<Card>> getFilteredTrendingContentCards(int page, int limit, String filterCriteria, int view, int dwellTime, boolean local, String sort, String format);
}
