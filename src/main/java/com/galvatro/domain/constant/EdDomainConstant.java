/*
 * Holds the shared strings and numbers the domain layer reads: tenant identifiers, properties file
 * names and the keys looked up in them, preference keys, HTTP status codes, flags and domain type
 * tags. It has no methods; other classes read these static fields directly. Final fields are fixed
 * once the class loads. The others are plain static variables that any class can reassign, and
 * every later reader sees the new value.
 */
package com.galvatro.domain.constant;

/**
 * Static fields initialize in the order written, which BUILD_TYPE relies on further down.
 */
public class EdDomainConstant {
    //Tenant
    public static String servicesFirmUatTenant = "genpactuat";
    /**
     * Tenant identifiers; the non-final ones here and in the block at the end of the class can be
     * reassigned at run time, while the final ones cannot.
     */
    public static String crowdTestingTenant = "99tests";
    /**
     * Not a tenant id, though it sits among them; it holds a display name, like appName further
     * down.
     */
    public static String previewAppName =  "GalvaTro Preview";
    public static final String professionalBodyTenant = "pmi";
    public static final String qaTenant = "qa";
    public static final String iossTenant = "ioss";
    /**
     * sparkTenant near the end holds the same "spark", so both compare equal to the same tenant
     * string; only this one is final.
     */
    public static final String sparkOrgTenant = "spark";
    public static final String newLifeTenant = "newlife";
    public static String forumTenant = "wef";
    public static String forumQaTenant = "wefqa";
    public static String skillsetTenant = "skillset";
    public static String servicesFirmTenant = "genpact";

    // Properties file
    public static final String servicesPropertiesFile = "services.properties";
    /**
     * Both names add a "development." or "production." prefix to the servicesPropertiesFile name
     * above.
     */
    public static final String developmentServicesPropertiesFile = "development.services.properties";
    public static final String productionServicesPropertiesFile = "production.services.properties";

    public static final String environmentSelectedKey = "environment_selected";
    /**
     * It has no initializer, so it starts at 0, the same as firstIndex rather than
     * noSelectionIndex, until something assigns it.
     */
    public static int currentSelection;
    /**
     * -1 lies outside every zero-based index, so it cannot be mistaken for firstIndex (0) or
     * secondIndex (1).
     */
    public static final int noSelectionIndex = -1;
    public static final int firstIndex = 0;
    public static final int secondIndex = 1;

    // PubNub keys in properties file
    public static final String pubnubPublishKey = "pubnub.publish.key";
    public static final String pubnubSubscribeKey = "pubnub.subscribe.key";

    // Google keys in properties file
    public static final String googleServerSenderId = "google.server.sender.id";
    public static final String googleServerClientId = "google.server.client.id";

    // Facebook keys in properties file
    public static final String facebookAppId = "facebook.app.id";
    public static final String facebookAppName = "facebook.app.name";

    /**
     * Not final, unlike the keys stored under it, so its value can change at run time.
     */
    public static String preferencesName = "MyPreferences";
    public static final String channelIdKey = "hp.channel.id";
    /**
     * The two status strings are lowercase and distinct, so an exact string comparison tells a
     * draft item from a published one.
     */
    public static final String draftStatus = "draft";
    public static final String publishedStatus = "published";

    public static final String loginUserKey = "login_user";

    public static final String orgPrimaryColorKey = "org_primary_color";
    public static final String orgSecondaryColorKey = "org_seceondary_color";
    public static final String orgHeaderColorKey = "org_header_color";
    public static final String orgHeaderIconColorKey = "org_header_icon_color";
    /**
     * The URL ends in a slash, so a relative path can be appended with no extra separator.
     */
    public static final String itPortalUrl = "https://helpdesk-portal.example/dwp/app/";
    public static final String notificationTypeKey = "notification_type";
    public static final String adminGeneratedType = "AdminGenerated";
    /**
     * Shares -1 with noSelectionIndex, but the two are separate constants.
     */
    public static final int invalidId = -1;

    /**
     * The flags start false and are not final, so each stays off until some code sets it; they
     * live only in memory and are false again each time the process starts.
     */
    public static boolean featureFlagOne = false;
    public static boolean featureFlagTwo = false;
    public static boolean featureFlagThree = false;

    // Insights Card View Type
    public static String viewTypeKey = "view_type";
    /**
     * Like viewTypeKey, these card keys are not final.
     */
    public static String cardListKey = "card_list";
    public static String cardDataKey = "card_data";

    // Amplitude key
    public static final String amplitudeApiKey = "amplitude.api.key";

    //Linkedin keys
    public static final String linkedinConsumerKey = "api.linkedin.com.consumer_key";
    /**
     * Like the other names in this block, this holds only the property name; the value itself is
     * read from a properties file.
     */
    public static final String linkedinConsumerSecretKey = "api.linkedin.com.consumer_secret";
    public static final String linkedinCustomPermissionsKey = "api.linkedin.com.custom_permissions";
    public static final String linkedinRedirectUrlKey = "api.linkedin.com.redirect_url";

    // File Stack
    public static final String filestackApiKey = "filestack.api.key";
    /**
     * A property name, not the secret value; the value comes from the properties file.
     */
    public static final String filestackSecretKey = "filestack.secret.key";

    // Org details
    public static final String orgDomainNameKey = "org.domainname";
    public static final String orgPatternKey = "org.pattern";

    /**
     * Integer forms of on and off, 1 for enabled and 0 for disabled.
     */
    public static final int enabledValue = 1;
    public static final int disabledValue = 0;

