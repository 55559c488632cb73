/*
 * Holds shared constants as static fields, with no methods and no instance state. The fields cover
 * string keys and tags, screen-type tags, background sync tags, display labels, lowercase status
 * words, MIME types, regex patterns, and time, size and length limits. Callers read them by class
 * name. Many values repeat under other names, so a search by value can find more than one field. A
 * nested class holds more screen tags. Fields declared without final can be reassigned at run
 * time, and every reader then sees the new value.
 */
package com.galvatro.constant;

/**
 * Every member is static, so callers read values as EdPresentationConstant.name and never need an
 * instance.
 */
public class EdPresentationConstant {
    /**
     * Suffixes of formatted counts: thousands, millions, billions.
     */
    public static final String[] COUNT_SUFFIXES = {"K", "M", "B"};
    public static final String followingChannels = "following_channels";
    public static final String filterTypeChannels = "filter_type_channels";
    /**
     * channelsLabel and channelsTitle both hold "Channels" but are separate fields, so changing
     * one text leaves the other as it is.
     */
    public static final String channelsLabel = "Channels";
    public static final String suggestedChannelsLabel = "Suggested Channels";
    public static final String coursesLabel = "Courses";
    /**
     * The value "hostname" is one word, unlike hostName and hostNameKey further down, which both
     * hold "host_name"; as lookup keys the two spellings never match each other.
     */
    public static final String hostname = "hostname";
    public static final String channelsTitle = "Channels";
    public static final String providerLabel = "Provider";
    public static final String termsOfServiceUrl = "https://www.vendor.example/corp/terms-of-service/";
    public static final String privacyPolicyUrl = "https://www.vendor.example/corp/privacy-policy/";
    public static final String signUpScreen = "sign_up_screen";
    public static final String detailedCardScreen = "detailed_card_screen";
    public static final String selectFileLabel = "Select File";
    public static final String jpegMimeType = "image/jpeg";
    public static final String userInterest = "user_interest";
    public static final String userId = "user_id";
    /**
     * Has no leading dot, unlike isoMillisSuffix, so both end up with the same text from different
     * inputs: "10:15:30." plus this gives "10:15:30.000Z", as does "10:15:30" plus
     * isoMillisSuffix.
     */
    public static final String isoZSuffix = "000Z";
    public static final String privateLabel = "Private";
    /**
     * The value is a key=value pair whose value is itself a custom-scheme URI ending in "cookie=".
     * Any text appended right after this constant becomes that inner URI's cookie parameter.
     */
    public static final String nativeSchemeSamlCookie = "native_scheme=exampleapp://saml?cookie=";
    public static final String requestPlatform = "request_platform";
    public static final String consumerRedirectUri = "consumer_redirect_uri";
    /**
     * Ends with a slash, so a segment appended to it needs no extra separator.
     */
    public static final String samlFinishUri = "exampleapp://sso/saml/finish/";
    public static final String cookie = "cookie";
    /**
     * Single-character tokens matching URL query syntax: path + questionMark + "a" + equalsSign +
     * "1" + ampersand + "b" + equalsSign + "2" builds "path?a=1&b=2".
     */
    public static final String ampersand = "&";
    public static final String questionMark = "?";
    public static final String equalsSign = "=";
    public static final String www = "www";
    /**
     * The three calendar notification values, and calendarNotificationId further down, spell the
     * word "calender". Any code reading them back by value must use that exact text.
     */
    public static final String calendarNotificationTitle = "calender_notification_title";
    public static final String calendarNotificationMessage = "calender_notification_message";
    public static final String calendarNotificationType = "calender_notification_type";
    /**
     * typeOne and typeTwo, like optionOne to optionThree and countTwo, are plain ints equal to
     * their names. Because typeOne and optionOne are both 1, one switch cannot use both as
     * separate case labels; Java rejects duplicate labels.
     */
    public static final int typeOne = 1;
    public static final int typeTwo = 2;
    public static final String channelScreenType = "channel_screen_type";
    public static final String streamListType = "stream_list_type";
    public static final String pathwayLabel = "Pathway";
    public static final String journeyLabel = "Journey";
    /**
     * Status words are lowercase, and String.equals is case-sensitive, so "Live" does not match
     * liveStatus.
     */
    public static final String upcomingStatus = "upcoming";
    public static final String liveStatus = "live";
    public static final String pendingStatus = "pending";
    public static final String draftStatus = "draft";
    public static final String publishedStatus = "published";
    /**
     * Takes one integer argument: String.format(smartBitesCountFormat, 5) gives "5 of total
     * SmartBites of the feed".
     */
    public static final String smartBitesCountFormat = "%d of total SmartBites of the feed";
    /**
     * String.format(topicsCountFormat, 3) gives "3 of topics". Calling it without an argument
     * throws MissingFormatArgumentException.
     */
    public static final String topicsCountFormat = "%d of topics";
    public static final String searchQueryString = "search_query_string";
    public static final String emptyString = "";
    /**
     * Is the four-letter text "null", the same text String.valueOf produces for a null object. It
     * is not a null reference, so equals against a real null returns false.
     */
    public static final String nullString = "null";
    public static final String selectLabel = "Select";
    public static final String smartBiteScreenType = "smartbite_screen_type";
    public static final String atSign = "@";
    /**
     * Closing tag only; this class has no matching opening tag constant.
     */
    public static final String ulClosingTag = "</ul>";
    public static final String space = " ";
    public static final String jsonFormat = "json";
    public static final String imageUrl = "image_url";
    public static final String sSuffix = "s";
    /**
     * Equals 24 * 60 * 60 * 1000. It is a long so that day counts multiply without int overflow:
     * 30 days is 2,592,000,000, which exceeds Integer.MAX_VALUE (2,147,483,647).
     */
    public static final long millisPerDay = 86_400_000L;
    /**
     * No two sync tags share a value, so each tag string picks out exactly one entry.
     */
    public static final String syncChannelsTag = "SYNC_CHANNELS";
    public static final String syncNotificationsTag = "SYNC_NOTIFICATIONS";
    public static final String syncFeedsTag = "SYNC_FEEDS";
    public static final String syncForumPostsTag = "SYNC_FORUM_POSTS";
    public static final String syncCoursesTag = "SYNC_COURSES";
    public static final String syncAllCoursesInfoTag = "SYNC_ALL_COURSES_INFO";
    public static final String syncInsightsTag = "SYNC_INSIGHTS";
    public static final String syncForumPostCommentsTag = "SYNC_FORUM_POST_COMMENTS";
    public static final String syncSuggestedChannelsTag = "SYNC_SUGGESTED_CHANNELS";
    public static final String syncSuggestedStreamsTag = "SYNC_SUGGESTED_STREAMS";
    public static final String syncDiscoverPathwaysTag = "SYNC_DISCOVER_PATHWAYS";
    /**
     * The value's wording does not follow the field name, so a search by value will not find this
     * field under "USERS".
     */
    public static final String syncSuggestedUsersTag = "SYNC_SUGGESTED_EDCASTERS";
    public static final String syncFollowingUsersTag = "SYNC_FOLLOWING_USERS";
    public static final String syncFollowerUsersTag = "SYNC_FOLLOWER_USERS";
    public static final String syncUserStreamsTag = "SYNC_USER_STREAMS";
    public static final String syncPathwaySmartBitesTag = "SYNC_PATHWAY_SMARTBITES";
    public static final String syncUpdateVideoStreamTag = "SYNC_UPDATE_VIDEO_STREAM";
    public static final String syncBookmarkedSmartBitesScoreTag = "SYNC_BOOKMARKED_SMARTBITES_SCORE";
    /**
     * The last three sync tags carry "_TAG" inside the value as well, unlike the earlier ones. The
     * offline content value spells "COURESE"; lookups must use that exact text.
     */
    public static final String syncLeaderBoardTaskTag = "SYNC_LEADER_BOARD_TASK_TAG";
    public static final String syncUserAssignmentTaskTag = "SYNC_USER_ASSIGNMENT_TASK_TAG";
    public static final String syncOfflineCourseContentDeleteTag = "SYNC_OFFLINE_COURESE_CONTENT_DELETE_TAG";
    /**
     * defaultPageSize is twice smallPageSize.
     */
    public static final int defaultPageSize = 20;
    public static final int smallPageSize = 10;
    public static final String calendarNotificationId = "calender_notification_id";
    public static final String brandName = "SampleBrand";
    public static final String detailedJourneyScreen = "detailed_journey_screen";
    public static final String individualJourneyCardScreen = "individual_journey_card_screen";
    public static final String edbotScreenType = "edbot_screen_type";
    /**
     * The key uses dots instead of the underscores most keys here use; a lookup must match it
     * exactly.
     */
    public static final String showChangePasswordFlag = "show.change.password.flag";
    public static final String offlineScreenType = "offline_screen_type";
    public static final String detailedPathwayScreen = "detailed_pathway_screen";
    public static final String unableToDismissCardMessage = "Unable to Dismiss Card";
    /**
     * Appended to whole-second text such as "10:15:30", it gives "10:15:30.000Z". Text that
     * already has a fraction would get a second one.
     */
    public static final String isoMillisSuffix = ".000Z";
    public static final String searchScreenType = "search_screen_type";
    public static final String smartSearchScreenType = "smart_search_screen_type";
    public static final String groupDetailsScreenType = "group_details_screen_type";
    public static final String featuredContentSearchScreenType = "featured_content_search_screen_type";
    public static final String featuredContentScreenType = "featured_content_screen_type";
    public static final String featuredPremiumContentId = "featured_premium_content_id";
    public static final String featuredPremiumContentTitle = "featured_premium_content_title";
    /**
     * Holds the same "channel" as channelType further down; the two are separate fields.
     */
    public static final String channelValue = "channel";
    public static final String slash = "/";
    /**
     * These three extensions include the leading dot, so name.endsWith(mp4Extension) matches
     * "clip.mp4" but not "clipmp4". The bare mp4 field further down has no dot and would match
     * both.
     */
    public static final String pdfExtension =  ".pdf";
    public static final String mp4Extension =  ".mp4";
    public static final String mp3Extension =  ".mp3";
    public static final String videoRolePlayScreenType = "video_role_play_screen_type";

