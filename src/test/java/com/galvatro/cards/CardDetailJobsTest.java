/*
 * Robolectric tests that drive the card detail screen against a live server. Each test first
 * creates its data through the API (users, cards, comments, channels, trainings), starts from the
 * home screen and opens the card with open. It then taps views and waits with Jobs.until for the
 * screen or the server to reflect the action. Titles carry random UUIDs, so lookups cannot match
 * cards left by other runs. The server is read through Jobs.server as the signed-in user, or
 * through Cards.as with another user's token.
 */
package com.galvatro.cards;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.galvatro.R;
import com.galvatro.feature.addSmartBiteToPathway.view.activity.AddSmartBiteToPathwayActivity;
import com.galvatro.feature.cardcompletionUI.view.activity.CardCompletionActivity;
import com.galvatro.feature.channelCard.view.activity.ChannelCardActivity;
import com.galvatro.feature.curate.view.activity.CurateChannelActivity;
import com.galvatro.feature.detailedCard.view.activity.DetailedCardActivity;
import com.galvatro.feature.home.view.activity.HomeActivity;
import com.galvatro.feature.journey.view.activity.DetailedJourneyActivity;
import com.galvatro.feature.repotIt.view.activity.ReportItActivity;
import com.galvatro.start.HostedApplication;
import com.galvatro.start.Jobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.UUID;

import static com.galvatro.cards.Cards.id;
import static com.galvatro.cards.Cards.mine;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The jobs of a card's detail screen (older screens, skillset), from the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedApplication.class)
public class CardDetailJobsTest {

    @Test
    public void theCommentsOfOthersAreListed() throws Exception {
        // The UUID suffix makes the title unique, so the text lookups in open find only this run's
        // card.
        String title = "Talked about " + UUID.randomUUID();
        View card = Cards.onFeed(title);
        // Posted as Cards.author rather than the signed-in user, and before the detail opens, so
        // the screen loads someone else's comment on its first fetch.
        Cards.as(Cards.author, "POST", "/api/v2/cards/" + id + "/comments", "{\"comment\":{\"message\":\"First thoughts\"}}");
        DetailedCardActivity detail = open(card, title);
        Jobs.shown(detail, "First thoughts");
    }

    @Test
    public void deleteOwnComment() throws Exception {
        String title = "Said too much " + UUID.randomUUID();
        View card = Cards.onFeed(title);
        // Posted through Jobs.server, so as the signed-in user. This makes it the user's own
        // comment, whose more option asks for confirmation in an AlertDialog.
        Jobs.server("POST", "/api/v2/cards/" + id + "/comments", "{\"comment\":{\"message\":\"Take it back\"}}");
        DetailedCardActivity detail = open(card, title);
        Jobs.tap(Cards.item(Jobs.shown(detail, "Take it back")).findViewById(R.id.appCompactImageView_commentListItem_moreOption));
        Jobs.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Waits for the row to leave the screen before asking the server, which must then report
        // no comments at all, since the card had only this one.
        Jobs.until("the comment gone", () -> Jobs.withText(detail.getWindow().getDecorView(), "Take it back") == null);
        assertEquals(0, Jobs.server("/api/v2/cards/" + id + "/comments").getAsJsonObject().getAsJsonArray("comments").size());
    }

    @Test
    public void likeBookmarkAndCompleteOnTheDetail() throws Exception {
        String title = "Read me closely " + UUID.randomUUID();
        DetailedCardActivity detail = open(Cards.onFeed(title), title);
        // Like, bookmark and complete are tapped one after another without waiting; one Jobs.until
        // below checks all three together.
        for (int button : new int[]{R.id.detail_card_like_footer_icon, R.id.detail_card_bookmark_footer_icon,
                R.id.detail_card_mark_as_complete_btn}) {
            Jobs.tap(detail.findViewById(button));
        }
        // mine(id) is fetched again on each poll. A completionState that is not JSON null means
        // the completion was recorded.
        Jobs.until("like, bookmark and completion on the server", () -> mine(id).get("isUpvoted").getAsBoolean()
                && mine(id).get("isBookmarked").getAsBoolean() && !mine(id).get("completionState").isJsonNull());
        // The card is new, so this user's like is its only one.
        Jobs.shown(detail, "1 Like");
    }

