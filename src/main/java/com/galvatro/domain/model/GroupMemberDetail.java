/*
 * Serializable page of group members: total, member group type, group id and users.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class GroupMemberDetail implements Serializable {
    public int total;
    public String memberGroupType;
    public int groupId;
    public List<User> users;
}
