/*
 * Holds text for building REST requests: comma-separated lists of field names for content, users
 * and comments, plus short action and field words. All members are static Strings without final,
 * so code can replace any list at run time, and later readers see the new text.
 */
package com.galvatro.constant;

public class RestApiConstant {

    /**
     * Items are separated by a comma that is sometimes followed by a space and sometimes not
     * ("card_subtype,card_type"). Both users_permitted and usersPermitted appear, and "tags"
     * appears twice. Code splitting this list must split on the comma alone and trim each item.
     */
    public static String contentFieldList = "all_ratings, " +
            "article, " +
            "assignment, " +
            "author, " +
            "auto_complete, " +
            "average_rating, " +
            "badging, " +
            "card_metadatum, " +
            "card_subtype," +
            "card_type, " +
            "channel_ids, " +
            "channels, " +
            "comments_count, " +
            "completed_percentage, " +
            "completion_state, " +
            "created_at," +
            "duration, " +
            "ecl_duration_metadata, " +
            "ecl_id," +
            "ecl_metadata, " +
            "file_resources, " +
            "filestack, " +
            "hidden, " +
            "id, " +
            "is_assigned," +
            "is_bookmarked, " +
            "is_clone, " +
            "is_official, " +
            "is_paid," +
            "is_public, " +
            "is_reported, " +
            "is_upvoted, " +
            "journey_packs_count, " +
            "language, " +
            "leaps," +
            "locked, " +
            "mark_feature_disabled_for_source," +
            "message, " +
            "non_curated_channel_ids, " +
            "pack_cards, " +
            "pack_cards_count, " +
            "paid_by_user, " +
            "payment_enabled, " +
            "prices, " +
            "project_id," +
            "provider, " +
            "provider_image, " +
            "published_at, " +
            "quiz, " +
            "rank, " +
            "readable_card_type, " +
            "resource, " +
            "share_url, " +
            "skill_level," +
            "slug, " +
            "state, " +
            "tags, " +
            "teams, " +
            "teams_permitted, " +
            "title, " +
            "user_rating, " +
            "users_permitted, " +
            "users_with_access, " +
            "video_stream," +
            "views_count, " +
            "voters, " +
            "votes_count, " +
            "due_at, " +
            "assigner, " +
            "subscription_end_date, " +
            "is_new, " +
            "shared_by, " +
            "tags, " +
            "usersPermitted," +
            "teamsPermitted, " +
            "isSuspended," +
            "project_details, " +
            "training_details";


    /**
     * Every comma is followed by exactly one space, so splitting on ", " yields the 13 names with
     * nothing left to trim.
     */
    public static String userFieldList = "email, handle, avatarimages, following_count, id, name, is_following, " +
            "roles, followers_count, is_complete, is_suspended, profile, coverimages";

    /**
     * Same comma-and-space format as userFieldList, giving 16 names from "id" to "user".
     */
    public static String commentFieldList = "id, message, votes_count, is_mobile, comments_count, commentable_id, " +
            "commentable_type, created_at, updated_at, is_reported, resources, mentions, file_resources, " +
            "is_upvoted, tags, user";

    /**
     * Lowercase action words; equals comparisons against them are case-sensitive.
     */
    public static String registerAction = "register";
    public static String unregisterAction = "unregister";
    /**
     * The plain "id" name, which also appears as an entry in each of the three field lists above.
     */
    public static String idField = "id";

}
