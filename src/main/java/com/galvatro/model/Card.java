/*
 * Gson-bound content record shared by many payloads: the same shape carries cards, packs and
 * user-like or channel-like entities, with nested lists of other models and of Card itself for
 * pack contents. Several fields accept alternate JSON keys, so one class can read responses that
 * spell the same value differently. Absent primitives stay at 0 or false, and absent objects stay
 * null.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Card {

    /**
     * Written as id. On reading, either id or card_id fills it, and if both appear the later one
     * in the JSON wins.
     */
    @SerializedName(alternate = "card_id", value = "id")
    public String id;
    public String name;
    public String label;
    public String firstName;
    public String lastName;
    public String state;
    public String picture;
    public String bannerImageUrl;
    public String title;
    public String slug;
    public String url;
    public String shareUrl;
    public String provider;
    public String providerImage;
    /**
     * Accepts cardType or card_type when reading and is written out as cardType.
     */
    @SerializedName(value = "cardType", alternate = {"card_type"})
    public String cardType;

    /**
     * Reads from link or resource, so the nested Link may come from either key.
     */
    @SerializedName(value = "link", alternate = "resource")
    public Link link;
    public String readableCardType;

    public int commentsCount;
    public int votesCount;
    public int viewsCount;

    public User creator;
    public User author;

    /**
     * A user-style payload's profileImageUrl lands here too, so imageUrl can hold a profile
     * picture.
     */
    @SerializedName(value = "imageUrl", alternate = "profileImageUrl")
    public String imageUrl;
    public boolean isUserEnrolled;
    public UserBadges badging;

    public boolean isSuspended;
    public boolean isOfficial;
    public String timestampWithZone;

    public boolean isBookmarked;
    public boolean isUpvoted;

    public String message;
    public int packCount;
    public String language;
    public String status;
    public ImageUrls imageUrls;

    public Image image;
    public TrainingDetails trainingDetails;
    public CourseMetaData resourceGroup;

    /**
     * Three source keys feed one field: templateType, cardSubtype and card_subtype.
     */
    @SerializedName(value = "templateType", alternate = {"cardSubtype", "card_subtype"})
    public String templateType;

    public String handle;
    public String type;
    public String publishedAt;
    public String startTime;
    public boolean hidden;
    public Quiz quiz;
    public String eclId;

    // ECL Meta data
    public String averageRating;
    public String userRating;
    public EclDurationMetaData eclDurationMetadata;
    public AllRatings allRatings;

    public List<Comment> comments;

    /**
     * Filled from createdAt when timestamp is missing, and serialized under timestamp.
     */
    @SerializedName(alternate = "createdAt", value = "timestamp")
    public String timestamp;
    public Coverimages coverimages;
    public ImageUrls avatarimages;
    public Coverimages profileImageUrls;
    public Coverimages bannerImageUrls;
    public String description;
    public String bio;
    /**
     * Self-referential: pack members are Card objects read from packData, packCards or pack_cards,
     * and each may nest its own packData.
     */
    @SerializedName(value = "packData", alternate = {"packCards", "pack_cards"})
    public List<Card> packData;

    public VideoStream videoStream;

    // Streaming
    public Record recording;

    public int attemptCount;

    public List<FileResource> fileResources;
    public List<Channel> channels;

    public List<TeamListItem> teams;
    public List<TeamListItem> teamsPermitted;
    public List<User> usersPermitted;
    public List<User> usersWithAccess;
    public boolean paymentEnabled;
    public boolean allowFollow;
    /**
     * Reads isFollow, isFollowing or following into one boolean, which stays false when none is
     * present.
     */
    @SerializedName(value = "isFollow", alternate = {"isFollowing", "following"})
    public boolean isFollow;
    public boolean hasAttempted;
    public List<PollOption> attemptedOptions;
    public PollOption attemptedOption;
    public boolean canBeReanswered;
    public boolean isPrivate;
    public boolean isPublic;
    public boolean isReported;
    public boolean isAssigned;
    public List<Topic> expertSkills;
    public String completionState;
    public List<Price> prices;
    public boolean isPaid;
    public boolean isAssessment;
    public Video video;
    public String month;
    public List<Tags> tags;
    public boolean locked;
    public boolean autoComplete;
    public CardMetadatum cardMetadatum;
    public String eclSourceDisplayName;
    public String eclSourceLogoUrl;

    // For MCQ Card type
    @SerializedName(value = "options", alternate = "quizQuestionOptions")
    public List<PollOption> options;

    public List<User> voters;
    public int completedPercentage;

    public String skillLevel;

    public boolean markFeatureDisabledForSource;

    public List<Filestack> filestack;
    public boolean paidByUser;
    public List<User> mentions;

    public boolean upvoted;

    public List<Integer> nonCuratedChannelIds;

    public int journeyPacksCount;
    /**
     * The JSON key is the singular journeySection even though it holds a list of sections.
     */
    @SerializedName("journeySection")
    public List<JourneySection> journeySections;
    public Leaps leaps;
}
