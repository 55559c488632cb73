package com.galvatro.domain.feature.card.event;

/**
 * Posted when a card was completed, so the carousel for section (e.g. "completed") drops the
 * card with cardId.
 */
public class UpdateCompletedCardCarousel {
    public String cardId;
    public String section;
}
