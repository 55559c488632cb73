/*
 * Holds one page of search results: the cards, a total, the offset for the next page, filter lists
 * split by type, source and language, and aggregations.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class SmartSearchItem implements Serializable {

    public int total;
    public int nextOffset;
    public List<Card> cards;
    public List<SmartSearchFilter> smartSearchFilter;
    public List<SmartSearchFilter> smartSearchFilterSource;
    public List<SmartSearchFilter> smartSearchFilterLanguage;
    public SmartSearchAggregations aggregations;
}
