/*
 * Serializable channel model holding counts, images, follow state, curators and creator, and
 * posting and curation rules. It also nests Cards, carousel configs and suggested Channels, so
 * serializing one channel carries those lists too. The constants at the end name channel card
 * kinds, carousel orientations and sort options.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

/**
 * Channel Entity
 */
public class Channel implements Serializable {

    public int id;
    public String label;
    public String description;
    public int coursesCount;
    public int videoStreamsCount;
    public int smartbitesCount;
    public String bannerImageUrl;
    public String profileImageUrl;
    public Coverimages profileImageUrls;
    public Coverimages bannerImageUrls;
    public Followers followers;
    public boolean following;
    public String slug;
    public boolean allowFollow;
    public List<User> curators;
    public List<Channel> suggestedChannelList;
    public User creator;
    public boolean isPrivate;
    public int followersCount;
    public boolean isCurator;
    public boolean isOpen;
    public List<Card> cards;
    public List<OrgLabelMenuConfig> carousels;
    public boolean isDisable;
    public int publishedPathwaysCount;
    public boolean upvoted;
    public int publishedJourneysCount;
    public boolean curateUgc;
    public boolean onlyAuthorsCanPost;
    public boolean autoFollow;
    public boolean curateOnly;
    public boolean channelInfoAvailable;
    public boolean isLoading;
    public boolean selectWriteableChannel;
    /**
     * type starts as "" rather than null, so calls like type.equals(...) work on a fresh Channel,
     * though the public field can still be set to null.
     */
    public String type = "";
    /**
     * These three are static but not final, so unlike the final constants below they are not
     * compile-time constants and any code can reassign them.
     */
    public static String CARD_TYPE_SMARTCARD = "SmartCards";
    public static String CARD_TYPE_SMARTBITES = "SmartBites";
    public static String CARD_TYPE_STREAMS = "Streams";
    public static final String HORIZONTAL_CAROUSEL_CHANNEL_TYPE = "horizontal_carousel_channel_type";
    public static final String VERTICAL_CAROUSEL_CHANNEL_TYPE = "vertical_carousel_channel_type";
    public static final String TYPE_PROGRESS = "progress_type";
    public static final String CHANNEL_TYPE_DEEPLINK = "deeplink";

    public static final String SORT_TYPE_CREATED = "created_at";
    public static final String ORDER_BY_DESC = "desc";
}
