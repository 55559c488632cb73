/*
 * Sends the signed-in user's details to the CleverTap SDK. A login sends the user and organization
 * attributes as a profile through onUserLogin, and a logout sends the user attributes as
 * properties of a "logout" event. One shared instance holds the SDK handle, and initialize must
 * set that handle before either tracking call does anything. Both tracking methods build a map
 * keyed by the constants below, add text fields only when they have text, and swallow any
 * exception, logging it only when logging is enabled.
 */
package com.galvatro.util;

import android.app.Application;
import android.content.Context;

import com.clevertap.android.sdk.CleverTapAPI;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;

import java.util.HashMap;

import timber.log.Timber;

public class CleverTapUtil {
    /**
     * Property names sent to the SDK; USER_ID_KEY and IDENTITY_KEY both carry the user's id.
     */
    public static final String USER_ID_KEY = "user_id";
    public static final String NAME_KEY = "Name";
    public static final String EMAIL_KEY = "Email";
    public static final String IDENTITY_KEY = "Identity";
    public static final String HANDLE_KEY = "Handle";
    public static final String JOB_TITLE_KEY = "Job Title";
    public static final String HOST_NAME_KEY = "Host Name";
    public static final String ORG_NAME_KEY = "Org Name";
    public static final String ORG_ID_KEY = "Org ID";
    public static final String IS_ORG_ADMIN_KEY = "Is Org Admin";
    public static final String IS_ONBOARDING_COMPLETED_KEY = "Is Onboarding Completed";
    public static final String TIMEZONE_KEY = "Tz";
    public static final String LANGUAGE_KEY = "Language";
    public static final String PHOTO_KEY = "Photo";
    public static final String LEARNING_GOALS_KEY = "Learning Goals";
    public static final String LOGIN_EVENT = "login";
    public static final String LOGOUT_EVENT = "logout";

    public Context context;
    private static CleverTapUtil instance;
    /**
     * Null until initialize succeeds; each tracking call checks it and sends nothing while it is
     * null.
     */
    private CleverTapAPI cleverTapApi;

    /**
     * Creates the single instance lazily on the first call. The context from that first call is
     * the one kept, and contexts passed later are ignored.
     */
    public static CleverTapUtil getInstance(Context context) {
        if (instance == null) {
            instance = new CleverTapUtil(context);
        }
        return instance;
    }

    private CleverTapUtil(Context context) {
        this.context = context;
    }

    /**
     * Must run before any tracking. If getting the SDK's default instance throws, the handle keeps
     * its old value (null on a fresh instance) and the error is only logged.
     */
    public void initialize(Application context) {
        try {
            cleverTapApi = CleverTapAPI.getDefaultInstance(context);
        } catch (Exception ex) {
            if (EdDataConstant.enableLog) Timber.e("Error initialize" + ex.getMessage());
        }
    }

