/*
 * Pairs a total count with a list of users in a group.
 */
package com.galvatro.domain.model;

import java.util.List;

public class GroupMember {
    public int total;
    public List<User> users;
}
