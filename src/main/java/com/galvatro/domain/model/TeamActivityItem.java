package com.galvatro.domain.model;

import java.io.Serializable;

public class TeamActivityItem implements Serializable {
    public int id;
    public String action;
    public String snippet;
    public String createdAt;
    public String updatedAt;
    public int userId;
    public int organizationId;
    public User user;
    public TeamActivityLinkableItem linkable;
    /**
     * "activity" for mapped items; the list adapter also uses it to mark its progress row.
     */
    public String type;
}
