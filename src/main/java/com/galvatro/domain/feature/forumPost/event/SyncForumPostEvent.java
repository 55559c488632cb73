package com.galvatro.domain.feature.forumPost.event;

/**
 * Posted after the forum posts of the course (forum) with courseId were synced; count is how
 * many were saved.
 */
public class SyncForumPostEvent {
    public int count;
    public int courseId;
}
