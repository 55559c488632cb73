/*
 * Holds five engagement counts, with plural TYPE_ names for the count kinds and singular names for
 * the matching actions.
 */
package com.galvatro.domain.model;

public class ContentAnalyticCount {
    public int commentsCount;
    public int likesCount;
    public int bookmarksCount;
    public int viewsCount;
    public int completesCount;
    public static final String TYPE_COMMENTS = "comments";
    public static final String TYPE_LIKES = "likes";
    public static final String TYPE_BOOKMARKS = "bookmarks";
    public static final String TYPE_COMPLETES = "completes";
    public static final String TYPE_VIEWS = "views";

    public static final String TYPE_VIEW = "view";
    public static final String TYPE_COMMENT = "comment";
    public static final String TYPE_LIKE = "like";
    public static final String TYPE_BOOKMARK = "bookmark";
    /**
     * The completion action string is "mark_as_complete", not "complete", so it does not follow
     * the plural-to-singular pattern of the other names.
     */
    public static final String TYPE_COMPLETE = "mark_as_complete";
}
