/*
 * Declares the feed data calls the domain layer relies on: paged card lists, topic suggestions, a
 * search against a caller-given URL, and adding or removing a user's interest topic, each as an
 * RxJava 1 Single.
 */
package com.galvatro.domain.feature.feed.repository;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Search;

import java.util.List;

import rx.Single;

public interface FeedRepository {


    /**
     * Unlike getFeedCards, takes an isOfficial flag and no filterByLanguage flag.
     */
    Single<List<Card>> getFeedCardsFiltered(int userId, int uid, int limit, int offset, boolean refresh, boolean isOfficial,String tabName,String subTabName);

    Single<List<Card>> getFeedCards(int userId, int uid, int limit, int offset, boolean refresh,String tabName,String subTabName,boolean filterByLanguage);

     Single<List<String>>getSuggestions(int uid, int limit, int offset, boolean refresh);

    Single<Boolean> deleteUserInterest(String topic, int uid);

    Single<Search> search(String customApiUrl, int offset, int limit, boolean refresh);

    Single<Boolean> addUserInterest(String topic, int uid);
}
