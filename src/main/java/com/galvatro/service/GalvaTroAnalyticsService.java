package com.galvatro.service;

import android.content.Context;

import com.galvatro.domain.model.Card;

import java.util.ArrayList;

/**
 * Records one card, or a list of cards, under the given view type.
 */
public interface GalvaTroAnalyticsService {

    void trackCard(Context ctx, String viewType, Card card);

    void trackCards(Context ctx, String viewType, ArrayList<Card> cards);
}