    @Test
    public void addTheCardToAPathwayFromTheDetail() throws Exception {
        String title = "Worth keeping " + UUID.randomUUID();
        View card = Cards.onFeed(title);
        // The pathway (card_type pack) is created before the detail opens, so the add screen can
        // list it by its title.
        String pathway = Jobs.server("POST", "/api/v2/cards", "{\"card\":{\"title\":\"Keepers\",\"card_type\":\"pack\"}}")
                .getAsJsonObject().get("id").getAsString();
        DetailedCardActivity detail = open(card, title);
        Jobs.tap(detail.findViewById(R.id.floating_add_button));
        AddSmartBiteToPathwayActivity add = Jobs.next(detail, AddSmartBiteToPathwayActivity.class);
        Jobs.tap(Cards.item(Jobs.shown(add, "Keepers")).findViewById(R.id.add_smart_card_button_view));
        Jobs.tap(add.findViewById(R.id.done_button));
        // Polls the pathway as the signed-in token until its JSON text contains the card's unique
        // title.
        Jobs.until("the card in the pathway", () -> Cards.as(Jobs.token, "GET", "/api/v2/pathways/" + pathway, null).toString().contains(title));
    }

    @Test
    public void reportAComment() throws Exception {
        String title = "Argued over " + UUID.randomUUID();
        View card = Cards.onFeed(title);
        // The comment belongs to another user, so its more option opens the report screen instead
        // of the delete dialog seen in deleteOwnComment.
        Cards.as(Cards.author, "POST", "/api/v2/cards/" + id + "/comments", "{\"comment\":{\"message\":\"Rude remark\"}}");
        DetailedCardActivity detail = open(card, title);
        Jobs.tap(Cards.item(Jobs.shown(detail, "Rude remark")).findViewById(R.id.appCompactImageView_commentListItem_moreOption));
        ReportItActivity report = Jobs.next(detail, ReportItActivity.class);
        View submit = Jobs.view(report, R.id.btn_report_it_submit);   // the form shows once the screen has loaded the user
        // Submit stays disabled until a reason's radio button is chosen.
        assertFalse("a report with no reason", submit.isEnabled());
        Jobs.tap(Cards.item(Jobs.shown(report, "Harassment or bullying")).findViewById(R.id.rb_report_it_option));
        Jobs.tap(submit);
        // get(0) is the only comment on the card, posted above.
        Jobs.until("the report on the server", () -> Cards.as(Jobs.token, "GET", "/api/v2/cards/" + id + "/comments", null).getAsJsonObject()
                .getAsJsonArray("comments").get(0).getAsJsonObject().get("isReported").getAsBoolean());
    }

    @Test
    public void registerForALiveTrainingAndSeeItsAttendees() throws Exception {
        Jobs.signIn("skillset");
        String me = Jobs.server("/api/v2/users/info").getAsJsonObject().get("id").getAsString();
        String title = "Live class " + UUID.randomUUID();
        // The training is created by a fresh user and grants access to the signed-in user's id,
        // which brings it to the Recommended feed opened below.
        String training = Cards.card(Cards.user(), "\"card_type\":\"training\",\"card_subtype\":\"vilt\",\"title\":\"" + title
                + "\",\"users_with_access_ids\":[" + me + "],\"training_details\":{\"start_date\":\"2030-05-01T10:00:00.000Z\","
                + "\"end_date\":\"2030-05-01T11:00:00.000Z\",\"meeting_details\":\"https://meet.example/live\",\"registration_type\":\"open\"}");
        HomeActivity home = Jobs.startAt(HomeActivity.class);
        Jobs.tap(Jobs.shown(home, "Recommended"));
        DetailedCardActivity detail = open(Cards.item(Jobs.shown(home, title)), title);
        Jobs.tap(Jobs.shown(detail, "Register"));
        Jobs.shown(detail, "Registered");
        // The state reads approved right after tapping Register; registration_type is open.
        assertEquals("approved", mine(training).getAsJsonObject("trainingDetails").getAsJsonObject("registrations").get("state").getAsString());
        Jobs.tap(detail.findViewById(R.id.appCompatImageView_detailCard_attendeesImage));
        View attendees = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Attendees are matched by the part of the signed-in email before the @.
        Jobs.until("me among the attendees", () -> Jobs.withText(attendees, Jobs.email.split("@")[0]) != null);
    }

