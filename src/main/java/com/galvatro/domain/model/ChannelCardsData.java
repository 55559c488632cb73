/*
 * Cards of a channel with a total count stored alongside them.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class ChannelCardsData implements Serializable {
    public List<Card> cards;
    public int total;
}
