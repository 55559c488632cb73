/*
 * Holds the id and type of the item that a group activity item links to.
 */
package com.galvatro.model;

public class GroupLinkable {
    public int id;
    public String type;
}
