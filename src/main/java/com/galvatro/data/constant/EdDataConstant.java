/*
 * Gathers the app's shared literals in one place: enums whose constant names are spelled like URL
 * path prefixes and analytics view names, plus string keys for bundles, notifications, preferences
 * and dotted configuration names, URL prefixes, regex patterns, request codes and user-facing
 * messages. Nothing is computed except userAgentString, which is assembled from device build
 * fields when the class initializes. Most members are static final, but a number are plain static
 * fields that any code can reassign at runtime, so their current value is state shared by the
 * whole process rather than a fixed literal.
 */
package com.galvatro.data.constant;

import android.os.Build;

public class EdDataConstant {

    /**
     * Constant names are spelled exactly as the path prefixes they stand for, so name() gives the
     * segment text directly, e.g. video_streams.name() is "video_streams". Enum.valueOf matches
     * case-sensitively: User and user are two separate constants, and valueOf("USER") or any
     * segment not listed throws IllegalArgumentException rather than returning null.
     */
    public enum SupportedGalvaTroPathPrefixAppLink {
        insights,
        video_streams,
        channel,
        channels,
        teams,
        pathways,
        journey,
        User,
        user,
        discover,
        leaderboard,
        me
    }

    /**
     * Lowercase names double as the analytics strings, e.g. feed_scroll.name() yields
     * "feed_scroll"; ordinal() follows declaration order from 0 for standalone to 3 for tile_view,
     * so inserting a constant shifts every later ordinal.
     */
    public enum AnalyticsViewType {
        standalone,
        feed_view,
        feed_scroll,
        tile_view
    }

    public static final String keyName = "key";

    public static final String linkedInProvider = "linkedin";
    public static final String facebookProvider = "facebook";
    public static final String googleProvider = "google";
    public static final String unknownValue = "unknown";
    public static final String emailProvider = "email";
    public static final String office365Provider = "office365";

    /**
     * Plain static, not final: it starts as null and holds whatever was last assigned, one value
     * for the whole process.
     */
    public static String lastValue;

    /**
     * Both default to false until some code assigns them; being non-final, neither is inlined into
     * callers, so each read fetches the field at that moment.
     */
    public static boolean enableVerboseLog;
    public static boolean featureFlagB;

    public static final String applicationCrashed = "application_crashed";

    /**
     * These are lookup names for configuration values, not the values themselves; the same holds
     * for newRelicAppToken and the endpoint keys further down.
     */
    public static final String webRiskApiKey = "web.risk.api.key";
    public static final String webRiskApiEndPoint = "web.risk.api.end.point";

    public static final String secretScreen = "secret_screen";
    public static final String launcherScreen = "launcher_screen";
    public static final String settingsScreen = "settings_screen";
    public static final String settingsCalendarFeature = "settings_calendar_feature";
    public static final String settingsChatBotFeature = "settings_alex_chat_bot_feature";
    public static final String applicationCrashedOnEndpoint = "application_crashed_on_endpoint";

    // Error messages
    public static final String signInRequiredMessage = "You need to sign in or sign up before continuing.";
    public static final String sessionExpiredMessage = "Your session has expired and you have been logged out.";
    public static final String accountNotActivatedMessage = "Your account is not activated yet.";
    /**
     * Two literals joined with +, which Java folds into one compile-time constant with a single
     * space before "Please".
     */
    public static final String accountSuspendedMessage = "Your account has been suspended." +
            " Please contact your organization administrator for more details.";

    // SCORM API endpoints
    public static final String scormApiPath = "api/scorm";
    /**
     * Unlike scormApiPath, this path begins with a slash, so a host URL without a trailing slash
     * plus this constant ends in ".../api/scorm/close", while the other path needs the separator
     * supplied by the caller.
     */
    public static final String scormCloseApiPath = "/api/scorm/close";

    // Regex patterns
    public static final String nameCharsRegex = "([\\w\\d\\s'-]+)";
    /**
     * Allows only ASCII letters, hyphen, space and dot; with String.matches, "J. Smith-Lee" passes
     * but "O'Neil" and "Agent 7" fail. The hyphen placed first in the class is literal, and the
     * dot inside brackets is a plain dot.
     */
    public static final String nameRegex = "[-a-zA-Z .]+";
    /**
     * The lazy group stops at the first "/visit" after "insights/": find() on
     * ".../insights/abc-123/visit" captures "abc-123" in group 1, and "insights/a/visit/b/visit"
     * captures "a". An empty id, "insights//visit", still matches with an empty group.
     */
    public static final String insightsVisitRegex = "insights/(.*?)/visit";

