/*
 * Holds a team's id and name.
 */
package com.galvatro.model;

public class UserTeams {
    public int teamId;
    public String name;
}
