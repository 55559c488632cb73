/*
 * Turns an incoming push payload into an action. Intercom pushes are handed to IntercomUtil,
 * payloads with an action key subscribe or unsubscribe a PubNub push channel, and other payloads
 * with more than one key become a system notification that opens NotificationRouterActivity with
 * deep-link extras. showNotification builds and posts that notification, and the static
 * notificationId counter gives each posted notification its own id and PendingIntent request code.
 * Exceptions during handling are swallowed and only logged.
 */
package com.galvatro.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.Html;

import com.galvatro.GalvaTroApplication;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.EdPushNotification;
import com.galvatro.domain.service.impl.pubnub.PubNubMessagingService;
import com.galvatro.feature.deeplink.view.activity.NotificationRouterActivity;
import com.galvatro.service.SyncNotificationBadgeCountService;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import timber.log.Timber;

@Instrumented
public class NotificationBuilder {


    /**
     * Starts at 1 and grows by one per posted notification; being static, the count lasts for the
     * process and is shared by all callers.
     */
    private static int notificationId = 1;
    private static final String ACTION_KEY = "action";
    private static final String CHANNEL_NAME_KEY = "channel_name";
    private static final String SUBSCRIBE_VALUE = "subscribe";
    private static final String UNSUBSCRIBE_VALUE = "unsubscribe";
    private static final String NOTIFICATION_TYPE_KEY = "notification_type";

    public static void handlePushBundle(Context context, Bundle bundle) {
        try {
            // An empty bundle is only logged; nothing is shown.
            if (bundle.isEmpty()) {
                if (EdDataConstant.enableLog)
                    Timber.d("No data received");
            } else {
                if (EdDataConstant.enableLog)
                    Timber.d("interesting message received");

                if (IntercomUtil.isIntercomPush(bundle)) {
                    IntercomUtil.handlePush(GalvaTroApplication.getApplication(), bundle);
                } else {
                    // A payload with an action key is a channel control message and never produces
                    // a visible notification.
                    if (bundle.containsKey(ACTION_KEY)) {

                        String action = bundle.getString(ACTION_KEY);
                        if (EdDataConstant.enableLog)
                            Timber.d("action ===>" + action);
                        String channelName = bundle.getString(CHANNEL_NAME_KEY);
                        if (EdDataConstant.enableLog)
                            Timber.d("channelName ===>" + channelName);
                        // Channel changes happen only when Google Play services is available; any
                        // action other than subscribe or unsubscribe is ignored.
                        if (PresentationUtility.isGooglePlayServicesAvailable(context)) {
                            if (SUBSCRIBE_VALUE.equals(action)) {
                                PubNubMessagingService.getInstance(context.getApplicationContext()).enablePushNotification(channelName);
                            } else if (UNSUBSCRIBE_VALUE.equals(action)) {
                                PubNubMessagingService.getInstance(context.getApplicationContext()).disablePushNotification(channelName);
                            }
                        }
                    } else {
                        if (EdDataConstant.enableLog)
                            Timber.d("Number of parameters: " + bundle.keySet().size());
                        // A bundle with one key or fewer is treated as having no payload and is
                        // only logged.
                        if (bundle.keySet().size() > 1) {
                            try {
                                String deepLinkId = bundle.getString("deep_link_id");
                                EdPushNotification pushNotification = new EdPushNotification(bundle);
                                // Only the six listed kinds are shown; other kinds fall through
                                // silently, and an IllegalArgumentException raised here is logged
                                // and drops the push.
                                if (pushNotification.isVideoStreamNotification() ||
                                        pushNotification.isCardNotification() ||
                                        pushNotification.isCourseNotification() ||
                                        pushNotification.isAdminGeneratedNotification() ||
                                        pushNotification.isUserNotification() ||
                                        pushNotification.isChannelNotification()) {
                                    // For admin generated notifications the type is read from the notification type key.
                                    String deepLinkType = bundle.containsKey(NOTIFICATION_TYPE_KEY)
                                            && "AdminGenerated".equalsIgnoreCase(bundle.getString(NOTIFICATION_TYPE_KEY))
                                            ? bundle.getString(NOTIFICATION_TYPE_KEY)
                                            : bundle.getString("deep_link_type");

                                    // Without a deep-link type nothing is shown, so a listed kind
                                    // that is not AdminGenerated and lacks deep_link_type is
                                    // dropped.
                                    if (deepLinkType != null && !deepLinkType.isEmpty()) {
                                        String hostName = bundle.getString("host_name");
                                        String notification_type_message = bundle.getString(NOTIFICATION_TYPE_KEY);
                                        // Intent to open the main activity on click of the notification
                                        Intent intentTitle = new Intent(context, NotificationRouterActivity.class);
                                        intentTitle.setAction(Intent.ACTION_VIEW);
                                        intentTitle.putExtra("notification.type", "deepLinkPayload");
                                        intentTitle.putExtra("orgHostName", hostName);
                                        // deep_link_id is added only when present, while host name
                                        // and notification type are added even when null.
                                        if (deepLinkId != null) {
                                            intentTitle.putExtra("deep_link_id", deepLinkId);
                                        }
                                        intentTitle.putExtra("notification_type_message", notification_type_message);
                                        intentTitle.putExtra("deep_link_type", deepLinkType);
                                        // SINGLE_TOP with CLEAR_TOP reuses a
                                        // NotificationRouterActivity already on top of its task,
                                        // handing it the new intent instead of stacking another
                                        // copy.
                                        intentTitle.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        showNotification(context, intentTitle, pushNotification.getMessage());
                                    }

                                }
                            } catch (IllegalArgumentException e) {
                                Timber.e(e.getMessage());
                            }
                        } else {
                            Timber.e("No parameters from PubNub!");
                        }
                    }
                }
            }
        }catch (Exception e){
            // Failures anywhere above end here and are logged only when logging is enabled, so a
            // bad push is dropped quietly.
            if(EdDataConstant.enableLog)
            Timber.d("Excpetion on Notification Builder");
        }
    }

