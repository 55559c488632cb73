package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class Comment implements Serializable {
    public int id;
    public int userId;
    /** Empty on the comments the server sends (as Channel's type); lists compare it without a null check. */
    public String type = "";
    public String action;
    public String message;
    public String comment;
    public String createdAt;
    public int votesCount;
    public int commentsCount;
    public boolean upVoted;
    public boolean isReported;
    public User user;
    public List<User> mentions;
    public List<FileResource> fileResources;
    public GroupLinkable linkable;
    public List<Comment> comments;
}
