/*
 * An integer rating paired with a level string.
 */
package com.galvatro.model;

public class ContentRatingItem {
    public int rating;
    public String level;
}
