/*
 * An amount and a currency code, both kept as strings.
 */
package com.galvatro.model;

public class Fee {
    public String amount;
    public String currencyCode;
}
