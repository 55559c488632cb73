/*
 * Holds a list of Card objects together with a total count.
 */
package com.galvatro.model;

import java.util.List;

public class Insight {
    public List<Card> cards;
    public int total;
}
