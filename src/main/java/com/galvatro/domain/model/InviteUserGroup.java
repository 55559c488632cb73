/*
 * Invitation data: a roles string plus the target emails and user ids.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class InviteUserGroup implements Serializable {
    public String roles;
    public List<String> emails;
    public List<String> userIds;
}
