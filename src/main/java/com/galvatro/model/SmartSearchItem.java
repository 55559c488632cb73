/*
 * Holds one page of SmartSearchCard results, with the total, the next offset and the aggregations.
 */
package com.galvatro.model;

import java.util.List;

public class SmartSearchItem {
    public int total;
    public int nextOffset;
    public List<SmartSearchCard> cards;
    public SmartSearchAggregations aggregations;
}
