package com.galvatro.model;

/**
 * One entry of prices_attributes in PostInsight, for a new price.
 */
public class Currency {
    public String amount;
    public String currency;
}
