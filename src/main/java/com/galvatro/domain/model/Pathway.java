/*
 * A pathway card with votes, comments, author and images; packData lists its cards, while
 * packCount is a separate field that is not computed from that list.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class Pathway implements Serializable {
    public String id;
    public int votesCount;
    public int commentsCount;
    public boolean upVoted;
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
