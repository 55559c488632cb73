/*
 * Holds a user's smartbites score, time spent, follower and following counts, created and consumed
 * counts, and two lists of per-topic UserSBScore entries.
 */
package com.galvatro.model;

import java.util.List;

public class SmartBiteScore {
    public int smartbitesScore;
    public int timeSpent;
    public int followersCount;
    public int followingsCount;
    public int smartbitesCreated;
    public int smartbitesConsumed;
    public List<UserSBScore> topics;
    public List<UserSBScore> taxonomyTopics;
}
