/*
 * Adds an integer id to the fields inherited from CardLevel.
 */
package com.galvatro.model;

public class CardLevelWithID extends CardLevel {
    public int id;
}
