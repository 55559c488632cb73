package com.galvatro.courses;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.galvatro.R;
import com.galvatro.feature.detailedCard.view.activity.DetailedCardActivity;
import com.galvatro.feature.detailedPathway.view.activity.DetailedPathwayActivity;
import com.galvatro.feature.home.view.activity.HomeActivity;
import com.galvatro.feature.journey.view.activity.DetailedJourneyActivity;
import com.galvatro.start.HostedApplication;
import com.galvatro.start.Jobs;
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

    static String card(String fields) throws Exception {
        return Jobs.server("POST", "/api/v2/cards", "{\"card\":{" + fields + "}}").getAsJsonObject().get("id").getAsString();
    }

    /** A published pathway of the signed-in user's two new cards, assigned to that user. */
    static String assignedPathway(String title, String first, String second) throws Exception {
        String pathway = card("\"card_type\":\"pack\",\"title\":\"" + title + "\"");
        Jobs.server("POST", "/api/v2/cards/" + pathway + "/batch_add", "{\"contentIds\":["
                + card("\"title\":\"" + first + "\"") + "," + card("\"title\":\"" + second + "\"") + "]}");
        Jobs.server("POST", "/api/v2/cards/" + pathway + "/publish", "{}");
        Jobs.server("POST", "/api/v2/assignments", "{\"assignment\":{\"contentId\":\"" + pathway + "\",\"selfAssign\":true}}");
        return pathway;
    }

    /** Home's learn tab, its assignments, and the assigned card of that title opened. */
    static Activity openAssignment(HomeActivity home, String title) throws Exception {
        CourseJobsTest.choose(home, "Assignments");
        CourseJobsTest.choose(home, title);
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
        Jobs.shown(detail, "2 SmartCards");
        Jobs.tap(detail.findViewById(R.id.start_pathway));
        DetailedCardActivity first = Jobs.next(detail, DetailedCardActivity.class);
        Jobs.shown(first, "Meet the team");

        // Both cards done (on their own screens), the pathway offers to be marked complete.
        for (JsonElement bite : serverCard(pathway).getAsJsonArray("packCards")) {
            Jobs.server("POST", "/api/v2/cards/" + bite.getAsJsonObject().get("id").getAsString() + "/complete", "{}");
        }
        DetailedPathwayActivity again = (DetailedPathwayActivity) openAssignment(home, "Onboarding pathway");
        Jobs.tap(Jobs.shown(again, "Mark as complete"));
        Jobs.until("the pathway completed on the server",
                () -> "COMPLETED".equals(state(pathway)));
        Jobs.shown(again, "Completed");
    }

    static String state(String id) {
        try {
            JsonElement state = serverCard(id).get("completionState");
            return state.isJsonNull() ? null : state.getAsString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aPathwayIsRatedFromItsStars() throws Exception {
        Jobs.signIn("skillset");
        String pathway = assignedPathway("Security basics", "Passwords", "Phishing");
        HomeActivity home = CourseJobsTest.learnTab();
        DetailedPathwayActivity detail = (DetailedPathwayActivity) openAssignment(home, "Security basics");
        Jobs.press(detail.findViewById(R.id.rating_bar));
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
    public void aJourneyShowsItsPathwaysAndOpensTheirCards() throws Exception {
        Jobs.signIn("skillset");
        String week = card("\"card_type\":\"pack\",\"title\":\"Week one\"");
        Jobs.server("POST", "/api/v2/cards/" + week + "/batch_add", "{\"contentIds\":[" + card("\"title\":\"Welcome call\"") + "]}");
        Jobs.server("POST", "/api/v2/cards/" + week + "/publish", "{}");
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
    public void assignmentsAreFilteredOpenedAndDismissed() throws Exception {
        Jobs.signIn("skillset");
        String read = card("\"title\":\"Read the handbook\"");
        Jobs.server("POST", "/api/v2/assignments", "{\"assignment\":{\"contentId\":\"" + read + "\",\"selfAssign\":true}}");
        Jobs.server("POST", "/api/v2/cards/" + read + "/complete", "{}");
        String pathway = assignedPathway("Compliance pathway", "The rules", "Who to ask");
        Jobs.server("PUT", "/api/v2/cards/" + pathway + "/start", "{}");
        HomeActivity home = CourseJobsTest.learnTab();
        CourseJobsTest.choose(home, "Assignments");
        Jobs.shown(home, "Compliance pathway");

        Jobs.tap(home.findViewById(R.id.tv_userAssignmentList_filter));
        CourseJobsTest.choose(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Completed");
        View list = home.findViewById(R.id.user_assignment_list_recycler_view);
        Jobs.until("only the completed assignment", () -> Jobs.withText(list, "Compliance pathway") == null
                && Jobs.withText(list, "Read the handbook") != null);
        Jobs.tap(home.findViewById(R.id.tv_userAssignmentList_filter));
        CourseJobsTest.choose(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "All");

        DetailedPathwayActivity detail = (DetailedPathwayActivity) openAssignment(home, "Compliance pathway");
        Jobs.shown(detail, "2 SmartCards");
        shadowOf(detail).clickMenuItem(R.id.action_more);
        CourseJobsTest.choose(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Dismiss from assignments");
        Jobs.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Jobs.until("the assignment dismissed on the server",
                () -> !assignments().contains("Compliance pathway"));
        assertTrue(assignments().contains("Read the handbook"));
    }

    static String assignments() {
        try {
            return Jobs.server("/api/v2/assignments").toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
