/*
 * Result of marking an item complete: id, type, state, start and finish times, and any badge.
 */
package com.galvatro.domain.model;

public class MarkAsComplete {
    public int completableId;
    public String state;
    public String completableType;
    public String startedAt;
    public UserBadges userBadge;
    public String completedAt;
}
