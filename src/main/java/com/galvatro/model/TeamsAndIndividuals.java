/*
 * Result pairing matched teams and users, with total as a separate count.
 */
package com.galvatro.model;

import java.io.Serializable;
import java.util.List;

public class TeamsAndIndividuals implements Serializable {

    public List<TeamListItem> teams;
    public List<User> users;
    public int total;

}
