/*
 * Card is one broad Serializable model shared by many content kinds. Besides content fields, it
 * carries author and profile fields, pricing, quiz and poll answers, team and channel membership,
 * and per-device playback and download progress, followed by a long set of string and int
 * constants that callers compare those fields against. Fields are public and unvalidated, so
 * numbers default to 0, flags to false and references to null until something assigns them.
 * Several nested lists hold further Cards, so one Card can serialize a whole tree.
 */
package com.galvatro.domain.model;

import com.media.controller.Media;

import java.io.Serializable;
import java.util.List;

/**
 * Card Entity
 */
public class Card implements Serializable {

    public String id;
    public int commentsCount;
    public String image;
    public String imageUrl;
    public String type;
    public String cardType;
    public String readableCardType;
    public String title;
    public String message;
    public String description;
    public String providerName;
    public String providerImage;
    public String provider;
    public String publishedAt;
    public int votesCount;
    public List<User> voters;
    public boolean isOfficial;
    public boolean paidByUser;

    public int duration;
    public List<Filestack> filestack;

    public Link link;
    public String completionState;
    public List<Tags> tags;
    public AllRatings allRatings;
    public String averageRating;
    /**
     * rating is an int while averageRating is a String, so the two are not directly comparable; 0
     * here is both the unset default and an ordinary value.
     */
    public int rating;

    public boolean locked;
    public boolean isBookmarked;

    public User author;
    public boolean hidden;

    //Extra Fields
    public boolean upVoted;
    public List<Comment> comments;
    public List<FileResource> fileResources;
    /**
     * cards, packData and eclSearchCardList hold child Cards, so serializing a parent writes every
     * child along with it.
     */
    public List<Card> cards;
    public List<Card> packData;
    public Video video;
    public VideoStream videoStream;

    public EclDurationMetaData eclDurationMetadata;

    public String eclId;
    public List<Card> eclSearchCardList;

    public String templateType;
    public String updatedAt;
    public String timestamp;
    public String timestampWithZone;
    public String date;

    public Followers followers;
    public int followersCount;
    public int followingCount;
    public int viewsCount;
    public boolean following;

    public boolean allowFollow;

    public String state;

    public CardMetadatum cardMetadatum;
    public String slug;
    public String shareUrl;

    public List<String> searchLanguage;
    public String language;
    public List<String> plan;
    public List<JourneySection> journeySection;
    /**
     * journeyPacksCount and packCount are stored counts, not derived from the sizes of
     * journeySection or cards, so they can differ from those lists.
     */
    public int journeyPacksCount;

    public String label;
    public boolean isPaid;
    public String eclSourceDisplayName;
    public String eclSourceLogoUrl;
    public String sourceId;

    public boolean isHighlighted;
    public boolean isPending;

    public boolean paymentEnabled;
    public Leaps leaps;

    public UserBadges badging;
    public String name;
    public String firstName;
    public String lastName;
    public String handle;
    public String email;
    public String password;
    public String bio;
    public String picture;

    public Coverimages coverimages;
    public ImageUrls imageUrls;

    public String profileImageUrl;
    public Coverimages profileImageUrls;
    public ImageUrls avatarimages;
    public String jobTitle;
    public String bannerImageUrl;
    public Coverimages bannerImageUrls;
    public List<User> usersWithAccess;

    public List<Channel> channels;

    public String sourceTypeName;
    public String sourceTypeId;
    public CourseMetaData resourceGroup;
    public boolean isMandatory;
    public String startDate;

    public boolean isSmartCardSelected;
    public int userId;
    public String interestTopicName;

    public Quiz quiz;
    public TrainingDetails trainingDetails;

    public boolean isAssessment;
    public String userRating;

    public boolean isCardDataLoaded;

    public List<Topic> expertSkills;
    public boolean isAssigned;

    public boolean isPublic;

    /**
     * completedPercentage is a plain int with no bounds enforced in this class, so nothing here
     * keeps it between 0 and 100.
     */
    public int completedPercentage;

    public String skillLevel;

    public boolean isPrivate;

    /**
     * Java serialization walks every non-transient field, so the runtime value here and in every
     * other reference field must be Serializable, or writing the Card throws
     * NotSerializableException.
     */
    public Media.MediaState mediaState;
    public int downloadProgress;
    /**
     * The DOWNLOAD_STATUS_ constants run from 1 to 5, so the int default 0 of this field equals
     * none of them on a fresh Card.
     */
    public int downloadStatus;
    public boolean isPlaying;

    public int packCount;
    public int total;

