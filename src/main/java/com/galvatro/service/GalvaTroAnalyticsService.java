package com.galvatro.service;

import android.content.Context;

import com.galvatro.domain.model.Card;

import java.util.ArrayList;

/**
 * Records one card, or a list of cards, under the given entity type.
 */
public interface GalvaTroAnalyticsService {

    void trackCard(Context ctx, String entityType, Card card);

    void trackCards(Context ctx, String entityType, ArrayList<Card> cards);
}