    /**
     * A boolean default that starts true; it is not final, so code can change it.
     */
    public static boolean defaultEnabled = true;

    // Api Parameters
    public static final String summaryKey = "summary";

    public static final String prescreenEnabledKey = "prescreen.enabled";

    // Iris
    public static final String irisApplicationIdKey = "iris.application.id";

    // Http Status Code
    public static final int httpBadRequest = 400;
    /**
     * The standard HTTP meanings apply: 401 means the request lacked valid authentication, while
     * 403 means it was understood but refused.
     */
    public static final int httpUnauthorized = 401;
    public static final int httpForbidden = 403;
    public static final int httpNotFound = 404;
    public static final int httpInternalError = 500;
    public static final int httpServiceUnavailable = 503;

    // Google calendar
    public static final String accessGoogleCalendarKey = "access.google.calendar";
    // Session Expiry
    public static final String showSessionExpiredDialogKey = "show_session_expired_dialog";
    public static final String showUserSuspendedDialogKey = "show_user_suspended_dialog";
    public static final String sessionExpiredTeamNameKey = "session_expired_for_team_name";

    //Language Selection
    public static final String setLanguageKey = "set.language";
    /**
     * Filled with String.format. %1s only pads to a minimum width of one character and never cuts,
     * so an argument of "abc" gives "browser_auth_preferences_abc".
     */
    public static String browserAuthPreferencesFormat = "browser_auth_preferences_%1s";
    public static String browserContentPreferencesFormat = "browser_content_preferences_%1s";

    public static String debugBuildType = "debug";
    /**
     * BUILD_TYPE below copies this value once, during class initialization, which works only
     * because this line comes first; reassigning releaseBuildType afterwards leaves BUILD_TYPE at
     * "release".
     */
    public static String releaseBuildType = "release";

    // Domain types of the organization configuration that the app tells apart.
    public static final String DOMAIN_TYPE_G = "domain_type_g";
    /**
     * Each value is its constant's name in lowercase, for example DOMAIN_TYPE_UPPER_A holds
     * "domain_type_upper_a". All 27 values differ, so DOMAIN_TYPE_I and DOMAIN_TYPE_UPPER_I are
     * distinct strings, and a stored value maps back to exactly one constant.
     */
    public static final String DOMAIN_TYPE_H = "domain_type_h";
    public static final String DOMAIN_TYPE_I = "domain_type_i";
    public static final String DOMAIN_TYPE_J = "domain_type_j";
    public static final String DOMAIN_TYPE_K = "domain_type_k";
    public static final String DOMAIN_TYPE_L = "domain_type_l";
    public static final String DOMAIN_TYPE_M = "domain_type_m";
    public static final String DOMAIN_TYPE_N = "domain_type_n";
    public static final String DOMAIN_TYPE_O = "domain_type_o";
    public static final String DOMAIN_TYPE_P = "domain_type_p";
    public static final String DOMAIN_TYPE_Q = "domain_type_q";
    public static final String DOMAIN_TYPE_R = "domain_type_r";
    public static final String DOMAIN_TYPE_S = "domain_type_s";
    public static final String DOMAIN_TYPE_T = "domain_type_t";
    public static final String DOMAIN_TYPE_U = "domain_type_u";
    public static final String DOMAIN_TYPE_V = "domain_type_v";
    public static final String DOMAIN_TYPE_W = "domain_type_w";
    public static final String DOMAIN_TYPE_X = "domain_type_x";
    public static final String DOMAIN_TYPE_Y = "domain_type_y";
    public static final String DOMAIN_TYPE_Z = "domain_type_z";
    public static final String DOMAIN_TYPE_UPPER_A = "domain_type_upper_a";
    public static final String DOMAIN_TYPE_UPPER_B = "domain_type_upper_b";
    public static final String DOMAIN_TYPE_UPPER_C = "domain_type_upper_c";
    public static final String DOMAIN_TYPE_UPPER_I = "domain_type_upper_i";
    public static final String DOMAIN_TYPE_UPPER_J = "domain_type_upper_j";
    public static final String DOMAIN_TYPE_UPPER_K = "domain_type_upper_k";
    public static final String DOMAIN_TYPE_UPPER_L = "domain_type_upper_l";

    /**
     * This build's type, compared with "release" where a service runs only in release builds.
     */
    public static final String BUILD_TYPE = releaseBuildType;

    /**
     * Set when the user adds or switches to another organization, cleared when the switcher shows again.
     */
    public static boolean organizationSwitcherFlag = false;
    //Theme specific constants
    public static String appName = "GalvaTro";

    /**
     * None of the tenant names in this block is final, and their values keep their own capitals
     * and spaces.
     */
    public static String hardwareVendorTenant = "dell";
    public static String conglomerateTenant = "abg";
    public static String beCuriousTenant = "beCurious";
    public static String consultingTenant = "Accenture";
    public static String hospitalityTenant = "wyndham";
    public static String salesuTenant = "salesu";
    public static String developmentBankTenant = "World Bank";
    public static String lifeSkillsTenant = "hplife";
    public static String owlTenant = "owl";
    public static String skillsPlatformTenant = "futureskillsnasscom";
    public static String industryBodyTenant = "nasscom";
    public static String knowledgeTenant = "Knowledge";
    public static String brandTenant = "Necole";
    public static String aLearningTenant = "ALearning";
    public static String learningHubTenant = "My Learning Hub";
    public static String reinsuranceTenant = "swissre";
    public static String healthcareTenant = "christushealth";
    public static String financeLearningTenant = "iiflmoneyversity";
    public static String sparkTenant = "spark";
    public static String brokerageTenant = "schwab";
}
