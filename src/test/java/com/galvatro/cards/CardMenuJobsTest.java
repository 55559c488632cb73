/*
 * Robolectric tests of the V1 card options sheet, which a card's three-dot menu opens on home.
 * Most tests get their card from Cards.onFeed, open the sheet with menu and pick an option through
 * Cards.sheetItem. They then wait for the server to show the change, reading it through mine(id)
 * or, for a person's assignment, through the assignee's own assignment list. Share and assign go
 * through pick, which chooses someone on the share/assign screen, taps Done and runs the service
 * that screen started. Passing team(...) to onFeed has the signed-in user create, and so lead, a
 * group first.
 */
package com.galvatro.cards;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.galvatro.R;
import com.galvatro.feature.home.view.activity.HomeActivity;
import com.galvatro.feature.repotIt.view.activity.ReportItActivity;
import com.galvatro.feature.shareassign.view.activity.ShareAssignCardActivity;
import com.galvatro.feature.shareassign.view.fragment.ShareAssignCardFragment;
import com.galvatro.onboarding.OnboardingJobsTest;
import com.galvatro.start.HostedApplication;
import com.galvatro.start.Jobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.UUID;

import static com.galvatro.cards.Cards.id;
import static com.galvatro.cards.Cards.mine;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs of a V1 card's options sheet (its three-dot menu on home's feed, skillset), from the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedApplication.class)
public class CardMenuJobsTest {

    @Test
    public void dismiss() throws Exception {
        String title = "Dismiss me " + UUID.randomUUID();
        View card = Cards.onToday("skillset", HomeActivity.class, title);  // Today's Learning offers Dismiss
        // The list is kept before the sheet opens so that the wait can check the card has left it.
        RecyclerView list = (RecyclerView) card.getParent();
        menu(card);
        Jobs.tap(Cards.sheetItem("Dismiss"));
        Jobs.until("the card gone from the list", () -> Jobs.withText(list, title) == null);
        // Up to 1000 of the user's daily learnings are read as text; the title's absence there
        // shows that the dismissal reached the server.
        assertFalse(Jobs.server("/api/v2/user_daily_learnings?limit=1000").toString().contains(title));
    }

    @Test
    public void report() throws Exception {
        HomeActivity home = menu(Cards.onFeed("Report me " + UUID.randomUUID()));
        Jobs.tap(Cards.sheetItem("Report it"));
        ReportItActivity report = Jobs.next(home, ReportItActivity.class);
        // Cards.item climbs from the Spam label to its row, and that row's radio button is the one
        // tapped.
        Jobs.tap(Cards.item(Jobs.shown(report, "Spam")).findViewById(R.id.rb_report_it_option));
        Jobs.tap(report.findViewById(R.id.btn_report_it_submit));
        Jobs.until("the report on the server", () -> mine(id).get("isReported").getAsBoolean());
        Jobs.until("the screen closed", report::isFinishing);
    }

    @Test
    public void reportAfterThePhoneIsTurned() throws Exception {
        HomeActivity home = menu(Cards.onFeed("Report me turned " + UUID.randomUUID()));
        Jobs.tap(Cards.sheetItem("Report it"));
        Intent[] started = new Intent[1];
        // Rather than using Jobs.next, the test takes the started intent from home's queue so it
        // can build the report screen with a controller it keeps.
        Jobs.until("the report screen", () -> (started[0] = shadowOf(home).getNextStartedActivity()) != null);
        ActivityController<ReportItActivity> turned = Robolectric.buildActivity(ReportItActivity.class, started[0]).setup();
        Jobs.shown(turned.get(), "Spam");
        // recreate destroys the screen and builds a new one, as a rotation does, and get returns
        // the new instance that receives the taps.
        ReportItActivity report = turned.recreate().get();
        Jobs.tap(Cards.item(Jobs.shown(report, "Spam")).findViewById(R.id.rb_report_it_option));
        Jobs.tap(report.findViewById(R.id.btn_report_it_submit));
        Jobs.until("the report on the server", () -> mine(id).get("isReported").getAsBoolean());
    }

