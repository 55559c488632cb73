/*
 * Holds lists of teams and users together with a total and a request type string.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class TeamsAndIndividuals implements Serializable {
    public List<TeamListItem> teams;
    public List<User> users;
    public int total;
    public String requestType;
}
