/*
 * Abstract base for notifications that carry a type, a numeric deep-link id, a message and a host
 * name. A subclass fills these fields, for example by passing a raw type string to
 * setType(String), which maps it case-insensitively onto NotificationType and falls back to
 * UNKNOWN. The is...Notification checks then test that type, and each subclass decides in expand
 * what happens when the notification is opened. Every instance starts as UNKNOWN, with deep-link
 * id -1 and a null message and host name. Timber logging runs only while
 * EdDomainConstant.defaultEnabled is true.
 */
package com.galvatro.domain.model;

import android.app.Activity;

import com.galvatro.domain.constant.EdDomainConstant;

import java.io.Serializable;
import java.util.Locale;

import timber.log.Timber;

public abstract class EdNotification implements Serializable {

    /**
     * toString gives the lowercase constant name that setType(String) compares against; toJson
     * differs from it only for VIDEO_STREAM.
     */
    public enum NotificationType {
        CARD,
        POST,
        VIDEO_STREAM,
        FOLLOW,
        CHANNEL,
        COURSE,
        ADMINGENERATED,
        USER,
        UNKNOWN;

        @Override
        public String toString() {
            return name().toLowerCase(Locale.US);
        }

        public String toJson() {
            // VIDEO_STREAM lowercases to video_stream, but its JSON form is videoStream; every
            // other constant returns the same value as toString, e.g. CARD gives card.
            if (this == VIDEO_STREAM) {
                return "videoStream";
            }
            return name().toLowerCase(Locale.US);
        }
    }

    /**
     * Names are lowercase with underscores and list both present-tense and past-tense forms of
     * each event, e.g. report_content_to_admin and reported_content_to_admin; valueOf needs the
     * exact spelling.
     */
    public enum NotificationItemType {
        report_content_to_admin,
        unreport_content_to_reporter,
        trash_content_to_reporter,
        untrash_content_to_reporter,
        trash_content_to_author,
        untrash_content_to_author,
        report_comment_to_org_admin,
        report_comment_to_admin,
        unreport_comment_to_reporter,
        trash_comment_to_reporter,
        trash_comment_to_author,
        reported_content_to_admin,
        unreported_content_to_reporter,
        trashed_content_to_reporter,
        untrashed_content_to_reporter,
        trashed_content_to_author,
        untrashed_content_to_author,
        reported_comment_to_admin,
        unreported_comment_to_reporter,
        trashed_comment_to_reporter,
        trashed_comment_to_author
    }

    /**
     * Deep link type
     */
    protected NotificationType type;
    /**
     * Deep link id
     */
    protected long deepLinkId = -1;
    /**
     * Push notification message
     */
    protected String message = null;

    /**
     * DEEP_LINK_ID and DEEP_LINK_ID2 are alternative bundle keys for the same id, in snake_case
     * and camelCase; EdPushNotification tries DEEP_LINK_ID first.
     */
    public static final String DEEP_LINK_ID = "deep_link_id";
    protected static final String DEEP_LINK_TYPE = "deep_link_type";
    protected static final String DEEP_LINK_ID2 = "deepLinkId";
    public static final String HOST_NAME = "host_name";

    /**
     * Hostname of the link.
     */
    protected String hostName = null;

    /**
     * Default constructor
     */
    public EdNotification() {
        if (EdDomainConstant.defaultEnabled) Timber.d("called EdNotification");

        // A notification whose type is never set stays UNKNOWN and matches none of the
        // is...Notification checks.
        type = NotificationType.UNKNOWN;
    }

    /**
     * Method to get the type of notification.
     *
     * @return notification type
     */
    public NotificationType getType() {
        return type;
    }

    /**
     * Returns the deep link ID.
     *
     * @return deep link id
     */
    public long getDeepLinkId() {
        return deepLinkId;
    }


    /**
     * Sets the deep link ID.
     *
     * @param deepLinkId the deep link id
     */
    public void setDeepLinkId(long deepLinkId) {
        // EdPushNotification overrides this setter without these log lines.
        if (EdDomainConstant.defaultEnabled) Timber.d("called setDeepLinkId");


        this.deepLinkId = deepLinkId;

        if (EdDomainConstant.defaultEnabled) Timber.d("deepLinkId ===> " + deepLinkId);
    }

    /**
     * Method to retrieve the notification's message.
     *
     * @return notification message
     */
    public String getMessage() {
        return message;
    }


    /**
     * Method to set the notification's message.
     *
     * @param message message of the notification.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Method to extract the deep link type out of string
     *
     * @param typeString Deeplink type
     */
    public void setType(String typeString) {
        if (EdDomainConstant.defaultEnabled) {
            Timber.d("called setType");

            Timber.d("type ===> " + typeString);
        }

        // Each branch compares the lowercase constant name, ignoring case, so card, CARD and Card
        // all give CARD; a null typeString fails every equalsIgnoreCase and ends as UNKNOWN.
        if(NotificationType.CARD.toString().equalsIgnoreCase(typeString)){
            this.type = NotificationType.CARD;
        } else if(NotificationType.CHANNEL.toString().equalsIgnoreCase(typeString)){
            this.type = NotificationType.CHANNEL;
        } else if(NotificationType.POST.toString().equalsIgnoreCase(typeString)){
            this.type = NotificationType.POST;
        } else if(NotificationType.VIDEO_STREAM.toString().equalsIgnoreCase(typeString) ||
                NotificationType.VIDEO_STREAM.toJson().equalsIgnoreCase(typeString)){
            this.type = NotificationType.VIDEO_STREAM;
        }  else if(NotificationType.FOLLOW.toString().equalsIgnoreCase(typeString)){
            this.type = NotificationType.FOLLOW;
        } else if(NotificationType.COURSE.toString().equalsIgnoreCase(typeString)){
            this.type = NotificationType.COURSE;
        } else if(NotificationType.ADMINGENERATED.toString().equalsIgnoreCase(typeString)){
            this.type = NotificationType.ADMINGENERATED;
        } else if(NotificationType.USER.toString().equalsIgnoreCase(typeString)){
            this.type = NotificationType.USER;
        } else {
            // Reached for any unrecognized string, including the literal unknown, which no branch
            // tests for.
            this.type = NotificationType.UNKNOWN;
        }
    }


    /**
     * Sets the type of notification.
     *
     * @param type the type of notification
     */
    public void setType(NotificationType type) {
        // Sets the enum with no parsing; passing null leaves type null, so every is...Notification
        // check returns false.
        this.type = type;
    }

    /**
     * Each of these checks is a plain identity comparison with the current type; none of them
     * tests for UNKNOWN.
     */
    public boolean isCardNotification() {
        return type == NotificationType.CARD;
    }

    public boolean isCourseNotification() {
        return type == NotificationType.COURSE;
    }

    public boolean isAdminGeneratedNotification() {
        return type == NotificationType.ADMINGENERATED;
    }

    public boolean isUserNotification() {
        return type == NotificationType.USER;
    }

    public boolean isPostNotification() {
        return type == NotificationType.POST;
    }

    public boolean isFollowNotification() {
        return type == NotificationType.FOLLOW;
    }

    public boolean isChannelNotification() {
        return type == NotificationType.CHANNEL;
    }

    public boolean isVideoStreamNotification() {
        return type == NotificationType.VIDEO_STREAM;
    }

    /**
     * Method to call the expand.
     *
     * @param context the application activity.
     */
    public abstract void expand(Activity context);

    @Override
    public String toString() {
        // May return null when no message was ever set.
        return message;
    }
}
