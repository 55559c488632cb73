/*
 * Holds a user badge's id, badge id, title, type, two image URLs, identifier, creation time, quiz
 * flag, card and ContinuousLearningCredits.
 */
package com.galvatro.model;

public class UserBadges {
    public int id;
    public int badgeId;
    public String title;
    public String type;
    public String imageUrl;
    public String badgeImageUrl;
    public String identifier;
    public String createdAt;
    public boolean allQuizzesAnswered;
    public Card card;
    public ContinuousLearningCredits clc;
}
