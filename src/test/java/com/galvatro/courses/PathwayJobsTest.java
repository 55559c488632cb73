/*
 * End-to-end checks of pathways and journeys, run with Robolectric against the test server. Each
 * test builds its content through the API first: it creates cards, groups them into a pack or
 * journey with batch_add, publishes them and self-assigns them. It then opens them in the app,
 * mostly from the learn tab's assignments, reusing CourseJobsTest's navigation helpers. Server
 * state is read back by card id and polled with Jobs.until, and the small helpers turn checked
 * exceptions into AssertionError so they can run inside those lambdas.
 */
package com.galvatro.courses;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galvatro.R;
import com.galvatro.feature.comment.view.activity.CommentActivity;
import com.galvatro.feature.detailedCard.view.activity.DetailedCardActivity;
import com.galvatro.feature.detailedPathway.view.activity.DetailedPathwayActivity;
import com.galvatro.feature.home.view.activity.HomeActivity;
import com.galvatro.feature.homeV2.view.activity.HomeV2Activity;
import com.galvatro.feature.journey.view.activity.DetailedJourneyActivity;
import com.galvatro.feature.pathwayList.view.activity.PathwayBadgesListActivity;
import com.galvatro.feature.pathwayList.view.activity.PathwayListActivity;
import com.galvatro.start.HostedApplication;
import com.galvatro.start.Jobs;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs of pathways and journeys, opened as assignments from home's learn tab (skillset). */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedApplication.class)
public class PathwayJobsTest {

    /**
     * Wraps the given JSON fields in a card object, creates the card as the signed-in user, and
     * returns its id.
     */
    static String card(String fields) throws Exception {
        return Jobs.server("POST", "/api/v2/cards", "{\"card\":{" + fields + "}}").getAsJsonObject().get("id").getAsString();
    }

    /** A published pathway of the signed-in user's two new cards, assigned to that user. */
    static String assignedPathway(String title, String first, String second) throws Exception {
        // Creates the pack first. Within the batch_add body, Java evaluates the two nested card
        // calls left to right, so the first card is created, and listed, before the second.
        String pathway = card("\"card_type\":\"pack\",\"title\":\"" + title + "\"");
        Jobs.server("POST", "/api/v2/cards/" + pathway + "/batch_add", "{\"contentIds\":["
                + card("\"title\":\"" + first + "\"") + "," + card("\"title\":\"" + second + "\"") + "]}");
        // The pathway is published before it is assigned.
        Jobs.server("POST", "/api/v2/cards/" + pathway + "/publish", "{}");
        Jobs.server("POST", "/api/v2/assignments", "{\"assignment\":{\"contentId\":\"" + pathway + "\",\"selfAssign\":true}}");
        return pathway;
    }

    /** Home's learn tab, its assignments, and the assigned card of that title opened. */
    static Activity openAssignment(HomeActivity home, String title) throws Exception {
        // Expects home to be showing the learn tab, so the visible page holds "My Assignments".
        // The second choose reads the page again after it has switched to the assignment list.
        CourseJobsTest.choose(CourseJobsTest.page(home), "My Assignments");
        CourseJobsTest.choose(CourseJobsTest.page(home), title);
        // Returns whatever activity the tap opened. The caller casts it to the pathway or journey
        // screen it expects.
        return Jobs.next(home);
    }

    static JsonObject serverCard(String id) throws Exception {
        return Jobs.server("/api/v2/cards/" + id).getAsJsonObject();
    }

