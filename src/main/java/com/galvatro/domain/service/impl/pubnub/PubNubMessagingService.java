/*
 * Connects the app to a PubNub channel for a live video stream. It publishes join, leave, like,
 * comment and stop events built from the current user, and hands received or historical
 * video-stream messages to listeners as PubNubMessageEvent posts on the default EventBus. One
 * lazily created instance owns the static PubNub client, and its constructor attaches the single
 * subscribe listener. setChannel must be called before subscribe, publish or fetchHistory so they
 * have a target. The push methods need an FCM token kept in default shared preferences; when it is
 * missing they start registerDevice and then poll for the token before calling PubNub's push APIs.
 */
package com.galvatro.domain.service.impl.pubnub;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.feature.pubnub.event.PubNubMessageEvent;
import com.galvatro.domain.model.PubNubKeyValuePairs;
import com.galvatro.domain.model.PubNubMessage;
import com.galvatro.domain.model.User;
import com.galvatro.domain.util.EdDomainUtility;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.pubnub.api.PNConfiguration;
import com.pubnub.api.PubNub;
import com.pubnub.api.callbacks.PNCallback;
import com.pubnub.api.callbacks.SubscribeCallback;
import com.pubnub.api.enums.PNPushType;
import com.pubnub.api.models.consumer.PNPublishResult;
import com.pubnub.api.models.consumer.PNStatus;
import com.pubnub.api.models.consumer.history.PNHistoryItemResult;
import com.pubnub.api.models.consumer.history.PNHistoryResult;
import com.pubnub.api.models.consumer.pubsub.PNMessageResult;
import com.pubnub.api.models.consumer.pubsub.PNPresenceEventResult;
import com.pubnub.api.models.consumer.push.PNPushAddChannelResult;
import com.pubnub.api.models.consumer.push.PNPushListProvisionsResult;
import com.pubnub.api.models.consumer.push.PNPushRemoveChannelResult;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.UUID;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * Holds one shared PubNub client and listener in static fields, while channel, user and context
 * belong to the singleton instance.
 */
@Instrumented
public class PubNubMessagingService {
    /**
     * type constant for VideoStream
     */
    public static final String TYPE_VIDEO_STREAM = "videoStream";
    /**
     * action constant for join VideoStream
     */
    public static final String ACTION_JOIN = "join";
    /**
     * action constant for leave VideoStream
     */
    public static final String ACTION_LEAVE = "leave";
    /**
     * action constant for stop VideoStream
     */
    public static final String ACTION_STOP = "stop";
    /**
     * action constant for like VideoStream
     */
    public static final String ACTION_LIKE = "like";

    /**
     * action constant for comment VideoStream
     */
    public static final String ACTION_COMMENT = "comment";

    /**
     * default handle constant
     */
    public static final String DEFAULT_HANDLE = "Anonymous User";

    /**
     * Preference key under which saveFcmToken stores the token and getFcmToken and hasFcmToken
     * read it back.
     */
    private static final String TOKEN_PREF_KEY = "app_fcm_token";
    /**
     * Built in the private constructor, which only getInstance calls, and used by every publish,
     * subscribe, history and push call.
     */
    private static PubNub pubNub;
    /**
     * Kept static so setPubNubCallback attaches a listener to the client at most once.
     */
    private static SubscribeCallback subscribeCallback;
    /**
     * if PubNub received the message then messageReceived flag will set to true
     * else messageReceived flag will set false
     */
    public static boolean messageReceived = false;
    /**
     * Created on the first getInstance call and returned on every later call.
     */
    private static PubNubMessagingService instance = null;
    /**
     * Target of publish, subscribe, unsubscribe and fetchHistory; it stays null until setChannel,
     * and hasChannel reports whether it is set.
     */
    protected String channel;
    /**
     * While this is null, createMessage returns null, so every send method publishes nothing.
     */
    private User user;
    /**
     * Context from the first getInstance call; the push methods use it for shared preference
     * access and registerDevice.
     */
    private Context context;
    private String senderId;

