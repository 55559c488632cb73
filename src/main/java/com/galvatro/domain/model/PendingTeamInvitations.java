/*
 * Identifies one pending invitation target by its invitable id and type.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class PendingTeamInvitations implements Serializable {
    public int invitableId;
    public String invitableType;
}
