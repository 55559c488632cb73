/*
 * Completion record for an item: what was completed, when it started and finished, its state, and
 * an attached user badge.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class MarkAsComplete {
    public int completableId;
    public String completableType;
    public String startedAt;
    public String completedAt;
    public String state;
    @SerializedName(value = "userBadge")
    public UserBadges userBadge;
}