    /**
     * method to get the PubNubMessagingService instance
     *
     * @param context context used to create the instance
     */
    public static PubNubMessagingService getInstance(Context context) {
        // The first check skips locking once the instance exists, and the second check inside the
        // lock stops two threads that both saw null from building two instances. The context
        // passed on later calls is ignored.
        if (instance == null) {
            synchronized (PubNubMessagingService.class) {
                if (instance == null) {
                    instance = new PubNubMessagingService(context);
                }
            }
        }
        return instance;
    }

    /**
     *
     * @param context context used to read the configuration properties
     */
    private PubNubMessagingService(Context context) {
        this.context = context;
        String publishKey, subscribeKey;
        // Keys come from the environment-specific properties file that EdDomainUtility selects; a
        // key absent from the file yields null here.
        Properties properties = EdDomainUtility.loadProperties(context, EdDomainUtility.getEnvironmentPropertiesFile(context));
        publishKey = (String) properties.get("pubnub.publish.key");
        subscribeKey = (String) properties.get("pubnub.subscribe.key");
        senderId = (String) properties.get("google.server.sender.id");
        // Each setter returns the configuration, which is reassigned at each step; setSecure(true)
        // makes the client connect over TLS.
        PNConfiguration pnConfiguration = new PNConfiguration();
        pnConfiguration = pnConfiguration.setPublishKey(publishKey);
        pnConfiguration = pnConfiguration.setSubscribeKey(subscribeKey);
        pnConfiguration = pnConfiguration.setSecure(true);
        pubNub = new PubNub(pnConfiguration);
        // Attaches the listener at construction, so messages that arrive after any later subscribe
        // reach EventBus.
        this.setPubNubCallback();
    }

