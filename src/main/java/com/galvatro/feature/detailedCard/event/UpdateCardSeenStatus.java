/*
 * Plain data holder pairing a card id with a seen flag.
 */
package com.galvatro.feature.detailedCard.event;

public class UpdateCardSeenStatus {
    public String cardId;
    public boolean seen;
}
