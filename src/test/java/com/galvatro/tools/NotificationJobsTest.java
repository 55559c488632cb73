/*
 * Robolectric tests that sign in to skillset, have a colleague act on the user over the REST API
 * (comment, follow, team invitation), then open home's bell and the notification's row. They check
 * which screen opens, the server's unseen flag or membership, the time label and paging.
 * notifications starts home and waits for the message, open climbs to the message's row, presses
 * it and returns the next activity, and latest reads the server's first notification.
 */
package com.galvatro.tools;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galvatro.R;
import com.galvatro.domain.model.User;
import com.galvatro.feature.detailedCard.view.activity.DetailedCardActivity;
import com.galvatro.feature.groupDetails.view.activity.GroupDetailsActivity;
import com.galvatro.feature.home.view.activity.HomeActivity;
import com.galvatro.feature.notification.view.activity.NotificationsActivity;
import com.galvatro.feature.userProfile.user.view.activity.PublicProfileActivity;
import com.galvatro.feature.userProfile.user.view.fragment.PublicProfileV3Fragment;
import com.galvatro.onboarding.OnboardingJobsTest;
import com.galvatro.start.HostedApplication;
import com.galvatro.start.Jobs;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The notifications list (home's bell) and opening each kind of notification the server sends, from the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedApplication.class)
public class NotificationJobsTest {

    /** Home's bell tapped: the notifications screen, once it shows the message. */
    static NotificationsActivity notifications(String message) throws Exception {
        HomeActivity home = Jobs.startAt(HomeActivity.class);
        // The bell has to exist and be shown before its parent view is tapped.
        Jobs.until("home's bell", () -> home.findViewById(R.id.notification_bell) != null
                && home.findViewById(R.id.notification_bell).isShown());
        Jobs.tap((View) home.findViewById(R.id.notification_bell).getParent());
        NotificationsActivity list = Jobs.next(home, NotificationsActivity.class);
        // Waiting for the message means the list has loaded the notification the colleague caused.
        Jobs.shown(list, message);
        return list;
    }

    /** Presses the notification's row; the screen it opens. */
    static Activity open(NotificationsActivity list, String message) throws Exception {
        View row = Jobs.shown(list, message);
        // Climbs from the message's text to the item whose parent is the RecyclerView, then
        // presses the notification_list_rv child found inside that item.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        Jobs.press(row.findViewById(R.id.notification_list_rv));
        // No class is given, so any started activity is returned; callers check its class
        // themselves.
        return Jobs.next(list);
    }

    /** The signed-in user's latest notification on the server. */
    static JsonObject latest() {
        try {
            // Takes element 0 of the notifications array as the latest; checked exceptions become
            // AssertionError, as in Guild.has, so the call fits the conditions passed to
            // Jobs.until.
            return Jobs.server("/api/v2/notifications").getAsJsonObject().getAsJsonArray("notifications").get(0).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aCommentNotificationOpensTheCard() throws Exception {
        Jobs.signIn("skillset");
        String card = Jobs.server("POST", "/api/v2/cards", "{\"card\":{\"message\":\"Notes on feedback\",\"title\":\"Notes on feedback\"}}")
                .getAsJsonObject().get("id").getAsString();
        JsonObject colleague = Jobs.colleague("Carla");
        // The colleague's comment on the user's card is what makes the notification.
        Jobs.serverAs(colleague.get("jwtToken").getAsString(), "POST", "/api/v2/cards/" + card + "/comments",
                "{\"comment\":{\"message\":\"Nice notes\"}}");
        String message = "Carla commented on your card";
        Activity opened = open(notifications(message), message);
        assertEquals(DetailedCardActivity.class, opened.getClass());
        Jobs.shown(opened, "Notes on feedback");
        // Polled, because marking the notification read on the server can happen after the card
        // screen shows.
        Jobs.until("the notification read on the server", () -> !latest().get("unseen").getAsBoolean());
    }

    @Test
    public void aFollowNotificationOpensTheFollowersProfile() throws Exception {
        User me = Jobs.signIn("skillset");
        JsonObject colleague = Jobs.colleague("Felix");
        Jobs.serverAs(colleague.get("jwtToken").getAsString(), "POST", "/api/v2/users/" + me.id + "/follow", "{}");
        String message = "Felix started following you";
        Activity opened = open(notifications(message), message);
        assertEquals(PublicProfileActivity.class, opened.getClass());
        Jobs.shown(opened, "Felix");
        // Checked once, straight after the profile shows, with no wait.
        assertFalse(latest().get("unseen").getAsBoolean());
        // Turned, the screen shows the profile once.
        PublicProfileActivity turned = OnboardingJobsTest.turned((PublicProfileActivity) opened);
        Jobs.shown(turned, "Felix");
        // Exactly one PublicProfileV3Fragment after the turn means the profile was not added
        // twice.
        assertEquals(1, turned.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof PublicProfileV3Fragment).count());
    }

    /** The row's time, labelled IST, is the server's time in India (the device here keeps another zone). */
    @Test
    public void aNotificationShowsItsTimeInIst() throws Exception {
        User me = Jobs.signIn("skillset");
        Jobs.serverAs(Jobs.colleague("Ines").get("jwtToken").getAsString(), "POST", "/api/v2/users/" + me.id + "/follow", "{}");
        String message = "Ines started following you";
        View row = Jobs.shown(notifications(message), message);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        // 'Z' is a literal here, so the pattern does not read the zone; setting the format's zone
        // to UTC is what makes createdAt UTC.
        SimpleDateFormat server = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
        server.setTimeZone(TimeZone.getTimeZone("UTC"));
        // A 12-hour clock with AM/PM, then three spaces and the date; for example 09:30 UTC reads
        // 03:00 PM in Kolkata, which is UTC+5:30.
        SimpleDateFormat india = new SimpleDateFormat("hh:mm aa   dd MMM yyyy", Locale.ENGLISH);
        india.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
        // The expected label adds two spaces and IST after the formatted time.
        assertEquals(india.format(server.parse(latest().get("createdAt").getAsString())) + "  IST",
                ((TextView) row.findViewById(R.id.time_stamp)).getText().toString());
    }

    @Test
    public void aNextPageThatFailsOfflineLeavesTheFirstPageWhole() throws Exception {
        Jobs.signIn("skillset");
        String card = Jobs.server("POST", "/api/v2/cards", "{\"card\":{\"title\":\"Notes on feedback\"}}")
                .getAsJsonObject().get("id").getAsString();
        // Eleven colleagues, Fan1 to Fan11, each comment once, giving eleven notifications;
        // Fan11's comment is made last.
        for (int i = 1; i <= 11; i++) {
            Jobs.serverAs(Jobs.colleague("Fan" + i).get("jwtToken").getAsString(), "POST", "/api/v2/cards/" + card + "/comments",
                    "{\"comment\":{\"message\":\"Nice notes\"}}");
        }
        NotificationsActivity list = notifications("Fan11 commented on your card");
        RecyclerView rows = list.findViewById(R.id.notification_rv);
        // Counts rows the adapter reports as removed; any removal is taken as the failed next page
        // being given up.
        int[] removed = new int[1];
        rows.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int start, int count) {
                removed[0] += count;
            }
        });
        // offline, the list scrolled to its end asks for the next page, which fails
        shadowOf((ConnectivityManager) list.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Scrolling to the last row is what makes the list ask for its next page.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        Jobs.until("the next page given up", () -> removed[0] > 0);
        // Fan2's row can still be reached by scrolling, so the first page's rows stayed after the
        // failed page.
        assertNotNull(Jobs.scrolledTo(rows, "Fan2 commented on your card"));
    }

    @Test
    public void aGroupInvitationOpensTheGroup() throws Exception {
        User me = Jobs.signIn("skillset");
        String token = Jobs.colleague("Gina").get("jwtToken").getAsString();
        String team = Jobs.serverAs(token, "POST", "/api/v2/teams", "{\"team\":{\"name\":\"Book club\",\"image\":\"https://galvatro.test/team.png\"}}")
                .getAsJsonObject().get("id").getAsString();
        // The colleague invites the user as a member of the group the colleague just made.
        Jobs.serverAs(token, "POST", "/api/v2/teams/" + team + "/invite", "{\"userIds\":[" + me.id + "],\"roles\":\"member\"}");
        String message = "Gina invited you to the group Book club";
        Activity opened = open(notifications(message), message);
        // An invitation opens GroupDetailsActivity, not the V2 group screen.
        assertEquals(GroupDetailsActivity.class, opened.getClass());
        Jobs.shown(opened, "Book club");
    }

    /** Opening the invitation accepts it: the user is a member of the group, which is still there. */
    @Test
    public void aGroupInvitationOpenedIsAccepted() throws Exception {
        User me = Jobs.signIn("skillset");
        String token = Jobs.colleague("Hana").get("jwtToken").getAsString();
        String team = Jobs.serverAs(token, "POST", "/api/v2/teams", "{\"team\":{\"name\":\"Chess club\"}}")
                .getAsJsonObject().get("id").getAsString();
        Jobs.serverAs(token, "POST", "/api/v2/teams/" + team + "/invite", "{\"userIds\":[" + me.id + "],\"roles\":\"member\"}");
        String message = "Hana invited you to the group Chess club";
        // Opening the invitation, with nothing else pressed, is what the test expects to accept
        // it.
        Jobs.shown(open(notifications(message), message), "Chess club");
        Jobs.until("the invitation accepted on the server", () -> {
            try {
                // isMember comes from the group's own endpoint, and the test polls it until it is
                // true.
                return Jobs.server("/api/v2/teams/" + team).getAsJsonObject().get("isMember").getAsBoolean();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }
}
