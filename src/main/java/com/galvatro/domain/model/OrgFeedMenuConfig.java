/*
 * Serializable Home feed menu settings: five OrgLabelMenuConfig entries, one each for today's
 * learning, team learning, team activity, my assignments and featured. The TYPE_ constants are
 * lowercase keys with no separators, e.g. todayslearning.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

/**
 * Models class for Home Tab Feed Menu labels and attribute
 */
public class OrgFeedMenuConfig implements Serializable {
    /**
     * Some keys, such as curate, courses and customtab, have no matching OrgLabelMenuConfig field
     * in this class.
     */
    public static final String TYPE_CURATE = "curate";
    public static final String TYPE_TODAY_LEARNING = "todayslearning";
    public static final String TYPE_MY_ASSIGNMENT = "myassignments";
    public static final String TYPE_COURSE_TAB = "courses";
    public static final String TYPE_TEAM_LEARNING = "teamlearning";
    public static final String TYPE_TEAM_ACTIVITY = "teamactivity";
    public static final String TYPE_FEATURED = "featured";
    public static final String TYPE_CUSTOM_TAB = "customtab";
    public static final String TYPE_TODAY_LEARNING_SEARCH = "todayslearningsearch";

    /**
     * other and api form a separate pair of values, apart from the menu keys above.
     */
    public static final String TYPE_OTHER_CARD = "other";
    public static final String TYPE_OTHER_CARD_API = "api";

    public OrgLabelMenuConfig todaysLearning;
    public OrgLabelMenuConfig teamLearning;
    public OrgLabelMenuConfig teamActivity;
    public OrgLabelMenuConfig myAssignments;
    public OrgLabelMenuConfig featured;
}
