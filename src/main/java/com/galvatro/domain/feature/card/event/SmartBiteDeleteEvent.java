package com.galvatro.domain.feature.card.event;

/**
 * Posted after a card was deleted; type is the card type (e.g. the insight or smart-bite type).
 */
public class SmartBiteDeleteEvent {
    public String cardId;
    public String type;
}
