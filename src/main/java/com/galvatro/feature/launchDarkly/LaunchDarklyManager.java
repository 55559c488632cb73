/*
 * Builds the flag-service user for an organization, saves boolean flag values from a
 * LaunchDarklyFlags object through PresentationUtility.saveFlag, and answers per-flag questions
 * through PresentationUtility.isFlagEnabled, passing an organization id with each flag name. All
 * members are static except the singleton handed out by init and get, and the only state kept here
 * is that instance and the last built user. Boolean flags are written under the field name plus an
 * underscore and the organization id, except the screenshot security flag, which is written under
 * its bare name. Checks that take a User return false for a null user without reading any flag,
 * while checks that take an int id have no such guard.
 */
package com.galvatro.feature.launchDarkly;

import android.app.Application;
import android.content.Context;

import com.galvatro.GalvaTroApplication;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.LaunchDarklyFlags;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.util.PresentationUtility;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class LaunchDarklyManager {

    /**
     * Flag names: the string value of each constant, not the constant's Java name, is what the
     * checks below pass to isFlagEnabled, so editing a value changes which saved flag is read.
     */
    public static final String MOBILE_FORCE_UPDATE_APP = "forceAppUpdate";
    /**
     * Last user built by getLaunchDarklyUser; each call replaces it.
     */
    private static LaunchDarklyLDUser mLDUser;
    /**
     * Set once by init and returned unchanged afterwards; get returns null until init has run.
     */
    private static LaunchDarklyManager instance;
    public static String MOBILE_OPEN_CHANNEL_ENABLED = "openChannelEnabled";
    /**
     * Custom attribute names attached to the user in getLaunchDarklyUser; the string values are
     * what the built user carries.
     */
    static String LAUNCH_DARKLY_ORG_KEY = "org";
    static String LAUNCH_DARKLY_EMAIL_KEY = "email";
    static String LAUNCH_DARKLY_PACKAGE_NAME_KEY = "android-package-name";
    public static final String SHOW_MARK_AS_COMPLETE_ON_VISIT = "showMarkAsCompleteOnVisit";
    public static final String ENABLE_CUSTOM_DEFAULT_IMAGES = "enableCustomDefaultImages";
    public static final String GALVATRO_PAYWALL = "galvaTroPayWall";
    public static final String ENABLE_DYNAMIC_SELECTIONS_GROUP = "enableDynamicSelectionsGroup";
    public static final String RESTRICT_TO_SUPPORT = "restrictToSupport";
    public static final String SCREENSHOT_AND_VIDEO_RECORDING_SECURITY = "screenshotAndVideoRecordingSecurity";

    public static final String MOBILE_PLAYER_PODCAST = "mobilePlayerPodcast";



    public static final String MOBILE_DISABLE_BLUR_IMAGE_TRANSFORMATION = "mobileDisableBlurImageTransformation";

    public static final String MOBILE_USE_EU_PREMIUM_CONTENT_API = "mobileUseEuPremiumContentApi";

    public static final String MOBILE_READER_VIEW = "mobileReaderView";

    public static final String MOBILE_MALWARE_LINK_SCANNER = "mobileMalwareLinkScanner";

    public static final String MOBILE_IMPRESSION_API_CALLING = "mobileImpressionApiCalling";

    public static final String MOBILE_SHOW_PRICE_ON_CARD = "mobileShowPriceOnCard";

    public static final String MOBILE_AUDIO_ONLY_MODE = "mobileAudioOnlyMode";

    public static final String MOBILE_CARD_DESIGN_V2= "mobileCardDesignV2";

    public static final String ANDROID_IS_APP_AVAILABLE_ON_PLAY_STORE = "androidIsAppAvailableOnPlayStore";
    public static final String MOBILE_UI_REDESIGN_V5 = "mobileUiRedesignV5";
    public static final String MOBILE_V5_ONBOARDING_REDESIGN = "mobileOnBoardingRedesignV5";
    public static String MOBILE_SPIDER_CHART = "mobileSpiderChart";
    public static String MOBILE_SMART_SEARCH_LANGUAGE = "mobileSmartSearchLanguage";
    public static String MOBILE_SMART_SEARCH_RATING = "mobileSmartSearchRating";
    public static String MOBILE_SMART_SEARCH_LEVEL = "mobileSmartSearchLevel";
    public static String MOBILE_SMART_SEARCH_YEAR = "mobileSmartSearchYear";
    public static String MOBILE_NASSCOM_ONBOARDING = "mobileNasscomOnBoarding";
    public static String MOBILE_INLINE_VIDEO_PLAYER_ON_CARD = "mobileInlineVideoPlayerOnCard";

    public static String ANDROID_APP_VERSION = "androidUpdatedAppVersion";

    public static String MULTI_LANGUAGE_CONTENT = "multilingualContent";

    public static String COURSE_NEW_SECTIONS_UI = "androidNewCourseUi";
    public static String MOBILE_OFFLINE_ACCESS = "mobileOfflineSupport";
    public static String MOBILE_MICROSOFT_OFFLINE_SUPPORT = "mobileMicrosoftOfflineSupport";
    public static String QR_CODE = "iosQRCode";
    public static String MOBILE_RATE_CONTENT_LEVEL = "mobileRateContentLevel";
    public static String POST_TO_CHANNEL = "mobilePostToChannel";
    public static String MOBILE_CURATE_CONTENT = "mobileCurateContent";
    public static String MOBILE_CHANGE_LANGUAGE_OPTION = "mobileChangeLanguageOption";
    public static String MOBILE_EDIT_SMART_CARD_V2 = "mobileEditSmartCardV2";

    public static String MOBILE_SMART_SEARCH = "mobileSmartSearch";
    public static String MOBILE_MANAGE_LEARNING_HOURS_PROFILE_V3 = "mobileManageLearningHoursProfileV3";
    public static String MOBILE_ANDROID_CLOSE_APP_LOWER_VERSION_API = "mobileAndroidCloseAppLowerVersionApi";
    public static final String MOBILE_V5_VERTICAL_CAROUSEL_VIEW = "mobileV5VerticalCarouselView";


    /**
     * Synchronized so that concurrent first calls create a single instance; every later call
     * returns that same instance.
     */
    static synchronized LaunchDarklyManager init(Application application) {
        if (instance != null) {
            return instance;
        }

        instance = new LaunchDarklyManager();
        return instance;
    }

    /**
     * @return the current instance
     */
    static LaunchDarklyManager get() {
        return instance;
    }



    /**
     * Creates a new LDUser for the given org and saves it in the current instance.
     *
     * @param context
     * @param organization
     * @param email
     * @return the newly created user
     */
    public static LaunchDarklyLDUser getLaunchDarklyUser(Context context, Organization organization, String email) {
        // The key is the organization id as a string, for example id 42 gives key "42".
        // Builder.custom drops null values, so a null context leaves out the package-name
        // attribute and a null email leaves out the email attribute. A null organization throws
        // NullPointerException here. Building also serializes the user to URL-safe Base64 JSON
        // inside the LaunchDarklyLDUser constructor.
        mLDUser = new LaunchDarklyLDUser.Builder(String.valueOf(organization.id)).custom(LAUNCH_DARKLY_ORG_KEY, organization.hostName).custom(LAUNCH_DARKLY_PACKAGE_NAME_KEY, (context != null) ? context.getPackageName() : null).custom(LAUNCH_DARKLY_EMAIL_KEY, email).build();
        return mLDUser;
    }

    /**
     * update shared preference on setting flags
     *
     * @param flags
     * @param organizationId
     */
    public static void setLaunchDarklyFlagChangeListener(LaunchDarklyFlags flags, int organizationId) {
        // The outer catch covers failures outside the per-field and per-entry handlers, such as
        // the NullPointerException from a null flags argument; nothing is saved then, and the
        // error is logged only when EdDataConstant.enableLog is set.
        try {
            // getDeclaredFields returns only the fields LaunchDarklyFlags itself declares, so a
            // new field there is picked up with no change here, and inherited fields are not
            // included.
            Field[] fields = flags.getClass().getDeclaredFields();
            Map<String, Object> fieldMap = new HashMap<>();
            for (Field field : fields) {
                try {
                    // A field whose value cannot be read is skipped silently and does not stop the
                    // remaining fields.
                    fieldMap.put(field.getName(), field.get(flags));
                } catch (IllegalArgumentException | IllegalAccessException e) {
                    //Nothing for  now.
                }
            }
            // Iterates in HashMap order, so the order in which flags are saved is not fixed.
            for (Map.Entry<String, Object> launchDarklyFlags : fieldMap.entrySet()) {
                try {
                    // Field.get boxes primitive boolean fields, so they pass this test. A null
                    // value, or a field of any other type, fails instanceof and is not saved.
                    if (launchDarklyFlags.getValue() instanceof Boolean) {
                        String key = String.valueOf(launchDarklyFlags.getKey());
                        // Example: field mobileReaderView with organization 42 is saved as
                        // "mobileReaderView_42". The screenshot key is matched case-insensitively
                        // and saved without a suffix, so one value covers every organization and
                        // the last write wins.
                        if (key != null) {
                            // The screenshot security flag is stored without the organization suffix
                            if (SCREENSHOT_AND_VIDEO_RECORDING_SECURITY.equalsIgnoreCase(key))
                                PresentationUtility.saveFlag(GalvaTroApplication.getApplication(), key, (boolean) launchDarklyFlags.getValue());
                            else
                                PresentationUtility.saveFlag(GalvaTroApplication.getApplication(), key + "_" + organizationId, (boolean) launchDarklyFlags.getValue());
                        }
                    }
                } catch (Exception e) {
                    // A failure while saving one entry is logged, and the loop goes on to the next
                    // entry.
                    if (EdDataConstant.enableLog)
                        Timber.e("Exception caught while set setFlagIntoSharedPrefrence==>> " + e.getMessage());
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught while set LaunchDarklyKeyChangeListner==>> " + e.getMessage());
        }
    }

    /**
     * check for low android api
     * version is suppoert or not
     *
     * @param context
     * @param user
     * @return
     */
    public static boolean isLowerVersionSuportDeprecated(Context context, User user) {
        // True only for a non-null user whose organization has the close-app lower-version flag
        // enabled.
        return user != null && PresentationUtility.isFlagEnabled(context, MOBILE_ANDROID_CLOSE_APP_LOWER_VERSION_API, user.organizationId);
    }

    /**
     * @param context
     * @param user                  user
     * @param launchDarklyQualifier the flag name
     * @return whether the given flag is enabled for the user's organization
     */
    public static boolean getLaunchDarklyPermission(Context context, User user, String launchDarklyQualifier) {
        // Generic check that accepts any flag name, such as one of the constants above. A null
        // user gives false.
        return user != null && PresentationUtility.isFlagEnabled(context, launchDarklyQualifier, user.organizationId);
    }

    /**
     * @param context
     * @param organizationId
     * @return check if new home design is enable or not
     */
    public static boolean isHomeNewDesignEnable(Context context, int organizationId) {
        // Takes the organization id directly, so unlike the User-based checks there is no null
        // case to short-circuit.
        return PresentationUtility.isFlagEnabled(context, MOBILE_UI_REDESIGN_V5, organizationId);
    }

    /**
     * @param context
     * @param organizationId
     * @return returns whether on boarding desing is enable or not
     */
    public static boolean isV5OnBoardingDesignEnable(Context context, int organizationId) {
        return PresentationUtility.isFlagEnabled(context, MOBILE_V5_ONBOARDING_REDESIGN, organizationId);
    }

    /**
     * @param context
     * @param user
     * @return is vertical carousel view is enabled or not
     */
    public static boolean isVerticalCarouselViewEnable(Context context, User user) {
        // Same short-circuit as the other User-based checks: a null user gives false before any
        // flag is read.
        return user != null && PresentationUtility.isFlagEnabled(context, MOBILE_V5_VERTICAL_CAROUSEL_VIEW, user.organizationId);
    }



    /**
     * @param context
     * @param user
     * @return returns whether is mark as complete on visit launch darkly flag in enabled or not
     */
    public static boolean isMarkAsCompleteOnVisitEnable(Context context, User user) {
        return user != null && PresentationUtility.isFlagEnabled(context, SHOW_MARK_AS_COMPLETE_ON_VISIT, user.organizationId);
    }

    public static boolean isEnableCustomDefaultImages(Context context, User user) {
        return user != null && PresentationUtility.isFlagEnabled(context, ENABLE_CUSTOM_DEFAULT_IMAGES, user.organizationId);
    }

    //MobileReaderView

    /**
     * @param context
     * @param organizationId
     * @returns whether app reader view is enabled
     */

    public static boolean isReaderViewEnabled(Context context, int organizationId) {
        // Checks the reader-view flag for the given organization id, with no user involved.
        return PresentationUtility.isFlagEnabled(context, MOBILE_READER_VIEW, organizationId);
    }

    public static boolean isEnableDynamicSelectionsGroupOptions(Context context, User user) {
        return user != null && PresentationUtility.isFlagEnabled(context, ENABLE_DYNAMIC_SELECTIONS_GROUP, user.organizationId);
    }

    /**
     * @param context
     * @param user
     * @returns whether mobile impression api calling is enabled
     */
    public static boolean isEnableMobileImpressionApiCalling(Context context, User user) {
        return user != null && PresentationUtility.isFlagEnabled(context, MOBILE_IMPRESSION_API_CALLING, user.organizationId);
    }


    /**
     * @param context
     * @param user
     * @return whether the v2 card design is enabled
     */
    public static boolean isCardV2DesignEnable(Context context, User user) {
        return user != null && PresentationUtility.isFlagEnabled(context, MOBILE_CARD_DESIGN_V2, user.organizationId);
    }

    /**
     * @param context
     * @param organizationId
     * @return whether the app is available on the Play Store
     */
    public static boolean isAppAvailableOnPlayStore(Context context, int organizationId) {
        // Reads the Play Store availability flag for the given organization; like the other
        // id-based checks, it needs no User.
        return PresentationUtility.isFlagEnabled(context, ANDROID_IS_APP_AVAILABLE_ON_PLAY_STORE, organizationId);
    }

}