    /**
     * Plain ints 1 to 3 that share values with typeOne and typeTwo.
     */
    public static final int optionOne = 1;
    public static final int optionTwo = 2;
    public static final int optionThree = 3;
    public static final String asterisk = "*";

    public static final String groupLabel = "Group";
    public static final String actionBarTitle = "actionbar_title";
    public static final String isChangePassword = "is_change_password";
    /**
     * Most screen tags end in "_screen_type". The pitch tabs and the pathway preview put
     * "screen_type_" first, and others omit it, so each tag is matched by its exact full string.
     */
    public static final String homeFeedScreenType = "home_feed_screen_type";
    public static final String homeV2ScreenType = "home_v2_screen_type";
    public static final String homeTodayLearningScreenType = "home_today_learning_screen_type";
    public static final String teamActivityScreenType = "team_activity_screen_type";
    public static final String featuredCardFeedScreenType = "featured_card_feed_screen_type";
    public static final String searchAllScreenType = "search_all_screen_type";
    public static final String searchInsightScreenType = "search_insight_screen_type";
    public static final String searchStreamScreenType = "search_stream_screen_type";
    public static final String insightScreenType = "insight_screen_type";
    public static final String horizontalCarouselViewAllScreen = "horizontal_carousel_view_all_screen";
    public static final String bookmarkScreenType = "bookmark_screen_type";
    public static final String streamScreenType = "stream_screen_type";
    public static final String suggestedStreamListType = "suggested_stream_list_type";
    public static final String pathwayListScreenType = "pathway_list_screen_type";
    public static final String channelDetailScreenType = "channel_detail_screen_type";
    public static final String channelListScreenType = "channel_list_screen_type";
    public static final String newSuggestedChannelListScreenType = "new_suggested_channel_list_screen_type";
    public static final String addToPathwayScreenType = "add_to_pathway_screen_type";
    public static final String discoverTabScreenType = "discover_tab_screen_type";
    public static final String notificationScreenType = "notification_screen_type";
    public static final String pitchFeedScreenType = "pitch_feed_screen_type";
    public static final String profileScreenType = "profile_screen_type";
    public static final String homeCustomCourseTabScreenType = "home_custom_course_tab_screen_type";
    public static final String careerAdvisorScreenType = "career_advisor_screen_type";

