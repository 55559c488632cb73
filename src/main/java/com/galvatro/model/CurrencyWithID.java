/*
 * Adds an integer id to Currency's amount and currency strings.
 */
package com.galvatro.model;

public class CurrencyWithID extends Currency {
    public int id;
}
