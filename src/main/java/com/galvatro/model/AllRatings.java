/*
 * Counts per rating value, with one int field for each of five.
 */
package com.galvatro.model;

public class AllRatings {
    public int one;
    public int two;
    public int three;
    public int four;
    public int five;
}