    @Test
    public void theAttendeesOfALiveTrainingAreListedPageByPage() throws Exception {
        Jobs.signIn("skillset");
        String me = Jobs.server("/api/v2/users/info").getAsJsonObject().get("id").getAsString();
        // Twenty other users make enough attendees for several pages.
        String[] others = new String[20];
        StringBuilder access = new StringBuilder(me);
        for (int i = 0; i < others.length; i++) {
            others[i] = Cards.user();
            // The access list starts with the signed-in user's id, then adds each other user's id,
            // fetched with that user's own token.
            access.append(",").append(Cards.as(others[i], "GET", "/api/v2/users/info", null).getAsJsonObject().get("id").getAsString());
        }
        String title = "Full class " + UUID.randomUUID();
        String training = Cards.card(Cards.user(), "\"card_type\":\"training\",\"card_subtype\":\"vilt\",\"title\":\"" + title
                + "\",\"users_with_access_ids\":[" + access + "],\"training_details\":{\"start_date\":\"2030-05-01T10:00:00.000Z\","
                + "\"end_date\":\"2030-05-01T11:00:00.000Z\",\"meeting_details\":\"https://meet.example/live\",\"registration_type\":\"open\"}");
        for (String other : others) {
            // Each other user registers with their own token before the signed-in user does, so
            // the list holds 21 attendees.
            Cards.as(other, "POST", "/api/v2/trainings/" + training + "/register", "{}");
        }
        HomeActivity home = Jobs.startAt(HomeActivity.class);
        Jobs.tap(Jobs.shown(home, "Recommended"));
        DetailedCardActivity detail = open(Cards.item(Jobs.shown(home, title)), title);
        Jobs.tap(Jobs.shown(detail, "Register"));
        Jobs.shown(detail, "Registered");
        Jobs.tap(detail.findViewById(R.id.appCompatImageView_detailCard_attendeesImage));
        RecyclerView attendees = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView_attendees);
        // The first two pages hold the twenty others; scrolling to the end of each brings the next, the third with me.
        Jobs.until("the first page", () -> attendees.getAdapter().getItemCount() >= 10);
        // Scrolls to index 9, the end of the first page of 10, so the next page is requested; the
        // name lookups below go through Jobs.scrolledTo.
        attendees.scrollToPosition(9);
        Jobs.until("me among the attendees", () -> Jobs.scrolledTo(attendees, Jobs.email.split("@")[0]) != null);
        for (String other : others) {
            // The message names whichever other attendee is missing.
            assertTrue(Cards.name(other) + " among the attendees", Jobs.scrolledTo(attendees, Cards.name(other)) != null);
        }
    }

    @Test
    public void theSpinnerOfAFailedPageOfAttendeesGoes() throws Exception {
        Jobs.signIn("skillset");
        String me = Jobs.server("/api/v2/users/info").getAsJsonObject().get("id").getAsString();
        // Exactly ten others fill exactly one page, so the count holds at 10 until the next page
        // is asked for.
        String[] others = new String[10];
        StringBuilder access = new StringBuilder(me);
        for (int i = 0; i < others.length; i++) {
            others[i] = Cards.user();
            access.append(",").append(Cards.as(others[i], "GET", "/api/v2/users/info", null).getAsJsonObject().get("id").getAsString());
        }
        // A separate organiser is kept so the same user who created the training can delete it
        // later.
        String organiser = Cards.user();
        String title = "Cancelled class " + UUID.randomUUID();
        String training = Cards.card(organiser, "\"card_type\":\"training\",\"card_subtype\":\"vilt\",\"title\":\"" + title
                + "\",\"users_with_access_ids\":[" + access + "],\"training_details\":{\"start_date\":\"2030-05-01T10:00:00.000Z\","
                + "\"end_date\":\"2030-05-01T11:00:00.000Z\",\"meeting_details\":\"https://meet.example/live\",\"registration_type\":\"open\"}");
        for (String other : others) {
            Cards.as(other, "POST", "/api/v2/trainings/" + training + "/register", "{}");
        }
        HomeActivity home = Jobs.startAt(HomeActivity.class);
        Jobs.tap(Jobs.shown(home, "Recommended"));
        DetailedCardActivity detail = open(Cards.item(Jobs.shown(home, title)), title);
        Jobs.tap(Jobs.shown(detail, "Register"));
        Jobs.shown(detail, "Registered");
        Jobs.tap(detail.findViewById(R.id.appCompatImageView_detailCard_attendeesImage));
        RecyclerView attendees = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView_attendees);
        // Exactly 10, not at least 10, so the count check below can tell that the spinner row was
        // removed again.
        Jobs.until("the first page", () -> attendees.getAdapter().getItemCount() == 10);
        // The organiser cancels the class while the first page shows; the next page fails.
        Cards.as(organiser, "DELETE", "/api/v2/cards/" + training, "{}");
        // A one-element array, so the anonymous observer can set a flag that the lambda below
        // reads.
        boolean[] spinner = new boolean[1];
        attendees.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                // An insertion after the first page can only be the spinner row added while the
                // next page loads.
                spinner[0] = true;
            }
        });
        attendees.scrollToPosition(9);
        // Passes only after the spinner was inserted and the count is back to 10, meaning the row
        // was removed when the failed page returned.
        Jobs.until("the spinner shown and gone once the page failed", () -> spinner[0] && attendees.getAdapter().getItemCount() == 10);
    }

    @Test
    public void answerAPoll() throws Exception {
        Jobs.signIn("skillset");
        String title = "Poll " + UUID.randomUUID();
        // get("id") is concatenated in its JSON form, not through getAsString, so a numeric id
        // goes into the array as a number.
        String poll = Cards.card(Cards.user(), "\"card_type\":\"poll\",\"title\":\"" + title + "\",\"message\":\"" + title
                + "\",\"users_with_access_ids\":[" + Jobs.server("/api/v2/users/info").getAsJsonObject().get("id")
                + "],\"options\":[{\"label\":\"Yes\"},{\"label\":\"No\"}]");
        HomeActivity home = Jobs.startAt(HomeActivity.class);
        Jobs.tap(Jobs.shown(home, "Recommended"));
        DetailedCardActivity detail = open(Cards.item(Jobs.shown(home, title)), title);
        View vote = detail.findViewById(R.id.detail_card_submit_answer_btn);
        // The vote button is disabled until an option is touched.
        assertFalse("a vote with no option chosen", vote.isEnabled());
        Jobs.touch(Jobs.shown(detail, "Yes"));
        Jobs.tap(vote);
        Jobs.until("the answer on the server", () -> mine(poll).get("hasAttempted").getAsBoolean());
        // The signed-in user is the only voter and chose Yes, so Yes shows 100%.
        Jobs.shown(detail, "100%");
    }

    @Test
    public void theCardsChannelsAreListed() throws Exception {
        Jobs.signIn("skillset");
        String author = Cards.user();
        String label = "Posted in " + UUID.randomUUID();
        // The channel belongs to another user; the card is posted into it and shared with the
        // signed-in user, and the detail's channel icon opens a sheet that should list its label.
        String channel = Cards.as(author, "POST", "/api/v2/channels", "{\"channel\":{\"label\":\"" + label + "\"}}")
                .getAsJsonObject().get("id").getAsString();
        String title = "Channelled " + UUID.randomUUID();
        Cards.card(author, "\"title\":\"" + title + "\",\"channel_ids\":[" + channel + "],\"users_with_access_ids\":["
                + Jobs.server("/api/v2/users/info").getAsJsonObject().get("id") + "]");
        HomeActivity home = Jobs.startAt(HomeActivity.class);
        Jobs.tap(Jobs.shown(home, "Recommended"));
        DetailedCardActivity detail = open(Cards.item(Jobs.shown(home, title)), title);
        Jobs.tap(detail.findViewById(R.id.appCompatImageView_detailCard_channelImage));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Jobs.until("the channel listed", () -> Jobs.withText(sheet, label) != null);
    }

    @Test
    public void completingAJourneyShowsTheCompletionScreen() throws Exception {
        Jobs.signIn("skillset");
        String me = Jobs.server("/api/v2/users/info").getAsJsonObject().get("id").getAsString();
        String author = Cards.user();
        String title = "Journey " + UUID.randomUUID();
        // The step, the pathway and the journey are all created by one author; only the journey
        // grants the signed-in user access.
        String step = Cards.card(author, "\"title\":\"The only step\"");
        String pathway = Cards.card(author, "\"card_type\":\"pack\",\"title\":\"The only pathway\"");
        String journey = Cards.card(author, "\"card_type\":\"journey\",\"title\":\"" + title + "\",\"users_with_access_ids\":[" + me + "]");
        // First adds the step to the pathway, then the pathway to the journey, publishing each
        // container right after its add.
        for (String[] holder : new String[][]{{pathway, step}, {journey, pathway}}) {
            Cards.as(author, "POST", "/api/v2/cards/" + holder[0] + "/batch_add", "{\"contentIds\":[" + holder[1] + "]}");
            Cards.as(author, "POST", "/api/v2/cards/" + holder[0] + "/publish", "{}");
        }
        // The step and pathway are completed on the server beforehand, so on screen only the
        // journey is left to mark.
        for (String done : new String[]{step, pathway}) {  // its pathway done and marked complete
            Jobs.server("POST", "/api/v2/cards/" + done + "/complete", "{\"state\":\"completed\"}");
        }
        HomeActivity home = Jobs.startAt(HomeActivity.class);
        Jobs.tap(Jobs.shown(home, "Recommended"));
        Jobs.tap(Jobs.shown(home, title));
        DetailedJourneyActivity journeyScreen = Jobs.next(home, DetailedJourneyActivity.class);
        Jobs.tap(Jobs.shown(journeyScreen, "Mark as complete"));
        CardCompletionActivity done = Jobs.next(journeyScreen, CardCompletionActivity.class);
        Jobs.shown(done, title);
        Jobs.shown(done, "You have completed this journey.");
        // The server reports the state in upper case.
        assertEquals("COMPLETED", mine(journey).get("completionState").getAsString());
    }

    @Test
    public void curateAChannelsCards() throws Exception {
        Jobs.signIn("skillset", "admin-");
        String label = "Curated " + UUID.randomUUID();
        // A curate_only channel: the two cards posted into it are expected to wait in its curation
        // queue, as the checks below require.
        String channel = Jobs.server("POST", "/api/v2/channels", "{\"channel\":{\"label\":\"" + label
                + "\",\"curate_only\":true,\"allow_follow\":true}}").getAsJsonObject().get("id").getAsString();
        String author = Cards.user();
        for (String title : new String[]{"Let me in", "Keep me out"}) {
            Cards.card(author, "\"title\":\"" + title + "\",\"channel_ids\":[" + channel + "]");
        }
        // New users keep following the channel until a discover request with limit=1 returns it.
        // This loop has no upper bound.
        while (!Jobs.server("/api/v2/discover/channels?limit=1").toString().contains(label)) {
            Cards.as(Cards.user(), "POST", "/api/v2/channels/" + channel + "/follow", "{}");
        }
        HomeActivity home = Jobs.startAt(HomeActivity.class);
        // The first child of the tab layout holds the tab views; once more than one exists, the
        // second is tapped to reach the channel list.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.home_activity_bottom_container)
                .findViewById(R.id.tab_layout)).getChildAt(0);
        Jobs.until("home's tabs", () -> tabs.getChildCount() > 1);
        Jobs.tap(tabs.getChildAt(1));
        Jobs.touch(Jobs.shown(home, label));
        ChannelCardActivity channelScreen = Jobs.next(home, ChannelCardActivity.class);
        Jobs.tap(Jobs.shown(channelScreen, "Curated"));
        CurateChannelActivity curate = Jobs.next(channelScreen, CurateChannelActivity.class);
        RecyclerView queue = (RecyclerView) Jobs.view(curate, R.id.channel_curate_card_list_rv);   // its tabs are made once the screen has loaded the user
        Jobs.until("the queue", () -> Jobs.withText(queue, "Keep me out") != null);
        // A one-element array, so each lambda can hand back the row it found.
        View[] row = new View[1];
        Jobs.until("\"Let me in\" in the queue", () -> (row[0] = Jobs.scrolledTo(queue, "Let me in")) != null);
        // "Let me in" is published, while "Keep me out" is rejected and then confirmed in an
        // AlertDialog.
        Jobs.tap(row[0].findViewById(R.id.curate_channel_card_publish_btn));
        Jobs.until("\"Keep me out\" in the queue", () -> (row[0] = Jobs.scrolledTo(queue, "Keep me out")) != null);
        Jobs.tap(row[0].findViewById(R.id.curate_channel_card_reject_btn));
        Jobs.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Both cards leave the queue, whether they were published or rejected.
        Jobs.until("both cards gone from the queue", () -> Jobs.withText(queue, "Let me in") == null && Jobs.withText(queue, "Keep me out") == null);
        // The channel's cards on the server must include the published card and not the rejected
        // one.
        String shown = Jobs.server("/api/v2/channels/" + channel + "/cards").toString();
        assertTrue(shown.contains("Let me in"));
        assertFalse(shown.contains("Keep me out"));
    }

    /** Opens the card (its item in a list) by its title; the detail screen. */
    private static DetailedCardActivity open(View card, String title) throws Exception {
        // Taps the title's text view inside the given item, then waits for the detail screen to
        // start from that item's activity.
        Jobs.tap(Jobs.withText(card, title));
        // The item's context is cast to HomeActivity, so this helper is for items shown on the
        // home screen only.
        DetailedCardActivity detail = Jobs.next((HomeActivity) card.getContext(), DetailedCardActivity.class);
        Jobs.shown(detail, title);
        return detail;
    }
}
