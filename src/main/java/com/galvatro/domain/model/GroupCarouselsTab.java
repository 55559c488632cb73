/*
 * Serializable description of one tab on a group's page: id, default label, type string,
 * visibility, whether it is a custom carousel, a total count and a display index.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

/**
 * Represent tabs' contents in Organization custom group
 */
public class GroupCarouselsTab implements Serializable {
    //Default tabs Constant
    public static final String TYPE_ASSIGNED = "Assigned";
    /**
     * Tab type values are capitalized, e.g. Featured, so case-sensitive comparisons must use this
     * spelling.
     */
    public static final String TYPE_FEATURED = "Featured";
    public static final String TYPE_MEMBERS = "Members";
    public static final String TYPE_CHANNELS = "Channels";
    public static final String TYPE_CARDS = "Cards";
    public static final String TYPE_SHARED = "Shared";

    /**
     * A featured-card type value, separate from the tab types above.
     */
    public static final String FEATURED_CARD_TYPE_TEAM = "Team";

    public int id;
    public String default_label;
    public String type;
    public boolean visible;
    public boolean custom_carousel;
    public int total;
    public int index;
}
