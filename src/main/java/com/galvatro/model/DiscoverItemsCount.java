/*
 * Seven integer counts: users, suggested users and their total, pathways, video streams, courses
 * and channels.
 */
package com.galvatro.model;

public class DiscoverItemsCount {
    public int total_users_count;
    public int pathways_count;
    public int video_streams_count;
    public int courses_count;
    public int channels_count;
    public int suggested_users_count;
    public int total_suggested_users_count;
}
