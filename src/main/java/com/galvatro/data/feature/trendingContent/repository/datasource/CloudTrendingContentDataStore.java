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
     * The mapped list is passed to saveInsights together with the paging and filter values before
     * it is returned, so the list sent downstream is the same object that was handed to
     * UserWorker.
     */
    private  List<Card> toCardsForUser(int userId, int page,
                                              String cardType,String cardTopic,CardInnerModel cardInnerModel) {
        List<Card> cards = CardEntityDataMapper.mapCardInnerToCards(cardInnerModel);
        userWorker.saveInsights(cards,userId,page,cardType,cardTopic);
        return cards;
    }

    /**
     * offset and page are not sent to Cloud; only spinnerPosition and userId shape the request.
     */
    @Override
    public Single<List<Card>> fetchTrendingContent(int offset,int page,int spinnerPosition,
                                                   int userId, String cardType, String cardTopic) {
        return mCloud.fetchTrendingCards(spinnerPosition,userId)
                .map(cardInnerModel ->
                        toCardsForUser(offset,page,cardType,cardTopic, cardInnerModel));
    }


    /**
     * This is the same mapping and saveInsights call as toCardsForUser, so query results are
     * passed to UserWorker in the same way as unfiltered ones.
     */
    private List<Card> toQueryCards(int userId, int page,
                                    String cardType, String cardTopic, CardInnerModel cardInnerModel) {
        List<Card> cards= CardEntityDataMapper.mapCardInnerToCards(cardInnerModel);
        userWorker.saveInsights(cards,userId,page,cardType,cardTopic);
        return cards;
    }

    @Override
    public Single<List<Card>> fetchTrendingContentForQuery(int offset,int page, String query,int spinnerPosition,
                                                           int userId, String cardType, String cardTopic) {
        // The request depends only on query, spinnerPosition and userId; paging and card filters
        // are applied only when the results are passed on.
        return mCloud.fetchDiscoverCarouselCards(query,spinnerPosition,userId)
                .map(cardInnerModel ->
                        toQueryCards(offset,page,cardType,cardTopic, cardInnerModel));
    }
}
