package com.galvatro.service;

import android.os.Bundle;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.util.NotificationBuilder;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;
import java.util.Set;

import timber.log.Timber;

public class FCMListenerService extends FirebaseMessagingService {

    /**
     * Method to listen to incoming push notifications from firebase cloud messaging.
     * On receiving a push notification, the method copies any data passed along with the payload
     * into a bundle and hands it to the notification builder.
     *
     * @param message the received message
     */
    @Override
    public void onMessageReceived(RemoteMessage message) {
        // Logging in this class happens only when enableVerboseLog is set.
        if (EdDataConstant.enableVerboseLog) {
            Timber.d("onMessageReceived");
        }

        try {
            String sender = message.getFrom();

            Map<String, String> data = message.getData();

            Bundle payload = new Bundle();

            // Every data entry becomes a string extra, and null entries are skipped. Empty or null
            // data still passes an empty bundle on.
            if (data != null) {
                Set<Map.Entry<String, String>> dataList = data.entrySet();
                for (Map.Entry<String, String> entry : dataList) {
                    if (entry != null) {
                        payload.putString(entry.getKey(), entry.getValue());
                    }
                }
            }

            // The sender is used only for logging and does not affect handling.
            if (sender != null) {
                if (EdDataConstant.enableVerboseLog) {
                    Timber.d("GOT YOU!  Message received from: " + sender);
                }
            } else {
                if (EdDataConstant.enableVerboseLog) {
                    Timber.d("GOT YOU!  Message received from: UNKNOWN");
                }
            }

            // Any exception here or above is caught below, so a bad message never propagates out
            // of the service.
            NotificationBuilder.handlePushBundle(getApplication(), payload);


        } catch (Exception e) {
            if (EdDataConstant.enableVerboseLog) {
                Timber.e("Exception Caught ==>> " + e.getMessage());
            }
        }
    }
}
