/*
 * Holds one user's smartbites score, the consumed, created, comment and liked counts, and the time
 * spent.
 */
package com.galvatro.model;

public class LeaderBoardItem {
    public int smartbitesScore;
    public int smartbitesConsumed;
    public int smartbitesCreated;
    public int smartbitesCommentsCount;
    public int smartbitesLiked;
    public int timeSpent;
    public User user;
}
