package com.galvatro.domain.model;

import java.io.Serializable;

/**
 * Defines Max limit for user added topic limit in on boarding
 */
public class OnBoardingTopicLimit implements Serializable {
    /**
     * A limit missing from the data reads as 0.
     */
    public int interests_limit;
    public int expertise_limit;
}
