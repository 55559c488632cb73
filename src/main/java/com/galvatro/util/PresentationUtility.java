/*
 * Static helpers for the presentation layer. They cover URL rewriting and classification,
 * organization colors and config lookups, feature and permission checks, share and navigation
 * intents, and view tinting. Persistent state goes through PreferenceUtil, often under a base key
 * plus "_" and a user or organization id, so a writer and its reader must build the same key;
 * saveOrgColors, for example, writes the color keys that getStoredPrimaryColor and its siblings
 * read back and validate. Several writers post a greenrobot EventBus event after saving, so
 * subscribers see the new value. Many methods catch every exception, log through Timber only when
 * EdDataConstant.enableLog is set, and fall back to a default such as "#0084de", null, false or
 * the unchanged input.
 */
package com.galvatro.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.provider.Telephony;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EdgeEffect;
import android.widget.TextView;

import com.galvatro.GalvaTroApplication;
import com.galvatro.R;
import com.galvatro.constant.EdPresentationConstant;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.feature.assignment.event.TaskUpdateEvent;
import com.galvatro.domain.feature.learningqueue.event.SyncUserAssignmentsEvent;
import com.galvatro.domain.feature.user.event.AddOnFeatureEvent;
import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.BranchSdkReturnInfo;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardLevel;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.CustomTabConfig;
import com.galvatro.domain.model.DeeplinkPayload;
import com.galvatro.domain.model.Filestack;
import com.galvatro.domain.model.LanguageListEntity;
import com.galvatro.domain.model.LanguageListItemsEntity;
import com.galvatro.domain.model.MarkAsComplete;
import com.galvatro.domain.model.MicroOrgSsoUrl;
import com.galvatro.domain.model.OnBoardingInitialData;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.OrganizationConfig;
import com.galvatro.domain.model.SingleSignOns;
import com.galvatro.domain.model.Tags;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.Topic;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserContentCompletion;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.feature.login.view.activity.LoginActivity;
import com.galvatro.feature.login.view.activity.LoginConfirmMagicLinkActivity;
import com.galvatro.feature.login.view.activity.LoginToOrgActivity;
import com.galvatro.feature.login.view.activity.LoginWithEmailActivity;
import com.galvatro.feature.login.view.activity.LoginWithMagicLinkActivity;
import com.galvatro.feature.login.view.activity.LoginWithPasswordActivity;
import com.galvatro.feature.nasscomonboarding.view.activity.NasscomOnBoardingInterestActivity;
import com.galvatro.feature.offlineAccess.helper.OfflineAccessHelper;
import com.galvatro.feature.publishVideoStreaming.view.activity.CopyToClipboardActivity;
import com.galvatro.feature.signUpViaUserInfo.view.activity.SignUpViaUserInfoActivity;
import com.galvatro.feature.signup.view.activity.SignUpActivity;
import com.galvatro.feature.signup.view.activity.SignUpConfirmAuthTokenActivity;
import com.galvatro.feature.signup.view.activity.SignUpViaDeeplinkActivity;
import com.galvatro.feature.signup.view.activity.SignUpWithEmailActivity;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.navigator.BrowserNavigator;
import com.galvatro.navigator.CourseNavigator;
import com.filestack.FileLink;
import com.filestack.android.Selection;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;

import de.greenrobot.event.EventBus;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.util.LinkProperties;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.helper.StringUtil;

import rx.Single;

import timber.log.Timber;

public class PresentationUtility {

    public static double getScreenRatio(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager()
                .getDefaultDisplay()
                .getMetrics(displayMetrics);

        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;

        double widthInches = widthPixels / displayMetrics.xdpi;
        double heightInches = heightPixels / displayMetrics.ydpi;

        double widthSquareInches = Math.pow(widthInches, 2);
        double heightSquareInches = Math.pow(heightInches, 2);

        return 6d;
    }

    public static String normalizeToHttps(String url) {
        if (url != null && url.startsWith("http:")) {
            String newUrl = url.replace("http://", "");
            url = "https://" + newUrl;
        }
        return url;
    }

    /**
     * Prepend "https:" if missing to create a valid url
     *
     * @param originalUrl url to prepend "https:" to
     * @return url prepended with "https:" if missing
     */
    public static String addHttpsScheme(String originalUrl) {
        String url = originalUrl;
        if (url != null && !url.startsWith("http:") && !url.startsWith("https:")) {
            url = "https:" + url;
        }
        return url;
    }

    /**
     * Prepend "https://" if missing to create a valid url
     *
     * @param originalUrl url to prepend "https://" to
     * @return url prepended with "https://" if missing
     */
    public static String prependHttpsScheme(String originalUrl) {
        String url = originalUrl;
        if (url != null && !url.startsWith("http:") && !url.startsWith("https:")) {
            url = "https://" + url;
        }
        return url;
    }

    /**
     * Prepend "http://" if missing to create a valid url
     *
     * @param originalUrl url to prepend "http://" to
     * @return url prepended with "http://" if missing
     */
    public static String prependHttpScheme(String originalUrl) {
        String url = originalUrl;
        if (url != null && !url.startsWith("http:") && !url.startsWith("https:")) {
            url = "http://" + url;
        }
        return url;
    }

    /**
     * Color.parseColor serves only as a validator here. If it accepts the string (a "#RRGGBB" or
     * "#AARRGGBB" code or a color name it knows), the input is returned untouched; otherwise the
     * exception is caught and the fixed fallback "#0084de" is returned. Null input also ends in
     * the catch, so the result can always be passed to parseColor again.
     */
    public static String sanitizeColorCode(String orgPrimaryColor) {
        String colorCode = "#0084de";
        try {
            Color.parseColor(orgPrimaryColor);
            colorCode = orgPrimaryColor;
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Error in getOrgColorCode :" + e.getMessage());
        }
        return colorCode;
    }

    /**
     * Returns the welcome_token query value only when the uri has a path and carries that
     * parameter; a null uri, a missing path or a missing parameter gives null.
     */
    public static String getWelcomeToken(Uri uri) {
        String deepToken = null;
        if (uri != null) {
            try {
                String path = uri.getPath();
                Set<String> queryParameterNames = uri.getQueryParameterNames();
                if (path != null && queryParameterNames.contains("welcome_token")) {
                    deepToken = uri.getQueryParameter("welcome_token");
                    if (EdDataConstant.enableLog)
                        Timber.d("Welcome token found");
                }
            } catch (UnsupportedOperationException e) {
                Timber.e("The URI is not an email confirmation URI", e.getMessage());
            }
        }
        return deepToken;
    }

    /**
     * Matches "login_landing" anywhere in the path, so "/x/login_landing/y" counts. Host and query
     * are ignored, and a null uri or null path gives false.
     */
    public static boolean isLoginLandingUri(Uri uri) {
        boolean isLoginLandingUrl = false;
        if (uri != null) {
            String path = uri.getPath();
            if (path != null && path.contains("login_landing")) {
                isLoginLandingUrl = true;
            }
        }
        return isLoginLandingUrl;
    }

    /**
     * Scheduling counts as on by default: the "scheduler_enabled" preference reads true until
     * something stores false. A null context gives false.
     */
    public static boolean isSchedulerEnabled(Context context) {
        return context != null && PreferenceUtil.getInstance(context).getBoolean("scheduler_enabled", true);
    }

