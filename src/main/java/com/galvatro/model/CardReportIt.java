/*
 * A card id paired with a reason string.
 */
package com.galvatro.model;

public class CardReportIt {
    public String cardId;
    public String reason;
}