    /**
     * Updates the SDK profile through onUserLogin. Either argument may be null: a null user leaves
     * out every user field and a null organization leaves out the org fields, so with both null an
     * empty map is still sent.
     */
    public void trackLoginUser(User user, Organization organization) {
        try {
            if (null != cleverTapApi) {
                HashMap<String, Object> cleverTapMap = new HashMap<>();
                if (user != null) {
                    // The id goes under two keys, user_id and Identity, so both carry the same
                    // value.
                    cleverTapMap.put(USER_ID_KEY, user.id);
                    cleverTapMap.put(IDENTITY_KEY, user.id);
                    // Text fields are added only when hasText accepts them, so missing or blank
                    // values are left out rather than sent empty. The onboarding and admin flags
                    // below are always sent.
                    if (PresentationUtility.hasText(user.name)) {
                        cleverTapMap.put(NAME_KEY, user.name);
                    }
                    if (PresentationUtility.hasText(user.email)) {
                        cleverTapMap.put(EMAIL_KEY, user.email);
                    }
                    if (PresentationUtility.hasText(user.handle)) {
                        cleverTapMap.put(HANDLE_KEY, user.handle);
                    }
                    if (PresentationUtility.hasText(user.picture)) {
                        cleverTapMap.put(PHOTO_KEY, user.picture);
                    }
                    cleverTapMap.put(IS_ONBOARDING_COMPLETED_KEY, user.onBoardingCompleted);
                    cleverTapMap.put(IS_ORG_ADMIN_KEY, UserPermissionUtil.isAdmin(user));
                    if (null != user.profile) {
                        if (PresentationUtility.hasText(user.profile.jobTitle)) {
                            cleverTapMap.put(JOB_TITLE_KEY, user.profile.jobTitle);
                        }
                        if (PresentationUtility.hasText(user.profile.language)) {
                            cleverTapMap.put(LANGUAGE_KEY, user.profile.language);
                        }
                        if (PresentationUtility.hasText(user.profile.timeZone)) {
                            cleverTapMap.put(TIMEZONE_KEY, user.profile.timeZone);
                        }
                        // Topics are sent as the list object itself, and only when it holds at
                        // least one entry.
                        if (null != user.profile.learningTopics && user.profile.learningTopics.size() > 0) {
                            cleverTapMap.put(LEARNING_GOALS_KEY, user.profile.learningTopics);
                        }
                    }
                }
                // Org fields are put without a text check, so a null name or host name is sent as
                // a null value in the map.
                if (null != organization) {
                    cleverTapMap.put(ORG_ID_KEY, organization.id);
                    cleverTapMap.put(ORG_NAME_KEY, organization.name);
                    cleverTapMap.put(HOST_NAME_KEY, organization.hostName);
                }
                cleverTapApi.onUserLogin(cleverTapMap);
            }
        } catch (Exception ex) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught in trackLoginUser ==>> " + ex.getMessage());
        }
    }

    /**
     * Unlike login, this sends nothing when the user is null. It builds the same user fields, but
     * they go out as properties of a "logout" event rather than as a profile update, and no
     * organization fields are included.
     */
    public void trackLogoutUser(User user) {
        try {
            if (null != cleverTapApi && user != null) {
                HashMap<String, Object> cleverTapMap = new HashMap<>();
                cleverTapMap.put(USER_ID_KEY, user.id);
                cleverTapMap.put(IDENTITY_KEY, user.id);
                if (PresentationUtility.hasText(user.name)) {
                    cleverTapMap.put(NAME_KEY, user.name);
                }
                if (PresentationUtility.hasText(user.email)) {
                    cleverTapMap.put(EMAIL_KEY, user.email);
                }
                if (PresentationUtility.hasText(user.handle)) {
                    cleverTapMap.put(HANDLE_KEY, user.handle);
                }
                if (PresentationUtility.hasText(user.picture)) {
                    cleverTapMap.put(PHOTO_KEY, user.picture);
                }
                cleverTapMap.put(IS_ONBOARDING_COMPLETED_KEY, user.onBoardingCompleted);
                cleverTapMap.put(IS_ORG_ADMIN_KEY, UserPermissionUtil.isAdmin(user));
                if (null != user.profile) {
                    if (PresentationUtility.hasText(user.profile.jobTitle)) {
                        cleverTapMap.put(JOB_TITLE_KEY, user.profile.jobTitle);
                    }
                    if (PresentationUtility.hasText(user.profile.language)) {
                        cleverTapMap.put(LANGUAGE_KEY, user.profile.language);
                    }
                    if (PresentationUtility.hasText(user.profile.timeZone)) {
                        cleverTapMap.put(TIMEZONE_KEY, user.profile.timeZone);
                    }
                    if (null != user.profile.learningTopics && user.profile.learningTopics.size() > 0) {
                        cleverTapMap.put(LEARNING_GOALS_KEY, user.profile.learningTopics);
                    }
                }
                cleverTapApi.pushEvent(LOGOUT_EVENT, cleverTapMap);
            }
        } catch (Exception ex) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught in trackLogoutUser ==>> " + ex.getMessage());
        }
    }
}
