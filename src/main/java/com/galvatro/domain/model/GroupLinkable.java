/*
 * Pairs a type string with an integer id for a group link.
 */
package com.galvatro.domain.model;

public class GroupLinkable {
    public String type;
    public int id;
}