    public List<User> usersPermitted;
    public List<TeamListItem> teamsPermitted;

    public List<PollOption> options;

    public boolean isUserEnrolled;
    public String errorMessage;

    public String query;
    public List<TeamListItem> teams;
    public List<User> mentions;
    public boolean autoComplete;
    public PriceMetaData priceMetaData;
    public boolean canBeReanswered;
    public boolean hasAttempted;
    public boolean onlySaveInCache;
    public int attemptCount;
    public PollOption attemptedOption;
    public List<PollOption> attemptedOptions;
    public boolean isReported;

    public List<Integer> channelIds;
    public List<Integer> nonCuratedChannelIds;

    public boolean isMember;
    public boolean isSuspended;
    public boolean isTeamAdmin;
    public boolean isTeamSubAdmin;

    public boolean markFeatureDisabledForSource;

    /**
     * These state values are lowercase and equals is case-sensitive, so "Draft" would not match
     * CARD_STATE_DRAFT.
     */
    public static final String CARD_STATE_DRAFT = "draft";
    public static final String CARD_STATE_PUBLISHED = "published";
    public static final String CARD_STATE_ERROR = "error";
    public static final String CARD_STATE_PROCESSING = "processing";
    public static final String CARD_SUBTYPE_PROGRESSIVE_UNLOCKING = "progressive_unlocking";
    public static final String CARD_SUBTYPE_SIMPLE = "simple";
    public static final String CARD_SUBTYPE_ROLE_PLAY = "role_play";
    public static final String CARD_SUBTYPE_WEEKLY_JOURNEY = "weekly";
    /**
     * Unlike the final constants around them, these strings are static but not final. They are not
     * compile-time constants, so they cannot serve as switch case labels, and any code can
     * reassign them for every reader.
     */
    public static String SORT_TYPE_TITLE = "title";
    public static String ORDER_TYPE_ASC = "asc";
    public static String CURRENCY_SKILLCOIN = "SKILLCOIN";
    public static String FREE = "Free";
    public static String PAID = "Paid";
    public static String PREMIUM = "Premium";
    public static String SUBSCRIPTION = "Subscription";
    /**
     * FREE_PAID holds "Free/Paid" with a slash, so splitting it on "/" yields the values of FREE
     * and PAID.
     */
    public static String FREE_PAID = "Free/Paid";

    /**
     * Both strings end with ": " so a value can be appended directly; for example, STRING_PRICE +
     * "10" gives "Price: 10".
     */
    public static String STRING_SKILLCOIN = "Skillcoins: ";
    public static String STRING_PRICE = "Price: ";

    public static final String CARD_FILE_RESOURCE_TYPE_IMAGE = "image";
    public static final int DOWNLOAD_STATUS_PENDING = 1;
    public static final int DOWNLOAD_STATUS_IN_PROGRESS = 2;
    public static final int DOWNLOAD_STATUS_COMPLETE = 3;
    public static final int DOWNLOAD_STATUS_FAILED = 4;
    public static final int DOWNLOAD_STATUS_CANCEL = 5;
    public static final String CARD_TYPE_INSIGHT = "insight";
    public static final String CARD_TYPE_SHARED = "shared";
    public static final String CARD_TYPE_MEDIA = "media";
    public static final String CARD_TYPE_DOCUMENT = "document";
    public static final String CARD_TYPE_VIDEO_STREAM = "video_stream";
    public static final String CARD_TYPE_POLL = "poll";
    public static final String CARD_TYPE_QUIZ = "quiz";
    public static final String CARD_TYPE_TRAINING = "training";
    public static final String CARD_TYPE_PACK = "pack";
    public static final String CARD_TYPE_PACK_DRAFT = "pack_draft";
    public static final String CARD_TYPE_JOURNEY = "journey";
    public static final String CARD_TYPE_COURSE = "course";
    public static final String CARD_TYPE_PYP = "pyp";
    public static final String CARD_TYPE_ARTICLE = "article";
    public static final String CARD_TYPE_PODCAST = "audio";
    public static final String CARD_SUB_TYPE_VILT = "vilt";
    public static final String CARD_TYPE_BOOK = "book";
    public static final String CALENDAR_HEADER = "calendar_header";
    public static final String CARD_TYPE_GROUP = "group";
    public static final String CARD_TYPE_ASSIGNED = "assigned";


    /**
     * Several template strings equal card type strings: "media" matches CARD_TYPE_MEDIA, "audio"
     * matches CARD_TYPE_PODCAST, "simple" matches CARD_SUBTYPE_SIMPLE and "image" matches
     * CARD_FILE_RESOURCE_TYPE_IMAGE. One switch therefore cannot use both names of a pair as case
     * labels, since that is a duplicate label compile error.
     */
    public static final String TEMPLATE_TYPE_FILE = "file";

