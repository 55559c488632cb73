package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class ForumPost implements Serializable {
    public int id;
    public String title;
    public String message;
    public int commentsCount;
    public int votesCount;
    public String createdAt;
    public User user;
    public boolean upVoted;
    public Resource resource;
    public List<FileResource> fileResources;
    /**
     * Set only on list rows built locally, e.g. the loading row; empty on the posts the server
     * sends (as Channel's type), which the list compares without a null check.
     */
    public String type = "";
}
