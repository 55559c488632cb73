/*
 * Gson model of a channel as returned by the server, holding display data, counters, curators, its
 * cards, carousel entries, and posting and following settings.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Channel {

    public boolean isPrivate;
    /**
     * Reads imageUrl or profileImageUrl and is written as profileImageUrl.
     */
    @SerializedName(alternate = "imageUrl", value = "profileImageUrl")
    public String profileImageUrl;
    public String bannerImageUrl;
    public String label;
    public String description;
    public String slug;
    public int id;
    /**
     * Written as following, while isFollowing is also accepted when reading.
     */
    @SerializedName(alternate = "isFollowing", value = "following")
    public boolean following;
    public User creator;
    public List<User> curators;
    public List<Card> cards;
    public int followersCount;
    public int publishedJourneysCount;
    public int publishedPathwaysCount;
    public int smartbitesCount;
    public int videoStreamsCount;

    public int coursesCount;
    public Coverimages profileImageUrls;
    public Coverimages bannerImageUrls;
    public boolean isCurator;

    public List<OrgLabelMenuConfig> carousels;
    public boolean isOpen;
    public boolean onlyAuthorsCanPost;
    public boolean allowFollow;
    public boolean curateOnly;
    public boolean curateUgc;
    public boolean autoFollow;
}
