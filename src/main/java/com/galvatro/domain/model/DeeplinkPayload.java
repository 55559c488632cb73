/*
 * Serializable holder for the values a deep link can carry, grouped by the kind of link they
 * serve: common fields, a live stream id, inviter details for a user profile link, a card id and a
 * join URL. The string constants give path values, template type names and two branch labels. It
 * has no behavior; any field a given link does not carry stays null, or 0 for the int.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class DeeplinkPayload implements Serializable {
    public static final String DEEPLINK_BRANCH = "branch";
    public static final String DEEPLINK_BRANCH_FORCE_NEW_SESSION = "branch_force_new_session";
    /**
     * Cards have two separate path values, card and open_card, so both must be handled wherever
     * paths are compared.
     */
    public static final String TYPE_DEEPLINK_PATH_INSIGHT = "card";
    public static final String TYPE_DEEPLINK_PATH_OPEN_INSIGHT = "open_card";
    public static final String TYPE_DEEPLINK_PATH_CHANNEL = "channel";
    public static final String TYPE_DEEPLINK_PATH_COURSE = "course";
    public static final String TYPE_DEEPLINK_PATH_PATHWAY = "show_pathway";
    public static final String TYPE_DEEPLINK_PATH_LIVESTREAM = "show_livestream";
    public static final String TYPE_DEEPLINK_PATH_FORUM_POST = "show_forum_post";
    /**
     * Unlike every other path value, this one is capitalized, so a case-sensitive comparison must
     * match User exactly.
     */
    public static final String TYPE_DEEPLINK_PATH_USER = "User";
    public static final String TEMPLATE_TYPE_WEEKLY_ACTIVITY = "weekly-activity";
    public static final String TEMPLATE_TYPE_TEAM_ASSIGNMENT = "assignment-card";
    public static final String TEMPLATE_TYPE_DAILY_DIGEST = "daily-digest";
    public static final String TYPE_DEEPLINK_PATH_JOIN_ORGANIZATION = "join_organization";
    public static final String TYPE_DEEPLINK_AMA_INVITE = "ama_invite";
    public static final String TEMPLATE_TYPE_FOLLOW_BATCH_EMAIL = "follow-batch-email";

    //common
    public User user;
    public User sender;
    /**
     * The leading dollar sign is a legal character in a Java identifier; this field holds a path
     * string of the kind listed in the TYPE_DEEPLINK_PATH_ constants.
     */
    public String $deeplink_path;
    public String host_name;
    public Organization organization;
    public String deeplink_id;
    public String template_type;
    public DeepLinkExtraPayload deepLinkExtraPayload;

    //Live stream deeplink params
    public String STREAM_ID;

    //User Profile deeplink params
    public String inviter_photo;
    /**
     * An int rather than a String, so when it is never set it reads as 0, not null.
     */
    public int inviter_id;
    public String inviter_name;

    //Card open deeplink params
    public String INSIGHT_ID;

    //Join Organization deeplink params
    public String join_url;
}
