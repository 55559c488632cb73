/*
 * Holds two GroupMember sets: current members and pending members.
 */
package com.galvatro.domain.model;

public class GroupMemberList {
    public GroupMember groupMember;
    public GroupMember pendingMember;
}
