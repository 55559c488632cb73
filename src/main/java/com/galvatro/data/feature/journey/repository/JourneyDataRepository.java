/*
 * Repository that serves journey cards and card details by forwarding each request to the data
 * store that JourneyDataStoreFactory returns at call time. It keeps no state of its own besides
 * the factory.
 */
package com.galvatro.data.feature.journey.repository;

import com.galvatro.data.feature.journey.repository.datasource.JourneyDataStoreFactory;
import com.galvatro.domain.feature.journey.JourneyRepository;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardInnerModel;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

/**
 * {@link JourneyRepository} for retrieving journey data.
 */
@Singleton
public class JourneyDataRepository implements JourneyRepository {

    /**
     * A data store is requested on every call instead of being held here, so the factory decides
     * for each request which store answers.
     */
    private final JourneyDataStoreFactory dataStoreFactory;

    /**
     * Constructs a {@link JourneyRepository}.
     *
     * @param dataStoreFactory A factory to construct different data source implementations.
     */
    @Inject
    public JourneyDataRepository(JourneyDataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }


    @Override
    public Single<List<Card>> getJourneyCards(int userId, int uid, String cardType, int limit, int offset, boolean refresh,
                                              String tabName, String subTabName) {
        // loadCards receives every argument except refresh, so refresh does not change what this
        // method returns.
        return dataStoreFactory.getDataStore().loadCards(userId, uid, cardType, limit, offset, tabName, subTabName);
    }

    @Override
    public Single<CardInnerModel> getJourneyCardDetail(String journeyId, String sectionId, int offset, int limit, boolean isStandalonePage) {
        // All five arguments are forwarded unchanged.
        return dataStoreFactory.getDataStore().getCardDetail(journeyId, sectionId, offset, limit, isStandalonePage);
    }
}
