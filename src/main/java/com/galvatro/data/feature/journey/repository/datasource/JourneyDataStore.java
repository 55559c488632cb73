/*
 * Contract for a journey data source: a page of cards chosen by limit and offset, and the detail
 * of one journey section, each delivered as an RxJava Single.
 */
package com.galvatro.data.feature.journey.repository.datasource;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardInnerModel;

import java.util.List;

import rx.Single;

public interface JourneyDataStore {
    Single<List<Card>> loadCards(int userId, int uid, String cardType, int limit, int offset, String tabName, String subTabName);

    Single<CardInnerModel> getCardDetail(String journeyId, String sectionId, int offset, int limit, boolean isStandalonePage);
}
