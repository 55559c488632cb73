/*
 * Wraps a PostTeam under the field name team.
 */
package com.galvatro.model;

public class PostCreateGroupParameter {
    public PostTeam team;
}