    public static void showNotification(Context context, Intent intentTitle, String message) {
        // A null or blank message shows nothing and does not advance notificationId.
        if (message != null && !message.trim().isEmpty()) {
            try {
                // The badge refresh runs only on Lollipop and later, before the notification is
                // built.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Update badge in notification Bar
                    SyncNotificationBadgeCountService syncNotificationBadgeCountService = new SyncNotificationBadgeCountService();
                    syncNotificationBadgeCountService.showNotificationBadge(context);
                }

                // Using notificationId as the request code keeps each PendingIntent distinct, so
                // FLAG_UPDATE_CURRENT does not overwrite the extras of an earlier notification
                // still in the tray; FLAG_ONE_SHOT lets it fire once.
                final PendingIntent resultPendingIntentTitle = PendingIntent.getActivity(context, notificationId, intentTitle, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
                // Get Ringtone
                Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                // The message is parsed as HTML for both the collapsed text and the expanded
                // BigTextStyle body; on Android O and later the channel id given here is replaced
                // by the one set below.
                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "pushNotification")
                        .setSmallIcon(R.drawable.ed_notification_icon)
                        .setLargeIcon(BitmapFactoryInstrumentation.decodeResource(context.getResources(),
                                R.drawable.ic_launcher))
                        .setContentTitle(context.getString(R.string.app_name))
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(Html.fromHtml(message)))
                        .setAutoCancel(true)
                        .setSound(notificationSound)
                        .setContentText(Html.fromHtml(message))
                        .setContentIntent(resultPendingIntentTitle);

                NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (mNotifyMgr != null) {

                    // From Android O a notification must belong to a channel, so one keyed by the
                    // package name is created with high importance; creating it again with the
                    // same id does not add a second channel.
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                        String channelID = GalvaTroApplication.getApplication().getPackageName();
                        String channelName = context.getResources().getString(R.string.galvatro_notification_channel);
                        NotificationChannel mChannel = new NotificationChannel(channelID, channelName, NotificationManager.IMPORTANCE_HIGH);
                        mBuilder.setChannelId(channelID);

                        mNotifyMgr.createNotificationChannel(mChannel);
                    }

                    // Post-increment: this notification uses the current id and the next one gets
                    // the following value, e.g. ids 1, 2, 3 for three pushes; when the manager is
                    // null the id is not advanced.
                    mNotifyMgr.notify(notificationId++, mBuilder.build());
                }
            } catch (Exception e) {
                // A failure while building or posting is logged and the notification is skipped.
                Timber.e("Exception Caught ==>> " + e.getMessage());
            }
        }
    }
}
