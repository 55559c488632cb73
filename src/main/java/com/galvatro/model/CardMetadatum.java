/*
 * Card metadata read from JSON: an integer id and a plan string.
 */
package com.galvatro.model;

public class CardMetadatum {
    public int id;
    public String plan;
}
