/*
 * Forwards card-view tracking to AnalyticsTrackingService by starting it with an Intent that
 * carries the view type and either a card list or a single card. Both public methods funnel into
 * startAnalyticsService, passing the other argument as null, so the Intent always carries all
 * three extras.
 */
package com.galvatro.service.impl;

import android.content.Context;
import android.content.Intent;

import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.model.Card;
import com.galvatro.service.AnalyticsTrackingService;
import com.galvatro.service.GalvaTroAnalyticsService;

import java.util.ArrayList;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Implementation for {@link GalvaTroAnalyticsService} class.
 */

public class GalvaTroAnalyticsServiceImpl implements GalvaTroAnalyticsService {

  @Inject public GalvaTroAnalyticsServiceImpl() {
  }

  @Override public void trackCards(Context context, String viewType, ArrayList<Card> cardList) {
    startAnalyticsService(context, viewType, cardList, null);
  }

  @Override public void trackCard(Context context, String viewType, Card cardData) {
    startAnalyticsService(context, viewType, null, cardData);
  }

  private void startAnalyticsService(Context context, String viewType, ArrayList<Card> cardList,
      Card card) {
    try {
      // Nothing starts when the context is null or when there is neither a non-empty list nor a
      // card. Exceptions from building the Intent or from startService are only logged.
      if (context != null && ((cardList != null && !cardList.isEmpty()) || (card != null))) {
        Intent analyticsIntent = new Intent(context, AnalyticsTrackingService.class);
        analyticsIntent.putExtra(EdDomainConstant.viewTypeKey, viewType);
        analyticsIntent.putExtra(EdDomainConstant.cardListKey, cardList);
        analyticsIntent.putExtra(EdDomainConstant.cardDataKey, card);
        context.startService(analyticsIntent);
      }
    } catch (Exception e) {
      if (EdDomainConstant.defaultEnabled)
        Timber.e("Exception caught in startAnalyticsService ==>> " + e.getMessage());
    }
  }
}
