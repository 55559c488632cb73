/*
 * Level and plan pair, sent as a card's metadata attributes.
 */
package com.galvatro.model;

public class CardLevel {
    public String level;
    public String plan;
}
