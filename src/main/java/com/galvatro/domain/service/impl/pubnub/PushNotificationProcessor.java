package com.galvatro.domain.service.impl.pubnub;

import com.galvatro.domain.constant.EdDomainConstant;
import com.google.firebase.iid.FirebaseInstanceId;

import timber.log.Timber;

/**
 * Supplies the device's FCM registration token, under which PubNub push notifications are
 * registered.
 */
public final class PushNotificationProcessor {

    private PushNotificationProcessor() {
    }

    /**
     * Blocks until Firebase has a token. Returns null when Firebase is not set up in this process.
     */
    public static String getFcmToken() {
        try {
            return FirebaseInstanceId.getInstance().getToken();
        } catch (IllegalStateException e) {
            if (EdDomainConstant.defaultEnabled) {
                Timber.e("FCM token unavailable ==>> %s", e.getMessage());
            }
            return null;
        }
    }
}
