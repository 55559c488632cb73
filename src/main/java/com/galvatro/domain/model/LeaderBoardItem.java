/*
 * One user's leaderboard scores and counts; topRankedUsers nests further items, so one item can
 * hold the top entries beneath it.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class LeaderBoardItem implements Serializable {
    public int leaderBoardType;
    public int smartbitesScore;
    public int smartbitesConsumed;
    public int smartbitesCreated;
    public int smartbitesCommentsCount;
    public int smartbitesLiked;
    public int timeSpent;
    public User user;
    public List<LeaderBoardItem> topRankedUsers;
}
