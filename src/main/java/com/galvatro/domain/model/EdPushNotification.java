/*
 * Builds a notification from push data in an Android Bundle. The constructor reads the summary as
 * the message, parses the type, takes the deep-link id from one of two keys and stores the
 * optional host name. A bundle with neither id key that is not admin generated makes the
 * constructor throw IllegalArgumentException.
 */
package com.galvatro.domain.model;

import android.app.Activity;
import android.os.Bundle;

import com.galvatro.domain.constant.EdDomainConstant;

import timber.log.Timber;

/**
 * An object which describes all notification formats.  If the passed bundle has no deep link id
 * and is not admin generated, this class will throw an exception.
 */
public class EdPushNotification extends EdNotification {

    /**
     * Constructor method
     * @param remoteMessageBundle push notification data
     */
    public EdPushNotification(Bundle remoteMessageBundle) {
        if (EdDomainConstant.defaultEnabled) Timber.d("called EdPushNotification");


        message = remoteMessageBundle.getString("summary");

        // When notification_type equals AdminGenerated in any case, the type is read from that key
        // and maps to ADMINGENERATED; otherwise it comes from deep_link_type, where a missing key
        // gives null and so UNKNOWN.
        setType(remoteMessageBundle.getString(remoteMessageBundle.containsKey("notification_type")
                && "AdminGenerated".equalsIgnoreCase(remoteMessageBundle.getString("notification_type")) ?
                "notification_type" : DEEP_LINK_TYPE));

        if (remoteMessageBundle.containsKey(DEEP_LINK_ID)) {
            // get plus toString accepts either a String or a number, e.g. "42" or 42 both give 42;
            // a non-numeric string throws NumberFormatException.
            setDeepLinkId(Long.valueOf(remoteMessageBundle.get(DEEP_LINK_ID).toString()));
        } else if (remoteMessageBundle.containsKey(DEEP_LINK_ID2)) {
            setDeepLinkId(Long.valueOf(remoteMessageBundle.get(DEEP_LINK_ID2).toString()));
        } else if (remoteMessageBundle.containsKey("notification_type") && "AdminGenerated".equalsIgnoreCase(remoteMessageBundle.getString("notification_type"))) {
            // Reached only when neither id key is present; -1 is the same value the base class
            // starts with.
            setDeepLinkId(-1);
        } else {
            throw new IllegalArgumentException("Deep Link ID was not available");
        }

        if (remoteMessageBundle.containsKey(HOST_NAME)) {
            hostName = remoteMessageBundle.getString(HOST_NAME);
        }

    }

    @Override
    public long getDeepLinkId() {
        return deepLinkId;
    }

    @Override
    public void setDeepLinkId(long deepLinkId) {
        // Unlike the base setter, this one does no logging.
        this.deepLinkId = deepLinkId;
    }

    @Override
    public void expand(Activity context) {
        if (EdDomainConstant.defaultEnabled) {

            Timber.d("called expand");

            Timber.d("notification clicked");
        }


        // Only logs for types other than card, post, video stream, channel and follow, and takes
        // no other action for any type.
        if (!isCardNotification() && !isPostNotification() && !isVideoStreamNotification()
                && !isChannelNotification() && !isFollowNotification()) {
            Timber.i("Ignoring unknown push notification");
        }
    }
}
