/*
 * Holds a score with time spent, follower, following, created and consumed counts as ints, plus
 * topic and taxonomy-topic score lists.
 */
package com.galvatro.domain.model;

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
