/*
 * One horizontal carousel row: its cards, label, loading flag, id, URL and carousel type.
 */
package com.galvatro.domain.model;

import java.util.List;

public class HorizontalCarouselItem {
    public List<Card> cardList;
    public String label;
    public boolean isLoading;
    public int carouselId;
    public String url;
    public String carouselType;
}
