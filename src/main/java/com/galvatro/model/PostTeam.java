/*
 * Holds a new team's name, description and image, plus four boolean settings from
 * autoAassignContent to onlyAdminCanPost.
 */
package com.galvatro.model;

public class PostTeam {
    public String name;
    public String description;
    public String image;
    public boolean autoAassignContent;
    public boolean isPrivate;
    public boolean isMandatory;
    public boolean onlyAdminCanPost;
}
