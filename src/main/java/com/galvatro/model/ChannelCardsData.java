/*
 * A list of cards with an integer total.
 */
package com.galvatro.model;

import java.util.List;

public class ChannelCardsData {
    public List<Card> cards;
    public int total;
}