    /**
     * Boolean.parseBoolean(falseValue) returns false and parseBoolean(trueString) returns true;
     * parseBoolean ignores case, while equals does not.
     */
    public static final String falseValue = "false";
    public static final String channelId = "channel_id";
    public static final String channelCardHeaderTitle = "channel_card_header_title";
    public static final String isGif = "is_gif";
    public static final String assignmentTask = "assignment_task";
    public static final String postToChannelTask = "post_to_channel_task";
    public static final String updateLastAccessedTask = "update_last_accessed_task";
    public static final String deleteCourseTask = "delete_course_task";
    public static final String updateDownloadedLectureCount = "update_downloaded_lecture_count";
    public static final String updateCourseContentItemStatusTask = "update_course_content_item_status_task";
    public static final String lastAccessId = "last_access_id";
    public static final String completedLabel = "Completed";
    public static final String courseViewDownload = "course_view_download";
    public static final String courseViewScreen = "course_view_screen";
    public static final String contentItemDownloadKey = "content_item_download_key";
    public static final String sharePointDomain = "sharepoint.com";
    /**
     * These values are camel case ("GATrackingId" has capitals too), unlike the snake-case keys
     * around them. Keys are case-sensitive, so lookups must copy the case exactly.
     * orgPrimaryColorKey and orgSecondaryColorKey follow the same style.
     */
    public static final String acceptancePromptMessageKey = "acceptancePromptMessage";
    public static final String acceptancePromptEnabledKey = "acceptancePromptEnabled";
    public static final String gaTrackingIdKey = "GATrackingId";
    public static final String isMyAssignmentEnableFeed = "is_my_assignment_enable_feed";
    public static final String isMyAssignmentEnableLearn = "is_my_assignment_enable_learn";
    /**
     * "complete" here differs from completedStatus ("completed") and from completedLabel
     * ("Completed"), so an equals check against one of them never matches the others.
     */
    public static final String completeStatus = "complete";
    public static final String autocompleteStatus = "autocomplete";
    public static final String pathwayCardData = "pathway_card_data";
    public static final String createPathwayScreen = "create_pathway_screen";
    public static final String bookmarkPathwayScreen = "bookmark_pathway_screen";
    public static final String dynamicPathwayScreen = "dynamic_pathway_screen";
    public static final String individualLabel = "Individual";
    public static final String recordedFilePath = "recorded_file_path";
    public static final String importFromPhone = "import_from_phone";
    /**
     * requestCode100Alt further down has the same value 100, so a result handler comparing against
     * either one matches both.
     */
    public static final int requestCode100 = 100;
    /**
     * imageMimeType accepts any image subtype, and anyMimeType accepts any type and subtype.
     */
    public static final String imageMimeType = "image/*";
    public static final String anyMimeType = "*/*";
    public static final int maxItemCount = 15;
    /**
     * The three custom carousel paths extend this base with "/customCarousel/" and then a last
     * segment: channel, card or user.
     */
    public static final String discoverCarouselPath = "discover/carousel";
    public static final String discoverCarouselChannelPath = "discover/carousel/customCarousel/channel";
    public static final String discoverCarouselCardPath = "discover/carousel/customCarousel/card";
    public static final String discoverCarouselUserPath = "discover/carousel/customCarousel/user";
    public static final String andOperator = "and";
    public static final String orOperator = "or";
    /**
     * These values put "screen_type_" first, the reverse of most screen tags in this class.
     */
    public static final String elevatorPitchTabScreenType = "screen_type_elevator_pitch_tab";
    public static final String teamPitchTabScreenType = "screen_type_team_pitch_tab";
    public static final String myPitchTabScreenType = "screen_type_my_pitch_tab";
    public static final String proValue = "pro";
    public static final String teamValue = "team";
    public static final String orgPrimaryColorKey = "orgPrimaryColor";
    public static final String orgSecondaryColorKey = "orgSecondaryColor";
    public static final String englishLabel = "English";
    /**
     * The four lookaheads each require a digit, a lowercase letter, an uppercase letter and one
     * listed symbol. The inner ",-." is a range from comma to dot that also admits the hyphen. The
     * body then demands at least 8 non-whitespace characters. "Abcdef1!" matches; "abcdef1!" fails
     * for lack of an uppercase letter, and "Abc de1!" fails on the space.
     */
    public static final String passwordPattern = "^(?=.*\\d)(?=.*[a-z])(?=.*[A-Z])(?=.*[\\\"!#$%&'()*+,-.\\/\\\\:;<=>?@\\[\\]^_`{|}~])[^\\s]{8,}$";
    /**
     * String.matches needs the whole text to fit, so "abc" passes while "ab1", an empty string and
     * accented letters such as "é" all fail.
     */
    public static final String letterOnlyPattern = "[a-zA-Z]+";
    public static final String languagesKey = "languages";
    public static final String isClickOnProfilePicKey = "isClickOnProfilePic";
    public static final String channelCardTypes = "channel_card_types";
    public static final String home = "home";
    public static final String likeComment = "like_comment";
    public static final String pullToRefresh = "pull_to_refresh";
    public static final String carouselType = "carousel_type";
    public static final String carouselId = "carousel_id";
    /**
     * Not final, so the count can be changed at run time, and every later reader sees the new
     * value.
     */
    public static int retryCount = 98;