    /**
     * Cancels every job this app has registered with JobScheduler. Nothing happens for a null
     * context or below Lollipop, where that service is not available.
     */
    public static void cancelAllJobs(Context context) {
        if (context != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
                jobScheduler.cancelAll();
            }
        }
    }

    /**
     * Flips the boolean stored under feature + "_" + userId, for example
     * "settings_calendar_feature_12". A missing key reads as false, so the first call turns it
     * true. The new value is saved before AddOnFeatureEvent is posted with the same key and value,
     * so subscribers that re-read the preference see the update. A null context, null feature or
     * blank feature does nothing.
     */
    public static void toggleFeatureInSettings(Context context, String feature, int userId) {
        try {
            if (context != null && feature != null && !feature.trim().isEmpty()) {
                String sharedPrefsFeatureKey = feature + "_" + userId;
                PreferenceUtil preferenceUtil = PreferenceUtil.getInstance(context);
                boolean currentValue = preferenceUtil.getBoolean(sharedPrefsFeatureKey, false);
                currentValue = !currentValue;
                preferenceUtil.putBoolean(sharedPrefsFeatureKey, currentValue);
                EventBus.getDefault().post(new AddOnFeatureEvent(sharedPrefsFeatureKey, currentValue));
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught in toggleFeatureInSettings ==>> " + e.getMessage());
        }
    }

    public static String getUrlOrigin(String linkUrl) {
        String linkOrigin = null;
        if (linkUrl == null) {
            return linkOrigin;
        }
        try {
            URL url = new URL(linkUrl);
            linkOrigin = url.getProtocol() + "://" + url.getAuthority();
        } catch (Exception e) {
            linkOrigin = null;
        }
        return linkOrigin;
    }

    public static String getDomainFromUrl(String url) {
        String domainUrl = null;
        if (url != null) {
            try {
                URL domain = new URL(url);
                return domain.getHost();
            } catch (Exception e) {
                if (EdDataConstant.enableLog)
                    Timber.e("Exception caught in PresentationUtility to getDomainUrl %s :" + e.getMessage());
            }
        }
        return domainUrl;
    }

    /**
     * Toggle feature in Settings upon user logout
     *
     * @param context
     * @param userId
     */
    public static void toggleFeatureOnLogout(Context context, int userId) {
        // Only the two settings features are switched off, and only when currently on.
        // toggleFeatureInSettings flips true to false and posts its AddOnFeatureEvent, so a
        // feature that is already off stays off and no event is sent for it. A userId of zero or
        // below skips everything.
        if (context != null && userId > 0) {
            try {

                boolean isFeatureEnabled = isFeatureEnabledInSettings(context, "settings_calendar_feature", userId);
                if (isFeatureEnabled) {
                    toggleFeatureInSettings(context, "settings_calendar_feature", userId);
                }
                isFeatureEnabled = isFeatureEnabledInSettings(context, "settings_alex_chat_bot_feature", userId);
                if (isFeatureEnabled) {
                    toggleFeatureInSettings(context, "settings_alex_chat_bot_feature", userId);
                }
            } catch (Exception e) {
                if (EdDataConstant.enableLog)
                    Timber.e("Exception caught in toggleFeatureInSettingsUponLogout ==>> %s ", e.getMessage());
            }
        }
    }

    /**
     * Stores a boolean feature flag under the given key (a flag name followed by "_" and the
     * organization id, as isFlagEnabled reads it).
     */
    public static void saveFlag(Context context, String key, boolean value) {
        if (context != null && key != null) {
            PreferenceUtil.getInstance(context).putBoolean(key, value);
        }
    }

    /**
     * Reads a flag saved with saveFlag for the organization; false when it was never saved.
     */
    public static boolean isFlagEnabled(Context context, String flagName, int organizationId) {
        // Delegates with the organization id in the user-id slot, so the key read is flagName +
        // "_" + organizationId, the form callers of saveFlag must build.
        return isFeatureEnabledInSettings(context, flagName, organizationId);
    }

    /**
     * Reads feature + "_" + userId with false as the default. A null context, null feature or
     * blank feature gives false, and any failure inside the preferences is caught and also gives
     * false.
     */
    public static boolean isFeatureEnabledInSettings(Context context, String feature, int userId) {
        try {
            if (context != null && feature != null && !feature.trim().isEmpty()) {
                String sharedPrefsFeatureKey = feature + "_" + userId;
                return PreferenceUtil.getInstance(context).getBoolean(sharedPrefsFeatureKey, false);
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught in isFeatureEnabledInSettings ==>> " + e.getMessage());
        }
        return false;
    }

    /**
     * fill missing data of deeplink payload
     *
     * @param branchSdkReturnInfo
     * @return
     */
    public static BranchSdkReturnInfo fillDeeplinkPayload(BranchSdkReturnInfo branchSdkReturnInfo) {
        try {
            // Only fills data when the Branch result arrived without a payload but with a desktop
            // or original url to parse; the desktop url wins when both exist. Parsing is plain
            // substring search, and the payload is attached only after all parsing succeeds, so
            // any exception leaves data null and the object is returned as it came.
            if (branchSdkReturnInfo != null && branchSdkReturnInfo.data == null && (branchSdkReturnInfo.$desktop_url != null || branchSdkReturnInfo.$original_url != null)) {

                DeeplinkPayload deeplinkPayload = new DeeplinkPayload();
                String url = branchSdkReturnInfo.$desktop_url != null ? branchSdkReturnInfo.$desktop_url : branchSdkReturnInfo.$original_url;

                if (url.indexOf("deep_link_id=") > 0) {
                    String deep_link_idtmp = url.substring(url.indexOf("deep_link_id="), url.indexOf("&"));
                    deep_link_idtmp = deep_link_idtmp.substring(deep_link_idtmp.indexOf("=") + 1);
                    deeplinkPayload.deeplink_id = deep_link_idtmp;
                } else {
                    if (branchSdkReturnInfo.team != null && branchSdkReturnInfo.team.id != null)
                        deeplinkPayload.deeplink_id = branchSdkReturnInfo.team.id;
                }

                // The type value runs from after "=" to the end of the url, so it must be the last
                // parameter to match a name; in the example above it is "channel", giving path
                // "channel" and template "weekly-activity". Matching ignores case, and any
                // unrecognized value falls to path "card" with template "weekly-activity".
                if (url.indexOf("deep_link_type=") > 0) {
                    String deepLinkType = url.substring(url.indexOf("deep_link_type="));
                    deepLinkType = deepLinkType.substring(deepLinkType.indexOf("=") + 1);

                    if (deepLinkType.equalsIgnoreCase("channel")) {
                        deeplinkPayload.$deeplink_path = "channel";
                        deeplinkPayload.template_type = "weekly-activity";
                    } else if (deepLinkType.equalsIgnoreCase("course")) {
                        deeplinkPayload.$deeplink_path = "course";
                        deeplinkPayload.template_type = "weekly-activity";
                    } else if (deepLinkType.equalsIgnoreCase("assignment-card")) {
                        deeplinkPayload.template_type = "assignment-card";
                        deeplinkPayload.$deeplink_path = "card";
                    } else if (deepLinkType.equalsIgnoreCase("User")) {
                        deeplinkPayload.$deeplink_path = "User";
                        deeplinkPayload.template_type = "User";
                    } else {
                        deeplinkPayload.$deeplink_path = "card";
                        deeplinkPayload.template_type = "weekly-activity";
                    }
                }
                branchSdkReturnInfo.data = deeplinkPayload;
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e(" Exception Caught in getBranchSdkReturnInfo " + e.getMessage());
        }
        return branchSdkReturnInfo;
    }

    /**
     * Whether this build of the app is the flavour with the given name (compared without case).
     */
    public static boolean isAppFlavor(String appName) {
        return appName != null && appName.equalsIgnoreCase(EdDomainConstant.appName);
    }

    /**
     * True only when the configured app name is "skillset", compared without case.
     */
    public static boolean isSkillsetApp() {
        return "skillset".equalsIgnoreCase(EdDomainConstant.appName) ? true : false;
    }

    /**
     * Each isDomainType check below compares one EdDomainConstant value with the argument,
     * ignoring case. Because equalsIgnoreCase returns false for null, a null domainConfig never
     * matches.
     */
    public static boolean isDomainTypeG(String domainConfig) {
        return EdDomainConstant.DOMAIN_TYPE_G.equalsIgnoreCase(domainConfig) ? true : false;
    }

    public static boolean isDomainTypeH(String domainConfig) {
        return EdDomainConstant.DOMAIN_TYPE_H.equalsIgnoreCase(domainConfig) ? true : false;
    }

    public static boolean isDomainTypeI(String domainConfig) {
        return EdDomainConstant.DOMAIN_TYPE_I.equalsIgnoreCase(domainConfig) ? true : false;
    }

    public static boolean isDomainTypeR(String domainConfig) {
        return EdDomainConstant.DOMAIN_TYPE_R.equalsIgnoreCase(domainConfig) ? true : false;
    }

    public static boolean isDomainTypeS(String domainConfig) {
        return EdDomainConstant.DOMAIN_TYPE_S.equalsIgnoreCase(domainConfig) ? true : false;
    }

    public static boolean isDomainTypeT(String domainConfig) {
        return EdDomainConstant.DOMAIN_TYPE_T.equalsIgnoreCase(domainConfig) ? true : false;
    }

    public static boolean isDomainTypeU(String domainConfig) {
        return EdDomainConstant.DOMAIN_TYPE_U.equalsIgnoreCase(domainConfig) ? true : false;
    }

    public static boolean isDomainTypeZ(String domainConfig) {
        return EdDomainConstant.DOMAIN_TYPE_Z.equalsIgnoreCase(domainConfig) ? true : false;
    }

    public static boolean isDomainTypeV(String domainConfig) {
        return EdDomainConstant.DOMAIN_TYPE_V.equalsIgnoreCase(domainConfig) ? true : false;
    }

    public static boolean isDomainTypeW(String domainConfig) {
        return EdDomainConstant.DOMAIN_TYPE_W.equalsIgnoreCase(domainConfig) ? true : false;
    }

    public static boolean isDomainTypeX(String domainConfig) {
        return EdDomainConstant.DOMAIN_TYPE_X.equalsIgnoreCase(domainConfig) ? true : false;
    }

    public static boolean isDomainTypeY(String domainConfig) {
        return EdDomainConstant.DOMAIN_TYPE_Y.equalsIgnoreCase(domainConfig) ? true : false;
    }

    public static boolean isDomainTypeUpperC(String domainConfig) {
        return EdDomainConstant.DOMAIN_TYPE_UPPER_C.equalsIgnoreCase(domainConfig) ? true : false;
    }

    public static boolean isDomainTypeJ(String domainConfig) {
        return EdDomainConstant.DOMAIN_TYPE_J.equalsIgnoreCase(domainConfig) ? true : false;
    }

    public static boolean isDomainTypeN(String domainConfig) {
        return EdDomainConstant.DOMAIN_TYPE_N.equalsIgnoreCase(domainConfig) ? true : false;
    }

    public static boolean isDomainTypeK(String domainConfig) {
        return EdDomainConstant.DOMAIN_TYPE_K.equalsIgnoreCase(domainConfig) ? true : false;
    }

    public static boolean isDomainTypeL(String domainConfig) {
        return EdDomainConstant.DOMAIN_TYPE_L.equalsIgnoreCase(domainConfig) ? true : false;
    }

    public static boolean isDomainTypeM(String domainConfig) {
        return EdDomainConstant.DOMAIN_TYPE_M.equalsIgnoreCase(domainConfig) ? true : false;
    }

    public static boolean isDomainTypePOrQ(String domainConfig) {
        return EdDomainConstant.DOMAIN_TYPE_P.equalsIgnoreCase(domainConfig) || EdDomainConstant.DOMAIN_TYPE_Q.equalsIgnoreCase(domainConfig);
    }

    /**
     * Groups the upper-case I, J and K domain types; isSpecialHostOrg applies this test to an
     * organization's hostName.
     */
    public static boolean isDomainTypeIJK(String domainConfig) {
        return EdDomainConstant.DOMAIN_TYPE_UPPER_I.equalsIgnoreCase(domainConfig) || EdDomainConstant.DOMAIN_TYPE_UPPER_J.equalsIgnoreCase(domainConfig)
                || EdDomainConstant.DOMAIN_TYPE_UPPER_K.equalsIgnoreCase(domainConfig);
    }

    public static boolean isDomainTypePOrQAlt(String domainConfig) {
        return EdDomainConstant.DOMAIN_TYPE_P.equalsIgnoreCase(domainConfig) || EdDomainConstant.DOMAIN_TYPE_Q.equalsIgnoreCase(domainConfig);
    }

    public static boolean isDomainTypeUpperL(String domainConfig) {
        return EdDomainConstant.DOMAIN_TYPE_UPPER_L.equalsIgnoreCase(domainConfig) ? true : false;
    }

    /**
     * Case-insensitive match against a fixed set of five domain names; null gives false.
     */
    public static boolean isSpecialDomainName(String domainName) {

        return "pmi".equalsIgnoreCase(domainName) ||
                "qa".equalsIgnoreCase(domainName) ||
                "ioss".equalsIgnoreCase(domainName) ||
                "spark".equalsIgnoreCase(domainName) ||
                "newlife".equalsIgnoreCase(domainName);
    }

    /**
     * Whether the organization's host uses the custom (Genpact) interest onboarding instead of
     * the standard interest screens.
     */
    public static boolean isCustomInterestHost(String hostName) {
        // An exact match ignoring case; a longer host that merely contains the name does not
        // count, and null gives false.
        return "genpact".equalsIgnoreCase(hostName);
    }

    public static boolean isDomainTypeO(String domainConfig) {
        return EdDomainConstant.DOMAIN_TYPE_O.equalsIgnoreCase(domainConfig);
    }

    /**
     * Verify the Share Url Link
     *
     * @param context
     * @param card
     * @param user
     * @param isApp
     */
    public static String buildShareUrl(Context context, Card card, User user, boolean isApp) {

        String shareUrl = null;
        try {
            if (card != null && card.shareUrl != null && !card.shareUrl.isEmpty() && !isApp)
                shareUrl = card.shareUrl;
            else if (card != null && card.id != null && card.id.length() > 0) {
                String hostName = null;
                if (user.organizationHomePage != null) {
                    hostName = stripHttpScheme(user.organizationHomePage);
                } else {
                    hostName = EdDataUtility.getFullDomain(context, user.organizationHostName);
                }
                shareUrl = isApp ? "skillsetedcastapp://" + (hostName + "/insights/") + (card.id) :
                        "https://" + (hostName + "/insights/") + (card.id);
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught in verifyShareUrlLink ==>> " + e.getMessage());
        }
        return shareUrl;
    }

    /**
     * Join Expert Skills
     *
     * @param user
     * @return String
     */
    public static String joinExpertSkills(User user) {
        // Joins the labels of the user's expert skills with ", ". The separator is left out only
        // at the final index, so labels "Java" and "Kotlin" give "Java, Kotlin", but if the last
        // topic is null or unlabelled the result ends in ", ". The user must be non-null; a null
        // skill list gives "".
        String joined = "";
        if (user.expertSkills != null) {
            for (int i = 0; i < user.expertSkills.size(); i++) {
                Topic topic = user.expertSkills.get(i);
                if (topic != null && topic.topicLabel != null) {
                    if (user.expertSkills.size() - 1 != i) {
                        joined = joined.concat(topic.topicLabel).concat(", ");
                    } else {
                        joined = joined.concat(topic.topicLabel);
                    }
                }
            }
        }
        return joined;
    }

    /**
     * Sort Channels in order
     *
     * @param channels
     * @return
     */
    public static List<Channel> sortChannels(List<Channel> channels) {
        // Deduplicates through DataUtils, then sorts in place by label lowercased in the default
        // locale, so "beta" follows "Alpha". Lists of one are not sorted. A channel with a null
        // label makes the comparator throw; the exception is logged and the deduplicated list is
        // returned in whatever order the sort left it.
        if (channels != null) {
            try {
                channels = DataUtils.removeDuplicateChannels(channels);
                if (channels != null && channels.size() > 1) {
                    Collections.sort(channels, (o1, o2) -> (o1.label.toLowerCase(Locale.getDefault())).compareTo(o2.label.toLowerCase(Locale.getDefault())));
                }
            } catch (Exception e) {
                if (EdDataConstant.enableLog)
                    Timber.e("Exception caught while Re-order channel List " + e.getMessage());
            }
        }
        return channels;
    }

    /**
     * Build Engagement Tabs
     *
     * @param context
     * @param bookmarkCount
     * @param commentCount
     * @param likeCount
     * @param viewCount
     * @param completedCount
     * @return
     */
    public static List<CustomTabConfig> buildEngagementTabs(Context context, int bookmarkCount, int commentCount,
                                                            int likeCount, int viewCount, int completedCount) {
        List<CustomTabConfig> engagementTabs = new ArrayList<>();
        //bookmark tab
        CustomTabConfig bookmarksTab = new CustomTabConfig();
        bookmarksTab.label = String.valueOf(bookmarkCount);
        bookmarksTab.type = "bookmarks";
        // Each index is the list size at insertion, so tabs are numbered 0 to 4 in the order
        // added: bookmarks, comments, likes, completes, views.
        bookmarksTab.index = engagementTabs.size();
        bookmarksTab.icon = R.drawable.bookmark_tab_icon;
        engagementTabs.add(bookmarksTab);

        //comment tab
        CustomTabConfig commentsTab = new CustomTabConfig();
        commentsTab.label = String.valueOf(commentCount);
        commentsTab.type = "comments";
        commentsTab.index = engagementTabs.size();
        commentsTab.icon = R.drawable.comment_tab_icon;
        engagementTabs.add(commentsTab);

        //like tab
        CustomTabConfig likesTab = new CustomTabConfig();
        likesTab.label = String.valueOf(likeCount);
        likesTab.type = "likes";
        likesTab.index = engagementTabs.size();
        likesTab.icon = R.drawable.like_tab_icon;
        engagementTabs.add(likesTab);

        //complete tab
        CustomTabConfig completesTab = new CustomTabConfig();
        completesTab.label = String.valueOf(completedCount);
        completesTab.type = "completes";
        completesTab.index = engagementTabs.size();
        completesTab.icon = R.drawable.ic_complete;
        engagementTabs.add(completesTab);

        //view tab
        CustomTabConfig viewsTab = new CustomTabConfig();
        viewsTab.label = String.valueOf(viewCount);
        viewsTab.type = "views";
        viewsTab.index = engagementTabs.size();
        viewsTab.icon = R.drawable.view_tab_icon;
        engagementTabs.add(viewsTab);

        return engagementTabs;
    }

    /**
     * Build Home Tabs
     *
     * @param context
     * @return List<CustomTabConfig>
     */
    public static List<CustomTabConfig> buildHomeTabs(Context context) {
       // Indices come from the list size at each insertion, so the three pitch tabs are numbered
       // 0, 1 and 2 in the order elevator, team, my. Labels are read from string resources, so the
       // context must be non-null.
       List<CustomTabConfig> homeTabs = new ArrayList<>();
        //ELEVATOR PITCH Tab
        CustomTabConfig elevatorPitchTab = new CustomTabConfig();
        elevatorPitchTab.label = context.getString(R.string.home_tab_title_elevator_pitch);
        elevatorPitchTab.type = "screen_type_elevator_pitch_tab";
        elevatorPitchTab.index = homeTabs.size();
        homeTabs.add(elevatorPitchTab);

        //TEAM PITCH Tab
        CustomTabConfig teamPitchTab = new CustomTabConfig();
        teamPitchTab.label = context.getString(R.string.home_tab_title_team_pitch);
        teamPitchTab.type = "screen_type_team_pitch_tab";
        teamPitchTab.index = homeTabs.size();
        homeTabs.add(teamPitchTab);

        //My Pitch Tab
        CustomTabConfig myPitchTab = new CustomTabConfig();
        myPitchTab.label = context.getString(R.string.home_tab_title_my_pitch);
        myPitchTab.type = "screen_type_my_pitch_tab";
        myPitchTab.index = homeTabs.size();
        homeTabs.add(myPitchTab);

        return homeTabs;
    }

    public static void saveBooleanPreference(Context context, String key, boolean flag) {
        PreferenceUtil.getInstance(context).putBoolean(key, flag);
    }

    public static void saveStringPreference(Context context, String key, String value) {
        PreferenceUtil.getInstance(context).putString(key, value);
    }

    /**
     * Asks for write-storage permission through SystemUtil with a rationale dialog built from
     * string resources. The context is cast to Activity, so it must be one; with no user, the
     * organization id passed is 0.
     */
    private static void requestStoragePermission(Context context, User user) {
        SystemUtil.requestPermissionWithRationale(context, (Activity) context,
                "android.permission.WRITE_EXTERNAL_STORAGE",
                SystemUtil.WRITE_STORAGE_REQUEST_CODE,
                context.getResources().getString(R.string.permission_denied_message),
                context.getResources().getString(R.string.external_storage_permission_denied),
                context.getResources().getString(R.string.grant),
                context.getResources().getString(R.string.cancel),
                user != null ? user.organizationId : 0);
    }

    public static void inviteUserToAma(Context context, Card card, String branchHostName, User user) {
        try {
            if (card != null && card.author != null) {
                // On API 23 and later, a missing storage grant triggers the request and returns
                // without sharing, so the caller must invoke this again after the user grants it.
                // Older versions go straight to link creation.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && ActivityCompat
                        .checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") !=
                        PackageManager.PERMISSION_GRANTED) {
                    requestStoragePermission(context, user);
                    return;
                }

                // Branch builds a short link with the invite details as control parameters, using
                // the card id as both deeplink_id and STREAM_ID. Link creation is asynchronous:
                // the share sheet opens only from the callback and only when no error is reported,
                // so on error nothing is shown.
                BranchUniversalObject buo = new BranchUniversalObject();
                buo.generateShortUrl(context,
                        new LinkProperties()
                                .addControlParameter("$deeplink_path", "ama_invite")
                                .addControlParameter("deeplink_id", String.valueOf(card.id))
                                .addControlParameter("inviter_name", card.author.name)
                                .addControlParameter("inviter_id", String.valueOf(card.author.id))
                                .addControlParameter("host_name", branchHostName)
                                .addControlParameter("inviter_photo", ImageUtil.getUserAvatarUrl(card.author))
                                .addControlParameter("STREAM_ID", String.valueOf(card.id))
                                .setDuration(100), (linkUrl, error) -> {
                            if (error == null) {
                                shareAmaInvitation(context, card, linkUrl);
                            }
                        });
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception Occured while inviting user for Schedule AMA: " + e);
        }
    }

    /**
     * Maps a mime type to a code by substring tests in order: "audio/mp3" gives 1, "audio/mpeg"
     * gives 2, "audio/x-m4a" gives 3. Anything else, and null, gives 0. Because the tests run in
     * that order, a type containing both "mp3" and "mpeg" gets 1.
     */
    public static int getAudioTypeCode(String mimeType) {

        int audioType = 0;
        if (mimeType == null) {
            return audioType;
        }

        if (mimeType.contains("mp3")) {
            audioType = 1;
        } else if (mimeType.contains("mpeg")) {
            audioType = 2;
        } else if (mimeType.contains("m4a")) {
            audioType = 3;
        }

        return audioType;
    }

    /**
     * Check a valid filestack thumbnail url available
     *
     * @param stacks
     * @return
     */
    public static boolean hasSingleThumbnail(List<Filestack> stacks) {
        // True only for a list of exactly one non-null entry with a thumbnail url; empty lists and
        // lists of two or more give false.
        return stacks != null && stacks.size() == 1 && stacks.get(0) != null && stacks.get(0).thumbnailUrl != null;
    }

    /**
     * Upper-cases the first character in the default locale and keeps the rest, so "ab" becomes
     * "Ab". Strings of length one, empty strings and null come back unchanged, so "a" stays "a".
     */
    public static String capitalizeFirst(String input) {
        String result = input;
        if (result != null && result.length() > 1) {
            result = input.substring(0, 1).toUpperCase() + input.substring(1);
        }
        return result;
    }

    /**
     * Builds a custom share list limited to email apps and the default SMS app, each carrying the
     * invitation text and the link. It then appends a copy-link entry, opens a chooser and writes
     * a calendar event for the stream. card.author must be set, because its name fills the
     * message.
     */
    private static void shareAmaInvitation(Context context, Card card, String requiredUrl) {

        String amaMessage = null;

        amaMessage = String.format(context.getResources().getString(R.string.schedule_ama_invitation_message), card.author.name);

        List<Intent> targetShareIntents = new ArrayList();
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        android.content.pm.PackageManager pm = context.getPackageManager();
        // Queries every activity that accepts a plain-text send, so each chosen target can get its
        // own explicit intent below. If none exist, nothing is shown.
        List<ResolveInfo> resInfos = pm.queryIntentActivities(shareIntent, 0);
        if (!resInfos.isEmpty()) {
            String smsPackage = getSmsPackage(context);

            for (ResolveInfo resInfo : resInfos) {
                String packageName = resInfo.activityInfo.packageName;
                if (EdDataConstant.enableLog)
                    Timber.d("Package Name", packageName);
                // Package names match by substring, so both the Gmail and the stock email packages
                // qualify. These targets get an rfc822 intent with subject, text and an attached
                // calendar file.
                if (packageName.contains("com.google.android.gm") || packageName.contains("com.google.android.email")) {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(packageName, resInfo.activityInfo.name));
                    intent.putExtra("AppName", resInfo.loadLabel(pm).toString());
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("message/rfc822");
                    intent.putExtra(Intent.EXTRA_TEXT, amaMessage + "\n" + requiredUrl);
                    intent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.schedule_ama_invitation_title));
                    Uri uri = Build.VERSION.SDK_INT > Build.VERSION_CODES.M ?
                            FileProvider.getUriForFile(
                                    context, context.getApplicationContext().getPackageName() + ".provider",
                                    CalendarEventUtil.writeCalendarEvent(card, requiredUrl)
                            )
                            :
                            Uri.parse("file://" + CalendarEventUtil.writeCalendarEvent(card, requiredUrl).getAbsolutePath());

                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    intent.setPackage(packageName);

                    targetShareIntents.add(intent);

                } else if (smsPackage != null && packageName.contains(smsPackage)) {

                    // From KitKat, the default SMS app takes a normal text send. Older devices get
                    // ACTION_VIEW with the "sms_body" extra instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        Intent intent = new Intent();
                        intent.setComponent(new ComponentName(packageName, resInfo.activityInfo.name));
                        intent.putExtra("AppName", resInfo.loadLabel(pm).toString());
                        intent.setAction(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT, amaMessage + "\n" + requiredUrl);
                        intent.setPackage(packageName);
                        targetShareIntents.add(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.setComponent(new ComponentName(packageName, resInfo.activityInfo.name));
                        intent.putExtra("AppName", resInfo.loadLabel(pm).toString());
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.putExtra("sms_body", amaMessage + "\n" + requiredUrl);
                        intent.setPackage(packageName);
                        targetShareIntents.add(intent);
                    }
                }
            }
            if (!targetShareIntents.isEmpty()) {
                // Sorted by the "AppName" label each intent carries. String.compareTo is
                // case-sensitive, so "Zeta" sorts before "alpha".
                Collections.sort(targetShareIntents, (o1, o2) -> {
                    String compare1 = o1.getStringExtra("AppName");
                    String compare2 = o2.getStringExtra("AppName");
                    return compare1.compareTo(compare2);
                });
                // The copy-link entry goes last. The first sorted intent becomes the chooser's
                // base target, and the rest, including copy-link, go in EXTRA_INITIAL_INTENTS;
                // remove(0) must run before toArray so the base target is not listed twice.
                Intent copyLink = new Intent(context, CopyToClipboardActivity.class);
                copyLink.setData(Uri.parse(requiredUrl));

                targetShareIntents.add(copyLink);
                Intent chooserIntent = Intent.createChooser(targetShareIntents.remove(0),
                        context.getResources().getString(R.string.schedule_ama_invitation_user));
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetShareIntents.toArray(new Parcelable[]{}));
                context.startActivity(chooserIntent);
                // The calendar event is inserted right after the chooser starts, whether or not
                // the user goes on to share.
                addCalendarEvent(context, card, requiredUrl);
            } else {
                if (EdDataConstant.enableLog)
                    Timber.d("No app to share.");
            }
        }
    }

    /**
     * Returns the package to match SMS targets against. From KitKat, this is the system default
     * SMS app, which may be null when none is set. On older versions it is the first activity that
     * views the legacy "vnd.android-dir/mms-sms" type, or null if there is none.
     */
    private static String getSmsPackage(@NonNull Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return Telephony.Sms.getDefaultSmsPackage(context);
        } else {
            // Legacy lookup below KitKat
            Intent smsLegacy = new Intent(Intent.ACTION_VIEW)
                    .addCategory(Intent.CATEGORY_DEFAULT)
                    .setType("vnd.android-dir/mms-sms");

            List<ResolveInfo> list = context.getPackageManager()
                    .queryIntentActivities(smsLegacy, 0);
            if (list == null || list.isEmpty()) return null;
            return list.get(0).activityInfo.packageName;
        }

    }

    public static String stripHttpScheme(String url) {
        if (url != null) {
            String token = url.startsWith("https://") ? "https://" : "http://";
            return url.replaceFirst(token, "");
        }
        return url;
    }

    /**
     * Change http protocol to https if present
     *
     * @param url
     * @return The corresponding url whit https protocol
     */
    public static String replaceHttpWithHttps(String url) {
        if (url != null && url.startsWith("http://")) {
            return url.replaceFirst("http://", "https://");
        }
        return url;
    }

    /**
     * Add Calendar Event
     *
     * @param context
     * @param card
     * @param url
     */
    private static long addCalendarEvent(Context context, Card card, String url) {
        // Inserts a 30-minute event into calendar 1 through the calendar provider's content uri.
        // The end time is the start plus 30 × 60 × 1000 = 1,800,000 ms, and both are taken from
        // the stream's ISO start time. The card message is the title and the link fills
        // description and location. A reminder row with a 10-minute lead follows. Returns the new
        // event id, or -1 when the insert gives no uri or anything throws, such as a card without
        // videoStream.
        long eventID = -1;
        try {
            ContentValues values = new ContentValues();
            values.put("calendar_id", 1);
            values.put("title", card.message);
            values.put("description", url);
            values.put("eventLocation", url);
            long startTime = DateTimeUtil.parseIsoMillis(card.videoStream.startTime);
            long endTime = DateTimeUtil.parseIsoMillis(card.videoStream.startTime) + (30 * 60 * 1000);
            values.put("dtstart", startTime);
            values.put("dtend", endTime);
            values.put("eventStatus", 1);
            values.put("eventTimezone", TimeZone.getDefault().getID());
            values.put("hasAlarm", 1);
            Uri uri = context.getApplicationContext().getContentResolver().insert(Uri.parse("content://com.android.calendar/events"), values);
            if (uri != null) {
                eventID = Long.parseLong(uri.getLastPathSegment());
            }
            values = new ContentValues();
            values.put("event_id", eventID);
            values.put("minutes", 10);
            values.put("method", 1);
            context.getApplicationContext().getContentResolver().insert(Uri.parse("content://com.android.calendar/reminders"), values);
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Error in adding event on calendar : " + e.getMessage());
        }
        return eventID;
    }

    /**
     * Get primary orgConfig
     *
     * @param orgConfigs array
     * @return String
     */
    public static String getPrimaryColorFromConfig(List<OrganizationConfig> orgConfigs) {
        // Returns the trimmed value of the first config named "orgPrimaryColor" (any case) whose
        // value is not blank; blank entries are skipped and the search goes on. The value is not
        // checked as a color here. No match or an empty list gives "#0084de", and a matching entry
        // with a null value throws into the catch, which also leaves the default.
        String orgPrimaryColor = "#0084de";
        try {
            if (orgConfigs != null && orgConfigs.size() > 0) {
                for (OrganizationConfig config : orgConfigs) {
                    if (config != null && config.name != null && config.name.equalsIgnoreCase("orgPrimaryColor")) {
                        if (!config.value.trim().isEmpty()) {
                            orgPrimaryColor = config.value.trim();
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Error in getOrgPrimaryColor : " + e.getMessage());
        }
        return orgPrimaryColor;
    }

    /**
     * Get Header OrgConfig
     *
     * @param organization
     * @return String
     */
    public static String getOrgHeaderColor(Organization organization) {
        // Walks organization.mobile.header.headerBackgroundColor and returns its value when
        // hasText accepts it, so blank values and the literal "null" fall back to "#0084de". The
        // value is stored untrimmed and unchecked; getStoredHeaderColor validates it when reading.
        String orgHeaderColor = "#0084de";
        try {
            if (organization != null && organization.mobile != null && organization.mobile.header != null &&
                    organization.mobile.header.headerBackgroundColor != null && hasText(organization.mobile.header.headerBackgroundColor.value)) {
                orgHeaderColor = organization.mobile.header.headerBackgroundColor.value;
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Error in getOrgHeaderColor : " + e.getMessage());
        }
        return orgHeaderColor;
    }

    /**
     * Get Secondary orgConfig
     *
     * @param orgConfigs array
     * @return String
     */
    public static String getSecondaryColorFromConfig(List<OrganizationConfig> orgConfigs) {
        // Same search as getPrimaryColorFromConfig, keyed on "orgSecondaryColor", with the same
        // trimming and the same "#0084de" fallback.
        String orgSecondaryColor = "#0084de";
        try {
            if (orgConfigs != null && orgConfigs.size() > 0) {
                for (OrganizationConfig config : orgConfigs) {
                    if (config != null && config.name != null && config.name.equalsIgnoreCase("orgSecondaryColor")) {
                        if (!config.value.trim().isEmpty()) {
                            orgSecondaryColor = config.value.trim();
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Error in getOrgSecondaryColor : " + e.getMessage());
        }
        return orgSecondaryColor;
    }

    /**
     * Convert int to hex ormat color code.
     *
     * @param intColor
     * @return String
     */
    public static String toHexColor(int intColor) {
        // Integer.toHexString includes the alpha byte and drops leading zeros: opaque red
        // 0xFFFF0000 gives "#ffff0000", while 0x000000FF gives "#ff".
        String orgColor = "#0084de";
        try {
            orgColor = "#" + Integer.toHexString(intColor);
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught to convert int color to hex :" + e.getMessage());
        }
        return orgColor;
    }

    /**
     * Set Primary,Secondary,Text color values into sharedPreferences.
     *
     * @param context
     * @param organization
     */
    public static void saveOrgColors(Context context, Organization organization) {
        // Computes the primary, header, secondary and header-icon colors and writes each under a
        // key suffixed with organization.id. These keys, including the "org_seceondary_color_"
        // spelling, must stay identical to the ones the getStored readers build, or reads fall
        // back to defaults. A failure part-way is logged, and the writes after it are skipped.
        if (context != null && organization != null) {
            try {
                PreferenceUtil prefUtil = PreferenceUtil.getInstance(context);
                String primaryKey = "org_primary_color_" + organization.id;
                String orgPrimaryColor = getPrimaryColorFromConfig(organization.configs);
                prefUtil.putString(primaryKey, orgPrimaryColor);

                String orgHeaderColorKey = "org_header_color_" + organization.id;
                String orgHeaderColor = getOrgHeaderColor(organization);
                prefUtil.putString(orgHeaderColorKey, orgHeaderColor);


                String secondaryKey = "org_seceondary_color_" + organization.id;
                String orgSecondaryColor = getSecondaryColorFromConfig(organization.configs);
                prefUtil.putString(secondaryKey, orgSecondaryColor);

                String headerIconKey = "org_header_icon_color_" + organization.id;
                int orgHeaderIconColor = getHeaderIconColor(organization);
                prefUtil.putInt(headerIconKey, orgHeaderIconColor);

            } catch (Exception e) {
                if (EdDataConstant.enableLog)
                    Timber.e("Error in setPrimaryAndSecondaryColorIntoSharedPreference :" + e.getMessage());
            }
        }
    }

    /**
     * Get Primary stored color.
     *
     * @param context
     * @return String
     */
    public static String getStoredPrimaryColor(Context context, int orgId) {
        // Reads the saved primary color and checks it with Color.parseColor. A missing key gives
        // the default, and a stored value parseColor rejects is replaced by "#0084de", so the
        // result can always be parsed.
        String orgPrimaryColor = "#0084de";
        try {
            String priamryKey = "org_primary_color_" + orgId;
            orgPrimaryColor = PreferenceUtil.getInstance(context).getString(priamryKey, "#0084de");
            Color.parseColor(orgPrimaryColor);
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Error in getOrgPrimaryColorSharedPreference :" + e.getMessage());
            orgPrimaryColor = "#0084de";
        }
        return orgPrimaryColor;
    }

    /**
     * Get Header stored color.
     *
     * @param context
     * @return String
     */
    public static String getStoredHeaderColor(Context context, int orgId) {
        // Same read-and-validate as getStoredPrimaryColor, for the header color key that
        // saveOrgColors writes.
        String orgHeaderColor = "#0084de";
        try {
            String headerKey = "org_header_color_" + orgId;
            orgHeaderColor = PreferenceUtil.getInstance(context).getString(headerKey, "#0084de");
            Color.parseColor(orgHeaderColor);
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Error in getOrgHeaderColorSharedPreference :" + e.getMessage());
            orgHeaderColor = "#0084de";
        }
        return orgHeaderColor;
    }

    /**
     * Get Secondary stored color.
     *
     * @param context
     * @return String
     */
    public static String getStoredSecondaryColor(Context context, int orgId) {
        // Reads the key spelled "org_seceondary_color_", matching what saveOrgColors writes, with
        // the same validation and fallback.
        String orgSecondaryColor = "#0084de";
        try {
            String secondaryKey = "org_seceondary_color_" + orgId;
            orgSecondaryColor = PreferenceUtil.getInstance(context).getString(secondaryKey, "#0084de");
            Color.parseColor(orgSecondaryColor);
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Error in getOrgSecondaryColorFromSharedPreference :" + e.getMessage());
            orgSecondaryColor = "#0084de";
        }
        return orgSecondaryColor;
    }

    /**
     * Get HeaderIcon stored color.
     *
     * @param context
     * @return int
     */

    public static int getStoredHeaderIconColor(Context context, int orgId) {
        // Returns the saved header icon color as an int, or Color.WHITE when nothing is stored;
        // unlike the string colors, it needs no parsing.
        int headerIconColor = Color.WHITE;
        try {
            String headerIconKey = "org_header_icon_color_" + orgId;
            headerIconColor = PreferenceUtil.getInstance(context).getInt(headerIconKey, Color.WHITE);
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Error in getOrgSecondaryColorFromSharedPreference :" + e.getMessage());
        }
        return headerIconColor;
    }

    /**
     * Picks a random entry from the default_custom_feed_image_url array. nextInt(size) gives an
     * index from 0 to size - 1, so with four urls any index 0 to 3 may come back. An empty array
     * makes nextInt(0) throw, which is logged and gives null.
     */
    public static String getDefaultImageUrl(Context context) {
        String defaultImageUrl = null;
        try {
            String[] imageUrls = context.getResources().getStringArray(R.array.default_custom_feed_image_url);
            List<String> urlList = new ArrayList<>(Arrays.asList(imageUrls));
            Random rand = new Random();
            int min = 0;
            int max = urlList.size() - 1;
            int randomTemplate = rand.nextInt((max - min) + 1) + min;
            if (randomTemplate < urlList.size()) {
                defaultImageUrl = urlList.get(randomTemplate);
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Error in getDefaultImageUrl : " + e.getMessage());
        }
        return defaultImageUrl;
    }

    /**
     * Change the status bar color
     *
     * @param activity
     * @param primaryColor
     */
    public static void applyStatusBarColor(Activity activity, int primaryColor) {
        // Setting the status bar color needs FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS without
        // FLAG_TRANSLUCENT_STATUS, so both flags are adjusted first. The bar then gets the color
        // darkened to 80% brightness. Below Lollipop nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window w = activity.getWindow();
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(PresentationUtility.darkenColor(primaryColor));
        }
    }

    /**
     * Check Primary from sharedPreference Apply color on TV
     *
     * @param context
     * @return intColor
     */
    public static int getPrimaryColorForTv(Context context, int orgId) {
        // Color ints with full alpha are negative, because the alpha byte sets the sign bit, and
        // Color.WHITE is -1. So the test below passes the stored color through for every opaque
        // color except white: "#0084de" is 0xFF0084DE and is returned as is. White, colors with
        // alpha below 0x80 (non-negative ints) and unparsable values, which the catch sets to
        // WHITE, go on to the light-color test. A null context gives black.
        if (context != null) {
            int intColorValue = Color.BLACK;
            try {
                String priamryKey = "org_primary_color_" + orgId;
                String orgPrimaryColor = PreferenceUtil.getInstance(context).getString(priamryKey, "#0084de");
                intColorValue = Color.parseColor(orgPrimaryColor);
            } catch (Exception e) {
                if (EdDataConstant.enableLog)
                    Timber.e("Error in getOrgPrimaryColorForTV :" + e.getMessage());
                intColorValue = Color.WHITE;
            }
            //Check color is speacial color
            if (intColorValue < Color.WHITE) {
                return intColorValue;
            } else {
                //Check Primary Color is light or Not
                boolean isLightColor = ActionBarUtil.isLightColor(Color.parseColor(getStoredPrimaryColor(context, orgId)));
                // The light test re-reads the color through getStoredPrimaryColor, which swaps
                // invalid values for "#0084de". A light color gives black text, anything else
                // white.
                if (isLightColor) {
                    // Apply Black color
                    return Color.BLACK;
                } else {
                    // Apply White color
                    return Color.WHITE;
                }

            }
        }
        return Color.BLACK;
    }

    /**
     * Darken the given color (for the primary color on the status bar)
     *
     * @param color
     * @return
     */
    public static int darkenColor(int color) {
        // Converts to HSV and scales the value channel by 0.8, keeping hue and saturation, so a
        // value of 1.0 becomes 0.8. HSVToColor without an alpha argument returns an opaque color,
        // so any input transparency is lost.
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= 0.8f;
        return Color.HSVToColor(hsv);
    }

    /**
     * Set Color on cursor Drawable
     *
     * @param editText
     * @param color
     */
    public static void setCursorColor(AppCompatEditText editText, @ColorInt int color) {
        try {
            if (editText == null) {
                return;
            }
            // The cursor drawable is reached through private TextView and Editor fields. The
            // resource id in mCursorDrawableRes is loaded, tinted with SRC_IN, and stored in the
            // editor's two-slot mCursorDrawable array. If any of these fields is absent on the
            // running platform, the exception is logged and the cursor keeps its color.
            Field fCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            fCursorDrawableRes.setAccessible(true);
            int mCursorDrawableRes = fCursorDrawableRes.getInt(editText);

            Field fEditor = TextView.class.getDeclaredField("mEditor");
            fEditor.setAccessible(true);
            Object editor = fEditor.get(editText);

            Drawable drawable = android.support.v4.content.ContextCompat.getDrawable(editText.getContext(), mCursorDrawableRes);
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            Drawable[] drawables = {drawable, drawable};
            Field fCursorDrawable = editor.getClass().getDeclaredField("mCursorDrawable");
            fCursorDrawable.setAccessible(true);
            fCursorDrawable.set(editor, drawables);
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception occured when setting cursor drawable: " + e);
        }
    }

    /**
     * Set Color on Auto Complete cursor Drawable
     *
     * @param appCompatAutoCompleteTextView
     * @param color
     */
    public static void setAutoCompleteCursorColor(AppCompatAutoCompleteTextView appCompatAutoCompleteTextView, @ColorInt int color) {
        try {
            if (appCompatAutoCompleteTextView == null) {
                return;
            }
            // Same field lookups and SRC_IN tint as setCursorColor, applied to an auto-complete
            // field; a null view returns at once.
            Field fCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            fCursorDrawableRes.setAccessible(true);
            int mCursorDrawableRes = fCursorDrawableRes.getInt(appCompatAutoCompleteTextView);

            Field fEditor = TextView.class.getDeclaredField("mEditor");
            fEditor.setAccessible(true);
            Object editor = fEditor.get(appCompatAutoCompleteTextView);

            Drawable drawable = android.support.v4.content.ContextCompat.getDrawable(appCompatAutoCompleteTextView.getContext(),
                    mCursorDrawableRes);
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            Drawable[] drawables = {drawable, drawable};
            Field fCursorDrawable = editor.getClass().getDeclaredField("mCursorDrawable");
            fCursorDrawable.setAccessible(true);
            fCursorDrawable.set(editor, drawables);
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception occured when setting cursor drawable: " + e);
        }
    }

    /**
     * Set tint on SwitchCompat
     *
     * @param switchCompat
     * @param color
     */
    public static void tintSwitch(SwitchCompat switchCompat, final int color) {
        // ColorStateList uses the first state set that matches, and a negated attribute means "not
        // in that state", so index 0 covers unchecked and index 1 checked.
        final int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked},
                new int[]{android.R.attr.state_checked}
        };

        // When checked, the thumb takes the given color; when unchecked, it is a light grey
        // ("#ECECEC"). The track stays that grey in both states.
        final int[] thumbColors = new int[]{
                Color.parseColor("#ECECEC"),
                color
        };

        final int[] trackColors = new int[]{
                Color.parseColor("#ECECEC"),
                Color.parseColor("#ECECEC")
        };

        DrawableCompat.setTintList(DrawableCompat.wrap(switchCompat.getThumbDrawable()), new ColorStateList(states, thumbColors));
        DrawableCompat.setTintList(DrawableCompat.wrap(switchCompat.getTrackDrawable()), new ColorStateList(states, trackColors));
    }

    /**
     * Set tint on CheckBox
     *
     * @param appCompatCheckBox
     * @param color
     */
    @SuppressLint("RestrictedApi")
    public static void tintCheckBox(AppCompatCheckBox appCompatCheckBox, final int color) {
        // Same state layout as tintSwitch: grey box when unchecked, the given color when checked.
        // setSupportButtonTintList is marked restricted, which the SuppressLint annotation
        // silences.
        final int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked},
                new int[]{android.R.attr.state_checked}
        };

        final int[] colors = new int[]{
                Color.GRAY,
                color
        };
        appCompatCheckBox.setSupportButtonTintList(new ColorStateList(states, colors));
    }

    /**
     * Set Color on the edge glow of a scrolling view.
     *
     * @param view
     * @param color
     */
    public static void setEdgeGlowColor(View view, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // For each glow field name, walks from the view's class up through its superclasses
            // until one declares the field, then colors that EdgeEffect and stops. A class without
            // the field throws NoSuchFieldException and the walk moves up; if none has it, the
            // loop ends at null and that edge is skipped. EdgeEffect.setColor exists only from
            // Lollipop, so older versions skip the loop.
            String[] strings = new String[]{"mEdgeGlowTop", "mEdgeGlowBottom", "mEdgeGlowLeft", "mEdgeGlowRight"};
            for (String fieldName : strings) {
                Class<?> viewClass = view.getClass();
                while (viewClass != null) {
                    try {
                        Field field = viewClass.getDeclaredField(fieldName);
                        field.setAccessible(true);
                        EdgeEffect edgeEffect = (EdgeEffect) field.get(view);
                        edgeEffect.setColor(color);
                        break;
                    } catch (Exception e) {
                        viewClass = viewClass.getSuperclass();
                    }
                }
            }
        }
    }

    /**
     * Separate lookaheads require a digit, a lowercase and an uppercase ASCII letter, and one
     * character from the listed punctuation set. The whole string must then be at least 8
     * characters with no whitespace. "Abcdef1!" passes; "abcdef1!" fails for lack of an uppercase
     * letter, and "Abc 1!xyz" fails on the space. Null or empty gives false.
     */
    public static boolean isStrongPassword(String password) {
        boolean strongPassword = false;
        if (password != null && !password.isEmpty()) {
            Pattern passwordPattern = Pattern.compile("^(?=.*\\d)(?=.*[a-z])(?=.*[A-Z])(?=.*[\\\"!#$%&'()*+,-.\\/\\\\:;<=>?@\\[\\]^_`{|}~])[^\\s]{8,}$");
            Matcher matcher = passwordPattern.matcher(password);
            strongPassword = matcher.matches();
        }
        return strongPassword;
    }

    /**
     * True only when every character is an ASCII letter. Digits, spaces, accented letters, null
     * and empty all give false.
     */
    public static boolean isAlphabeticOnly(String text) {
        boolean isStringAlphabetic = false;
        if (text != null && !text.isEmpty()) {
            Pattern pattern = Pattern.compile("[a-zA-Z]+");
            Matcher matcher = pattern.matcher(text);
            isStringAlphabetic = matcher.matches();
        }
        return isStringAlphabetic;
    }

    /**
     * Index of the first uppercase character, or -1 if there is none: "abC" gives 2. A null string
     * throws.
     */
    public static int indexOfFirstUppercase(String string) {
        for (int i = 0; i < string.length(); i++) {
            if (Character.isUpperCase(string.charAt(i))) {
                return i;
            }
        }
        return -1;
    }

    public static int indexOfFirstDigit(String string) {
        for (int i = 0; i < string.length(); i++) {
            if (Character.isDigit(string.charAt(i))) {
                return i;
            }

        }
        return -1;
    }

    /**
     * Only the ten characters "#?!@$%^&*-" count here, a smaller set than isStrongPassword
     * accepts; "ab-c" gives 2, and "a.b" gives -1.
     */
    public static int indexOfFirstSpecialChar(String string) {
        for (int i = 0; i < string.length(); i++) {
            if ("#?!@$%^&*-".contains(Character.toString(string.charAt(i)))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Checks whether there is any text in {@code string}.
     * String is trimmed for whitespace then compared to nullity and empty string.
     * Strings containing only whitespace characters are considered to be blank.
     *
     * @param string The string to be checked.
     * @return {@code true} if {@code string} is not blank; {@code false} otherwise
     */
    public static boolean hasText(String string) {
        // Null, empty and whitespace-only input count as blank, and so does the literal text
        // "null" in any case after trimming: "  NULL " gives false, while "x" gives true.
        boolean hasText = false;
        if (string != null) {
            String trimmed = string.trim();
            if (trimmed.length() != 0 && !trimmed.equalsIgnoreCase("null")) {
                hasText = true;
            }
        }
        return hasText;
    }

    /**
     * Scales each of red, green and blue by (1 + fraction) through lightenChannel, keeping alpha.
     * With fraction 0.5, a channel of 100 becomes 150, and 200 would become 300 but is capped at
     * 255. A channel at 0 stays 0, so pure black is not lightened.
     */
    public static int lightenColor(int color, double fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        red = lightenChannel(red, fraction);
        green = lightenChannel(green, fraction);
        blue = lightenChannel(blue, fraction);
        int alpha = Color.alpha(color);
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * Caps at 255, then truncates toward zero: 101 with fraction 0.25 gives 126.25, returned as
     * 126.
     */
    public static int lightenChannel(int colorChannel, double fraction) {
        return (int) Math.min(colorChannel + colorChannel * fraction, 255.0);
    }

    /**
     * Picks icon and background by role name, ignoring case; "Trainer" reuses the member artwork.
     * Any other role hides the view. roleName must be non-null.
     */
    public static void setRollBadge(Context context, AppCompatImageView imageView, String roleName) {
        if (roleName.equalsIgnoreCase("Influencer")) {
            imageView.setImageResource(R.drawable.ic_influencer_roll);
            imageView.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.influencer_roll_bg));
        } else if (roleName.equalsIgnoreCase("SME")) {
            imageView.setImageResource(R.drawable.ic_sme_roll);
            imageView.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.sme_roll_bg));
        } else if (roleName.equalsIgnoreCase("admin")) {
            imageView.setImageResource(R.drawable.ic_admin_roll);
            imageView.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.admin_roll_bg));
        } else if (roleName.equalsIgnoreCase("member")) {
            imageView.setImageResource(R.drawable.ic_member_roll);
            imageView.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.member_roll_bg));
        }else if (roleName.equalsIgnoreCase("Trainer")) {
            imageView.setImageResource(R.drawable.ic_member_roll);
            imageView.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.member_roll_bg));
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Opens link in External Browser
     * @param context
     * @param uri
     */
    public static void openInExternalBrowser(Context context, Uri uri) {
        try {
            // Resolves handlers for a generic web url to find installed browsers; MATCH_ALL on
            // Marshmallow and later also returns handlers that are not marked default.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("http://www.google.com"));
            ResolveInfo resolveInfo = null;
            List<ResolveInfo> resInfos = context.getPackageManager().queryIntentActivities(intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PackageManager.MATCH_ALL : PackageManager.MATCH_DEFAULT_ONLY);

            if (!resInfos.isEmpty()) {
                for (ResolveInfo info : resInfos) {
                    // Takes the first handler that is not this app, so the link opens outside this
                    // app's own intent filters. Only then is the real uri set and that activity
                    // named explicitly. With no other handler nothing opens, and failures are only
                    // printed.
                    if (!context.getPackageName().equalsIgnoreCase(info.activityInfo.packageName)) {
                        resolveInfo = info;
                        break;
                    }
                }
            }

            if (resolveInfo != null) {
                intent.setData(uri);
                intent.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the id under "last_access_id_" + taskId, then posts a successful TaskUpdateEvent of
     * type "update_last_accessed_task"; listeners can read the new id back through
     * getLastAccessId.
     */
    public static void saveLastAccessedTask(Context context, int taskId, String id) {
        PreferenceUtil.getInstance(context).putString("last_access_id_" + taskId, id);
        TaskUpdateEvent taskUpdateEvent = new TaskUpdateEvent();
        taskUpdateEvent.success = true;
        taskUpdateEvent.taskType = "update_last_accessed_task";
        EventBus.getDefault().post(taskUpdateEvent);
    }

    /**
     * Null until saveLastAccessedTask has stored an id for that task.
     */
    public static String getLastAccessId(Context context, int taskId) {
        return PreferenceUtil.getInstance(context).getString("last_access_id_" + taskId, null);
    }

    /**
     * Looks only at the first config named exactly "GATrackingId" (case-sensitive) and stops
     * there. A non-null value that differs from the stored id is saved and applied through
     * saveGaTrackingId; an equal or null value changes nothing.
     */
    public static void updateGaTrackingId(List<OrganizationConfig> orgConfigs) {
        if (orgConfigs != null && orgConfigs.size() > 0) {
            String existingGATrackingId = PresentationUtility.getGaTrackingId(GalvaTroApplication.getApplication());
            for (OrganizationConfig orgConfig : orgConfigs) {
                if ("GATrackingId".equals(orgConfig.name)) {
                    if (orgConfig.value != null && !orgConfig.value.equals(existingGATrackingId)) {
                        PresentationUtility.saveGaTrackingId(orgConfig.value);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Writes the id to preferences and hands it to GoogleAnalyticsUtil. Both steps are skipped
     * while the application instance is not available.
     */
    private static void saveGaTrackingId(String gaTrackingId) {
        if (GalvaTroApplication.getApplication() != null) {
            PreferenceUtil.getInstance(GalvaTroApplication.getApplication()).putString("GATrackingId", gaTrackingId);
            GoogleAnalyticsUtil.setTrackingId(gaTrackingId);
        }
    }

    public static String getGaTrackingId(Context context) {
        String gaTrackingId = null;
        if (context != null) {
            gaTrackingId = PreferenceUtil.getInstance(context).getString("GATrackingId", null);
        }
        return gaTrackingId;
    }
    /**
     * The whole string must match Android's WEB_URL pattern, not just a part of it; url must be
     * non-null.
     */
    public static boolean isWebUrl(String url) {
        Pattern pattern = Patterns.WEB_URL;
        return pattern.matcher(url).matches();
    }

    /**
     * method to open url through link
     *
     * @param context
     * @param intentUrl
     */
    public static void openLink(Context context, String intentUrl, String intentTitle, int authorId) {
        // Checks run in a fixed order and the first match wins. Urls containing the first listed
        // host go to SharePointUtils. Urls accepted by isFilestackOrDynamedUrl open in the in-app
        // browser with the title. App links get an ACTION_VIEW intent pinned to this package, so
        // its own deep-link handling receives them. Everything else opens in the in-app browser
        // without a title. The browser branches cast context to Activity for the transition, so a
        // non-Activity context throws after the browser has started, and the catch logs it.
        try {
            if (intentUrl != null && !intentUrl.isEmpty()) {
                if (intentUrl.contains("sharepoint.com")) {
                    SharePointUtils.openInSharePointApp(context, intentUrl, intentTitle, authorId);
                } else if (isFilestackOrDynamedUrl(intentUrl)) {
                    BrowserNavigator.openBrowser(context, intentUrl, intentTitle, true, authorId);
                    ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
                } else if (isAppLink(intentUrl)) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setPackage(context.getApplicationContext().getPackageName());
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setData(Uri.parse(intentUrl));
                    context.startActivity(intent);
                } else {
                    BrowserNavigator.openBrowser(context, intentUrl, null, false, authorId);
                    ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
                }
            }
        } catch (Exception e) {
            Timber.e("Exception caught in linkRedirection ==>> " + e.getMessage());
        }
    }

    /**
     * method to verify url is app link or not.
     *
     * @param url
     * @return boolean
     */
    public static boolean isAppLink(String url) {
        // url must be non-null, because contains runs before the try.
        boolean appLink = false;
        //SCORM API urls are never app links
        if (url.contains("api/scorm")) {
            return appLink;
        }
        try {
            Uri uri = Uri.parse(url);
            // getHost is null for relative or opaque strings; that skips both branches below and
            // gives false.
            String host = uri.getHost();
            String rootDomain = EdDataUtility.getLastSegment(host);
            String lastPathSegment = uri.getLastPathSegment();

            List<String> pathSegmentList = uri.getPathSegments();
            // On the three listed hosts, any url whose last path segment exists and is not "visit"
            // counts as an app link. A bare host with no path has no last segment, so it does not
            // count.
            if (host != null && lastPathSegment != null && !lastPathSegment.equalsIgnoreCase("visit") && !url.contains("api/scorm") && (host.equalsIgnoreCase("alpha.example") || host.equalsIgnoreCase(
                    "beta.example") || host.equalsIgnoreCase("gamma.example"))) {
                appLink = true;
            } else if (rootDomain != null && lastPathSegment != null && !lastPathSegment.equalsIgnoreCase("visit") && !url.contains(
                    "api/scorm") && (rootDomain.equalsIgnoreCase("delta.example") || rootDomain.equalsIgnoreCase("epsilon.example") || rootDomain.equalsIgnoreCase(
                    "zeta.example") || rootDomain.equalsIgnoreCase(
                    "eta.example") || rootDomain.equalsIgnoreCase("theta.example"))) {
                // On the listed root domains, a last segment starting with "@" qualifies on its
                // own. Otherwise the first path segment must equal, ignoring case, a name in
                // SupportedGalvaTroPathPrefixAppLink.
                if (lastPathSegment.startsWith("@")) {
                    appLink = true;
                } else if (pathSegmentList != null && pathSegmentList.size() > 0) {
                    for (EdDataConstant.SupportedGalvaTroPathPrefixAppLink supportedGalvaTroPathPrefixAppLink : EdDataConstant.SupportedGalvaTroPathPrefixAppLink.values()) {
                        if (pathSegmentList.get(0).equalsIgnoreCase(supportedGalvaTroPathPrefixAppLink.toString())) {
                            appLink = true;
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught in isAppLink ==>> %s ", e.getMessage());
        }
        return appLink;
    }

    public static boolean isFilestackOrDynamedUrl(String url) {
        boolean isFilestackOrDynamedUrl = false;
        // A substring test anywhere in the url, so a query parameter containing "filestackcontent"
        // also matches. Blank input gives false.
        if (hasText(url)) {
            isFilestackOrDynamedUrl = url.lastIndexOf("filestackcontent") > -1 || url.lastIndexOf("dynamed.com") > -1;
        }
        return isFilestackOrDynamedUrl;
    }

    /**
     * Checks whether the organization's host is one of the special hosts.
     *
     * @param organization
     * @return
     */
    public static boolean isSpecialHostOrg(Organization organization, Context context) {
        boolean isSpecialHostOrg = false;
        if (organization != null) {
            // Only the organization's hostName is checked, against the upper-case I, J and K
            // domain types; context is not read, and a null organization gives false.
            isSpecialHostOrg = isDomainTypeIJK(organization.hostName);
        }
        return isSpecialHostOrg;
    }

    /**
     * Returns whether the special on-boarding flow is enabled or not.
     *
     * @param domainType
     * @param orgId
     * @param context
     * @return <code>true</code> if the on-boarding feature is enabled. <code>false</code> otherwise.
     */
    public static boolean isSpecialOnboardingEnabled(String domainType, int orgId, Context context) {
        // True for domain types P or Q, or when the onboarding flag stored under
        // MOBILE_NASSCOM_ONBOARDING + "_" + orgId is true.
        return PresentationUtility.isDomainTypePOrQAlt(domainType) || isFeatureEnabledInSettings(context, LaunchDarklyManager.MOBILE_NASSCOM_ONBOARDING, orgId);
    }

    /**
     * Is Known Domain
     *
     * @param domainConfig
     * @return boolean
     */
    public static boolean isAnyKnownDomain(String domainConfig) {
        // Accepts the upper-case L, A or B domain types, ignoring case; null gives false.
        return isDomainTypeUpperL(domainConfig) ||
                EdDomainConstant.DOMAIN_TYPE_UPPER_A.equalsIgnoreCase(domainConfig) ||
                EdDomainConstant.DOMAIN_TYPE_UPPER_B.equalsIgnoreCase(domainConfig);

    }

    /**
     * Checks whether user needs learning topics.
     *
     * @param user         user to check.
     * @param context      context.
     * @param organization organization the user belongs to.
     * @return {@code true} if user needs to select learning topics;
     * {@code false} otherwise
     */
    public static boolean needsLearningTopics(User user, Context context, Organization organization) {
        // Any stored learning topic means none are needed. Otherwise only organizations on the
        // special hosts require them.
        if (user != null && user.profile != null && user.profile.learningTopics != null
                && user.profile.learningTopics.size() > 0) {
            return false;
        }
        return PresentationUtility.isSpecialHostOrg(organization,context);
    }

    /**
     * Builds the embed url for the given redirect path and host.
     */
    public static String buildEmbedUrl(Context context, String redirectPath, String host) {
        String appenderUrl = EdDataConstant.EMBED_URL_PREFIX + redirectPath;
        return appenderUrl + "&url=https://" + (EdDataUtility.getFullDomain(context, host)) + EdDataConstant.EMBED_URL_SUFFIX;
    }

    /**
     * Returns whether signing up a new account is blocked for the given organization.
     *
     * @param organization organization to check
     * @return {@code true} if user not allowed to sign up; {@code false} otherwise
     */
    public static boolean isSignUpBlocked(Organization organization) {
        // Blocked when the allowed domains equal the "none" value or self sign-up is off.
        // organization must be non-null, and a null allowedEmailDomains does not count as "none".
        return Organization.ORG_CONFIG_ALLOWED_EMAIL_DOMAINS_VALUE_NONE
                .equalsIgnoreCase(organization.allowedEmailDomains)
                || !organization.isEnableSelfSignUp;
    }

    /**
     * Checks whether the email domain is allowed or not.
     *
     * @param email        email to check.
     * @param organization organization the email belongs to.
     * @return boolean true if given email's domain (part after @) is allowed, false otherwise.
     */
    public static boolean isEmailDomainAllowed(String email, Organization organization) {

        // The domain is everything after the first "@"; without one, indexOf gives -1 and the
        // whole string is used.
        if (email == null || organization == null) {
            return false;
        }
        String domainFromEmail = email.substring(email.indexOf("@") + 1);

        if (null == organization.allowedEmailDomains) {
            return true;
        } else if (organization.allowedEmailDomains.toLowerCase()
                .contains(Organization.ORG_CONFIG_ALLOWED_EMAIL_DOMAINS_VALUE_NOT)) {
            return !organization.allowedEmailDomains.toLowerCase()
                    .contains(domainFromEmail.toLowerCase());
        } else if (organization.allowedEmailDomains
                .equalsIgnoreCase(Organization.ORG_CONFIG_ALLOWED_EMAIL_DOMAINS_VALUE_ALL)) {
            return true;
        } else if (organization.allowedEmailDomains.toLowerCase()
                .contains(domainFromEmail.toLowerCase())) {
            return true;
        }
        return false;
    }

    public static String getTopLevelDomain(String url) {
        if (hasText(url)) {
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            if (hasText(host) && host.contains(".")) {
                return host.substring(host.lastIndexOf(".") + 1);
            } else {
                return Organization.ORG_DOMAIN_COM_STR;
            }
        } else {
            return Organization.ORG_DOMAIN_COM_STR;
        }

    }

    /**
     * Builds a new list that leaves out entries named "email" whose ssoName is "email" or
     * "lxp_oauth". All other entries are kept in order, including an "email" ssoName under another
     * name. The input must be non-null.
     */
    public static List<SingleSignOns> filterSsoProviders(List<SingleSignOns> ssoProviders) {
        List<SingleSignOns> filteredSsoProviders = new ArrayList<>();
        for (SingleSignOns ssoProvider : ssoProviders) {
            if (!("email".equalsIgnoreCase(ssoProvider.name) &&
                    ("email".equalsIgnoreCase(ssoProvider.ssoName) ||
                            "lxp_oauth".equalsIgnoreCase(ssoProvider.ssoName)))) {
                filteredSsoProviders.add(ssoProvider);
            }
        }
        return filteredSsoProviders;
    }

    /**
     * @param topics1
     * @param topics2
     */
    public static List<Topic> mergeTopics(final List<Topic> topics1, List<Topic> topics2) {
        // Merges into topics1 in place and returns that same list. For each topic in topics2, a
        // topic in topics1 with the same label (ignoring case) takes its level; otherwise the
        // topic is appended, which also happens for null entries and null labels. With [Java:1]
        // and [java:3, Go:2] the result is [Java:3, Go:2]. topics1 must be mutable; if either list
        // is null, nothing changes.
        if ((topics1 != null) && (topics2 != null)) {
            for (Topic topicTwo : topics2) {
                boolean available = false;
                for (Topic topicOne : topics1) {
                    if (topicTwo != null && topicOne != null && topicTwo.topicLabel != null
                            && topicTwo.topicLabel.equalsIgnoreCase(topicOne.topicLabel)) {
                        available = true;
                        topicOne.level = topicTwo.level;
                        break;
                    }
                }
                if (!available) {
                    topics1.add(topicTwo);
                }
            }
        }
        return topics1;
    }

    /**
     * Computes progress percentage.
     *
     * @param progress percentage for progress
     * @param duration duration out of which percentage will be computed
     * @return percentage value
     */
    public static int computePercentage(long progress, long duration) {
        // Both values are truncated to whole seconds first: progress 45,500 ms over 90,000 ms
        // gives 45 / 90 × 100 = 50. A duration under 1000 ms makes the divisor zero. The double
        // division then yields Infinity, whose intValue is Integer.MAX_VALUE, or NaN when progress
        // is also under a second, whose intValue is 0.
        int newPosition = (int) (progress / 1000);
        int newDuration = (int) (duration / 1000);
        return Double.valueOf((double) newPosition / newDuration * 100.0).intValue();
    }

    /**
     * Checks whether user needs to add his profile interest.
     *
     * @param onBoardingInitialItem on-boarding data
     * @return {@true} if user needs to add interests; {@code false} otherwise
     */
    public static boolean isInterestsStep(OnBoardingInitialData onBoardingInitialItem) {
        // Step 2 with a positive addInterests option; isProfileSetupStep and isExpertiseStep test
        // steps 1 and 3 the same way.
        return onBoardingInitialItem != null
                && onBoardingInitialItem.step == 2
                && onBoardingInitialItem.user != null
                && onBoardingInitialItem.user.onBoardingOptions != null
                && onBoardingInitialItem.user.onBoardingOptions.addInterests > 0;
    }

    /**
     * Checks whether user needs to add his expertise.
     *
     * @param onBoardingInitialItem on-boarding data
     * @param context               context
     * @param organization          the organization user belongs to.
     * @return {@true} if user needs to add expertise;
     * {@code false} otherwise
     */
    public static boolean isExpertiseStep(Context context, OnBoardingInitialData onBoardingInitialItem,
                                          Organization organization) {
        // Expertise is skipped for organizations on the special hosts, even at step 3 with the
        // option set.
        return onBoardingInitialItem != null
                && onBoardingInitialItem.step == 3
                && onBoardingInitialItem.user != null
                && onBoardingInitialItem.user.onBoardingOptions != null
                && onBoardingInitialItem.user.onBoardingOptions.addExpertise > 0
                && !isSpecialHostOrg(organization, context);
    }

    /**
     * Checks whether user needs to be setup a profile.
     *
     * @param onBoardingInitialItem on-boarding data
     * @return {@true} if user needs to set up a profile; {@code false} otherwise
     */
    public static boolean isProfileSetupStep(OnBoardingInitialData onBoardingInitialItem) {
        return onBoardingInitialItem != null
                && onBoardingInitialItem.step == 1
                && onBoardingInitialItem.user != null
                && onBoardingInitialItem.user.onBoardingOptions != null
                && onBoardingInitialItem.user.onBoardingOptions.profileSetup > 0;
    }

    /**
     * Formats the list of names to a readable user friendly names list.
     *
     * @param nameList     list of names to be formatted.
     * @param defaultLabel default label
     * @return user friendly names list.
     */
    public static String formatNameList(Context context, ArrayList<String> nameList, String defaultLabel) {
        String label = defaultLabel;
        if (nameList != null && nameList.size() > 0) {
            // A single name of up to 35 characters is shown as is. Two names whose lengths add up to
            // under 35 are joined with ", ".
            if (nameList.size() == 1 && nameList.get(0).length() <= 35) {
                label = nameList.get(0);
            } else if (nameList.size() == 2
                    && nameList.get(0).length() + nameList.get(1).length() < 35) {
                label = StringUtil.join(nameList, ", ");
            } else if (nameList.get(0).length() > 35) {
                // Reached when neither short form applies. A first name over 35 characters is cut
                // to its first 25, followed by "... ", the and-text and size - 1, so a single long
                // name reads with a count of 0. A single name always ends in one of the first
                // three branches, so the branches below always have a second name to read.
                label = nameList.get(0).substring(0, 25)
                        + "... "
                        + context.getString(R.string.and_text_string) + " " + (nameList.size() - 1) + " " + context.getString(R.string.other_text_string);
            } else if (nameList.get(0).length() + nameList.get(1).length() > 35) {
                // When the first two names together exceed 35 characters, only the first is shown,
                // plus a count of size - 1. For three names with lengths 20 and 19 (sum 39), the
                // count is 2.
                label = nameList.get(0) + " " + context.getString(R.string.and_text_string) + " " + (nameList.size() - 1) + " " + context.getString(R.string.other_text_string);
            } else {
                // Otherwise the first two names are listed, plus a count of size - 2: four short
                // names give "<first>, <second> <and> 2 <others>". Two names whose lengths sum to
                // exactly 35 also land here, with a count of 0.
                label = nameList.get(0) + ", " + nameList.get(1) + " " + context.getString(R.string.and_text_string) + " " + (nameList.size() - 2) + " " + context.getString(R.string.other_text_string);
            }
        }
        return label;
    }

    /**
     * Syncs assignment completion state with UI.
     *
     * @param markAsCompleteItem completion event
     */
    public static void syncAssignmentCompletion(MarkAsComplete markAsCompleteItem) {
        if (markAsCompleteItem != null) {
            // Both id and assignableId take completableId as a string, and state and timestamps
            // are copied over, so subscribers to SyncUserAssignmentsEvent can match the assignment
            // by either id.
            Assignment assignmentEntity = new Assignment();
            assignmentEntity.id = String.valueOf(markAsCompleteItem.completableId);
            assignmentEntity.startedAt = markAsCompleteItem.startedAt;
            assignmentEntity.completedAt = markAsCompleteItem.completedAt;
            assignmentEntity.assignableType = markAsCompleteItem.completableType;
            assignmentEntity.state = markAsCompleteItem.state;
            assignmentEntity.assignableId = String.valueOf(markAsCompleteItem.completableId);

            SyncUserAssignmentsEvent syncUserAssignmentsEvent = new SyncUserAssignmentsEvent();
            syncUserAssignmentsEvent.assignment = assignmentEntity;

            EventBus.getDefault().post(syncUserAssignmentsEvent);
        }
    }

    /**
     * Apply the organization header color on the Toolbar
     *
     * @param activity
     * @param toolbar
     * @param orgId
     */
    public static void applyToolbarColor(Activity activity, Toolbar toolbar, int orgId) {
        try {

            // Colors the toolbar with the stored header color and passes the same value to
            // applyStatusBarColor, which darkens it. Any failure leaves both untouched, with
            // nothing logged.
            String currentOrgColor = PresentationUtility.getStoredHeaderColor(activity, orgId);
            int currentColor = Color.parseColor(currentOrgColor);
            toolbar.setBackgroundColor(currentColor);
            applyStatusBarColor(activity, currentColor);
        } catch (Exception ignored) {

        }

    }

    /**
     * Show alert dialog.
     *
     * @param context Context
     * @param title   Title of the alert
     * @param text    Description text
     */
    public static void showAlertDialog(Context context, String title, String text) {
        // text becomes the positive button's label, not a message. Pressing the button dismisses
        // the dialog and opens this app's system settings page. A null context shows nothing.
        if (context != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(title);
            builder.setPositiveButton(text, (dialog, which) -> openAppSettingsOnClick(context, dialog, which));
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    private static void openAppSettingsOnClick(Context context, DialogInterface dialog, int which) {
        dialog.dismiss();
        openAppSettings(context);
    }

    /**
     * Open settings of the app
     *
     * @param context Context
     */
    public static void openAppSettings(Context context) {
        // FLAG_ACTIVITY_NEW_TASK allows starting from a non-Activity context, and the "package:"
        // uri selects this app's details page.
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(uri);
        context.startActivity(intent);
    }

    /**
     * Checks whether cards are private by default.
     *
     * @param orgConfigs array
     * @return boolean
     */
    public static boolean isPrivateCardByDefault(List<OrganizationConfig> orgConfigs) {
        // True when any config named "create_private_card_by_default" has a value Boolean.valueOf
        // reads as true, which accepts "true" in any case and nothing else.
        boolean isPrivateCard = false;
        try {
            if (orgConfigs != null && orgConfigs.size() > 0) {
                for (OrganizationConfig config : orgConfigs) {
                    if (config != null && "create_private_card_by_default".equalsIgnoreCase(config.name) && config.value != null
                            && Boolean.valueOf(config.value).equals(true)) {
                        isPrivateCard = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Error in isPrivateCardFromOrgConfig : " + e.getMessage());
        }
        return isPrivateCard;
    }

    /**
     * Opens the document or link of a card.
     *
     * @param context  action context
     * @param card     card whose file is to be opened.
     * @param position position of the card
     */
    public static void openCardFile(Context context, Card card, int position, int authorId, int userId) {
        // The title falls back to the message when blank. The url is picked by priority: first a
        // modified link url, opened as a link; then a link title that is a web url containing
        // ".pdf"; then the filestack entry at position when its mime type is a document, whose
        // filename replaces the title. Document urls not on the first host openLink checks go
        // through the offline check; all other urls go to openLink. With no url, nothing happens.
        String title = card.title != null && !card.title.trim().isEmpty() ? card.title : card.message;
        String url = null;
        boolean isDocumentUrl = false;
        if (card.link != null && card.link.modifiedUrl != null) {
            url = card.link.modifiedUrl;
        } else if (card.link != null && card.link.title != null
                && PresentationUtility.isWebUrl(card.link.title)
                && card.link.title.toLowerCase(Locale.US).contains(".pdf")) {
            url = card.link.title;
            isDocumentUrl = true;
        } else if (card.filestack != null && card.filestack.size() > position
                && CardTypeUtil.isDocumentMimeType(card.filestack.get(position).mimetype)) {
            if (card.filestack.get(position).filename != null) {
                title = card.filestack.get(position).filename;
            }
            url = card.filestack.get(position).url;
            isDocumentUrl = true;
        }
        if (url != null) {
            if (isDocumentUrl && !url.contains("sharepoint.com")) {
                openCardWithOfflineCheck(context, card, position, authorId, userId);
            } else {
                PresentationUtility.openLink(context, url, title, authorId);
            }
        }
    }

    /**
     * Each call creates an OfflineAccessHelper for the user and subscribes to the card's download
     * status. Only status 3 leads to the local file: if that file exists, it opens in the PDF
     * viewer; otherwise the remote filestack url opens in the in-app browser, as it does for every
     * other status and on error. Both callbacks read the filestack entry at position, so the card
     * needs one there.
     */
    private static void openCardWithOfflineCheck(Context context, Card card, int position, int authorId, int userId) {
        OfflineAccessHelper offlineAccessHelper = new OfflineAccessHelper(context,userId);
        offlineAccessHelper.observeDownloadStatus(card.id, new OfflineAccessHelper.OfflineAccessStatusListener() {
            @Override
            public void onStatusChanged(int status) {
                String cardTitle = PresentationUtility.hasText(card.title) ? card.title : card.message;
                if (!PresentationUtility.hasText(cardTitle)) {
                    cardTitle = card.filestack.get(position).filename != null ? card.filestack.get(position).filename : "";
                }
                String cardUrl = card.filestack.get(position).url;

                if (status == 3) {
                    File pdfFile = offlineAccessHelper.getDocumentFile(card);
                    if (pdfFile.exists()) {
                        CourseNavigator.openPdfViewer(context, pdfFile.getAbsolutePath(), cardTitle);
                    } else {
                        BrowserNavigator.openBrowser(context, cardUrl, cardTitle, true, authorId);
                    }
                } else {
                    BrowserNavigator.openBrowser(context, cardUrl, cardTitle, true, authorId);
                }
            }

            @Override
            public void onError(String error) {
                String cardTitle = PresentationUtility.hasText(card.title) ? card.title : card.message;
                String cardUrl = card.filestack.get(position).url;
                BrowserNavigator.openBrowser(context, cardUrl, cardTitle, true, authorId);
            }
        });
    }

    /**
     * Builds topic names String from topic array.
     */
    public static String joinTopicNames(List<Topic> topics) {
        // Builds a comma list by inserting each later name at the front, so the output is
        // reversed: topics "a", "b", "c" give "c,b,a". Topics with a null name are skipped. A null
        // list, or no named topic, gives null, and a null topic entry throws.
        StringBuilder builder = null;
        if (topics != null) {
            boolean hasContent = false;
            for (Topic topic : topics) {
                if (topic.topicName != null) {
                    if (hasContent) {
                        builder.insert(0, topic.topicName + ",");
                    } else {
                        builder = new StringBuilder(topic.topicName);
                    }
                    hasContent = true;
                }
            }
        }
        return builder != null ? builder.toString() : null;
    }

    /**
     * Tints the label's background with the organization's stored primary color in SRC mode, which
     * replaces the shape's own fill. Only GradientDrawable backgrounds are tinted, but the text is
     * set either way. A null user reads organization 0's key, which falls back to "#0084de" when
     * unset.
     */
    public static void setTintedLabel(Context context, AppCompatTextView labelView, String labelText, User user) {
        if (context != null && labelView != null && labelText != null) {
            Drawable background = labelView.getBackground();
            String currentOrgColor = PresentationUtility.getStoredPrimaryColor(context, user != null ? user.organizationId : 0);
            int intColorValue = Color.parseColor(currentOrgColor);
            if (background instanceof GradientDrawable) {
                ((GradientDrawable) background).setColorFilter(intColorValue, PorterDuff.Mode.SRC);
            }
            labelView.setText(labelText);
        }
    }

    /**
     * The int goes straight to setColorFilter as the color, with no resource lookup. Only
     * GradientDrawable backgrounds are tinted; the text is set either way.
     */
    public static void setLabelWithColor(Context context, AppCompatTextView appCompatTextView, String text, int colorResId) {
        if (context != null && appCompatTextView != null && text != null) {
            Drawable background = appCompatTextView.getBackground();
            if (background instanceof GradientDrawable) {
                ((GradientDrawable) background).setColorFilter(colorResId, PorterDuff.Mode.SRC);
            }
            appCompatTextView.setText(text);
        }
    }

    /**
     * Sets style of the label text view base on a label.
     *
     * @param labelView text view to be styled
     * @param labelText label name
     */
    public static void setStrokedLabel(final Context context, AppCompatTextView labelView,
                                       String labelText, User user) {
        // Draws a 2 px border in the stored primary color on GradientDrawable backgrounds, leaving
        // their fill as it is, then sets the text.
        if (context != null && labelView != null && labelText != null) {
            Drawable background = labelView.getBackground();
            String currentOrgColor = PresentationUtility.getStoredPrimaryColor(context, user != null ? user.organizationId : 0);
            int intColorValue = Color.parseColor(currentOrgColor);
            if (background instanceof GradientDrawable) {
                ((GradientDrawable) background).setStroke(2, intColorValue);
            }

            labelView.setText(labelText);
        }
    }

    public static boolean isIndividualJourneyScreen(String screenName) {
        return "individual_journey_card_screen".equalsIgnoreCase(screenName) ? true : false;
    }

    /**
     * Checks if a card is visible to a user.
     *
     * @return {@code true} if is visible; {@code false} otherwise.
     */
    public static boolean canViewCard (User user, Card card) {
        // Hidden cards are never viewable, not even by admins or the author. Otherwise the card
        // must be public, authored by the user (compared by id) or viewed by an admin.
        return card != null &&
        (card.isPublic ||
                (user != null && card.author != null && card.author.id == user.id) ||
                UserPermissionUtil.isAdmin(user)) && !card.hidden;
    }

    /**
     * Computes screen size in inches.
     *
     * @return screen size in inches
     */
    public static double computeScreenDiagonal(WindowManager windowManager) {
        // Gets the diagonal in inches from pixels over physical dpi on each axis: 1080 × 1920 px
        // at 420 dpi gives 2.571 and 4.571 inches, and sqrt(6.61 + 20.90) ≈ 5.25.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;

        double widthInches = widthPixels / displayMetrics.xdpi;
        double heightInches = heightPixels / displayMetrics.ydpi;

        return Math.sqrt(Math.pow(widthInches, 2) + Math.pow(heightInches, 2));
    }

    /**
     * Scales by densityDpi / 160 and truncates: 10 dp at 480 dpi is 30 px, and 1.5 dp at 420 dpi
     * is 3.9375, returned as 3.
     */
    public static int dpToPx(Context context, float dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) (dp * (metrics.densityDpi / 160f));
    }

    /**
     * Focus is requested at once and the keyboard 200 ms later through the view's message queue,
     * after the focus change has been handled.
     */
    public static void requestFocusAndShowKeyboard(final Context context, final AppCompatAutoCompleteTextView appCompatAutoCompleteTextView) {
        try {
            appCompatAutoCompleteTextView.requestFocus();
            appCompatAutoCompleteTextView.postDelayed(() -> showKeyboard(context, appCompatAutoCompleteTextView), 200);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void showKeyboard(final Context context, AppCompatAutoCompleteTextView appCompatAutoCompleteTextView) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(appCompatAutoCompleteTextView, 0);
        }
    }

    /**
     * Returns null when no failure listener is given. The server client id comes from the
     * environment properties file under "google.server.client.id". Sign-in asks for profile and
     * email scopes plus a server auth code. enableAutoManage casts the context to
     * AppCompatActivity and ties the client to that activity's lifecycle, so any other context
     * throws and the catch returns null.
     */
    public static GoogleApiClient buildGoogleApiClient(Context context, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        GoogleApiClient googleApiClient = null;
        try {
            if (null != connectionFailedListener) {
                String serverClientId = EdDomainUtility.loadProperties(context, EdDomainUtility.getEnvironmentPropertiesFile(context))
                        .getProperty("google.server.client.id");
                GoogleSignInOptions options = new GoogleSignInOptions
                        .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestScopes(new Scope("profile"), new Scope("email"))
                        .requestServerAuthCode(serverClientId, false)
                        .build();
                googleApiClient = new GoogleApiClient.Builder(context)
                        .enableAutoManage((AppCompatActivity) context, connectionFailedListener)
                        .addApi(Auth.GOOGLE_SIGN_IN_API, options)
                        .build();
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception Caught in Google Sign in process == >> " + e.getMessage());
        }
        return googleApiClient;
    }

    /**
     * True only for ConnectionResult.SUCCESS; outdated, disabled or missing services, and a null
     * context, give false.
     */
    public static boolean isGooglePlayServicesAvailable(Context context) {
        if (context != null) {
            GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
            int resultCode = googleAPI.isGooglePlayServicesAvailable(context);
            return resultCode == ConnectionResult.SUCCESS;
        }
        return false;
    }

    /**
     * Create card completion from the the card.
     * @param context context.
     * @param card card to be completed.
     * @return User content completion entity.
     */
    public static UserContentCompletion createCardCompletion(Context context, Card card) {
        // A null context or card gives an empty completion object rather than null.
        UserContentCompletion userContentCompletion = new UserContentCompletion();
        if (context != null && card != null) {
            userContentCompletion.completableId = card.id;
            userContentCompletion.completableType = "card";
            userContentCompletion.state = "complete";
        }
        return userContentCompletion;
    }

    /**
     * True when the context is an instance of one of the listed login, sign-up or onboarding
     * activities; subclasses of them count too.
     */
    public static boolean isAuthActivity(Context context) {
        return context instanceof LoginToOrgActivity ||
                context instanceof LoginActivity ||
                context instanceof SignUpConfirmAuthTokenActivity ||
                context instanceof SignUpViaDeeplinkActivity ||
                context instanceof LoginWithPasswordActivity ||
                context instanceof LoginWithMagicLinkActivity ||
                context instanceof LoginWithEmailActivity ||
                context instanceof LoginConfirmMagicLinkActivity ||
                context instanceof SignUpActivity ||
                context instanceof SignUpWithEmailActivity ||
                context instanceof SignUpViaUserInfoActivity ||
                context instanceof NasscomOnBoardingInterestActivity;
    }

    /**
     * Returns the icon color of toolbar
     *
     * @param organization
     * @return color in int
     */
    public static int getHeaderIconColor(Organization organization) {
        // Parses the organization's header icon color. A missing or blank value, or one
        // Color.parseColor rejects, gives Color.WHITE.
        int orgHeaderIconColor = Color.WHITE;
        try {
            if (organization != null && organization.mobile != null && organization.mobile.header != null
                    && organization.mobile.header.headerIconColor != null && hasText(organization.mobile.header.headerIconColor.value)) {
                orgHeaderIconColor = Color.parseColor(organization.mobile.header.headerIconColor.value);
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Error occurred in getFileStackResolvedUrl: " + e.getMessage());
        }
        return orgHeaderIconColor;
    }


    /**
     * Observe download status for current card.
     * @param context The context.
     * @param cardId ID of the card whose download status is to be fetched.
     * @return The offline access status.
     */
    public static Single<Integer> fetchOfflineStatus(Context context, int uid, String cardId) {
        // Each call builds a new OfflineAccessHelper bound to the given user id and returns its
        // download status Single for the card.
        OfflineAccessHelper offlineAccessHelper = new OfflineAccessHelper(context, uid);
        return offlineAccessHelper.getDownloadStatus(cardId);
    }

    /**
     * Returns path of the file available offline.
     * @param context The context.
     * @param card Card whose offline file path needs to be retrieved.
     * @return The offline file path of the document.
     */
    public static String getOfflineFilePath(Context context, int uid, Card card) {
        // Returns the path even when no file is on disk; openCardWithOfflineCheck checks exists()
        // before opening one.
        OfflineAccessHelper offlineAccessHelper = new OfflineAccessHelper(context, uid);
        return offlineAccessHelper.getDocumentFile(card).getAbsolutePath();
    }

    /**
     * A positive quantity is put in front and pluralised with a plain "s": 1 gives "1 card", and 3
     * gives "3 cards". Zero or negative quantities return the bare word.
     */
    public static String pluralize(String word, int quantity) {
        return quantity > 0 ? quantity + " " + word + (quantity > 1 ? "s" : "") : word;
    }

    /**
     * Resolves a filestack url.
     *
     * @param context      context.
     * @param url          url of the image to be resolved.
     * @param isThumbnail  Whether it is a thumbnail or not.
     * @return accessible thumbnail url if resolvable else provided url.
     */
    public static String getResolvedFilestackUrl(Context context, String url, boolean isThumbnail) {
        return getResolvedFilestackUrl(context, url, isThumbnail, false);
    }

    /**
     * Only urls whose host contains "filestackcontent" are resolved, and only when background sync
     * is on or the url lacks the "security=p:" marker. A null result from FilestackUtil keeps the
     * input. An unparsable url is logged and returned unchanged. The three-argument overload
     * passes false for background sync.
     */
    public static String getResolvedFilestackUrl(Context context, String url, boolean isThumbnail, boolean isBackgroundSyncEnabled) {
        if (hasText(url)) {
            try {
                URL mUrl = new URL(url);
                if (mUrl.getHost().contains("filestackcontent") && (isBackgroundSyncEnabled || !userParamExist(url))) {
                    String resolvedFilestackUrl = FilestackUtil.resolveUrl(context, url, isThumbnail);
                    if (resolvedFilestackUrl != null) {
                        url = resolvedFilestackUrl;
                    }
                }
            } catch (Exception e) {
                if (EdDataConstant.enableLog)
                    Timber.e("Error occurred in getFileStackResolvedUrl: " + e.getMessage());
            }
        }
        return url;
    }

    public static boolean userParamExist(String url) {
        return url != null && url.contains("security=p:");
    }

    /**
     * Goes through all cards and replaces filestack of link with filestack resolver url.
     * @param context  context.
     * @param cardList card list which needs resolution.
     * @return card list.
     */
    public static List<Card> resolveCardsFilestacks(Context context, List<Card> cardList) {
        // Resolves each card in place and writes it back at the same index; the list must be
        // mutable and its cards non-null.
        if (cardList != null) {
            for (int i = 0; i < cardList.size(); i++) {
                Card card = cardList.get(i);
                card = resolveCardMedia(context, card);
                cardList.set(i, card);
            }
        }
        return cardList;
    }

    /**
     * Mutates the card: every filestack url and thumbnail, the link image and the provider image
     * go through getResolvedFilestackUrl, with thumbnail resolution off. Null or blank urls come
     * back as they were.
     */
    public static Card resolveCardMedia(Context context, Card card) {
        if (card.filestack != null) {
            for (int i = 0; i < card.filestack.size(); i++) {
                Filestack filestack = card.filestack.get(i);
                filestack.thumbnailUrl = getResolvedFilestackUrl(context, filestack.thumbnailUrl, false);
                filestack.url = getResolvedFilestackUrl(context, filestack.url, false);
                card.filestack.set(i, filestack);
            }
        }
        if (card.link != null) {
            card.link.imageUrl = getResolvedFilestackUrl(context, card.link.imageUrl, false);
        }
        if(card.providerImage != null){
            card.providerImage = getResolvedFilestackUrl(context, card.providerImage, false);
        }
        return card;
    }

    /**
     * Puts a "My Team" entry with id 0 at the top of the list. The list must be mutable, and a
     * null list or context returns it unchanged.
     */
    public static List<Channel> addMyTeamChannel(List<Channel> channels, Context context) {
        if (channels != null && context != null) {
            Channel myTeam = new Channel();
            myTeam.id = 0;
            myTeam.label = context.getString(R.string.my_team);
            channels.add(0, myTeam);
        }
        return channels;
    }

    /**
     * Values under 1000, including negatives, are returned as plain digits. Larger ones go to
     * formatCountWithSuffix, starting at the first suffix.
     */
    public static String formatCount(int count) {
        if(count < 1000) return "" + Integer.toString(count);
        return formatCountWithSuffix(count, 0);
    }

    /**
     * count / 100 / 10 is integer division by 1000. Below 1000 thousands, that whole number gets
     * the suffix at suffixIndex; otherwise the method recurses with the next suffix. So 1,500
     * gives 1 plus COUNT_SUFFIXES[0], and 2,500,000 gives 2500, then 2 plus COUNT_SUFFIXES[1].
     * Remainders are dropped, never rounded.
     */
    private static String formatCountWithSuffix(int count, int suffixIndex) {
        int thousands = count / 100 / 10;
        String formattedCount = "";
        if(thousands < 1000) {
            formattedCount = "";
            if(thousands > 99.9 || thousands > 9.9) {
                formattedCount = formattedCount + (thousands * 10 / 10);
            } else {
                formattedCount = formattedCount + thousands;
            }

            formattedCount = formattedCount + "" + EdPresentationConstant.COUNT_SUFFIXES[suffixIndex];
        } else {
            formattedCount = formatCountWithSuffix(thousands, suffixIndex + 1);
        }

        return formattedCount;
    }

    /**
     * Returns url used to fetch premium content.
     *
     * @return url used to fetch premium content.
     */
    public static String getPremiumContentApiUrl(Context context, User user, Organization organization) {
        // Checked in priority order: the organization's eclUrl when set; then the Europe endpoint
        // when the "mobileUseEuPremiumContentApi" flag is on or the homepage extension equals
        // euDomainSuffix; otherwise the default endpoint. Both endpoints come from the environment
        // properties file.
        String premiumContentApiEndPoint;

        if (organization != null && hasText(organization.eclUrl)) {
            premiumContentApiEndPoint = organization.eclUrl;
        } else if (user != null && (LaunchDarklyManager.getLaunchDarklyPermission(context, user, "mobileUseEuPremiumContentApi")
                || (hasText(user.organizationHomePage) && EdDataConstant.euDomainSuffix
                .equalsIgnoreCase(getUrlExtension(user.organizationHomePage))))) {
            premiumContentApiEndPoint = getOrgConfigValue(context, "premium.content.api.europe.endpoint.key");
        } else {
            premiumContentApiEndPoint = getOrgConfigValue(context, "premium.content.api.endpoint.key");
        }
        return premiumContentApiEndPoint;
    }

    /**
     * Returns value associated with the given key in configurations file.
     *
     * @param context context required to read configurations.
     * @param key     key associated with the required value.
     * @return value for provided key in config file.
     */
    private static String getOrgConfigValue(Context context, String key) {
        // Reloads the environment properties file on every call and returns null when the key is
        // absent.
        return (String) EdDomainUtility.loadProperties(context, EdDomainUtility.getEnvironmentPropertiesFile(context)).get(key);
    }

    private static String getUrlExtension(String url) {
        String domainNameExtension = url;
        if (null != domainNameExtension) {
            domainNameExtension = domainNameExtension.substring(domainNameExtension.lastIndexOf("."));
        }
        return domainNameExtension;
    }

    /**
     * Login is allowed when the app is the skillset flavour, DOMAIN_TYPE_UPPER_C equals
     * "skillset", the package is the one listed, or the org platform is "skillset". Otherwise a
     * warning dialog is shown and false returned; its OK button leads to onLoginWarningConfirmed.
     */
    public static boolean isLoginAllowed(Context context, String orgPlatform, String packageName, User user) {
        boolean isAllowed = true;
        if (!(isSkillsetApp() || isDomainTypeUpperC("skillset")
                || "com.schneiderelectric.galvatro".equalsIgnoreCase(packageName) || "skillset".equalsIgnoreCase(orgPlatform))) {
            DialogBuilderUtil.createAlertDialog(context, context.getResources().getString(R.string.msg_login_warning_popup_title),
                    context.getResources().getString(R.string.msg_login_warning_popup_message),
                    context.getResources().getString(R.string.ok), null,
                    (dialog, which) -> onLoginWarningConfirmed(context, dialog, which), null, false, user != null ? user.organizationId : 0);
            isAllowed = false;
        }
        return isAllowed;
    }

    /**
     * Dismisses the warning, then navigates to the reception screen with the flag set to true.
     */
    private static void onLoginWarningConfirmed(Context context, DialogInterface dialog, int which) {
        if (EdDataConstant.enableLog)
            Timber.e("Positive button clicked !");
        dialog.dismiss();
        BaseNavigator.navigateToReception(context, true);
    }

    public static String getEnterpriseSsoUrl(List<MicroOrgSsoUrl> microOrgSsoUrl, String companyPin) {
        String ssoUrl = null;
        try {
            if (microOrgSsoUrl != null && PresentationUtility.hasText(companyPin)) {
                for (MicroOrgSsoUrl microOrgUrl : microOrgSsoUrl) {
                    if (microOrgUrl.companyPIN.equalsIgnoreCase(companyPin)) {
                        ssoUrl = microOrgUrl.url;
                    }
                }
                if (ssoUrl != null && TextUtils.getTrimmedLength(ssoUrl) > 0) {
                    ssoUrl = ssoUrl + "&" + getRequestPlatformParams() + "&native_scheme=skillsetedcastapp://saml?cookie=";
                }

            }
        } catch (Throwable tw) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught in getEnterpriseSSOUrl ==>> %s ", tw.getMessage());
        }

        return ssoUrl;
    }

    public static String replaceUrlAuthority(String url, String authority) {
        try {
            if (url != null && authority != null && TextUtils.getTrimmedLength(authority) > 0) {
                Uri uri = Uri.parse(url);
                Uri.Builder builder = uri.buildUpon();
                builder.authority(authority);
                url = builder.build().toString();
            }
        } catch (Throwable tw) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught in getVanitySSOUrlIfConfigExists ==>> %s ", tw.getMessage());
        }
        return url;
    }

    /**
     * Upper-cases the first character and keeps the rest: "example" gives "Example". Blank input,
     * including the text "null", gives an empty string, never null.
     */
    public static String capitalizeWord(String word) {
        return hasText(word) ? firstCharUpper(word) + word.substring(1) : "";
    }

    public static String firstCharUpper(String word) {
        return hasText(word) && word.length() > 0 ? word.substring(0, 1).toUpperCase() : "";
    }

    /**
     * True as soon as any provider's ssoName is "email", ignoring case; the list must be non-null.
     */
    public static boolean hasEmailSso(List<SingleSignOns> singleSignOns) {
        for (SingleSignOns ssoUrl : singleSignOns) {
            if ("email".equalsIgnoreCase(ssoUrl.ssoName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets margin on view
     *
     * @param v
     * @param l
     * @param t
     * @param r
     * @param b
     */
    public static void setViewMargins(View v, int l, int t, int r, int b) {
        // Margins apply only when the parent supplied MarginLayoutParams, and requestLayout makes
        // the new values take effect. Other layout params are left alone.
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    /**
     * Build user pcl url
     *
     * @param urlType
     * @param customPathName
     * @param user
     * @param organization
     * @return String
     */
    public static String buildOrgUrl(String urlType, String customPathName, User user, Organization organization) {
        String pclUrl = null;
        if (organization != null && user != null && PresentationUtility.hasText(customPathName) && PresentationUtility.hasText(urlType)) {
            //Build User pcl url
            String customDomain = organization.customDomain;
            pclUrl = String.format("%1$s/%2$s/%3$s", (PresentationUtility.hasText(customDomain)) ? PresentationUtility.prependHttpsScheme(customDomain) : user.organizationHomePage, urlType, customPathName);
        }
        return pclUrl;
    }

    /**
     * Get user ids from user.
     *
     * @param userList
     * @return
     */
    public static List<Integer> getUserIds(List<User> userList) {
        // Returns null, not an empty list, for a null or empty input; otherwise the ids in list
        // order.
        List<Integer> userIds = null;
        if (userList != null && userList.size() > 0) {
            userIds = new ArrayList<>();
            for (User user : userList) {
                userIds.add(user.id);
            }
        }
        return userIds;
    }

    /**
     * Converts dp to pixels using the horizontal dpi.
     *
     * @return size in pixels
     */
    public static int dpToPxXdpi(Context context, int dp) {
        // Uses the physical horizontal dpi rather than the density bucket, and rounds: 10 dp at an
        // xdpi of 403.4 is 25.21, giving 25.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.round(dp * (metrics.xdpi / 160f));
    }


    /**
     * Save team name in preferences.
     *
     * @param context  app context
     * @param teamName team name
     */
    public static void saveSessionExpiredTeamName(Context context, String teamName) {
        // Only a name with non-whitespace characters is stored, so a blank name leaves any earlier
        // one in place for popSessionExpiredTeamName.
        if (teamName != null && TextUtils.getTrimmedLength(teamName) > 0) {
            PreferenceUtil preferenceUtil = PreferenceUtil.getInstance(context);
            preferenceUtil.putString("session_expired_for_team_name", teamName);
        }
    }

    /**
     * Get team name from preferences and clear it.
     *
     * @param context app context
     * @return
     */
    public static String popSessionExpiredTeamName(Context context) {
        // One-shot read: the stored name is returned and the key is cleared by writing null, so a
        // second call returns null until saveSessionExpiredTeamName runs again. A blank stored
        // name also gives null.
        PreferenceUtil preferenceUtil = PreferenceUtil.getInstance(context);
        String teamName = preferenceUtil.getString("session_expired_for_team_name", null);
        String storedTeamName = teamName == null || TextUtils.getTrimmedLength(teamName) <= 0 ? null : teamName;
        preferenceUtil.putString("session_expired_for_team_name", null);
        return storedTeamName;
    }

    /**
     * Returns the display name of the card's source.
     *
     * @param card
     * @return
     */
    public static String getCardSourceName(Card card) {
        if (card == null) {
            return "";
        }
        String sourceName = "";
        if (card.link != null && card.link.originalUrl != null) {
            sourceName = getDomainFromUrl(card.link.originalUrl);
            sourceName = stripWwwPrefix(sourceName);
        } else {
            sourceName = card.eclSourceDisplayName;
        }

        if (sourceName != null) {
            if (!"Sociative".equalsIgnoreCase(card.eclSourceDisplayName)) {
                String[] splittedSourceName = sourceName.split("\\.");
                if (splittedSourceName.length > 0) {
                    sourceName = splittedSourceName[0];
                }
            }
        }

        return capitalizeWord(sourceName);
    }

    private static String stripWwwPrefix(String input) {
        if (input != null && input.startsWith("www")) {
            return input.substring(4);
        }
        return input;
    }

    /**
     * The OS version from EdDomainUtility is appended right after "Galvatro-Android", with no
     * separator.
     */
    public static String getRequestPlatformParams() {
        return "request_platform=Galvatro-Android" + EdDomainUtility.getOsVersion();
    }

    /**
     * Saves the output URI of a video capture and the directory it is written to in the shared
     * preferences.
     *
     * @param context context.
     * @param videoUri the capture's output URI as a string.
     * @param videoDir the absolute path of the directory the capture is written to.
     */
    public static void saveCapturedVideo(Context context, String videoUri, String videoDir) {
        PreferenceUtil.getInstance(context).putString(EdDataConstant.CAPTURED_VIDEO_URI_KEY, videoUri);
        PreferenceUtil.getInstance(context).putString(EdDataConstant.CAPTURED_VIDEO_DIR_KEY, videoDir);
    }

    /**
     * Returns the stored output URI of the last video capture from shared preferences.
     *
     * @param context context.
     * @return the capture's output URI as a string.
     */
    public static String getCapturedVideoUri(Context context) {
        // Both the URI and the directory default to "" when unset.
        return PreferenceUtil.getInstance(context).getString(EdDataConstant.CAPTURED_VIDEO_URI_KEY, "");
    }

    // Directory of the last video capture.
    public static String getCapturedVideoDir(Context context) {
        return PreferenceUtil.getInstance(context).getString(EdDataConstant.CAPTURED_VIDEO_DIR_KEY, "");
    }

    public static void saveSearchCandidates(Context context, String candidates, int organizationId) {
        // Keys are the base key, "_" and the organization id, so each organization has its own slot.
        PreferenceUtil.getInstance(context).putString(EdDataConstant.SEARCH_CANDIDATES_KEY + "_" + organizationId, candidates);
    }

    /**
     * Reads the per-organization key written by saveSearchCandidates; an empty string until
     * something is saved.
     */
    public static String getSearchCandidates(Context context, int organizationId) {
        return PreferenceUtil.getInstance(context).getString(EdDataConstant.SEARCH_CANDIDATES_KEY + "_" + organizationId, "");
    }

    /**
     * Stored per organization under the base key, "_" and the id, the same key
     * isDefaultSourceEnabled reads.
     */
    public static void saveDefaultSourceEnabled(Context context, boolean defaultSourceEnabled, int organizationId) {
        PreferenceUtil.getInstance(context).putBoolean(EdDataConstant.DEFAULT_SOURCE_ENABLED_KEY + "_" + organizationId, defaultSourceEnabled);
    }

    /**
     * Reads false until saveDefaultSourceEnabled stores a value for that organization.
     */
    public static boolean isDefaultSourceEnabled(Context context, int organizationId) {
        return PreferenceUtil.getInstance(context).getBoolean(EdDataConstant.DEFAULT_SOURCE_ENABLED_KEY + "_" + organizationId, false);
    }

    public static void setContentLibrarySelected(Context context, boolean selected) {
        PreferenceUtil.getInstance(context).putBoolean(EdDataConstant.CONTENT_LIBRARY_SELECTED_KEY, selected);
    }

    public static boolean isContentLibrarySelected(Context context) {
        // These filter selections read as true until something stores a value.
        return PreferenceUtil.getInstance(context).getBoolean(EdDataConstant.CONTENT_LIBRARY_SELECTED_KEY, true);
    }

    public static void setUsersSelected(Context context, boolean selected) {
        PreferenceUtil.getInstance(context).putBoolean(EdDataConstant.USERS_SELECTED_KEY, selected);
    }

    public static boolean isUsersSelected(Context context) {
        return PreferenceUtil.getInstance(context).getBoolean(EdDataConstant.USERS_SELECTED_KEY, true);
    }

    public static void setChannelsSelected(Context context, boolean selected) {
        PreferenceUtil.getInstance(context).putBoolean(EdDataConstant.CHANNELS_SELECTED_KEY, selected);
    }

    public static boolean isChannelsSelected(Context context) {
        return PreferenceUtil.getInstance(context).getBoolean(EdDataConstant.CHANNELS_SELECTED_KEY, true);
    }

    public static void setGroupsSelected(Context context, boolean selected) {
        PreferenceUtil.getInstance(context).putBoolean(EdDataConstant.GROUPS_SELECTED_KEY, selected);
    }

    public static boolean isGroupsSelected(Context context) {
        return PreferenceUtil.getInstance(context).getBoolean(EdDataConstant.GROUPS_SELECTED_KEY, true);
    }

    /**
     * Should buy card if it's paid and /or smart card pricing field is enabled and user didn't paid for it before.
     *
     * @return {@code true} if user need to buy card; {@code false} otherwise.
     */
    public static boolean needsPurchase(Card card, Organization organization, User user) {
        // A purchase is needed only when the organization has a wallet and the price field
        // enabled, and the card has payment enabled, is paid, has price data and was not paid for
        // by this user. The author never has to buy; when the author or the user is missing, the
        // user is treated as not the author.
        return isPriceFieldEnabled(card, organization)
                && card != null
                && !card.paidByUser
                && card.isPaid
                && card.priceMetaData != null
                && card.priceMetaData.prices != null
                && (card.author == null || user == null || card.author.id != user.id);
    }

    /**
     * Checks whether card pricing field enabled for this user/card.
     *
     * @return {@code true} if enabled; {@code false}; otherwise.
     */
    private static boolean isPriceFieldEnabled(Card card, Organization organization) {
        return organization != null
                && organization.wallet
                && organization.enableSmartCardPriceField
                && card != null
                && card.paymentEnabled;
    }

    /**
     * Checks in org configs for {@param configName} if it's value is true.
     *
     * @param organizationConfigs org-configs list to search into.
     * @param configName          config name to check it's value.
     * @return returns {@code true} if config exists and it's boolean value is true; {@code false} otherwise.
     */
    public static boolean isConfigTrue(List<OrganizationConfig> organizationConfigs, String configName) {
        // True for the first config named configName (any case) whose value Boolean.valueOf reads
        // as true. A missing config, a null value or any other text gives false.
        boolean isTrue = false;
        try {
            if (configName != null && organizationConfigs != null && organizationConfigs.size() > 0) {
                for (OrganizationConfig config : organizationConfigs) {
                    if (config != null && configName.equalsIgnoreCase(config.name) && config.value != null
                            && Boolean.valueOf(config.value).equals(true)) {
                        isTrue = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Error in checkConfigStatusFromOrgConfig : " + e.getMessage());
        }
        return isTrue;
    }


    /**
     * Checks resource bucket region for images is updated to custom or not
     *
     * @param context
     * @param user
     * @param organization
     * @return boolean.
     */
    public static boolean hasCustomImagesRegion(Context context, User user, Organization organization) {
        // Gated first by the custom default images permission from LaunchDarklyManager. Then any
        // "custom_images_region" config whose value is not "false" (any case) counts, including an
        // empty value. A null organization throws inside the try and gives false.
        boolean isCustomImagesRegionAvailable = false;
        try {
            boolean isCustomImageEnable = LaunchDarklyManager.isEnableCustomDefaultImages(context, user);
            if (isCustomImageEnable && organization.configs != null && organization.configs.size() > 0) {
                for (OrganizationConfig config : organization.configs) {
                    if (config != null && "custom_images_region".equalsIgnoreCase(config.name) && config.value != null && !config.value.equalsIgnoreCase("false")) {
                        isCustomImagesRegionAvailable = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Error in isCustomImagesBucketFromConfig : " + e.getMessage());
        }
        return isCustomImagesRegionAvailable;
    }

    /**
     * Whether org has wallet
     *
     * @param organization
     * @return
     */
    public static boolean hasWallet(Organization organization) {
        return organization != null && organization.wallet;
    }

    /**
     * Verify domain with pattern of "whil.com"
     *
     * @param whilUrl
     * @return
     */
    public static boolean isWhilAppLink(String whilUrl) {
        // The root domain comes from EdDataUtility.getLastSegment on the host and must equal one
        // of the two listed domains, ignoring case. A null url gives false, and any exception is
        // logged and also gives false.
        boolean isWhilUrl = false;
        if (whilUrl != null) {
            try {
                Uri uri = Uri.parse(whilUrl);
                String hostName = uri.getHost();
                String rootDomain = EdDataUtility.getLastSegment(hostName);
                isWhilUrl = rootDomain.equalsIgnoreCase("whil.blue") || rootDomain.equalsIgnoreCase("whil.com");
            } catch (Exception e) {
                if (EdDataConstant.enableLog)
                    Timber.e("Exception caught in isWhilAppLink ==>> " + e.getMessage());
            }
        }
        return isWhilUrl;
    }

    public static void shareToGmail(final String emailAddress, final String emailSubject, final String emailBody, Context context) {
        try {
            // Sends plain text with address, subject and body. Among the handlers, the last one
            // whose package ends in ".gm" or whose activity name contains "gmail" is targeted
            // explicitly; without one, the intent is started as is and the system resolves it.
            // Failures, such as having no handler at all, are logged.
            final Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailAddress});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
            emailIntent.setType("text/plain");
            emailIntent.putExtra(Intent.EXTRA_TEXT, emailBody);
            ResolveInfo best = null;
            final List<ResolveInfo> matches = context.getPackageManager().queryIntentActivities(emailIntent, 0);
            if (matches != null) {
                for (final ResolveInfo info : matches) {
                    if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase(Locale.getDefault())
                            .contains("gmail"))
                        best = info;
                }
            }

            if (best != null) {
                emailIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);

            }
            context.startActivity(emailIntent);
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.d("Exception Caught in shareToGMail :- " + e.getMessage());
        }
    }


    /**
     * Fetch the app information and Device specification information
     *
     * @param context
     * @return app info and device specification.
     */
    public static String getDeviceInfoText(Context context) {
        // Gives an empty string unless the package info yields a version name. Otherwise it
        // returns the greeting, a heading, version name and code, OS release and device name, each
        // on its own line, with labels from string resources.
        String appInfoText = "";
        if (context != null) {
            String versionName = null;
            int versionCode = 0;
            PackageInfo pInfo = null;
            try {
                pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                if (pInfo != null) {
                    versionName = pInfo.versionName;
                    versionCode = pInfo.versionCode;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            if (versionName != null) {
                appInfoText = context.getString(R.string.hi_message) + "\n\n" +
                        context.getString(R.string.my_device_specification) + "\n" +
                        context.getString(R.string.version_name) + versionName + "\n" +
                        context.getString(R.string.version_code) + versionCode + "\n" +
                        context.getString(R.string.os_version) + Build.VERSION.RELEASE + "\n" +
                        context.getString(R.string.phone_manufacture) + getDeviceName() + "\n";
            }
        }
        return appInfoText;
    }

    public static String getDeviceName() {
        // The prefix test is case-sensitive: manufacturer "acme" with model "acme X1" gives "Acme
        // X1" from the model alone, while model "X1" gives "Acme X1" by joining the two.
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalizeWords(model);
        } else {
            return capitalizeWords(manufacturer) + " " + model;
        }
    }

    /**
     * Upper-cases the first letter at the start and after each whitespace. Non-letters leave the
     * flag set, so "2nd gen" becomes "2Nd Gen". Null or empty input is returned as is.
     */
    private static String capitalizeWords(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        char[] arr = s.toCharArray();
        boolean capitalizeNext = true;

        StringBuilder phrase = new StringBuilder();
        for (char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c));
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase.append(c);
        }

        return phrase.toString();
    }

    /**
     * Shares hostUrl + "/verify_badge/" + id as plain text through a chooser; hostUrl is joined
     * without adding or removing slashes.
     */
    public static void shareBadge(Context context, String hostUrl, String idForPath) {
        try {
            String shareBadgeUrl = hostUrl + "/verify_badge/" + idForPath;
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBadgeUrl);
            context.startActivity(Intent.createChooser(sharingIntent, context.getText(R.string.share_badge)));
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception Caught in shareBadge :- " + e.getMessage());
        }
    }

    /**
     * Checks if user is a curator on the channel.
     *
     * @param channel channel
     * @param user    user to check
     * @return {@code true} if {@code {@param user}} is a curator of the
     * {@param channel}; {@code false} otherwise.
     */
    public static boolean isCurator(Channel channel, User user) {
        // Matches curators by id; a null entry in the curator list throws.
        if (channel != null && channel.curators != null && user != null) {
            for (User curator : channel.curators) {
                if (curator.id == user.id) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The channel's creator can always edit. Anyone else needs channel-creation permission and
     * must also be one of its curators.
     */
    public static boolean canEditChannel(Channel channel, User user) {
        if (channel == null || user == null) {
            return false;
        }
        return (channel.creator != null && channel.creator.id == user.id)
                || (UserPermissionUtil.canCreateChannel(user) && isCurator(channel, user));
    }

    /**
     * Checks if user is allowed to curate a paid or private channel.
     *
     * @param channel channel to check.
     * @param user    user to check
     * @return {@code true} if {@param user} can curate on {@param channel}; {@code false} otherwise.
     */
    public static boolean canCurateChannel(Context context, Channel channel, User user) {
        // Only curate-only channels qualify. One path needs an open channel the user follows, with
        // the open-channel flag stored for the organization; the other needs the user listed as a
        // curator. Both also need the curate permission from UserPermissionUtil.
        // isCurator(channel, user) below still calls the method; the local boolean of the same
        // name only holds that permission.
        boolean canCurate = false;
        if (channel != null && user != null) {
            boolean canOpenChannel = isFeatureEnabledInSettings(context, LaunchDarklyManager.MOBILE_OPEN_CHANNEL_ENABLED, user.organizationId);

            boolean isCurator = UserPermissionUtil.canCurateContentAtLastIndex(user);
            if (channel.curateOnly && channel.following && canOpenChannel && channel.isOpen && isCurator) {
                canCurate = true;
            } else if (channel.curateOnly && isCurator(channel, user) && isCurator) {
                canCurate = true;
            }
        }
        return canCurate;
    }

    /**
     * Checks whether user can delete/edit comment.
     *
     * @param user    user to check againest.
     * @param comment comment to check.
     * @param card    card to check owner against.
     * @return whether user can edit/update comment of a specific card.
     */
    public static boolean canModifyComment(User user, Comment comment, Card card) {
        // The comment's author or the card's author may modify, compared by id; a null part only
        // makes its own side false.
        return (user != null && comment != null && comment.user != null && user.id == comment.user.id) ||
                (user != null && card != null && card.author != null && user.id == card.author.id);
    }

    /**
     * Checks whether user isn't the comment owner.
     *
     * @param user    user to check againest.
     * @param comment comment to check.
     * @return whether user is not the comment creator.
     */
    public static boolean isNotCommentOwner(User user, Comment comment) {
        // Nulls count as not the owner, so a missing user, comment or comment author gives true.
        return user == null || comment == null || comment.user == null || user.id != comment.user.id;
    }

    /**
     * Checks whether an app with the given package has a launch intent.
     *
     * @param context The application context to check
     * @param pkgName The requested package name
     * @return {@code true} if a launch intent exists; {@code false} otherwise.
     */
    public static boolean isAppInstalled(Context context, String pkgName) {
        // Presence is judged by a launch intent, so an installed app without a launcher activity
        // reads as absent.
        Intent intent = null;
        boolean isAppPresent = false;
        try {
            intent = context.getPackageManager().getLaunchIntentForPackage(pkgName);
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught in isApplicationInstalled ==>> " + e.getMessage());

        }
        if (intent != null) isAppPresent = true;
        return isAppPresent;
    }

    /**
     * Disable Screenshot and Video recording Activity
     *
     * @param context
     */
    public static void applySecureFlag(Context context) {
        // When "screenshotAndVideoRecordingSecurity" is stored true, FLAG_SECURE is set on the
        // window, which keeps screenshots and screen recording from capturing it. context must be
        // an Activity for the cast.
        if (PreferenceUtil.getInstance(context) != null) {
            boolean isScreenshotAndVideoRecordingSecurity = PreferenceUtil.getInstance(context).getBoolean("screenshotAndVideoRecordingSecurity", false);
            if (isScreenshotAndVideoRecordingSecurity) {
                ((Activity) context).getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            }
        }
    }

    /**
     * This method will create filestack from image selection and fileLink object.
     *
     * @param fileLink
     * @param selection
     * @return
     */
    public static Filestack createFilestack(FileLink fileLink, Selection selection) {
        Filestack filestack = null;
        // A null selection or file link gives null. The url is the Filestack CDN base plus the
        // handle, and status and source are fixed strings.
        if (selection != null && fileLink != null) {
            filestack = new Filestack();
            filestack.mimetype = selection.getMimeType();
            filestack.handle = fileLink.getHandle();
            filestack.filename = selection.getName();
            filestack.size = selection.getSize();
            filestack.status = "Stored";
            filestack.source = "local_file_system";
            filestack.url = "https://cdn.filestackcontent.com/" + fileLink.getHandle();
        }
        return filestack;
    }

    /**
     * Check the OrgConfig, whether it is set to false
     *
     * @param orgConfigs
     * @return {@code false} if the config is set to false; {@code true} otherwise
     */
    public static boolean isConfigFalse(List<OrganizationConfig> orgConfigs, String configName) {
        // Starts at true; only a config named configName whose value is "false" (any case) turns
        // it false. A missing config, or any other value such as "0", reads as true.
        boolean isNotPostCustomBadge = true;
        try {
            if (configName != null && orgConfigs != null && orgConfigs.size() > 0) {
                for (OrganizationConfig config : orgConfigs) {
                    if (config != null && configName.equalsIgnoreCase(config.name) && config.value != null && config.value.equalsIgnoreCase("false")) {
                        isNotPostCustomBadge = false;
                        break;

                    }
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Error in checkConfigStatusFromOrgConfigForPostCustomBadge : " + e.getMessage());
        }
        return isNotPostCustomBadge;
    }

    /**
     * Returns the String value of given configName
     * @param orgConfigs
     * @param configName
     * @return
     */
    public static String getConfigValue(List<OrganizationConfig> orgConfigs, String configName) {
        // Returns the first config named configName (any case) that has a non-null value; entries
        // with a null value are passed over, and no match gives null.
        String configValue = null;
        try {
            if (configName != null && orgConfigs != null && orgConfigs.size() > 0) {
                for (OrganizationConfig config : orgConfigs) {
                    if (config != null && configName.equalsIgnoreCase(config.name) &&  config.value != null) {
                        configValue = config.value;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Error in getConfigValueFromOrgConfig : " + e.getMessage());
        }
        return configValue;
    }

    /**
     * @param card card from which cardLevel instance should be created and returned.
     * @return card from which cardLevel instance should be created and returned if card not null, {@code null} otherwise.
     */
    public static CardLevel buildCardLevel(Card card) {
        // id is 0 without metadata, and plan falls back to Card.FREE in lowercase when the
        // metadata or its plan is missing.
        if (card != null) {
            CardLevel cardLevel = new CardLevel();
            cardLevel.id = card.cardMetadatum != null ? card.cardMetadatum.id : 0;
            cardLevel.level = card.skillLevel;
            cardLevel.plan = (card.cardMetadatum != null && card.cardMetadatum.plan != null) ? card.cardMetadatum.plan : Card.FREE.toLowerCase();
            return cardLevel;
        } else {
            return null;
        }
    }

    /**
     * Create List of tag names from the Card TAGS
     *
     * @param card
     * @return
     */
    public static List<String> getCardTagNames(Card card) {
        // Returns null when the card has no tags; otherwise only tag names that pass hasText, in
        // order.
        List<String> tagNames = null;
        if (card != null && card.tags != null && card.tags.size() > 0) {
            tagNames = new ArrayList<>();
            for (Tags tag : card.tags) {
                if (hasText(tag.name)) {
                    tagNames.add(tag.name);
                }
            }
        }
        return tagNames;
    }

    /**
     * Get user ids from user.
     *
     * @param card
     * @return
     */
    public static List<Integer> getCardUserIds(Card card) {
        // Collects the uid, not the id, of each permitted user. An empty permitted list gives an
        // empty list, unlike getUserIds, which returns null in that case.
        List<Integer> userIds = null;
        if (card != null && card.usersPermitted != null) {
            userIds = new ArrayList<>();
            for (User usersPermitted : card.usersPermitted) {
                userIds.add(usersPermitted.uid);
            }
        }
        return userIds;
    }

    /**
     * Gte the team IDs from Card TeamPermitted
     *
     * @param card
     * @return
     */
    public static List<Integer> getCardTeamIds(Card card) {
        // Team ids in list order; null when the card or its teamsPermitted list is missing.
        List<Integer> teamIds = null;
        if (card != null && card.teamsPermitted != null) {
            teamIds = new ArrayList<>();
            for (TeamListItem team : card.teamsPermitted) {
                teamIds.add(team.id);
            }
        }
        return teamIds;
    }

    /**
     * Finds entity of language entity corresponding to the languages used by the card.
     * @param context context.
     * @param card card whose language is to be matched.
     * @return language entity if match found; {@code null} otherwise.
     */
    public static LanguageListItemsEntity findLanguageItem(Context context, Card card) {
        // Loads the bundled language list on every call and returns the first entry whose
        // serverLanguageCode equals the card's language, ignoring case. No card, no language or no
        // match gives null.
        LanguageListItemsEntity languageListItemsEntity = null;
        LanguageListEntity languageListEntity = DataUtils.loadDefaultLanguage(context,
                R.raw.language_list);
        if (languageListEntity != null) {
            for (LanguageListItemsEntity languageListItem : languageListEntity.languageListItemsEntities) {
                if (card != null && card.language != null
                        && card.language.equalsIgnoreCase(languageListItem.serverLanguageCode)) {
                    languageListItemsEntity = languageListItem;
                    break;
                }
            }
        }
        return languageListItemsEntity;
    }

    /**
     * Acts as a switch to enable or disable features.
     * @return always @code{true} to enable-disable any new feature. Set as need.
     */
    public static boolean isAlwaysEnabled() {
        return true;
    }
}
