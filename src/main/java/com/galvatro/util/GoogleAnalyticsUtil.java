package com.galvatro.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.galvatro.data.constant.EdDataConstant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

/**
 * The app's Google Analytics tracker: the organization's tracking id, the sign-in provider of the
 * session, and the login, sign-up and screen events. The analytics SDK is not part of this build,
 * so events are kept (the latest ones, for the current session) and logged.
 */
public class GoogleAnalyticsUtil {

    private static final String PREFERENCES = "google_analytics";
    private static final String KEY_TRACKING_ID = "tracking_id";
    private static final String KEY_AUTH_PROVIDER = "auth_provider";
    private static final int MAX_EVENTS = 100;

    private static SharedPreferences preferences;
    private static final List<String> events = new ArrayList<>();

    private GoogleAnalyticsUtil() {
    }

    public static synchronized void initialize(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static synchronized void setTrackingId(String trackingId) {
        if (preferences != null) {
            preferences.edit().putString(KEY_TRACKING_ID, trackingId).apply();
        }
    }

    public static synchronized String getTrackingId() {
        return preferences != null ? preferences.getString(KEY_TRACKING_ID, null) : null;
    }

    public static synchronized void setAuthProvider(String authProvider) {
        if (preferences != null) {
            preferences.edit().putString(KEY_AUTH_PROVIDER, authProvider).apply();
        }
    }

    public static synchronized String getAuthProvider() {
        return preferences != null ? preferences.getString(KEY_AUTH_PROVIDER, null) : null;
    }

    /**
     * A login, with the provider used (email, google, sso, …); the provider is kept for the
     * session.
     */
    public static void trackLogin(String provider) {
        setAuthProvider(provider);
        sendEvent("login", provider);
    }

    public static void trackSignUpMethod(String signUpMethod) {
        sendEvent("sign_up", signUpMethod);
    }

    public static void trackScreenView(String screenName) {
        sendEvent("screen_view", screenName);
    }

    public static synchronized List<String> getEvents() {
        return Collections.unmodifiableList(new ArrayList<>(events));
    }

    private static synchronized void sendEvent(String action, String label) {
        String event = action + ":" + label;
        if (events.size() == MAX_EVENTS) {
            events.remove(0);
        }
        events.add(event);
        if (EdDataConstant.enableLog) {
            Timber.d("GA event %s (tracking id %s)", event, getTrackingId());
        }
    }
}
