/*
 * Data for a new group: name, description and image, plus flags for auto-assign, privacy,
 * mandatory status and admin-only posting.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class PostTeam implements Serializable {
    public String name;
    public String description;
    public String image;
    public boolean autoAssignContent;
    public boolean isPrivate;
    public boolean isMandatory;
    public boolean onlyAdminCanPost;
}
