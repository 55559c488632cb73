package com.galvatro.data.feature.journey.repository.datasource;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;
import com.galvatro.data.feature.user.worker.UserWorker;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardInnerModel;

import java.util.List;

import rx.Single;

/**
 * Network-backed journey store; every card page it loads is also handed to UserWorker before it
 * reaches the caller.
 */
public class CloudJourneyDataStore implements JourneyDataStore {

    private final Cloud cloud;
    private final UserWorker userWorker;

    public CloudJourneyDataStore(Cloud cloud, UserWorker userWorker) {
        this.cloud = cloud;
        this.userWorker = userWorker;
    }

    @Override
    public Single<List<Card>> loadCards(final int cardStyle,
                                        final int sectionId, final String cardProvider,
                                        final int offset, final int limit, final String role,
                                        final String termId) {
        // The saving step runs inside map, so a page is emitted only after saveInsights returns,
        // and an exception there turns the Single into an error.
        return cloud.fetchCardsPage(offset, limit)
                .map(cardEntities -> mapAndStoreCards(cardStyle, sectionId, role, termId, cardEntities));
    }

    /**
     * Maps the fetched entities, then records them as insights under this style, section, role and
     * term.
     */
    private List<Card> mapAndStoreCards(int cardStyle, int sectionId, String role, String termId, List cardEntities) {
        List<Card> cards = CardEntityDataMapper.mapCardList(cardEntities);
        userWorker.saveInsights(cards, cardStyle, sectionId, role, termId);
        return cards;
    }

    @Override
    public Single<CardInnerModel> getCardDetail(String key, String cardProvider, int cardStyle, int cardId, boolean allowPrivateSource) {
        // Card detail is only mapped, never saved locally.
        return cloud.fetchJourneySectionCards(key, cardProvider, cardStyle, cardId, allowPrivateSource)
                .map(CardEntityDataMapper::mapCardInnerModel);
    }
}
