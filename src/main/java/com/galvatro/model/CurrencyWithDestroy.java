/*
 * Adds an id and a destroy flag to Currency's amount and currency.
 */
package com.galvatro.model;

public class CurrencyWithDestroy extends Currency {
    public int id;
    public boolean destroy;
}
