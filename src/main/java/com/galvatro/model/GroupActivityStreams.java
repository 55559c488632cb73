package com.galvatro.model;

import java.util.List;

/**
 * One item of a group's activity stream.
 */
public class GroupActivityStreams {
    public int id;
    public int userId;
    public String action;
    public String createdAt;
    public int commentsCount;
    public int votesCount;
    /**
     * Text used when the item is not a comment with a message.
     */
    public String snippet;
    public Message message;
    public List<GroupFeedVotersList> voters;
    public GroupLinkable linkable;
    public User user;
    public List<FileResource> fileResources;
    public List<Comment> comments;

    public static class Message {
        public String text;
        public List<User> mentions;
    }
}
