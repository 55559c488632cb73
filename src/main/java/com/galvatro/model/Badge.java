/*
 * A list of user badges with an integer total count.
 */
package com.galvatro.model;

import java.util.List;

public class Badge {
    public List<UserBadges> userBadges;
    public int totalCount;
}
