/*
 * Holds the id and type of the item that a team activity links to.
 */
package com.galvatro.model;

public class TeamActivityLinkableItem {
    public int id;
    public String type;
}
