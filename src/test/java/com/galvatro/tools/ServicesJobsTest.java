/*
 * Feeds the app's background services what the platform would deliver, a Firebase push message and
 * a scheduled calendar task. It then checks the notifications they post, the home badge, and the
 * screens the notifications lead to. posted reads the shadow notification manager's record. open
 * launches a notification's saved intent and follows each screen to the one it starts, until the
 * wanted type appears.
 */
package com.galvatro.tools;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.galvatro.R;
import com.galvatro.domain.model.User;
import com.galvatro.feature.detailedCard.view.activity.DetailedCardActivity;
import com.galvatro.feature.home.view.activity.HomeActivity;
import com.galvatro.service.CalenderNotificationService;
import com.galvatro.service.FCMListenerService;
import com.galvatro.start.HostedApplication;
import com.galvatro.start.Jobs;
import com.google.android.gms.gcm.TaskParams;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** What the app's background services do with what reaches them: a push message, and a calendar reminder task. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedApplication.class)
public class ServicesJobsTest {

    /** The notifications the app has posted. */
    static List<Notification> posted() {
        // The shadow notification manager's record of what was posted; the tests wait for exactly
        // one entry.
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** Taps the notification: the screen its intent opens, and the screens that one opens until one of the type. */
    static <T extends Activity> T open(Notification notification, Class<T> screen) throws Exception {
        // The content intent is a PendingIntent whose shadow keeps the Intent it wraps;
        // Jobs.launch starts that Intent as a tap on the notification would.
        Activity at = Jobs.launch(shadowOf(notification.contentIntent).getSavedIntent());
        // Screens in between are followed to the screen each one starts, so the wanted type must
        // be reached or the walk does not end.
        while (!screen.isInstance(at)) {
            at = Jobs.next(at);
        }
        return screen.cast(at);
    }

    @Test
    public void aPushMessageShowsANotificationUpdatesTheBadgeAndOpensTheCard() throws Exception {
        User me = Jobs.signIn("skillset");
        // The card is posted as the signed-in user, and its id becomes the push's deep_link_id.
        String card = Jobs.server("POST", "/api/v2/cards", "{\"card\":{\"title\":\"Pushed card\",\"message\":\"Pushed card\"}}")
                .getAsJsonObject().get("id").getAsString();
        String colleague = Jobs.colleague("Paula").get("jwtToken").getAsString();
        // A colleague's comment on the user's card is the event that the pushed summary describes.
        Jobs.serverAs(colleague, "POST", "/api/v2/cards/" + card + "/comments", "{\"comment\":{\"message\":\"Good one\"}}");
        HomeActivity home = Jobs.startAt(HomeActivity.class);

        // the push service hands the message to the app's messaging service
        FCMListenerService messaging = Robolectric.buildService(FCMListenerService.class).create().get();
        // A deep_link_type of card plus the card's id points the notification at that card, and
        // host_name is the same skillset host the user signed in to.
        messaging.onMessageReceived(new RemoteMessage.Builder("galvatro@fcm.googleapis.com")
                .addData("summary", "Paula commented on your card").addData("deep_link_type", "card")
                .addData("deep_link_id", card).addData("host_name", "skillset").build());

        Jobs.until("the notification", () -> posted().size() == 1);
        // contentEquals compares the badge's CharSequence text without first turning it into a
        // String.
        Jobs.until("the bell's badge", () -> home.findViewById(R.id.notification_badge) != null // the menu is made late
                && "1".contentEquals(((TextView) home.findViewById(R.id.notification_badge)).getText())
                && home.findViewById(R.id.notification_badge).isShown());
        // Following the notification must end on the detailed card that shows the pushed card's
        // title.
        Jobs.shown(open(posted().get(0), DetailedCardActivity.class), "Pushed card");
    }

    @Test
    public void aCalendarReminderTaskShowsANotificationThatOpensTheApp() throws Exception {
        Jobs.signIn("skillset");
        Bundle reminder = new Bundle();
        // The reminder carries an id, a title and a message; only the message is checked, against
        // the notification's text.
        reminder.putInt("calender_notification_id", 7);
        reminder.putString("calender_notification_title", "Team training");
        reminder.putString("calender_notification_message", "Team training starts in 15 minutes");
        // the task scheduler runs the app's calendar task
        CalenderNotificationService calendar = Robolectric.buildService(CalenderNotificationService.class).create().get();
        // onRunTask is called directly with tag calendar and the reminder as its extras, as the
        // scheduler would call it.
        calendar.onRunTask(new TaskParams("calendar", reminder));
        Jobs.until("the notification", () -> posted().size() == 1);
        Notification shown = posted().get(0);
        // EXTRA_TEXT is a CharSequence, and String.valueOf turns it into a String for the
        // comparison, giving the text null when the extra is absent.
        org.junit.Assert.assertEquals("Team training starts in 15 minutes", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)));
        // The notification must lead, through any screens in between, to home.
        open(shown, HomeActivity.class);
    }
}
