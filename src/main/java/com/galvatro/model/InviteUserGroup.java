/*
 * Holds a roles string plus lists of emails and user ids for one group invite.
 */
package com.galvatro.model;

import java.util.List;

public class InviteUserGroup {
    public String roles;
    public List<String> emails;
    public List<String> userIds;
}
