/*
 * The badge id and quiz flag carry fixed snake_case JSON names through Gson; title follows the
 * naming policy of the Gson instance in use.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

/**
 * Sent nested as card_badging_attributes in PostInsight.
 */
public class CardBadgingAttributes {
    @SerializedName("badge_id")
    public int badgeId;
    public String title;
    @SerializedName("all_quizzes_answered")
    public boolean allQuizzesAnswered;
}