    // Protocols
    public static final String httpPrefix = "http:";
    /**
     * With the colon included, a URL beginning "https:" does not start with the "http:" prefix
     * above, because its fifth character is 's' rather than ':'; each prefix matches only its own
     * scheme.
     */
    public static final String httpsPrefix = "https:";

    // Notification constants
    public static final String cardType = "card";
    public static final String cardIdKey = "cardId";
    public static final String userIdKey = "userId";
    public static final String userType = "user";
    public static final String activityType = "activity";
    public static final String deepLinkIdKey = "deep_link_id";
    /**
     * Same text as deepLinkTypeParamKey below, so either field reads and writes the same map
     * entry.
     */
    public static final String deepLinkTypeKey = "deep_link_type";
    public static final String summaryKey = "summary";
    public static final String googleSentTimeKey = "google.sent_time";
    public static final String hostNameKey = "host_name";
    public static final String orgUrlKey = "org_url";
    public static final String notificationTypeMessageKey = "notification_type_message";

    // User roles
    public static final String influencerRole = "Influencer";
    /**
     * Role strings differ in case: "member" and "admin" are lowercase while "Influencer", "SME",
     * "Trainer" and "Admin" are capitalized, so adminRole.equals(adminRoleTitle) is false and only
     * equalsIgnoreCase treats them as one.
     */
    public static final String memberRole = "member";
    public static final String adminRole = "admin";
    public static final String smeRole = "SME";
    public static final String trainerRole = "Trainer";
    public static final String adminRoleTitle = "Admin";

    // Video stream constants
    public static final String videoStreamIdKey = "videoStreamId";
    public static final String videoStreamType = "videoStream";

    // Filter types
    public static final String upcomingFilter = "upcoming";
    public static final String pastFilter = "past";
    public static final String liveFilter = "live";

    // JWT constants
    public static final String jwtExpiredOrInvalidMessage = "JWTToken is expired or invalid";
    public static final String jwtInvalidMessage = "JWTToken is invalid";

    public static final String newRelicAppToken = "newrelic.app.token";

    // Option constants
    public static final int optionOne = 1;
    /**
     * The option values 1 to 4 and the choice values 1 to 3 below overlap, so a bare int such as 2
     * cannot tell optionTwo from choiceTwo; the context has to say which set applies.
     */
    public static final int optionTwo = 2;
    public static final int optionThree = 3;
    public static final int optionFour = 4;

    public static final int choiceOne = 1;
    public static final int choiceTwo = 2;
    public static final int choiceThree = 3;

    public static final String confirmationType = "confirmation";
    public static final String confirmationTokenKey = "confirmation_token";
    public static final String hostKey = "host";
    public static final String tokenKey = "token";
    public static final String loginLandingType = "login_landing";
    public static final String welcomeTokenKey = "welcome_token";
    public static final String xApiTokenKey = "x_api_token";
    public static final String setCookieHeader = "Set-Cookie";
    /**
     * Starts with a slash so it can follow a host URL that lacks one, ending the result in
     * ".../forgot_password"; the path segments just below carry no slashes.
     */
    public static final String forgotPasswordPath = "/forgot_password";
    public static final String insightsPathSegment = "insights";
    public static final String videoStreamsPathSegment = "video_streams";
    public static final String emailTakenMessage = "Email has already been taken";
    public static final String alreadyAcceptedMessage = "already accepted";
    /**
     * Ends in an underscore so a suffix can be appended: adding "X" gives
     * "SSO_LOGIN_CONSUMER_REDIRECT_URL_X".
     */
    public static final String ssoLoginConsumerRedirectUrlPrefix = "SSO_LOGIN_CONSUMER_REDIRECT_URL_";

    // Enabled/disabled values
    public static final int enabledValue = 1;
    /**
     * Integer flags: 1 means enabled and 0 disabled; any other int matches neither constant.
     */
    public static final int disabledValue = 0;

    // URL schemes
    public static final String httpsScheme = "https";
    /**
     * httpsScheme + schemeSeparator equals httpsUrlPrefix, and the same holds for the http pair,
     * so bare scheme comparisons, such as against Uri.getScheme(), use these two and string
     * prefixing uses the next two.
     */
    public static final String httpScheme = "http";
    public static final String httpsUrlPrefix = "https://";
    public static final String httpUrlPrefix = "http://";

