/*
 * Holds a numeric rating paired with a level string, with no behaviour.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class ContentRatingItem implements Serializable {
    public int rating;
    public String level;
}
