/*
 * Holds a card id with its correct id, wrong id and pathway id; Leaps keeps a list of these.
 */
package com.galvatro.model;

public class InPathways {
    public int id;
    public int cardId;
    public int correctId;
    public int wrongId;
    public int pathwayId;
}
