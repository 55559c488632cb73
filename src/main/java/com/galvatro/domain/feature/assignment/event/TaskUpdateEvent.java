package com.galvatro.domain.feature.assignment.event;

import java.util.List;

/**
 * Posted when a background task (assignment, post to channel, course download or progress
 * update) finishes. taskType names the task, e.g. "assignment_task", "post_to_channel_task",
 * "delete_course_task", "update_last_accessed_task", "update_course_content_item_status_task".
 * courseId and contentItemIds are set only by the course tasks.
 */
public class TaskUpdateEvent {
    public boolean success;
    public String taskType;
    public int courseId;
    public List<String> contentItemIds;
}
