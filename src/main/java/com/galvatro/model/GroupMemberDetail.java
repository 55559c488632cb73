/*
 * Members of a group as a user list plus a total count.
 */
package com.galvatro.model;

import java.util.List;

public class GroupMemberDetail {
    public int total;
    public List<User> users;
}
