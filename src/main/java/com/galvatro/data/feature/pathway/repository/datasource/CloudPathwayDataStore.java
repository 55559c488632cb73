package com.galvatro.data.feature.pathway.repository.datasource;

import com.galvatro.data.cache.Cache;
import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;
import com.galvatro.data.feature.user.worker.UserWorker;
import com.galvatro.data.mapper.ResponseResultMapper;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.ResponseResult;

import java.util.List;

import rx.Single;

/**
 * Network-backed store. Fetched card lists are written to the cache and passed to the user worker
 * as a side effect, so a later store selection may pick the cache.
 */
public class CloudPathwayDataStore implements PathwayDataStore {

    private final Cloud cloud;
    private final Cache cache;
    private final UserWorker userWorker;

    public CloudPathwayDataStore(Cloud cloud, Cache cache, UserWorker userWorker) {
        this.cloud = cloud;
        this.cache = cache;
        this.userWorker = userWorker;
    }

    @Override
    public Single<List<Card>> getCards(final int userId, final int uid, String resourceType, int limit, int offset, String tabName, String tabSubName) {
        // Only limit and offset go into the request; userId, uid and the two tab names are
        // carried into prepareCards.
        return cloud.fetchTrendingPathways(limit, offset)
                .map(cardEntities -> prepareCards(userId, uid, tabName, tabSubName, cardEntities));
    }

    // Maps the fetched cards, caches them and hands them to the user worker.
    private List prepareCards(int userId, int uid, String tabName, String tabSubName, List<com.galvatro.model.Card> cardEntities) {
        List<Card> cards = CardEntityDataMapper.mapCardList(cardEntities);
        // Caching runs inside map, so it happens once per subscription and only after a successful
        // fetch; an error skips both the cache write and the user worker.
        cache.saveCards(cards);
        userWorker.saveInsights(cards, userId, uid, tabName, tabSubName);
        return cards;
    }

    @Override
    public Single<ResponseResult> getResult(String pathwayId) {
        return cloud.publishPathwayCard(pathwayId)
                .map(ResponseResultMapper::mapResponseResult);
    }

    @Override
    public Single<List<Card>> searchCards(String cardId, int limit, int offset, String sort, String order, boolean newResponse) {
        // newResponse is handed to the cloud call, and these mapped cards are not written to the
        // cache.
        return cloud.fetchCardsByFilter(cardId, limit, offset, sort, order, newResponse)
                .map(CardEntityDataMapper::mapPackCards);
    }

    @Override
    public Single<Card> getCard(String cardId, boolean isStandalonePage) {
        return cloud.fetchCardByFlag(cardId, isStandalonePage)
                .map(CardEntityDataMapper::mapCard);
    }

    @Override
    public Single<Boolean> clearAllCache() {
        return null;
    }


}
