/*
 * Holds a pathway card: its id, vote and comment counts, upvote flag, share URL, card and template
 * types, title, description, images and author, plus its PackData entries and their count.
 */
package com.galvatro.model;

import java.util.List;

public class Pathway {
    public String id;
    public int votesCount;
    public int commentsCount;
    public boolean isUpvoted;
    public String shareUrl;
    public String cardType;
    public String templateType;
    public String title;
    public String description;
    public String imageUrl;
    public int packCount;
    public User author;
    public ImageUrls imageUrls;
    public List<PackData> packData;
}