    // Browser constants
    public static final String browserUrlKey = "browser_url";
    public static final String browserTitleKey = "browser_title";
    public static final String browserSensorKey = "browser_sensor";
    public static final String browserOrgIdKey = "browser_org_id";
    /**
     * Not a compile-time constant: it is assembled once, when the class initializes, from the
     * running device's Build.VERSION.RELEASE and Build.MODEL, e.g. release "13" and model "X1"
     * give "Mozilla/5.0 (Linux; Android 13; X1) AppleWebKit/537.36 ...". Final String fields with
     * literal values are inlined by the compiler, but this one is read from the class at run time,
     * so the first read triggers class initialization.
     */
    public static final String userAgentString = "Mozilla/5.0 (Linux; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ") AppleWebKit/537.36 (KHTML, like Gecko) Chrome/80.0.3987.132 Mobile Safari/537.36";
    public static final String intentUrlPrefix = "intent://";
    public static final String httpPrefixRegex = "^(http://)";
    public static final String schemeSeparator = "://";
    public static final String urlKey = "url";

    // Group and course types
    public static final String groupDataKey = "group_data";
    public static final String magicLinkLoginType = "magic_link_login";
    public static final String goLiveType = "go_live";
    public static final String courseIdKey = "courseId";
    public static final String savannahCourseIdKey = "savannahCourseId";
    public static final String courseDescriptionKey = "courseDescription";
    public static final String courseType = "course";
    public static final String courseScreenTypeKey = "courseScreenType";
    public static final String courseSequentialType = "course_sequential";
    public static final String courseContentItemType = "course_content_item";
    public static final String courseContentItemIdKey = "course_content_item_id";
    public static final String currentContentItemIndexKey = "current_content_item_index";
    public static final String courseSequentialItemIdKey = "course_sequential_item_id";
    public static final String courseVerticalType = "course_vertical";
    public static final String courseTitleKey = "courseTitle";

    // Deep link constants
    public static final String deepLinkTypeParamKey = "deep_link_type";
    public static final String deepLinkIdentifierKey = "deep_link_identifier";
    public static final String pushNotificationKey = "pushNotification";
    public static final String deepLinkPayloadKey = "deepLinkPayload";
    public static final String notificationTypeKey = "notification.type";
    public static final String pubnubType = "pubnub";
    public static final String assignmentType = "assignment";
    public static final String edbotChatType = "edbotChat";
    public static final String calenderType = "calender";
    public static final String notificationItemType = "notificationitem";
    public static final String intercomType = "intercom";
    public static final String newFollowerType = "new_follower";
    public static final String addedCollaboratorType = "added_collaborator";
    public static final String addedCuratorType = "added_curator";
    public static final String newSmartbiteCommentType = "new_smartbite_comment";
    public static final String mentionInCommentType = "mention_in_comment";
    public static final String assignedContentType = "assigned_content";
    public static final String completedAssignmentType = "completed_assignment";
    public static final String contentSharedType = "content_shared";
    public static final String newLivestreamFromFollowedUserType = "new_livestream_from_followed_user";
    public static final String channelType = "channel";
    public static final String skillsPassportType = "skills_passport";
    public static final String organizationType = "organization";
    public static final String organizationIdKey = "organizationId";
    public static final String orgHostNameKey = "orgHostName";
    public static final String postInsightFromOutsideKey = "postInsightFromOutSide";
    public static final String authInfoKey = "auth_info";
    public static final String channelIdsKey = "channelIds";
    public static final String channelNamesKey = "channelNames";
    public static final String isCuratorChannelKey = "isCuratorChannel";
    public static final String emailListKey = "emailList";

    // File extensions and domains
    public static final String sharePointDomain = "sharepoint.com";
    public static final String aspxExtension = "aspx";

    // Request codes
    public static final int requestCode101 = 101;
    /**
     * Codes run from 101 to 116 with gaps; requestCode111 is declared last, but its value sits
     * between 106 and 112. Each value differs from the other request codes in this class (1003,
     * 1004, 1005, 4392, 4393), so results can be told apart by code alone.
     */
    public static final int requestCode103 = 103;
    public static final int requestCode104 = 104;
    public static final int requestCode105 = 105;
    public static final int requestCode106 = 106;
    public static final int requestCode112 = 112;
    public static final int requestCode113 = 113;
    public static final int requestCode114 = 114;
    public static final int requestCode115 = 115;
    public static final int requestCode116 = 116;
    public static final int requestCode111 = 111;

    // API parameters
    public static final String postIdKey = "postId";
    public static final String newPostIdKey = "newPostId";
    /**
     * Uppercase keys, unlike the camelCase postIdKey and newPostIdKey; lookups are case-sensitive,
     * so "limit" would not find this entry.
     */
    public static final String limitKey = "LIMIT";
    public static final String offsetKey = "OFFSET";

    // People and channel card types
    public static String peopleFollowingType = "people_following";
    /**
     * This block and several below are non-final statics: they are not compile-time constants, so
     * they cannot be switch case labels, are not inlined, and hold whatever value was last
     * assigned anywhere in the process.
     */
    public static String peopleFollowersType = "people_followers";
    public static String peopleSuggestedType = "people_suggested";
    public static String suggestedChannelType = "suggested_channel";
    public static String feedChannelCardType = "feed_channel_card";
    public static String feedPeopleCardType = "feed_people_card";
    public static String profileChannelType = "profile_channel";
    /**
     * Same text as unknownValue, unknownScreenType, unknownSource and DEFAULT_PAGE_NAME, so
     * equals() cannot tell which of them produced an "unknown".
     */
    public static String unknownChannelType = "unknown";
    public static String feedCardType = "feed_card";
    public static String userCardType = "user_card";
    public static String searchCardType = "search_card";
    public static String pathwayCardType = "pathway_card";
    public static String insightType = "insight";
    /**
     * Non-final int starting at 2000; any assignment changes it for every later reader in the
     * process.
     */
    public static int batchSize = 2000;
    public static String unknownScreenType = "unknown";
    public static String pathwayScreenType = "pathway_screen";
    public static String curateChannelType = "curate_channel";
    public static String filestackContentType = "filestackcontent";
    public static String teamListItemType = "team_list_item";
    public static String allType = "all";
    /**
     * Ends with "?id=" so an id is appended directly, e.g. adding "42" ends the URL with "?id=42";
     * the id goes in raw, so one holding & or # must be URL-encoded first to stay a single
     * parameter value.
     */
    public static String partnerAssessmentUrl = "https://assessment.example/?id=";
    public static String partnerCallbackPath = "/api/partner_callback";
    public static String onboardingInitialDataKey = "onboarding_initial_data";
    /**
     * Decimal text of 1, 2 and 3: String.valueOf(optionTwo).equals(twoString) is true, which links
     * the int options to string-valued fields.
     */
    public static String oneString = "1";
    public static String twoString = "2";
    public static String threeString = "3";

    public static String completedStatus = "completed";

    // HTTP headers and cookies
    public static final String userAgentHeader = "User-Agent";
    public static final String cookieHeader = "Cookie";
    public static final String sessionCookieName = "_galvatro_session";
    public static final String sessionIdKey = "sid";
    public static final String browserFallbackUrlKey = "browser_fallback_url";

    // Google Docs viewer
    public static final String googleDocsViewerUrl = "https://drive.google.com/viewerng/viewer?embedded=true&url=";

    // File extensions
    public static final String pdfExtension = "pdf";
    /**
     * Extensions carry no leading dot, so they compare against the text after the last dot:
     * "report.docx" gives "docx". equals() is case-sensitive, so "REPORT.PDF" needs toLowerCase or
     * equalsIgnoreCase to match pdfExtension.
     */
    public static final String docxExtension = "docx";
    public static final String docExtension = "doc";
    public static final String pptxExtension = "pptx";
    public static final String pptExtension = "ppt";
    public static final String xlsxExtension = "xlsx";
    public static final String xlsExtension = "xls";
    public static final String csvExtension = "csv";

    /**
     * Like the file extensions, this has no dot; a name ending ".one" yields "one" after the last
     * dot.
     */
    public static final String oneNoteType = "one";
    public static final String videoType = "video";
    public static final String dynamedDomain = "dynamed.com";

    public static boolean enabledFlag = true;
    public static final String loggingEnabled = "enablelog";
    /**
     * 30000 ms is 30 seconds.
     */
    public static final int timeoutMillis = 30000;
    // Record options
    public static final String recordOptionOne = "record_option_one";
    public static final String recordOptionTwo = "record_option_two";
    public static final String recordOptionThree = "record_option_three";
    public static final String brandName = "Academy";

    // Request codes
    public static final int pickerRequestCode = 4392;
    /**
     * Every request code in this class is below 65536, so each fits in the lower 16 bits that
     * androidx FragmentActivity allows for startActivityForResult codes.
     */
    public static final int cameraRequestCode = 4393;
    public static final int permissionRequestCode = 1003;
    public static final int storagePermissionRequestCode = 1004;

    // Screen names and types
    public static String editProfileScreen = "edit_profile";
    public static String leaderBoardUserType = "leader_board_user";
    public static String groupMemberBoardUserType = "group_member_board_user";
    public static String unknownSource = "unknown";
    public static String notificationListScreen = "notification_list_screen";
    public static final String pdfViewerType = "pdf_viewer";
    public static final String assignmentIdKey = "assignmentId";
    public static final String accountNameKey = "accountName";
    public static final String addIdKey = "addId";
    public static final String addTypeKey = "addType";

    public static final String screenTypeKey = "screen_type";
    public static final String screenNameKey = "screen_name";
    public static final String fromProfileKey = "from_profile";
    public static final String fromMeKey = "from_me";
    public static final String isFromPublicProfileKey = "is_from_public_profile";
    public static final String fromOnboardingKey = "from_onboarding";
    public static final String fromEdbotKey = "from_edbot";
    public static final String fromLoginKey = "from_login";
    public static final String fromSignUpKey = "from_sign_up";
    public static final String fromSignUpMailKey = "from_sign_up_mail";
    public static final String mailtoPrefix = "mailto:";

    // JavaScript
    public static final String removeToolbarScript = "javascript:(function() { var element = document.querySelector('[role=\"toolbar\"]'); if(element != null){element.remove();}})()";
    /**
     * The same name appears as literal text inside grabHtmlScript, so changing this value without
     * editing that script leaves window.GalvaTroBrowserConnector undefined and the script throws
     * in the page.
     */
    public static final String browserConnectorName = "GalvaTroBrowserConnector";
    /**
     * A javascript: URL that hands the page's full outerHTML string, from the html element down,
     * to grabHTMLDocument; it does nothing useful unless an object under the connector name has
     * been exposed to the page.
     */
    public static final String grabHtmlScript = "javascript:window.GalvaTroBrowserConnector.grabHTMLDocument(document.documentElement.outerHTML);";

    // Default values and types
    public static final boolean defaultEnabled = true;
    public static final int typeOne = 1;
    public static final int typeTwo = 2;

    public static final String amplitudeViewUserEvent = "amplitude_event_view_user";
    public static final String promotionalCourseType = "promotional_course";
    public static final String successStatus = "success";
    public static final String rxJavaArchiveUrl = "https://github.com/ReactiveX/RxJava/archive/v1.0.14.zip";
    /**
     * The standard HTTP success status; other 2xx codes such as 201 do not equal it.
     */
    public static final int httpOkCode = 200;

    // Carousel constants
    public static final String trendingType = "trending";
    public static final String carouselIdKey = "carouselId";
    public static final String carouselIdTitleKey = "carouselIdTitle";

    public static final String selectedRecordOptionKey = "selected_record_option";
    public static final String tenantBaseUrl = "https://tenant.example";
    public static final int maxItemCount = 10;

    public static final String postToScreenKey = "post_to_screen";
    public static final String channelLabel = "Channel";
    public static final String groupLabel = "Group";
    public static final String individualLabel = "Individual";
    public static final String shareToGroupLabel = "Share to Group";

    // Error and status messages
    public static final String notAuthorizedCardMessage = "You are not authorized to access this card";
    public static final String unableToUnfollowMessage = "Unable to Unfollow because you are a member of the group that is following this channel";
    public static final String cannotUnfollowChannelMessage = "You can't Unfollow this channel because you are a member of the group that is following this channel.";

    // Card types
    public static final String virtualLabType = "virtual_lab";
    public static final String cardBundleType = "card_bundle";
    public static final String scrollToJourneySectionKey = "scroll_to_journey_section";
    public static final String customCarouselEntityTypeKey = "custom_carousel_entity_type";
    public static final String channelCarouselIdKey = "channel_carousel_id";

    // Status constants
    public static final String pendingStatus = "pending";
    public static final String approvedStatus = "approved";
    public static final String rejectedStatus = "rejected";
    public static final String recordNotFoundMessage = "Record not found";
    /**
     * Literal text, not a number: Integer.parseInt on it throws NumberFormatException.
     */
    public static final String overflowCountLabel = "99+";
    public static final String startedStatus = "started";
    public static final String alreadyExistsMessage = "already exists";

    // Crypto constants
    public static final String hmacAlgorithm = "HmacSHA256";

    /**
     * The six-character HTML entity, not the U+00A0 character itself; it only renders as a space
     * once parsed as HTML.
     */
    public static final String nonBreakingSpaceHtml = "&nbsp;";

    // Tab types
    public static final String insightsTabType = "insights";
    public static final String videoStreamsTabType = "video_streams";
    public static final String pathwaysType = "pathways";

    public static final String fromLoginPasswordKey = "from_login_password";
    public static final String fromPathwayBadgeListKey = "from_pathway_badge_list";
    public static final String newPathwayDetailsScreenName = "new_pathway_details_screnn";

    public static final String pitchAnalyzingScreen = "pitch_analyzing_screen";
    public static final String postInsightScreen = "post_insight_screen";
    public static final String editSmartBiteScreen = "edit_smart_bite_screen";
    public static final String podcastPreviewScreen = "podcast_preview_screen";
    public static final String scriptIdKey = "script_id";
    public static final String scriptEditType = "script_edit";

    public static final String tabNameKey = "tab_name";
    public static final String subTabNameKey = "sub_tab_name";
    public static final String closeScreenKey = "close_screen";

    // Utility constants
    public static final String uniquePostingsType = "unique_postings";
    public static final String teamLearningLabel = "team learning";
    /**
     * Both use zero-padded yyyy-MM text, so String.compareTo orders them like dates:
     * "2017-07".compareTo("2017-12") is negative. Without the padding, "2017-7" would sort after
     * "2017-12".
     */
    public static final String earlyPeriodMonth = "2017-07";
    public static final String latePeriodMonth = "2017-12";
    public static final String refererHeader = "Referer";

    public static final String googleCalendarType = "googleCalendar";
    public static final String pushNotificationSourceType = "pushNotification";

    public static final String likeType = "like";
    /**
     * Lowercase single words; equals() is case-sensitive, so "Um" does not equal umFillerWord
     * without lowercasing first.
     */
    public static final String umFillerWord = "um";
    public static final String soFillerWord = "so";
    public static final String actuallyFillerWord = "actually";

    /**
     * Non-final like the card types above; their values, such as "video_uri", differ from the
     * similarly named preference keys at the end of the class, so the two sets address different
     * entries.
     */
    public static String videoThumbnailPathKey = "video_thumbnail_path";
    public static String videoUriKey = "video_uri";
    public static String candidatesKey = "candidates_key";
    public static String defaultSourceEnableKey = "default_source_enable";
    public static String contentLibraryStatusKey = "content_library_status";
    public static String smartSearchUsersSectionKey = "smart_search_users_section_status";
    public static String smartSearchChannelsSectionKey = "smart_search_channels_section_status";
    public static String smartSearchGroupsSectionKey = "smart_search_groups_section_status";
    /**
     * Uppercase, unlike most type strings here; "malware".equals(malwareThreatType) is false.
     */
    public static final String malwareThreatType = "MALWARE";

    public static final String createEditChannelSettingsScreen = "create_edit_channel_advanced_settings";

    public static String manuallyLabel = "Manually";
    public static String automaticallyLabel = "Automatically";
    public static String approveAction = "approve";
    public static String rejectAction = "reject";
    public static String registerAction = "register";
    public static String unregisterAction = "unregister";

    // WHIL integration
    public static final String whilTestBaseUrl = "https://test.whil.blue/";
    /**
     * Base URLs end with a slash, so a relative path such as "a/b" is appended without adding one.
     */
    public static final String whilConnectBaseUrl = "https://connect.whil.com/";
    public static final String whilAppScheme = "whilapp://";
    public static final String whilAppPackageName = "com.whil.whilapp";

    public static final String journeyType = "journey";

    public static final String teamsType = "teams";
    public static final String userHandleKey = "user_handle";

    /**
     * courseRouteType and channelRouteType repeat courseType and channelType, and channelsType,
     * teamsType, leaderboardType, discoverType, meType and journeyType share their text with
     * constants of SupportedGalvaTroPathPrefixAppLink, e.g. channels.name().equals(channelsType)
     * is true.
     */
    public static final String courseRouteType = "course";
    public static final String postType = "post";
    public static final String magicLinkType = "magic_link";
    public static final String leaderboardType = "leaderboard";
    public static final String discoverType = "discover";
    public static final String meType = "me";
    public static final String channelsType = "channels";
    public static final String channelRouteType = "channel";
    public static final String customType = "custom";
    public static final String ssoEmailLoginType = "sso_email_login";
    public static final String joinTeamType = "join_team";

    public static final String skillCoinsType = "skill-coins";
    public static final String deeplinkExtraPayloadKey = "deeplink_extra_payload";

    /**
     * Uppercase, whereas allType is "all"; the two are not equal under equals().
     */
    public static final String allFilter = "ALL";
    public static final String ugcFilter = "UGC";

    public static final String curateChannelKey = "curate_channel_key";
    public static final String channelIdKey = "channel_id";
    public static final String tabTypeKey = "tab_type";
    public static String curateForChannelKey = "curate_for_channel";
    public static String curateCreatorTypeKey = "curate_creator_type";
    /**
     * Includes the dot, so host.endsWith(euDomainSuffix) is true for "x.example.eu" but false for
     * "x.example.eu.org" and for "x.neu".
     */
    public static String euDomainSuffix = ".eu";
    public static String newType = "new";
    public static final String createCardSettingsScreen = "create_card_settings";

    /**
     * String.matches needs the whole input to match, so this is true when any digit is present:
     * "abc1" and "7" pass, "abc" fails. Dot does not match line terminators by default, so "a\n1"
     * fails even though it holds a digit.
     */
    public static final String containsDigitRegex = ".*\\d.*";

    public static final String whilBlueDomain = "whil.blue";
    public static final String whilComDomain = "whil.com";

    public static final String marketDetailsUrlPrefix = "market://details?id=";
    /**
     * Appending a video id fills the watch URL's v parameter; the id is inserted as given.
     */
    public static final String youtubeWatchUrlPrefix = "https://m.youtube.com/watch?v=";
    public static final String youtubePackageName = "com.google.android.youtube";

    /**
     * %d needs an integral argument: String.format(errorCodeFormat, 403) gives "Contact
     * administrator, Error Code :- 403", while passing the String "403" throws
     * IllegalFormatConversionException.
     */
    public static final String errorCodeFormat = "Contact administrator, Error Code :- %d";
    public static final String zeroString = "0";
    public static final String zeroHoursLabel = "0 hr";

    /**
     * Slashes on both sides, so host + verifyBadgePath + id reads ".../verify_badge/<id>" with no
     * extra separator.
     */
    public static final String verifyBadgePath = "/verify_badge/";
    public static final String idKey = "id";
    public static final String titleKey = "title";
    public static final String androidAppBaseUrl = "http://downloads.example/AndroidApp/";

    /**
     * A charset name accepted by URLEncoder.encode and String.getBytes; StandardCharsets.UTF_8
     * names the same charset.
     */
    public static final String utf8Charset = "UTF-8";
    public static final String emptyString = "";
    public static final String slash = "/";
    public static final String dash = "-";
    public static final String comma = ",";
    public static final String dot = ".";
    public static final String loggedInUserKey = "Logged_In_User";

    public static final String releaseBuildType = "release";
    /**
     * The build number is kept as text, so compare it after Integer.parseInt, because
     * "6283".compareTo("10000") is positive and ranks it higher as a string.
     */
    public static final String buildNumber = "6283";

    /**
     * Each is a property name used to look up an endpoint, key or token, not the endpoint itself.
     */
    public static final String apiEndpointKey = "api.endpoint.key";
    public static final String savannahApiEndpointKey = "savannah.api.endpoint.key";
    public static final String homeTabExternalCourseEndpointKey = "home.tab.external.course.api.endpoint.key";
    public static final String premiumContentEndpointKey = "premium.content.api.endpoint.key";
    public static final String premiumContentEuropeEndpointKey = "premium.content.api.europe.endpoint.key";
    public static final String searchKeywordEndpointKey = "search.keyword.api.endpoint.key";
    public static final String searchKeywordToken = "search.keyword.api.token";
    public static final String searchTopicsEndpointKey = "search.topics.api.endpoint.key";
    public static final String emiServicesEndpointKey = "emi.services.api.endpoin.key";
    public static final String launchDarklyServicesEndpointKey = "launch.darkly.services.api.endpoint.key";
    public static final String launchDarklySdkKey = "launchdarkly.sdk.key";
    public static final String taxonomyTopicEndpointKey = "taxonomy.topic.endpoint.key";

    /**
     * The log switch: GalvaTroApplication sets it from the "enablelog" preference, and log lines
     * throughout the app are guarded by it.
     */
    public static boolean enableLog;

    /**
     * Whether home subscribes the signed-in user's PubNub channels: true from the start and after
     * an organization switch; the subscription's outcome sets it after that.
     */
    public static boolean PUBNUB_CHANNELS_SUBSCRIBED = true;

    // Cached user list types, matched case-insensitively when follow counts are updated in the DB
    public static final String USER_TYPE_EDCASTER = "edcaster";
    public static final String USER_TYPE_FOLLOWER = "follower";
    public static final String USER_TYPE_FOLLOWING = "following";
    public static final String USER_TYPE_LEADERBOARD = "leaderboard";
    public static final String USER_TYPE_UNCACHED = "uncached";

    // Screen and source names
    public static final String FOLLOW_SOURCE = "search_screen_type";
    public static final String DEFAULT_PAGE_NAME = "unknown";
    public static final String CHANNEL_FILTER_TYPE = "channel";
    public static final String MY_LEARNING = "my_learning";
    public static final String SOURCE_PATHWAY = "pathway";
    public static final String CARD_SCREEN_TYPE = "card_screen_type";
    public static final String CARD_FOOTER_USER_CARD_KEY = "card_footer_user_card";
    public static final String ADD_TO_PATHWAY_SCREEN_TYPE = "add_to_pathway_screen_type";
    /**
     * Distinct from permissionRequestCode 1003 and storagePermissionRequestCode 1004, which sit
     * just below it.
     */
    public static final int ADD_TO_PATHWAY_REQUEST = 1005;
    /**
     * Non-final again, so these three can be reassigned at runtime and cannot serve as switch case
     * labels.
     */
    public static String removedCardScreenType = "removed_card";
    public static String featuredScreenType = "featured_screen";
    public static String groupMemberTitle = "group_member";
    public static final String CARD_BADGE = "CardBadge";
    public static final String USER_INTERESTS_UPDATED = "user_interests_updated";
    public static final String USER_EXPERTISE_UPDATED = "user_expertise_updated";

    // Skill levels
    public static final String SKILL_LEVEL_BEGINNER = "beginner";
    /**
     * Lowercase level names; "Beginner".equals(SKILL_LEVEL_BEGINNER) is false, so mixed-case input
     * needs normalizing first.
     */
    public static final String SKILL_LEVEL_INTERMEDIATE = "intermediate";
    public static final String SKILL_LEVEL_ADVANCED = "advanced";

    // Completion
    public static final String MARK_AS_COMPLETE_MANUAL = "manual";
    public static final String MARK_AS_COMPLETE_AUTOMATIC = "automatic";
    /**
     * Same text as completedStatus, so the two compare equal and either matches a "completed"
     * status.
     */
    public static final String CONTENT_STATUS_COMPLETE = "completed";

    // URLs
    public static final String EMBED_URL_PREFIX = "https://embed.galvatro.local/embed?redirect=";
    /**
     * Goes after the redirect target, which follows the prefix's "redirect=": prefix + target +
     * this suffix, so a target holding & must be URL-encoded or its tail is read as separate
     * parameters.
     */
    public static final String EMBED_URL_SUFFIX = "&embedded=true";
    /**
     * Slashes on both sides keep contains() from firing on lookalikes: ".../documents/x" does not
     * contain "/document/", while ".../document/x" does.
     */
    public static final String DOCUMENT_URL_KEYWORD = "/document/";

    // Preference keys
    public static final String CAPTURED_VIDEO_URI_KEY = "stored_pair_first";
    /**
     * The stored name is the string value, not the field name: renaming these fields leaves saved
     * data reachable, but changing a value makes entries written under the old one unreachable.
     */
    public static final String CAPTURED_VIDEO_DIR_KEY = "stored_pair_second";
    public static final String SEARCH_CANDIDATES_KEY = "indexed_value";
    public static final String DEFAULT_SOURCE_ENABLED_KEY = "indexed_flag";
    public static final String CONTENT_LIBRARY_SELECTED_KEY = "flag_k";
    public static final String USERS_SELECTED_KEY = "flag_l";
    public static final String CHANNELS_SELECTED_KEY = "flag_m";
    public static final String GROUPS_SELECTED_KEY = "flag_n";
}
