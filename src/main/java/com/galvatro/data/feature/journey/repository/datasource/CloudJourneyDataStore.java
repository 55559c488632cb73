/*
 * Fetches journey cards and card details from the remote Cloud source and converts them to domain
 * models with CardEntityDataMapper. loadCards also passes each mapped page to
 * UserWorker.saveInsights inside the map step, so the save happens only after a successful fetch
 * on a subscribed stream. getCardDetail only maps and stores nothing.
 */
package com.galvatro.data.feature.journey.repository.datasource;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;
import com.galvatro.data.feature.user.worker.UserWorker;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardInnerModel;

import java.util.List;

import rx.Single;

public class CloudJourneyDataStore implements JourneyDataStore {

    private final Cloud cloud;
    private final UserWorker userWorker;

    public CloudJourneyDataStore(Cloud cloud, UserWorker userWorker) {
        this.cloud = cloud;
        this.userWorker = userWorker;
    }

    @Override
    public Single<List<Card>> loadCards(final int userId,
                                        final int uid, final String cardType,
                                        final int limit, final int offset, final String tabName,
                                        final String subTabName) {
        // The request carries only limit and offset. The lambda captures userId, uid, tabName and
        // subTabName, and they reach only the save step. Nothing runs until the returned Single is
        // subscribed.
        return cloud.fetchCardsPage(limit, offset)
                .map(cardEntities -> mapAndStoreCards(userId, uid, tabName, subTabName, cardEntities));
    }

    /**
     * Maps the fetched entities, then records them as insights under these user ids, tab and
     * sub tab.
     */
    private List<Card> mapAndStoreCards(int userId, int uid, String tabName, String subTabName, List cardEntities) {
        List<Card> cards = CardEntityDataMapper.mapCardList(cardEntities);
        userWorker.saveInsights(cards, userId, uid, tabName, subTabName);
        return cards;
    }

    @Override
    public Single<CardInnerModel> getCardDetail(String journeyId, String sectionId, int offset, int limit, boolean isStandalonePage) {
        return cloud.fetchJourneySectionCards(journeyId, sectionId, offset, limit, isStandalonePage)
                .map(CardEntityDataMapper::mapCardInnerModel);
    }
}
