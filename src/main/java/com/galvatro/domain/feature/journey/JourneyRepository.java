/*
 * Declares journey data access as two Singles. One returns a card list from type, paging, refresh
 * and tab-name arguments. The other returns one journey's detail by journey and section id.
 */
package com.galvatro.domain.feature.journey;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardInnerModel;

import java.util.List;

import rx.Single;

public interface JourneyRepository {
    Single<List<Card>> getJourneyCards(int userId, int uid, String cardType, int limit, int offset, boolean refresh, String tabName, String subTabName);

    Single<CardInnerModel> getJourneyCardDetail(String journeyId, String sectionId, int offset, int limit, boolean isStandalonePage);
}
