/*
 * A team id and name, with a message and its assignor user.
 */
package com.galvatro.model;

public class AssignTeam {
    public int id;
    public String name;
    public String message;
    public User assignor;
}