    /**
     * Static nested holder for more screen tags, read as EdPresentationConstant.ScreenType.name.
     * Its createPathwayScreen has the same name and value as the outer field. The fields from
     * peopleFollowing on lack final, so they are not compile-time constants: a switch cannot use
     * them as case labels, and code can reassign them.
     */
    public static class ScreenType {

        public static final String podcastExplorerScreen = "podcast_explorer_screen";
        public static final String nowPlayingScreen = "now_playing_screen";
        public static final String assignCardScreen = "assign_card_screen";
        public static final String shareCardScreen = "share_card_screen";
        public static final String postToChannelScreen = "post_to_channel_screen";
        public static final String cardSettingsScreen = "card_settings_screen";
        public static final String pitchAnalysisScreen = "pitch_analysis_screen";
        public static final String createPathwayScreen = "create_pathway_screen";
        public static String peopleFollowing = "people_following";
        public static String userAssignment = "user_assignment";
        public static String createChannelScreen = "create_channel_screen";
        public static String updateChannelScreen = "update_channel_screen";
        public static String createGroupScreen = "create_group_screen";
        public static String editGroupScreen = "edit_group_screen";
        public static String pendingGroupScreen = "pending_group_screen";
        public static String homeScreenV2 = "home_screen_v2";
        public static String multiQuestionQuizDetailScreen= "multi_question_quiz_detail_screen";
    }