    @Test
    public void aPathwayStartsAtItsFirstCardAndIsMarkedCompleteOnceItsCardsAreDone() throws Exception {
        Jobs.signIn("skillset");
        String pathway = assignedPathway("Onboarding pathway", "Meet the team", "Set up your laptop");
        HomeActivity home = CourseJobsTest.learnTab();
        DetailedPathwayActivity detail = (DetailedPathwayActivity) openAssignment(home, "Onboarding pathway");
        // "2 SmartCards" shows the pathway has loaded with both of its cards.
        Jobs.shown(detail, "2 SmartCards");
        Jobs.tap(detail.findViewById(R.id.start_pathway));
        DetailedCardActivity first = Jobs.next(detail, DetailedCardActivity.class);
        Jobs.shown(first, "Meet the team");
        // packCards lists the pathway's cards in the order batch_add gave them, so index 0 is
        // "Meet the team".
        JsonArray bites = serverCard(pathway).getAsJsonArray("packCards");
        // Opening the first card must mark both that card and the pathway as STARTED on the
        // server.
        Jobs.until("the pathway and its first card started on the server", () -> "STARTED".equals(state(pathway))
                && "STARTED".equals(state(bites.get(0).getAsJsonObject().get("id").getAsString())));
        Jobs.tap(first.findViewById(R.id.next_navigation));
        Jobs.until("the next card started on the server", () -> "STARTED".equals(state(bites.get(1).getAsJsonObject().get("id").getAsString())));

        // Both cards done (on their own screens), the pathway offers to be marked complete.
        for (JsonElement bite : bites) {
            Jobs.server("POST", "/api/v2/cards/" + bite.getAsJsonObject().get("id").getAsString() + "/complete", "{}");
        }
        DetailedPathwayActivity again = (DetailedPathwayActivity) openAssignment(home, "Onboarding pathway");
        // Jobs.shown returns the view showing the text, so the "Mark as complete" label itself is
        // what gets tapped.
        Jobs.tap(Jobs.shown(again, "Mark as complete"));
        Jobs.until("the pathway completed on the server",
                () -> "COMPLETED".equals(state(pathway)));
        Jobs.shown(again, "Completed");
    }

