package com.galvatro.model;

/**
 * Mirrors the counts of the domain ContentAnalyticCount it is mapped into.
 */
public class ContentAnalyticCount {
    public int commentsCount;
    public int likesCount;
    public int bookmarksCount;
    public int viewsCount;
    public int completesCount;
}
