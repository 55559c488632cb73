/*
 * Wraps one Card in a public, mutable field so it can be passed along as an event.
 */
package com.galvatro.domain.feature.detailedcard.event;

import com.galvatro.domain.model.Card;

public class FetchCardDetailsEvent {

    public Card card;

    public FetchCardDetailsEvent(Card card) {
        this.card = card;
    }
}
