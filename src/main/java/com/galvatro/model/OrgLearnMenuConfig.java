/*
 * Holds the label configs for the assignments, bookmarks and courses entries of the learn menu.
 */
package com.galvatro.model;

public class OrgLearnMenuConfig {
    public OrgLabelMenuConfig assignments;
    public OrgLabelMenuConfig bookmarks;
    public OrgLabelMenuConfig courses;
}
