/*
 * One forum post with its author, counts, creation time as a string, upvote flag, linked resource
 * and files.
 */
package com.galvatro.model;

import java.util.List;

public class ForumPost {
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
}