    @Test
    public void markIncomplete() throws Exception {
        Jobs.signIn("skillset");
        String title = "Undo me " + UUID.randomUUID();
        // The card is made here rather than by onFeed so it can be completed on the server before
        // home loads; users_with_access_ids shares it with the signed-in user.
        String card = Cards.card(Cards.user(), "\"title\":\"" + title + "\",\"users_with_access_ids\":["
                + Jobs.server("/api/v2/users/info").getAsJsonObject().get("id") + "]");
        Jobs.server("POST", "/api/v2/cards/" + card + "/complete", "{\"state\":\"completed\"}");
        HomeActivity home = Jobs.startAt(HomeActivity.class);
        Jobs.tap(Jobs.shown(home, "Recommended"));
        menu(Cards.item(Jobs.shown(home, title)));
        Jobs.tap(Cards.sheetItem("Marked as incomplete"));
        // The option asks for confirmation, and the latest dialog's positive button confirms it.
        Jobs.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // This card's id is held in the local card, not in Cards.id, so that is the id mine reads
        // here.
        Jobs.until("the completion gone from the server", () -> mine(card).get("completionState").isJsonNull());
    }

    @Test
    public void shareWithAPerson() throws Exception {
        HomeActivity home = menu(Cards.onFeed("Share me " + UUID.randomUUID()));
        // The colleague's shown name is both the picker's search text and what the server's
        // usersWithAccess must contain.
        String colleague = Cards.name(Cards.user());
        Jobs.tap(Cards.sheetItem("Share"));
        pick(Jobs.next(home, ShareAssignCardActivity.class), "Individual", colleague);
        Jobs.until("the card shared on the server", () -> mine(id).get("usersWithAccess").toString().contains(colleague));
    }

    @Test
    public void shareWithAGroup() throws Exception {
        String group = "Readers " + UUID.randomUUID();
        // team(group) has onFeed create the group first, so the signed-in user leads it and can
        // pick it.
        HomeActivity home = menu(Cards.onFeed("Share me with a group " + UUID.randomUUID(), team(group)));
        Jobs.tap(Cards.sheetItem("Share"));
        pick(Jobs.next(home, ShareAssignCardActivity.class), "Group", group);
        Jobs.until("the card shared on the server", () -> mine(id).get("teams").toString().contains(group));
    }

    @Test
    public void assignToAPerson() throws Exception {
        // A group is made even though a person is assigned, because per onFeed the Assign option
        // needs home's load of the groups one leads.
        HomeActivity home = menu(Cards.onFeed("Assign me " + UUID.randomUUID(), team("Leads " + UUID.randomUUID())));
        // The colleague's token is kept rather than the name, so that the check below can ask the
        // server as the colleague.
        String colleague = Cards.user();
        Jobs.tap(Cards.sheetItem("Assign"));
        pick(Jobs.next(home, ShareAssignCardActivity.class), "Individual", Cards.name(colleague));
        Jobs.until("the assignment on the server", () -> Cards.as(colleague, "GET", "/api/v2/assignments", null).toString().contains(id));
    }

    @Test
    public void assignToAGroup() throws Exception {
        String group = "Team " + UUID.randomUUID();
        HomeActivity home = menu(Cards.onFeed("Assign me to a group " + UUID.randomUUID(), team(group)));
        Jobs.tap(Cards.sheetItem("Assign"));
        pick(Jobs.next(home, ShareAssignCardActivity.class), "Group", group);
        Jobs.until("the assignment on the server", () -> mine(id).get("isAssigned").getAsBoolean());
    }

