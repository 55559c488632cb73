/*
 * Holds the invitable id and invitable type of one pending invitation.
 */
package com.galvatro.model;

public class PendingTeamInvitations {
    public int invitableId;
    public String invitableType;
}