    public static final String isGroupAvailableForAssignPreference = "is_group_available_for_assign_preference";
    public static final String isFirstBatteryOptimizationCheck = "is_first_battery_optimization_check";
    public static final String orgName = "org_name";
    /**
     * hostName and orgId hold the same text as hostNameKey and orgIdKey further down; either name
     * of each pair reads the same entry.
     */
    public static final String hostName = "host_name";
    public static final String orgId = "org_id";
    public static final String recordedVideoPath = "recorded_video_path";
    /**
     * The length and script values begin with "recorde_", not "recorded_" like recordedVideoPath,
     * so each must be matched by its exact text.
     */
    public static final String recordedVideoLength = "recorde_video_length";
    public static final String recordedOriginalScript = "recorde_original_script";
    public static final String recordedTranslatedScript = "recorde_translated_script";
    public static final String createPrivateCardByDefault = "create_private_card_by_default";
    public static final String ffmpegInputFlag = "-i";
    /**
     * Equals 10 * 60 * 1000 = 600,000, well within int range; fifteenMinutesMillis further down is
     * a long instead.
     */
    public static final int tenMinutesMillis = 10 * 60 * 1000;
    /**
     * A date pattern in SimpleDateFormat style: the full month name, the day without padding, a
     * four-digit year, a 12-hour hour, two-digit minutes and an AM/PM marker. The trailing space
     * is part of every formatted result.
     */
    public static final String dateTimeFormat = "MMMM d, yyyy, h:mm aa ";
    public static final String inviteGroupScreen = "invite_group_screen";
    public static final String assignToMeScreen = "assign_to_me_screen";
    public static final String firstDate = "first_date";
    public static final String lastDate = "last_date";
    /**
     * bundleKey and taxonomyTopic lack final, so code can replace them at run time.
     */
    public static String bundleKey = "bundle_key";
    public static String taxonomyTopic = "taxonomy_topic";
    public static final String nameKey = "name";
    public static final String emailKey = "email";
    public static final String addToPathwayScreen = "add_to_pathway_screen";
    public static final String searchPathwayScreen = "search_pathway_screen";
    public static final String smartCardIdList = "smartcard_id_list";
    public static final String createPathwayRequest = "create_pathway_request";
    public static final String editPathwayRequest = "edit_pathway_request";
    public static final String createEditPathwayPreviewScreenType = "screen_type_create_edit_pathway_preview";
    /**
     * searchItemKey mixes camel and snake case, and aspiringRoleSearchItemKey adds a snake-case
     * prefix to it; lookups must match each exactly.
     */
    public static final String searchItemKey = "searchItem";
    public static final String aspiringRoleSearchItemKey = "aspiring_role_searchItem";
    public static final String topicKey = "topic";
    public static final String oldLoginScreen = "old_login_screen";
    public static final String newLoginScreen = "new_login_screen";
    public static final String screenTypeKey = "screen_type";
    public static final String requestTypeKey = "request_type";
    public static final String groupId = "group_id";
    public static final String cardTypeKey = "card_type";
    public static final String cardId = "card_id";
    public static final String commentKey = "comment";
    /**
     * Ends with a hyphen, and startsWith(eclPrefix) is case-sensitive, so "ecl-" would not match.
     */
    public static final String eclPrefix = "ECL-";
    public static final String cardCreationType = "card_creation_type";
    public static final String isCardEditable = "is_card_editable";
    public static final String toolbarTitle = "toolbar_title";
    public static final String individualJourneyCardId = "individual_journey_card_id";
    public static final String cardAutoComplete = "card_auto_complete";
    public static final String teamJoinedAt = "team_joined_at";
    public static final String commentScreen = "comment_screen";
    public static final String deleteComment = "delete_comment";
    public static final String course = "course";
    /**
     * Integer.parseInt(zeroString) gives 0, and parseInt(minusOneString) gives -1.
     */
    public static final String zeroString = "0";
    /**
     * Unlike the other status words, "Successful" starts with a capital letter. All three fields
     * lack final.
     */
    public static String successfulStatus = "Successful";
    public static String failedStatus = "failed";
    public static String canceledStatus = "canceled";
    /**
     * Inclusive bounds of a 1-to-5 float scale; for example, 4.5f lies inside and 0.5f lies below
     * minRating.
     */
    public static final float minRating = 1.0f;
    public static final float maxRating = 5.0f;
    public static final String packageKey = "package";
    public static final String defaultImageUrl = "https://cdn.filestackcontent.com/mJsOzagjQunxEQI3K8AI";

