/*
 * Per-star rating counts; nothing here keeps totalRating equal to their sum.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class AllRatings implements Serializable {
    public int one;
    public int two;
    public int three;
    public int four;
    public int five;
    public int totalRating;
}