    public static final String TEMPLATE_TYPE_TEXT = "text";
    public static final String TEMPLATE_TYPE_LINK = "link";
    public static final String TEMPLATE_TYPE_SIMPLE = "simple";
    public static final String TEMPLATE_TYPE_IMAGE = "image";
    public static final String TEMPLATE_TYPE_AUDIO = "audio";
    public static final String TEMPLATE_TYPE_MEDIA = "media";
    public static final String TEMPLATE_TYPE_VIDEO = "video";
    public static final String TEMPLATE_TYPE_DOC = "doc";
    public static final String TEMPLATE_TYPE_PDF = "pdf";
    public static final String TEMPLATE_TYPE_PPT = "ppt";
    public static final String EMPTY_VIEW = "empty_view";

    public static final String TYPE_CARD = "Card";
    /**
     * TYPE_INSIGHT holds "Card", the same value as TYPE_CARD, so any equals check treats the two
     * as one type.
     */
    public static final String TYPE_INSIGHT = "Card";
    public static final String TYPE_USER = "User";
    public static final String TYPE_CHANNEL = "Channel";
    public static final String TYPE_VIDEO_STREAM = "VideoStream";
    public static final String TYPE_GROUP="Group";

    public static final String TYPE_SEARCH_COURSE = "SearchCourse";
    public static final String TYPE_SEARCH_CHANNEL = "SearchChannel";
    public static final String TYPE_SEARCH_USER = "SearchUser";

    /**
     * TYPE_VIDEO_STREAM_SMALL is "video_stream", equal to CARD_TYPE_VIDEO_STREAM, while
     * TYPE_VIDEO_STREAM is "VideoStream"; the two spellings do not match each other under equals.
     */
    public static final String TYPE_VIDEO_STREAM_SMALL = "video_stream";


    /**
     * Some of these are full mime types and some are only fragments, such as "mp3", "audio/" or
     * "openxmlformats-officedocument.spreadsheetml". The fragments match only through contains or
     * startsWith: for example, "audio/mpeg".contains(FILESTACK_MIME_TYPE_AUDIO_MPEG) is true while
     * equals is false.
     */
    public static final String FILESTACK_MIME_TYPE_IMAGE_JPEG = "image/jpeg";
    public static final String FILESTACK_MIME_TYPE_QUICKTIME = "video/quicktime";
    public static final String FILESTACK_MIME_TYPE_MP4 = "video/mp4";
    public static final String FILESTACK_MIME_TYPE_IMAGE_PNG = "image/png";
    public static final String FILESTACK_MIME_TYPE_AUDIO_MP3 = "mp3";
    public static final String FILESTACK_MIME_TYPE_AUDIO_M4A = "m4a";
    public static final String FILESTACK_MIME_TYPE_AUDIO_SLASH_MP3 = "audio/mp3";
    public static final String FILESTACK_MIME_TYPE_AUDIO_ANY = "audio/";
    public static final String FILESTACK_MIME_TYPE_VIDEO_ANY = "video/";
    public static final String FILESTACK_MIME_TYPE_IMAGE_GIF = "image/gif";
    public static final String FILESTACK_MIME_TYPE_AUDIO_MPEG = "mpeg";
    public static final String FILESTACK_MIME_TYPE_IMAGE_SVG_XML = "image/svg+xml";
    public static final String FILESTACK_MIME_TYPE_EXCEL = "excel";
    public static final String FILESTACK_MIME_TYPE_DOC = "document";
    public static final String FILESTACK_MIME_TYPE_EXCEL_XLSX = "openxmlformats-officedocument.spreadsheetml";
    public static final String FILESTACK_MIME_TYPE_PDF = "application/pdf";
    public static final String FILESTACK_MIME_TYPE_POWERPOINT = "powerpoint";
    public static final String FILESTACK_MIME_TYPE_MSWORD = "application/msword";
    public static final String FILESTACK_MIME_TYPE_PPT = "presentation";

    public static final String VIMEO_VIDEO_SITE = "Vimeo";
    public static final String PROGRESS = "progress";

    public static final String TYPE_VIDEO_STREAM_LIVE = "live";
    public static final String TYPE_VIDEO_STREAM_UPCOMING = "upcoming";
    public static final String TYPE_VIDEO_STREAM_PAST = "past";

    public static final String FORMAT_JSON = "json";

}