    public static final String assignedStatus = "assigned";

    public static final String completedStatus = "completed";

    public static final String dismissedStatus = "dismissed";
    public static final String startedStatus = "started";

    /**
     * Among the requestCode fields, 100 is the only value that appears twice; every other code is
     * unique.
     */
    public static final int requestCode100Alt = 100;
    public static final int requestCode101 = 101;
    public static final int requestCode102 = 102;
    public static final int requestCode103 = 103;
    public static final int requestCode104 = 104;
    public static final int requestCode105 = 105;
    public static final int requestCode106 = 106;
    public static final int requestCode107 = 107;
    public static final int requestCode108 = 108;
    public static final int requestCode109 = 109;
    public static final int requestCode110 = 110;
    public static final int requestCode111 = 111;
    public static final int requestCode112 = 112;

    public static final String orgIdKey = "org_id";
    public static final String hostNameKey = "host_name";
    /**
     * The product is computed in int, 10,485,760. The same expression stays below
     * Integer.MAX_VALUE up to 2047 MB and overflows at 2048 MB.
     */
    public static final int maxFileSizeBytes = 10 * 1024 * 1024; // 10MB in bytes
    public static final String isGetStarted = "is_get_started";
    /**
     * Has no leading or trailing slash, so a separator is needed on both sides when it is joined
     * into a longer path.
     */
    public static final String appDownloadsPath = "com.galvatro/app_downloads";
    public static final String office365Key = "office365";
    public static final String customerAppPackage = "com.schneiderelectric.galvatro";
    public static final int countTwo = 2;
    public static final String userShare = "user_share";
    public static final String teamShare = "team_share";
    /**
     * Splitting on "/" gives "free" and "paid", and the second part equals the paid field.
     */
    public static final String freePaidFilter = "free/paid";
    public static final String paid = "paid";
    public static final String premium = "premium";
    public static final String subscription = "subscription";
    public static final String perfectPitchBucket = "perfect_pitch_bucket";
    /**
     * The standard HTTP status code for Conflict.
     */
    public static final int httpConflict = 409;
    public static final int thousand = 1000;
    public static final int maxDescriptionLength = 150;
    /**
     * A float factor, so a value of 200 scales to about 60.
     */
    public static final float scaleFactor = 0.3f;
    public static final String minusOneString = "-1";
    /**
     * These type words mix plural forms ("pathways", "insights", "users") with singular ones
     * ("journey", "channel"); each must be matched as written.
     */
    public static final String pathwaysType = "pathways";
    public static final String journeyType = "journey";
    public static final String insightsType = "insights";
    public static final String channelType = "channel";
    public static final String usersType = "users";
    public static final int zero = 0;
    public static final String profile = "profile";
    public static final String updateAction = "update";
    public static final String memberRole = "member";
    public static final String leaderRole = "leader";
    public static final String trustedCollaboratorsEnabled = "trusted_collaborators_enabled";
    public static final String customerHostedProfileImage = "customer_hosted_profile_image";
    public static final String customImagesRegion = "custom_images_region";
    public static final String samlKey = "saml";
    public static String trueString = "true";
    public static final String gmSuffix = ".gm";
    public static final String gmailDomain = "gmail";
    public static final String supportEmail = "support@vendor.example";
    /**
     * The eight here and the {8,} in passwordPattern are written separately, so changing one
     * leaves the other unchanged.
     */
    public static final int minPasswordLength = 8;
    public static final String skillCoinsKey = "skillcoins";
    public static final String customBadgesBucketName = "custom_badges_bucket_name";
    public static final String customBadgesRegion = "custom_badges_region";
    public static final int requestCode113 = 113;
    public static final int requestCode114 = 114;
    public static final int requestCode115 = 115;
    public static final int requestCode116 = 116;
    public static final int requestCode117 = 117;
    public static final int requestCode119 = 119;
    public static final int requestCode120 = 120;
    public static final int requestCode121 = 121;
    public static final long fifteenMinutesMillis = 15 * 60 * 1000L;
    /**
     * A two-letter language code, while englishLabel above holds the display word "English".
     */
    public static final String englishCode = "en";
    /**
     * Bare host names with no scheme, port or path. A check like host.endsWith(vendorDomain) also
     * accepts any subdomain of it.
     */
    public static final String vendorDomain = "vendor.example";
    public static final String vendorEuDomain = "vendor-eu.example";
    public static final String partnerNetworkDomain = "partnernet.example";
    public static final String vendorPreviewDomain = "vendorpreview.example";
    public static final String vendorQaDomain = "vendorqa.example";
    public static final String learnVanityDomain = "learn.vendorvanity.example";
    public static final String learnVanityQaDomain = "learn.vendorvanityqa.example";
    public static final String customerLearningStudioDomain = "learningstudio.customer.example";
    /**
     * Chars, not Strings: a lowercase 'k' where COUNT_SUFFIXES has an uppercase "K", plus a fourth
     * entry 'T'.
     */
    public static final char[] abbreviationSuffixes = { 'k', 'M', 'B', 'T' };
    public static final String unValue = "un";
    public static final String visitAction = "visit";
    public static final String forbiddenFieldMessage = "Forbidden content in the message field";
    /**
     * maxTitleLength matches maxDescriptionLength and maxNameLength at 150, and maxBodyLength
     * matches maxBio0Length at 2000.
     */
    public static final int maxTitleLength = 150;
    public static final int maxBodyLength = 2000;
    public static final String createAction = "create";
    public static final String filestackContent = "filestackcontent";
    /**
     * Ends with "p:", so the value appended directly after it completes the parameter.
     */
    public static final String securityParam = "security=p:";
    public static final String forbidden = "forbidden";
    public static final String card = "Card";
    public static final String publicProfilePage = "public_profile_page";
    public static final String mp4 = "mp4";
    public static final String peopleScreenType = "people_screen_type";
    public static final String notificationTypeUserFollowers = "notification_type_user_followers";
    /**
     * The value ends in "screen_type_follow", in a different word order from the field name.
     */
    public static final String livestreamViewerFollowScreenType = "livestream_viewer_screen_type_follow";
    public static final String liveStreamVersionOne = "live_stream_version_one";
    public static final String liveStreamVersionTwo = "live_stream_version_two";
    public static final String liveStreamEndOverviewScreen = "live_stream_end_overview_screen";
    public static final String liveStreamScreen = "live_stream_screen";
    public static final String totalStreamTime = "total_stream_time";
    public static final String joinedUserList = "joined_user_list";
    public static final String totalCommentCount = "total_comment_count";
    /**
     * The value spells "braodcaster", and lookups by value must use that exact text.
     */
    public static final String liveStreamBroadcasterEndOverviewScreen = "live_stream_braodcaster_end_overview_screen";
    public static final String liveStreamViewerEndOverviewScreen = "live_stream_viewer_end_overview_screen";
    public static final String channelCourseScreenTitle = "channel_course_screen_title";
    public static final String channelCourseScreenType = "channel_course_screen_type";
    /**
     * maxNameLength and maxBio0Length lack final, so code can change these limits at run time.
     */
    public static int maxNameLength = 150;
    public static int maxBio0Length = 2000;
}
