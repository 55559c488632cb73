/*
 * Holds a price's id, with its amount, currency and symbol kept as strings.
 */
package com.galvatro.model;

public class Price {
    public int id;
    public String amount;
    public String currency;
    public String symbol;
}