    static String state(String id) {
        try {
            JsonElement state = serverCard(id).get("completionState");
            // A JSON null completion state maps to Java null, so a card that has never been
            // started compares unequal to any state name.
            return state.isJsonNull() ? null : state.getAsString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aPathwaysTagsAreListedWithACommaBetweenEach() throws Exception {
        Jobs.signIn("skillset");
        String pathway = card("\"card_type\":\"pack\",\"title\":\"Tagged pathway\",\"topics\":[\"habits\",\"focus\",\"teams\"]");
        Jobs.server("POST", "/api/v2/cards/" + pathway + "/batch_add", "{\"contentIds\":[" + card("\"title\":\"Plan the week\"") + "]}");
        Jobs.server("POST", "/api/v2/cards/" + pathway + "/publish", "{}");
        Jobs.server("POST", "/api/v2/assignments", "{\"assignment\":{\"contentId\":\"" + pathway + "\",\"selfAssign\":true}}");
        // The three topics must appear in their given order, with ", " between each pair.
        Jobs.shown(openAssignment(CourseJobsTest.learnTab(), "Tagged pathway"), "habits, focus, teams");
    }

    @Test
    public void aPathwayIsRatedFromItsStars() throws Exception {
        Jobs.signIn("skillset");
        String pathway = assignedPathway("Security basics", "Passwords", "Phishing");
        HomeActivity home = CourseJobsTest.learnTab();
        DetailedPathwayActivity detail = (DetailedPathwayActivity) openAssignment(home, "Security basics");
        Jobs.shown(detail, "2 SmartCards"); // the stars take a tap once the pathway has loaded
        // After the press, the test waits for the server to record a rating and expects that
        // rating to be 3.
        Jobs.press(Jobs.view(detail, R.id.rating_bar));
        Jobs.until("the rating on the server", () -> {
            try {
                return !serverCard(pathway).get("userRating").isJsonNull();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals("3", serverCard(pathway).get("userRating").getAsString());
    }

    @Test
    public void aPathwayIsLikedBookmarkedAndCommentedOn() throws Exception {
        Jobs.signIn("skillset");
        String pathway = assignedPathway("Team habits", "Standups", "Retros");
        DetailedPathwayActivity detail = (DetailedPathwayActivity) openAssignment(CourseJobsTest.learnTab(), "Team habits");
        Jobs.shown(detail, "2 SmartCards"); // like and bookmark take a tap once the pathway has loaded
        Jobs.tap(Jobs.view(detail, R.id.detail_card_like_footer_icon));
        // Each action is confirmed on the server before the next one is tapped.
        Jobs.until("the like on the server", () -> mine(pathway, "isUpvoted"));
        Jobs.tap(Jobs.view(detail, R.id.detail_card_bookmark_footer_icon));
        Jobs.until("the bookmark on the server", () -> mine(pathway, "isBookmarked"));
        // The comment icon opens the comment input on the same screen; the typed comment is posted
        // and must then appear there and be the first comment on the server.
        Jobs.tap(Jobs.view(detail, R.id.detail_card_comment_footer_icon));
        Jobs.type(detail, R.id.post_comment_et, "Worth a try");
        Jobs.tap(Jobs.view(detail, R.id.post_button));
        Jobs.shown(detail, "Worth a try");
        assertEquals("Worth a try", Jobs.server("/api/v2/cards/" + pathway + "/comments").getAsJsonObject()
                .getAsJsonArray("comments").get(0).getAsJsonObject().get("message").getAsString());
    }

    @Test
    public void aLikeOnACommentOfAPathwayIsTakenBack() throws Exception {
        Jobs.signIn("skillset");
        String pathway = assignedPathway("Review habits", "Small diffs", "Fast replies");
        // The comment is posted through the API before the screen opens, so it is already in the
        // list when it loads.
        Jobs.server("POST", "/api/v2/cards/" + pathway + "/comments", "{\"comment\":{\"message\":\"Keep reviews short\"}}");
        DetailedPathwayActivity detail = (DetailedPathwayActivity) openAssignment(CourseJobsTest.learnTab(), "Review habits");
        View comment = Jobs.shown(detail, "Keep reviews short");
        // Climbs from the comment's text view to the first ancestor that holds a like view, which
        // is the comment's row.
        while (comment.findViewById(R.id.like) == null) {
            comment = (View) comment.getParent();
        }
        View like = comment.findViewById(R.id.like);
        Jobs.press(like);
        Jobs.until("the like on the server", () -> commentLiked(pathway));
        // The second press waits until the like is enabled again, so the unlike is not pressed
        // while the first request is still running.
        Jobs.until("the like taking taps again", like::isEnabled);
        Jobs.press(like);
        Jobs.until("the like taken back on the server", () -> !commentLiked(pathway));
    }

    @Test
    public void aCommentDeletedOnThePathwaysCommentScreenLowersItsCountOnce() throws Exception {
        Jobs.signIn("skillset");
        // The pathway, its single card and one comment all belong to the colleague. The signed-in
        // user only assigns it and adds one comment of their own.
        String author = Jobs.colleague("Petra").get("jwtToken").getAsString();
        String step = Jobs.serverAs(author, "POST", "/api/v2/cards", "{\"card\":{\"title\":\"Ask, then listen\"}}").getAsJsonObject().get("id").getAsString();
        String pathway = Jobs.serverAs(author, "POST", "/api/v2/cards", "{\"card\":{\"card_type\":\"pack\",\"title\":\"Listening habits\"}}")
                .getAsJsonObject().get("id").getAsString();
        Jobs.serverAs(author, "POST", "/api/v2/cards/" + pathway + "/batch_add", "{\"contentIds\":[" + step + "]}");
        Jobs.serverAs(author, "POST", "/api/v2/cards/" + pathway + "/publish", "{}");
        Jobs.server("POST", "/api/v2/assignments", "{\"assignment\":{\"contentId\":\"" + pathway + "\",\"selfAssign\":true}}");
        Jobs.serverAs(author, "POST", "/api/v2/cards/" + pathway + "/comments", "{\"comment\":{\"message\":\"Ask open questions\"}}");
        Jobs.server("POST", "/api/v2/cards/" + pathway + "/comments", "{\"comment\":{\"message\":\"Take notes\"}}");
        DetailedPathwayActivity detail = (DetailedPathwayActivity) openAssignment(CourseJobsTest.learnTab(), "Listening habits");
        // The author's name on the author's comment opens the author's profile, whose pathways
        // open the pathway's comment screen; there my comment is deleted.
        View theirs = Jobs.shown(detail, "Ask open questions");
        // Climbs to the row of the author's comment, the first ancestor holding a name view.
        while (theirs.findViewById(R.id.name) == null) {
            theirs = (View) theirs.getParent();
        }
        Jobs.tap(theirs.findViewById(R.id.name));
        Activity profile = Jobs.next(detail);
        View[] count = new View[1];
        Jobs.until("the pathway's comment count on the profile", () -> {
            // Jobs.scrolledTo looks for the pathway's mini card on the profile. The wait ends only
            // once that card's comment count view is found and shown.
            View card = Jobs.scrolledTo(profile.getWindow().getDecorView(), "Listening habits");
            return card != null && (count[0] = card.findViewById(R.id.appCompatTextView_miniCardFooter_commentCount)) != null && count[0].isShown();
        });
        Jobs.tap(count[0]);
        CommentActivity comments = Jobs.next(profile, CommentActivity.class);
        View mine = Jobs.shown(comments, "Take notes");
        // Climbs from my comment's text to its row, the first ancestor with a more-options icon.
        while (mine.findViewById(R.id.appCompactImageView_commentListItem_moreOption) == null) {
            mine = (View) mine.getParent();
        }
        Jobs.tap(mine.findViewById(R.id.appCompactImageView_commentListItem_moreOption));
        View[] delete = new View[1];
        // The options appear in a dialog, so the "Delete" entry is looked up in the latest
        // dialog's window.
        Jobs.until("the comment's options", () -> (delete[0] = Jobs.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Delete")) != null);
        Jobs.tap(delete[0]);
        // Deleting asks for confirmation in a second dialog; its positive button confirms.
        Jobs.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Jobs.until("the comment deleted on the server", () -> {
            try {
                // Once deleted, only the author's comment remains, so the server holds exactly
                // one.
                return Jobs.server("/api/v2/cards/" + pathway + "/comments").getAsJsonObject().getAsJsonArray("comments").size() == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // Going back twice returns to the pathway detail. Its count must drop by one, from 2 to 1,
        // not twice.
        comments.onBackPressed();
        profile.onBackPressed();
        // The trailing space in "1 " keeps a count such as 10 from matching.
        Jobs.until("one comment counted on the pathway", () -> ((TextView) detail.findViewById(R.id.voters_comment_count_tv)).getText().toString().startsWith("1 "));
    }

    static boolean commentLiked(String pathway) {
        try {
            // Only the first comment is checked; the tests that use this helper post exactly one
            // comment.
            return Jobs.server("/api/v2/cards/" + pathway + "/comments").getAsJsonObject()
                    .getAsJsonArray("comments").get(0).getAsJsonObject().get("isUpvoted").getAsBoolean();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static boolean mine(String card, String flag) {
        try {
            // Reads a boolean flag of the card as the signed-in user sees it, such as isUpvoted or
            // isBookmarked.
            return serverCard(card).get(flag).getAsBoolean();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aJourneyShowsItsPathwaysAndOpensTheirCards() throws Exception {
        Jobs.signIn("skillset");
        String week = card("\"card_type\":\"pack\",\"title\":\"Week one\"");
        Jobs.server("POST", "/api/v2/cards/" + week + "/batch_add", "{\"contentIds\":[" + card("\"title\":\"Welcome call\"") + "]}");
        Jobs.server("POST", "/api/v2/cards/" + week + "/publish", "{}");
        // The journey's content is the published pack, not a card directly. Its own card is
        // reached through the pathway shown on the journey screen.
        String journey = card("\"card_type\":\"journey\",\"title\":\"First month\"");
        Jobs.server("POST", "/api/v2/cards/" + journey + "/batch_add", "{\"contentIds\":[" + week + "]}");
        Jobs.server("POST", "/api/v2/cards/" + journey + "/publish", "{}");
        Jobs.server("POST", "/api/v2/assignments", "{\"assignment\":{\"contentId\":\"" + journey + "\",\"selfAssign\":true}}");

        DetailedJourneyActivity detail = (DetailedJourneyActivity) openAssignment(CourseJobsTest.learnTab(), "First month");
        Jobs.shown(detail, "Week one");
        CourseJobsTest.choose(detail, "Welcome call");
        Jobs.shown(Jobs.next(detail, DetailedCardActivity.class), "Welcome call");
    }

    @Test
    public void aBadgedJourneyKeepsItsBadgeAsItsCardsAreDone() throws Exception {
        Jobs.signIn("skillset");
        // Creates an organization badge whose image is served by the test server. The badge's id
        // links it to the journey through card_badging_attributes.
        String badge = Jobs.server("POST", "/api/v2/organizations/badges", "{\"imageUrl\":\"" + Jobs.endpoint
                + "/media/badge.png\",\"title\":\"Month badge\"}").getAsJsonObject().get("id").getAsString();
        String week = card("\"card_type\":\"pack\",\"title\":\"Week one\"");
        String call = card("\"title\":\"Welcome call\"");
        Jobs.server("POST", "/api/v2/cards/" + week + "/batch_add", "{\"contentIds\":[" + call + "," + card("\"title\":\"Team lunch\"") + "]}");
        Jobs.server("POST", "/api/v2/cards/" + week + "/publish", "{}");
        // The badge id is inserted unquoted into the JSON.
        String journey = card("\"card_type\":\"journey\",\"title\":\"First month\",\"card_badging_attributes\":{\"badge_id\":"
                + badge + ",\"title\":\"Month badge\"}");
        Jobs.server("POST", "/api/v2/cards/" + journey + "/batch_add", "{\"contentIds\":[" + week + "]}");
        Jobs.server("POST", "/api/v2/cards/" + journey + "/publish", "{}");
        Jobs.server("POST", "/api/v2/assignments", "{\"assignment\":{\"contentId\":\"" + journey + "\",\"selfAssign\":true}}");

        DetailedJourneyActivity detail = (DetailedJourneyActivity) openAssignment(CourseJobsTest.learnTab(), "First month");
        Jobs.shown(detail, "Month badge");
        CourseJobsTest.choose(detail, "Welcome call");
        DetailedCardActivity opened = Jobs.next(detail, DetailedCardActivity.class);
        Jobs.tap(Jobs.view(opened, R.id.detail_card_mark_as_complete_btn));
        Jobs.until("the card completed on the server", () -> "COMPLETED".equals(state(call)));
        opened.onBackPressed();
        // One of the week's two cards is done, so progress shows 50%, and the badge is still
        // shown.
        Jobs.shown(detail, "50%");
        Jobs.shown(detail, "Month badge");
    }

    @Test
    public void assignmentsAreFilteredOpenedAndDismissed() throws Exception {
        Jobs.signIn("skillset");
        String read = card("\"title\":\"Read the handbook\"");
        Jobs.server("POST", "/api/v2/assignments", "{\"assignment\":{\"contentId\":\"" + read + "\",\"selfAssign\":true}}");
        // The handbook card is completed, so its assignment counts as completed. The pathway
        // assigned next is left unstarted.
        Jobs.server("POST", "/api/v2/cards/" + read + "/complete", "{}");
        assignedPathway("Compliance pathway", "The rules", "Who to ask");   // assigned, not started
        HomeActivity home = CourseJobsTest.learnTab();
        View learn = CourseJobsTest.page(home);
        CourseJobsTest.choose(learn, "My Assignments");
        Jobs.until("the assignments", () -> Jobs.withText(learn, "Compliance pathway") != null);
        View list = learn.findViewById(R.id.user_assignment_list_recycler_view);

        // The filter opens a dialog of states. Choosing "Completed" must hide the unstarted
        // pathway and keep the handbook, and "All" then restores the full list.
        Jobs.tap(learn.findViewById(R.id.tv_userAssignmentList_filter));
        CourseJobsTest.choose(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Completed");
        Jobs.until("only the completed assignment", () -> Jobs.withText(list, "Compliance pathway") == null
                && Jobs.withText(list, "Read the handbook") != null);
        Jobs.tap(learn.findViewById(R.id.tv_userAssignmentList_filter));
        CourseJobsTest.choose(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "All");

        DetailedPathwayActivity detail = (DetailedPathwayActivity) openAssignment(home, "Compliance pathway");
        Jobs.shown(detail, "2 SmartCards");
        // Dismissal goes through the screen's more menu, an option dialog, and a confirmation
        // whose positive button confirms.
        shadowOf(detail).clickMenuItem(R.id.action_more);
        CourseJobsTest.choose(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Dismiss from assignments");
        Jobs.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Jobs.until("the assignment dismissed on the server",
                () -> !assignments().contains("Compliance pathway"));
        // Only the dismissed pathway leaves the assignments; the completed card stays.
        assertTrue(assignments().contains("Read the handbook"));
    }

    static String assignments() {
        try {
            // Returns the raw JSON text of the user's assignments, so callers check titles by
            // substring.
            return Jobs.server("/api/v2/assignments").toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A published pathway of one new card, carrying a badge of the organization's; its id. */
    static String badgedPathway(String title, String badgeTitle) throws Exception {
        String badge = Jobs.server("POST", "/api/v2/organizations/badges", "{\"imageUrl\":\"" + Jobs.endpoint
                + "/media/badge.png\",\"title\":\"" + badgeTitle + "\"}").getAsJsonObject().get("id").getAsString();
        // Builds one published pack carrying a new badge of the given title. It returns the pack's
        // id and does not assign it.
        String pathway = card("\"card_type\":\"pack\",\"title\":\"" + title + "\",\"card_badging_attributes\":{\"badge_id\":"
                + badge + ",\"title\":\"" + badgeTitle + "\"}");
        Jobs.server("POST", "/api/v2/cards/" + pathway + "/batch_add", "{\"contentIds\":[" + card("\"title\":\"Step of " + title + "\"") + "]}");
        Jobs.server("POST", "/api/v2/cards/" + pathway + "/publish", "{}");
        return pathway;
    }

    @Test
    public void thePathwayListOfDiscoverOpensAPathway() throws Exception {
        Jobs.signIn("atlas");   // an organization whose Discover is set up and that few tests fill
        // A random suffix keeps this title from matching any other entry in Discover's pathway
        // list.
        String title = "Pathway " + java.util.UUID.randomUUID();
        // The pathway is created with is_public false; the test checks that Discover's list still
        // shows it to its author.
        String pathway = card("\"card_type\":\"pack\",\"title\":\"" + title + "\",\"is_public\":false");
        Jobs.server("POST", "/api/v2/cards/" + pathway + "/batch_add", "{\"contentIds\":[" + card("\"title\":\"Step of " + title + "\"") + "]}");
        Jobs.server("POST", "/api/v2/cards/" + pathway + "/publish", "{}");
        HomeActivity home = Jobs.startAt(HomeActivity.class);
        TabLayout tabs = home.findViewById(R.id.home_activity_bottom_container).findViewById(R.id.tab_layout);
        Jobs.until("home's tabs", () -> tabs.getTabCount() > 1);
        Jobs.tap(tabs.getTabAt(1).view);
        RecyclerView discover = home.findViewById(R.id.discover_recycler_view);
        View[] all = new View[1];
        Jobs.until("Discover's pathways", () -> {
            // whole lays out Discover's every item. The "Pathways" header's grandparent is the
            // section whose see-more container opens the full list.
            View header = CourseJobsTest.whole(discover) ? Jobs.withText(discover, "Pathways") : null;
            return header != null && (all[0] = ((View) header.getParent().getParent())
                    .findViewById(R.id.discover_list_see_more_container)).isShown();
        });
        Jobs.tap(all[0]);
        PathwayListActivity list = Jobs.next(home, PathwayListActivity.class);
        RecyclerView pathways = (RecyclerView) Jobs.view(list, R.id.discover_see_more_recycler_view);
        Jobs.until("the pathway listed", () -> CourseJobsTest.whole(pathways) && Jobs.withText(pathways, title) != null);
        CourseJobsTest.choose(pathways, title);
        // The opened pathway must show text beginning with its step count and the single step's
        // title.
        Jobs.shown(Jobs.next(list, DetailedPathwayActivity.class), "1 Step of " + title);
    }

    @Test
    public void theBadgeOfACompletedPathwayIsListedFromTheProfile() throws Exception {
        Jobs.signIn("nova");
        String pathway = badgedPathway("Safety first", "Safety badge");
        // Each card is completed and then the pathway itself, which awards the badge.
        for (JsonElement bite : serverCard(pathway).getAsJsonArray("packCards")) {
            Jobs.server("POST", "/api/v2/cards/" + bite.getAsJsonObject().get("id").getAsString() + "/complete", "{}");
        }
        Jobs.server("POST", "/api/v2/cards/" + pathway + "/complete", "{}");
        HomeV2Activity home = Jobs.startAt(HomeV2Activity.class);
        Jobs.drawer(home);
        // The user section of Home V2's drawer opens the profile. Its "view all" for badges
        // appears only once the badges have loaded.
        Jobs.tap(home.findViewById(R.id.view_navigationDrawer_userSection));
        Activity profile = Jobs.next(home);
        View[] viewAll = new View[1];
        Jobs.until("the profile's badges", () -> (viewAll[0] = profile.findViewById(R.id.badge_view_all)) != null && viewAll[0].isShown());
        Jobs.tap(viewAll[0]);
        Jobs.shown(Jobs.next(profile, PathwayBadgesListActivity.class), "Safety badge");
    }

    @Test
    public void aDraftPathwayIsPublishedFromMyContent() throws Exception {
        Jobs.signIn("skillset");
        String title = "Draft " + java.util.UUID.randomUUID();
        // The pack is never published, so it stays a draft that is listed under My Content.
        String draft = card("\"card_type\":\"pack\",\"title\":\"" + title + "\"");
        Jobs.server("POST", "/api/v2/cards/" + draft + "/batch_add", "{\"contentIds\":[" + card("\"title\":\"First draft step\"") + "]}");
        HomeActivity home = Jobs.startAt(HomeActivity.class);
        TabLayout tabs = home.findViewById(R.id.home_activity_bottom_container).findViewById(R.id.tab_layout);
        // My Content is reached from the bottom tab at index 4, so the test waits for at least
        // five tabs.
        Jobs.until("home's tabs", () -> tabs.getTabCount() > 4);
        Jobs.tap(tabs.getTabAt(4).view);
        CourseJobsTest.choose(CourseJobsTest.page(home), "My Content");
        CourseJobsTest.choose(CourseJobsTest.page(home), title);
        DetailedPathwayActivity detail = Jobs.next(home, DetailedPathwayActivity.class);
        Jobs.shown(detail, title);
        shadowOf(detail).clickMenuItem(R.id.action_publish_pathway);
        Jobs.until("the pathway published on the server", () -> {
            try {
                // Publishing from the menu must set the card's server state to "published", after
                // which the screen offers to start the path.
                return "published".equals(serverCard(draft).get("state").getAsString());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        Jobs.shown(detail, "Let's start this learning path");
    }
}
