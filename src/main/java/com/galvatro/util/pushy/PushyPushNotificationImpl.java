package com.galvatro.util.pushy;

import android.content.Context;
import android.content.SharedPreferences;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.util.PresentationUtility;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

import timber.log.Timber;

/**
 * Pushy delivery of push notifications, for organizations whose "enablePushy" flag is on. The
 * device registers once per organization and is subscribed to the organization's topic and to the
 * notification channels of the user. The Pushy SDK is not part of this build: the registration
 * token and the subscribed topics are kept on the device.
 */
public class PushyPushNotificationImpl {

    public static final String DEFAULT_TIME_ZONE = "UTC";
    public static final String PUSHY_FLAG = "enablePushy";

    private static final String PREFERENCES = "pushy_push_notifications";
    private static final String KEY_DEVICE_TOKEN = "device_token";
    private static final String KEY_TOPICS = "topics";
    private static final String KEY_ORGANIZATION = "organization_id";
    private static final String KEY_NOTIFICATION_ID = "notification_id";

    private PushyPushNotificationImpl() {
    }

    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static boolean isPushyEnabled(Context context, int organizationId) {
        return context != null && PresentationUtility.isFlagEnabled(context, PUSHY_FLAG, organizationId);
    }

    /**
     * The time zone the server should use for this user's notifications.
     */
    public static String getTimeZone() {
        return TimeZone.getDefault().getID();
    }

    /**
     * Registers the device for the organization when Pushy is enabled for it.
     */
    public static void register(Context context, int organizationId) {
        if (!isPushyEnabled(context, organizationId)) {
            return;
        }
        SharedPreferences preferences = preferences(context);
        String token = preferences.getString(KEY_DEVICE_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_DEVICE_TOKEN, token).apply();
        }
        subscribeToOrganization(context, organizationId);
    }

    /**
     * Moves the device's subscription to the given organization's topic, after a switch of
     * organization.
     */
    public static void subscribeToOrganization(Context context, int organizationId) {
        if (context == null) {
            return;
        }
        SharedPreferences preferences = preferences(context);
        int previous = preferences.getInt(KEY_ORGANIZATION, 0);
        Set<String> topics = new HashSet<>(preferences.getStringSet(KEY_TOPICS, new HashSet<>()));
        if (previous != 0) {
            topics.remove(organizationTopic(previous));
        }
        if (isPushyEnabled(context, organizationId)) {
            topics.add(organizationTopic(organizationId));
            preferences.edit().putInt(KEY_ORGANIZATION, organizationId).putStringSet(KEY_TOPICS, topics).apply();
        } else {
            preferences.edit().remove(KEY_ORGANIZATION).putStringSet(KEY_TOPICS, topics).apply();
        }
        log("Pushy organization topic set to " + organizationId);
    }

    /**
     * Subscribes the device to the user's notification channels.
     */
    public static void subscribe(Context context, List<String> channels, int organizationId) {
        if (context == null || channels == null || channels.isEmpty()) {
            return;
        }
        SharedPreferences preferences = preferences(context);
        Set<String> topics = new HashSet<>(preferences.getStringSet(KEY_TOPICS, new HashSet<>()));
        topics.addAll(channels);
        preferences.edit().putStringSet(KEY_TOPICS, topics).putInt(KEY_NOTIFICATION_ID, organizationId).apply();
        log("Pushy subscribed to " + channels.size() + " channels");
    }

    public static Set<String> getSubscribedTopics(Context context) {
        return new HashSet<>(preferences(context).getStringSet(KEY_TOPICS, new HashSet<>()));
    }

    /**
     * Forgets the registration and every topic, on logout.
     */
    public static void unregister(Context context, int organizationId) {
        if (context == null) {
            return;
        }
        preferences(context).edit().clear().apply();
        log("Pushy unregistered for organization " + organizationId);
    }

    private static String organizationTopic(int organizationId) {
        return "org_" + organizationId;
    }

    private static void log(String message) {
        if (EdDataConstant.enableLog) {
            Timber.d(message);
        }
    }
}
