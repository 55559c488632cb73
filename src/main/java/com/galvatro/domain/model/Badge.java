/*
 * List of user badges; totalCount is stored, not derived from it.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class Badge implements Serializable {
    public List<UserBadges> userBadgesList;
    public int totalCount;
}
