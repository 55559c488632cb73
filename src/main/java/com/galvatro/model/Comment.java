/*
 * One comment with its author, votes, mentions and files; it holds two separate upvote booleans,
 * isUpvoted and upVoted.
 */
package com.galvatro.model;

import java.util.List;

public class Comment {
    public int id;
    public String message;
    public int votesCount;
    public String createdAt;
    public boolean isUpvoted;
    public boolean upVoted;
    public boolean isReported;
    public User user;
    public List<User> mentions;
    public List<FileResource> fileResources;
}
