/*
 * Network-backed trending content source. Both fetch methods request a page of CardInnerModel from
 * Cloud, map it to domain cards with CardEntityDataMapper, hand those cards to
 * UserWorker.saveInsights with the user ids and tab names, and then emit them.
 */
package com.galvatro.data.feature.trendingContent.repository.datasource;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;
import com.galvatro.data.feature.user.worker.UserWorker;
import com.galvatro.domain.model.Card;
import com.galvatro.model.CardInnerModel;

import java.util.List;

import rx.Single;

public class CloudTrendingContentDataStore implements TrendingContentDataStore {
    private final Cloud mCloud;
    private final UserWorker userWorker;
    public CloudTrendingContentDataStore(Cloud cloud, UserWorker userWorker){
        this.mCloud= cloud;
        this.userWorker = userWorker;
    }

    /**
     * Saving happens inside the map step, on whatever thread emits the Cloud result, and an
     * exception thrown by saveInsights turns the Single into an error instead of a card list.
     */
    private  List<Card> toCardsForUser(int userId, int uid,
                                              String tabName,String subTabName,CardInnerModel cardInnerModel) {
        List<Card> cards = CardEntityDataMapper.mapCardInnerToCards(cardInnerModel);
        userWorker.saveInsights(cards,userId,uid,tabName,subTabName);
        return cards;
    }

    /**
     * userId and uid are not sent to Cloud; only limit and offset shape the request.
     */
    @Override
    public Single<List<Card>> fetchTrendingContent(int userId,int uid,int limit,
                                                   int offset, String tabName, String subTabName) {
        // The lambda captures the ids and tab names so they reach the mapper, which Cloud never
        // sees.
        return mCloud.fetchTrendingCards(limit,offset)
                .map(cardInnerModel ->
                        toCardsForUser(userId,uid,tabName,subTabName, cardInnerModel));
    }


    /**
     * Same mapping and saving as toCardsForUser, used for uuid-filtered requests.
     */
    private List<Card> toQueryCards(int userId, int uid,
                                    String tabName, String subTabName, CardInnerModel cardInnerModel) {
        List<Card> cards= CardEntityDataMapper.mapCardInnerToCards(cardInnerModel);
        userWorker.saveInsights(cards,userId,uid,tabName,subTabName);
        return cards;
    }

    @Override
    public Single<List<Card>> fetchTrendingContentForQuery(int userId,int uid, String uuid,int limit,
                                                           int offset, String tabName, String subTabName) {
        // The request depends only on uuid, limit and offset; the user ids and tab names
        // are used only when the results are passed on.
        return mCloud.fetchDiscoverCarouselCards(uuid,limit,offset)
                .map(cardInnerModel ->
                        toQueryCards(userId,uid,tabName,subTabName, cardInnerModel));
    }
}
