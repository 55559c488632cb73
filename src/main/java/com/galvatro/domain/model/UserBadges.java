/*
 * Serializable badge record with two integer ids, text fields including a creation time, a quiz
 * flag, a linked card and clc object, and an int position.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class UserBadges implements Serializable {
    public int id;
    public int badgeId;
    public String title;
    public String type;
    public String imageUrl;
    public String identifier;
    public String createdAt;
    public boolean allQuizzesAnswered;
    public Card card;
    public ContinuousLearningCredits clc;
    public int selectedItemPosition;
}
