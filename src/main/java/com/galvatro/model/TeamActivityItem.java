/*
 * Holds one team activity's id, action and text snippet, its timestamps, the user and organization
 * ids, the user, and the item it links to.
 */
package com.galvatro.model;

public class TeamActivityItem {
    public int id;
    public String action;
    public String textSnippet;
    public String createdAt;
    public String updatedAt;
    public int userId;
    public int organizationId;
    public User user;
    public TeamActivityLinkableItem linkable;
}