    @Test
    public void assignToMe() throws Exception {
        HomeActivity home = menu(Cards.onFeed("Assign me to myself " + UUID.randomUUID()));
        Jobs.tap(Cards.sheetItem("Assign to me"));
        ShareAssignCardActivity opened = Jobs.next(home, ShareAssignCardActivity.class);
        Jobs.shown(opened, "Due date");
        // Turned, the screen shows its options once.
        ShareAssignCardActivity screen = OnboardingJobsTest.turned(opened);
        // The recreated screen loads its card again, so the fragments are counted only after that.
        Jobs.until("the card loaded again", () -> screen.getCard() != null);
        // Exactly one ShareAssignCardFragment among the support fragments means that recreating
        // the screen did not add a second copy.
        assertEquals(1, screen.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ShareAssignCardFragment).count());
        Jobs.tap(screen.findViewById(R.id.button_done));
        assertTrue(screen.isFinishing());
        // The screen hands the assignment to a started service, and running it here sends the
        // request that the server check waits for.
        Cards.startedService();
        Jobs.until("the card assigned to me on the server", () -> mine(id).get("isAssigned").getAsBoolean());
    }

    /** Left before its session and card loads answer, the screen takes no answer (its views are gone): no crash. */
    @Test
    public void assignToMeLeftBeforeItLoaded() throws Exception {
        HomeActivity home = menu(Cards.onFeed("Assign me, left " + UUID.randomUUID()));
        Jobs.tap(Cards.sheetItem("Assign to me"));
        Intent[] started = new Intent[1];
        Jobs.until("the assign screen", () -> (started[0] = shadowOf(home).getNextStartedActivity()) != null);
        Thread.UncaughtExceptionHandler was = Thread.currentThread().getUncaughtExceptionHandler();
        Throwable[] crash = new Throwable[1];
        // Any exception the loads throw on this thread is recorded instead of ending the test.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        // The screen runs through its whole lifecycle at once, so it is destroyed before its loads
        // answer.
        Robolectric.buildActivity(ShareAssignCardActivity.class, started[0]).create().start().resume().pause().stop().destroy();
        long end = System.currentTimeMillis() + 3000;
        // The wait ends on a recorded crash or after 3000 ms, whichever comes first.
        Jobs.until("the loads' answers", () -> crash[0] != null || System.currentTimeMillis() > end);
        // The handler is restored before the assertion, so a failing assertion still leaves the
        // thread as it found it.
        Thread.currentThread().setUncaughtExceptionHandler(was);
        assertNull(crash[0]);
    }

    /** The create request of a group (with its picture) of that name. */
    private static String team(String name) {
        return "{\"team\":{\"name\":\"" + name + "\",\"image\":\"https://galvatro.test/team.png\"}}";
    }

    /** Opens the options sheet of the card (its item in the list) by its three-dot menu; the home screen. */
    private static HomeActivity menu(View card) {
        Jobs.tap(card.findViewById(R.id.three_dot_menu));
        return (HomeActivity) card.getContext();
    }

    /**
     * On the share or assign screen: picks the one named in the option's list (searched for by
     * name), then Done (offered only once someone is chosen); the service the screen hands the
     * request to runs.
     */
    private static void pick(Activity screen, String option, String name) throws Exception {
        View picker = Cards.picker(screen, option);
        assertFalse("Done with nobody chosen", screen.findViewById(R.id.button_done).isEnabled());
        ((EditText) picker.findViewById(R.id.et_search_user)).setText(name);
        RecyclerView list = picker.findViewById(R.id.rv_item_list);
        // The search result arrives later, so the test waits for the row before tapping it.
        Jobs.until(name + " listed", () -> Jobs.withText(list, name) != null);
        Jobs.tap(Cards.item(Jobs.withText(list, name)));
        // The sheet's own Done closes the picker; the screen's Done then submits the choice and
        // finishes the screen.
        Jobs.tap(picker.findViewById(R.id.tv_bottom_sheet_button_done));
        Jobs.tap(screen.findViewById(R.id.button_done));
        assertTrue(screen.isFinishing());
        // Started services do not run on their own under Robolectric, so the last one started is
        // run to send the request.
        Cards.startedService();
    }
}
