package com.galvatro.model;

import java.util.List;

/**
 * Current members and pending members of a group.
 */
public class GroupMemberList {
    public Members members;
    public Members pending;

    public static class Members {
        public int total;
        public List<User> users;
    }
}
