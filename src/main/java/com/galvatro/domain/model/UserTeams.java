/*
 * Serializable team entry that pairs an integer team id with a name.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class UserTeams implements Serializable {
    public int teamId;
    public String name;
}
