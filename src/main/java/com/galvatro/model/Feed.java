/*
 * Holds feed items as a list of Card.
 */
package com.galvatro.model;

import java.util.List;

public class Feed {
    public List<Card> items;
}
