/*
 * Comments and group activity streams, carried side by side as lists.
 */
package com.galvatro.model;

import java.util.List;

public class CommentsBody {
    public List<Comment> comments;
    public List<GroupActivityStreams> activityStreams;
}
