/*
 * Channel section row: id, type, label, count, drawable resource id, custom-carousel and loading
 * flags, and the section's cards.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class ChannelCard implements Serializable {
    public int id;
    public String type;
    public String label;
    public int count;
    public int drawableResourceId;
    public boolean isCustomCarousel;
    public boolean isLoading;
    public List<Card> cardList;
}