    /**
     * Starts an AsyncTask and returns at once, before any token is saved; callers that need the
     * token must poll hasFcmToken, as the push methods do. A null context, a blank token or any
     * exception leaves preferences unchanged, and the exception is only logged when
     * EdDomainConstant.defaultEnabled is set.
     */
    @SuppressLint("StaticFieldLeak")
    public void registerDevice(Context context) {
        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    // This is the method's parameter captured by the task, not the context field.
                    if (context == null) {
                        return null;
                    }
                    String token = PushNotificationProcessor.getFcmToken();
                    // Only a token with at least one non-whitespace character is stored.
                    if (token != null && TextUtils.getTrimmedLength(token) > 0) {
                        saveFcmToken(context, token);
                    }
                } catch (Exception e) {
                    if(EdDomainConstant.defaultEnabled) {
                        Timber.e("Exception Caught : " + e.getMessage());
                    }
                }
                return null;
            }
        };
        // Runs the task through the instrumentation wrapper with no parameters, so doInBackground
        // receives null.
        AsyncTaskInstrumentation.execute(task, null, null, null);
    }

    /**
     * method to check the FCM Token is present or not in the Shared Prefs
     */
    public boolean hasFcmToken(Context context) {
        // A token counts only when it is non-null and has a non-whitespace character, so a stored
        // "   " gives false.
        boolean response = false;
        String fcmToken = getFcmToken(context);
        if (fcmToken != null && TextUtils.getTrimmedLength(fcmToken) > 0) {
            response = true;
        }
        return response;
    }

    /**
     * method to get the FCM Token from the Shared Prefs
     */
    public String getFcmToken(Context context) {
        String token = null;
        // Gives null when no token has been saved under TOKEN_PREF_KEY.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        token = prefs.getString(TOKEN_PREF_KEY, null);
        return token;
    }

    /**
     * method to save the FCM Token to the Shared Prefs
     */
    public static void saveFcmToken(Context context, String token) {
        if (context != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = prefs.edit();
            // Blank tokens are skipped, so an earlier saved token is never overwritten by an empty
            // one. apply updates the in-memory preferences at once, so hasFcmToken sees the token
            // before the disk write finishes.
            if (token != null && TextUtils.getTrimmedLength(token) > 0) {
                editor.putString(TOKEN_PREF_KEY, token);
                editor.apply();
            }
        }
    }

    /**
     * method to set channel for PubNub
     *
     * @param channel To set channel for PubNub communication
     */
    public void setChannel(String channel) {
        // No check is made here; a null channel turns subscribe and unsubscribe into no-ops and
        // makes hasChannel false.
        this.channel = channel;
    }

    /**
     * Publishes the given message to the current channel.
     *
     * @param message message to publish
     */
    public void publish(final PubNubMessage message) {
        try {
            // A null message, which createMessage returns when no user is set, publishes nothing.
            if (message != null) {
                Gson gson = new Gson();
                // Gson serializes the message to JSON, the JSON is parsed back into a JSONObject,
                // and EdDomainUtility turns it into a map, so the published payload is a map of
                // the message's fields.
                String jsonString = !(gson instanceof Gson) ? gson.toJson(message) : GsonInstrumentation.toJson(gson, message);

                JSONObject jsonObj = new JSONObject(jsonString);
                Object dataMap = EdDomainUtility.jsonObjectToMap(jsonObj);
                // The publish result is ignored; only exceptions thrown while building or sending
                // are logged.
                pubNub.publish().message(dataMap).channel(channel).async(new PNCallback<PNPublishResult>() {
                    @Override
                    public void onResponse(PNPublishResult result, PNStatus status) {
                    }
                });
            }
        } catch (Throwable e) {
            if(EdDomainConstant.defaultEnabled) {
                Timber.e("exception occur while creating JsonObject");
            }
        }

    }

    /**
     * Builds the shared listener only when none exists, then registers it on the client, so
     * repeated construction cannot add duplicate listeners.
     */
    private void setPubNubCallback() {
        if (subscribeCallback == null) {
            subscribeCallback = new SubscribeCallback() {
                @Override
                public void message(PubNub pubnub, PNMessageResult message) {
                    // Set for every incoming message before any parsing, so isMessageReceived
                    // turns true even for messages that are later dropped.
                    messageReceived = true;
                    Gson gson = new Gson();
                    JsonElement gsonElement = message.getMessage();
                    String msgJsonString = !(gson instanceof Gson) ? gson.toJson(gsonElement) : GsonInstrumentation.toJson(gson, gsonElement);
                    PubNubMessage MessageReceived;
                    // Payloads whose JSON contains the VALUE_PAIR marker are wrapped, and the
                    // message is taken from their nameValuePairs field; all other payloads are
                    // parsed directly as PubNubMessage.
                    if (msgJsonString.contains(PubNubKeyValuePairs.VALUE_PAIR)) {
                        Gson objGson = new Gson();
                        PubNubKeyValuePairs keyValuePairs = !(objGson instanceof Gson) ? objGson.fromJson(msgJsonString, PubNubKeyValuePairs.class) : GsonInstrumentation.fromJson(objGson, msgJsonString, PubNubKeyValuePairs.class);
                        MessageReceived = keyValuePairs.nameValuePairs;

                    } else {
                        Gson objGson = new Gson();
                        MessageReceived = !(objGson instanceof Gson) ? objGson.fromJson(msgJsonString, PubNubMessage.class) : GsonInstrumentation.fromJson(objGson, msgJsonString, PubNubMessage.class);

                    }

                    // Only messages whose type matches videoStream ignoring case, so "VideoStream"
                    // also passes, and whose action a is non-null are posted; all others are
                    // dropped without notice.
                    if (MessageReceived != null && TYPE_VIDEO_STREAM.equalsIgnoreCase(MessageReceived.type)) {
                        if (MessageReceived.a != null) {
                            PubNubMessageEvent messageEvent = new PubNubMessageEvent();
                            messageEvent.message = MessageReceived;
                            EventBus.getDefault().post(messageEvent);
                        }
                    }
                }

                // Status and presence events are received but not acted on.
                @Override
                public void status(PubNub pubnub, PNStatus status) {
                }

                @Override
                public void presence(PubNub pubnub, PNPresenceEventResult presence) {
                }


            };
            pubNub.addListener(subscribeCallback);
        }
    }

    /**
     * Subscribes to the channel.
     */
    public void subscribe() {
        try {
            // Reset here so isMessageReceived reflects only messages received after this
            // subscribe.
            messageReceived = false;
            // Does nothing when no channel has been set.
            if (pubNub != null && channel != null) {
                pubNub.subscribe().channels(Arrays.asList(channel)).execute();
            }
        } catch (final Exception e) {
            if(EdDomainConstant.defaultEnabled) {
                Timber.e("Exception caught in subscribe ==>> %s ", e.getMessage());
            }
        }
    }

    /**
     * Unsubscribes from the channel.
     */
    public void unsubscribe() {
        try {
            // Mirrors subscribe: with no channel set it does nothing, and exceptions are only
            // logged.
            if (pubNub != null && channel != null) {
                pubNub.unsubscribe().channels(Arrays.asList(channel)).execute();
            }
        } catch (final Exception e) {
            if(EdDomainConstant.defaultEnabled) {
                Timber.e("Exception caught in unsubscribe ==>> %s ", e.getMessage());
            }
        }
    }


    /**
     * @apiNote fetchHistory is used to fetch previous history on the video lobby.
     */
    public void fetchHistory() {
        try {
            // Requests the channel history asynchronously, so the callback runs later on PubNub's
            // side rather than in this call.
            pubNub.history().channel(channel).async(new PNCallback<PNHistoryResult>() {
                @Override
                public void onResponse(PNHistoryResult result, PNStatus status) {
                    // On an error status the whole batch is skipped and nothing is posted.
                    if (!status.isError()) {
                        for (PNHistoryItemResult historyItemResult : result.getMessages()) {
                            // Each entry is turned into its string form and parsed the same way as
                            // a live message, so history reaches subscribers as ordinary
                            // PubNubMessageEvent posts that look the same as live ones.
                            String msgJsonString = String.valueOf(historyItemResult.getEntry());
                            PubNubMessage MessageReceived;
                            if (msgJsonString.contains(PubNubKeyValuePairs.VALUE_PAIR)) {
                                Gson objGson = new Gson();
                                PubNubKeyValuePairs keyValuePairs = !(objGson instanceof Gson) ? objGson.fromJson(msgJsonString, PubNubKeyValuePairs.class) : GsonInstrumentation.fromJson(objGson, msgJsonString, PubNubKeyValuePairs.class);
                                MessageReceived = keyValuePairs.nameValuePairs;

                            } else {
                                Gson objGson = new Gson();
                                MessageReceived = !(objGson instanceof Gson) ? objGson.fromJson(msgJsonString, PubNubMessage.class) : GsonInstrumentation.fromJson(objGson, msgJsonString, PubNubMessage.class);
                            }

                            if (MessageReceived != null && TYPE_VIDEO_STREAM.equalsIgnoreCase(MessageReceived.type)) {
                                if (MessageReceived.a != null) {
                                    PubNubMessageEvent messageEvent = new PubNubMessageEvent();
                                    messageEvent.message = MessageReceived;
                                    EventBus.getDefault().post(messageEvent);
                                }
                            }
                        }
                    }
                }
            });
        } catch (final Exception e) {
            if(EdDomainConstant.defaultEnabled) {
                Timber.e("Exception caught in getHistory ==>> %s ", e.getMessage());
            }
        }
    }

    /**
     * Subscribes to a channel to receive push notifications from PubNub
     *
     * @param channelName Channel Name to which the push notifications are to be subscribed
     */
    public void enablePushNotification(String channelName) {
        // Wraps the single name in a list and passes it to the multi-channel version.
        List<String> channels = new ArrayList<>();
        channels.add(channelName);
        enablePushNotifications(channels);
    }

    /**
     * Subscribes to multiple channels to receive push notifications from PubNub
     *
     * @param channelNames Channel Names to which the push notifications are to be subscribed
     */
    public void enablePushNotifications(final List<String> channelNames) {
        // Runs on its own thread because waiting for a token can take about twenty seconds.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Registration starts only when no token is stored, and registerDevice returns
                    // before the token is saved, hence the polling below.
                    if (!hasFcmToken(context)) {
                        registerDevice(context);
                    }

                    // Polls up to 20 times with one-second sleeps. For example, if the token is
                    // saved 3.5 seconds in, checks at 0, 1, 2 and 3 seconds fail and the check
                    // after the fourth sleep succeeds.
                    int retries = 20;

                    while (retries > 0 && !hasFcmToken(context)) {
                        retries--;
                        try {
                            // An interrupted sleep is only logged, and the countdown continues.
                            Thread.sleep(1000);
                        } catch (Exception ex) {
                            if(EdDomainConstant.defaultEnabled) {
                                Timber.e("Exception caught in enablePushNotification Thread Sleep" + ex.getMessage());
                            }
                        }
                    }

                    // If the token is still missing after all retries, or the list is null,
                    // nothing is sent and no error is raised.
                    if (hasFcmToken(context) && channelNames != null) {
                        if(EdDomainConstant.defaultEnabled) {
                            Timber.d("Enabling Push notification for " + channelNames.size() + " channels.");
                        }
                        // Registers the stored FCM token as a GCM-type device for the listed
                        // channels; the callback only logs the outcome.
                        pubNub.addPushNotificationsOnChannels().pushType(PNPushType.GCM)
                                .channels(channelNames)
                                .deviceId(getFcmToken(context))
                                .async(new PNCallback<PNPushAddChannelResult>() {
                                    @Override
                                    public void onResponse(PNPushAddChannelResult result, PNStatus status) {
                                        if(EdDomainConstant.defaultEnabled) {
                                            if (status != null && !status.isError()) {
                                                Timber.d("enablePushNotification successful");
                                            } else {
                                                Timber.d("enablePushNotification failure");
                                            }
                                        }
                                    }
                                });
                    }
                } catch (Exception e) {

                    if(EdDomainConstant.defaultEnabled) {
                        Timber.e("Exception Caught : " + e.getMessage());
                    }
                }
            }
        }).start();
    }

    /**
     * Unsubscribes from a channel having push notifications from PubNub
     *
     * @param channelName Channel Name from which the push notifications are to be unsubscribed
     */
    public void disablePushNotification(final String channelName) {
        // Follows the same register, poll and retry steps as enablePushNotifications, but removes
        // a single channel.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!hasFcmToken(context)) {
                        registerDevice(context);
                    }

                    int retries = 20;

                    while (retries > 0 && !hasFcmToken(context)) {
                        retries--;
                        try {
                            Thread.sleep(1000);
                        } catch (Exception ex) {
                            if(EdDomainConstant.defaultEnabled) {
                                Timber.e("Exception caught in disablePushNotification Thread Sleep" + ex.getMessage());
                            }
                        }
                    }

                    // Without a token after the retries, no removal request is made.
                    if (hasFcmToken(context)) {
                        pubNub.removePushNotificationsFromChannels()
                                .deviceId(getFcmToken(context))
                                .channels(Arrays.asList(channelName))
                                .pushType(PNPushType.GCM)
                                .async(new PNCallback<PNPushRemoveChannelResult>() {
                                    @Override
                                    public void onResponse(PNPushRemoveChannelResult result, PNStatus status) {
                                        if(EdDomainConstant.defaultEnabled) {
                                            if (status != null && !status.isError()) {
                                                Timber.d("disablePushNotification successful");
                                            } else {
                                                Timber.d("disablePushNotification failure");
                                            }
                                        }
                                    }
                                });
                    }
                } catch (Exception e) {
                    if(EdDomainConstant.defaultEnabled) {
                        Timber.e("Exception caught in disablePushNotification ==>> %s ", e.getMessage());
                    }
                }
            }
        }).start();

    }

    /**
     * Unsubscribes from all channels having push notifications from PubNub
     */
    public void disableAllPushNotifications() {
        if(EdDomainConstant.defaultEnabled) {
            Timber.d("disableAllPushNotifications");
        }
        // Unlike the other push methods, this runs on the calling thread and does not wait for the
        // task that registerDevice starts. Without a stored token, the check below normally fails
        // and nothing is removed on this call.
        if (!hasFcmToken(context)) {
            registerDevice(context);
        }
        if (hasFcmToken(context)) {
            pubNub.removeAllPushNotificationsFromDeviceWithPushToken().deviceId(getFcmToken(context));
            // Asks PubNub which channels are registered for this token, then removes push from
            // exactly those channels inside the callback.
            pubNub.auditPushChannelProvisions()
                    .deviceId(getFcmToken(context))
                    .pushType(PNPushType.GCM)
                    .async(new PNCallback<PNPushListProvisionsResult>() {
                        @Override
                        public void onResponse(PNPushListProvisionsResult result, PNStatus status) {
                            // A null result, as on a failed audit, leaves all registrations in
                            // place.
                            if (result != null) {
                                List<String> channels = result.getChannels();
                                if(EdDomainConstant.defaultEnabled) {
                                    // Pretty-prints the channel list, for logging only.
                                    Gson gson = new GsonBuilder()
                                            .setPrettyPrinting()
                                            .create();
                                    String msg = !(gson instanceof Gson) ? gson.toJson(channels) : GsonInstrumentation.toJson(gson, channels);
                                    Timber.e("Subscribed PubNub Channels ==>> %s ", msg);
                                }
                                pubNub.removePushNotificationsFromChannels()
                                        .deviceId(getFcmToken(context))
                                        .channels(channels)
                                        .pushType(PNPushType.GCM)
                                        .async(new PNCallback<PNPushRemoveChannelResult>() {
                                            @Override
                                            public void onResponse(PNPushRemoveChannelResult result, PNStatus status) {
                                                if(EdDomainConstant.defaultEnabled) {
                                                    if (status != null && !status.isError()) {
                                                        Timber.d("Device UnRegistered from PubNub Push Notifications successful");
                                                    } else {
                                                        Timber.d("Device UnRegistered from PubNub Push Notifications failure");
                                                    }
                                                }
                                            }
                                        });
                            }
                        }
                    });
        }
    }

    /**
     * method to assign the user.
     */
    public void setUser(User user) {
        // A null user is ignored, so any earlier user stays in place.
        if (user != null) {
            this.user = user;
        }
    }

    /**
     * Reads the shared static flag, which subscribe resets and the listener sets.
     */
    public boolean isMessageReceived() {
        return messageReceived;
    }

    public boolean hasChannel() {
        return (channel != null);
    }

    /**
     * Each send method builds a message for its action with createMessage and publishes it to the
     * current channel; with no user set, nothing is sent.
     */
    public void sendStopEvent() {
        PubNubMessage message = createMessage(ACTION_STOP, null);
        publish(message);
    }

    /**
     * Only comments carry text; the other send methods pass null, so m stays unset.
     */
    public void sendComment(String comment) {
        PubNubMessage message = createMessage(ACTION_COMMENT, comment);
        publish(message);
    }

    public void sendLikeEvent() {
        PubNubMessage message = createMessage(ACTION_LIKE, null);
        publish(message);
    }

    public void sendJoinEvent() {
        PubNubMessage message = createMessage(ACTION_JOIN, null);
        publish(message);
    }

    public void sendLeaveEvent() {
        PubNubMessage message = createMessage(ACTION_LEAVE, null);
        publish(message);
    }

    /**
     * Fills a videoStream message from the current user. A new random UUID gives each message a
     * distinct msgId, missing names and picture become empty strings, and a missing handle becomes
     * DEFAULT_HANDLE.
     */
    private PubNubMessage createMessage(String action, String text) {
        PubNubMessage pubNubMessage = null;
        if (user != null) {
            try {
                // only handed out once fully built
                PubNubMessage message = new PubNubMessage();
                message.type = TYPE_VIDEO_STREAM;
                message.a = action;
                message.msgId = UUID.randomUUID().toString();
                // Converts the user id to its text form, for example 42 becomes "42".
                message.uid = String.valueOf(user.id);
                message.fn = user.firstName != null ? user.firstName : "";
                message.ln = user.lastName != null ? user.lastName : "";
                message.p = user.picture != null ? user.picture : "";
                message.h = user.handle != null ? user.handle : DEFAULT_HANDLE;
                if (text != null) {
                    message.m = text;
                }
                pubNubMessage = message;
            } catch (final Exception e) {
                // Any failure while filling the message is logged and results in a null return.
                if(EdDomainConstant.defaultEnabled) {
                    Timber.e("Exception caught in createMessage ==>> %s ", e.getMessage());
                }
            }
        }
        return pubNubMessage;
    }
}
