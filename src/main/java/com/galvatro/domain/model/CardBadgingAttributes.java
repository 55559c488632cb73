/*
 * Badge id and title for a card, plus an all-quizzes-answered flag.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class CardBadgingAttributes implements Serializable {
    public int badgeId;
    public String title;
    public boolean allQuizzesAnswered;
}
