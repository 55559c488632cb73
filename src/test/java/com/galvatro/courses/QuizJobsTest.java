/*
 * Robolectric tests that drive the app's quiz screens against the server reached through Jobs.
 * Each test signs in, creates a quiz card over the API and assigns it, then opens it from home's
 * learn tab under My Assignments. One test checks the server's quiz state after an empty submit, a
 * right answer and a wrong answer. One adds the quiz to a pathway through the detail's overflow
 * menu, and one pages in older comments. quizOf and passed read the card's quiz object from the
 * server, and Jobs.until polls them until the asynchronous submit lands.
 */
package com.galvatro.courses;

import android.app.Activity;
import android.view.View;

import com.galvatro.R;
import com.galvatro.feature.addSmartBiteToPathway.view.activity.AddSmartBiteToPathwayActivity;
import com.galvatro.feature.home.view.activity.HomeActivity;
import com.galvatro.feature.quiz.view.activity.MultiQuestionQuizConsumptionActivity;
import com.galvatro.feature.quiz.view.activity.MultiQuestionQuizDetailActivity;
import com.galvatro.start.HostedApplication;
import com.galvatro.start.Jobs;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A quiz assigned to me, opened from home's learn tab (skillset): taken, and added to a pathway from its options. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedApplication.class)
public class QuizJobsTest {

    @Test
    public void aQuizIsTakenAndItsResultCountsTheRightAnswer() throws Exception {
        Jobs.signIn("skillset");
        // The quiz is authored and assigned by a colleague's token, so it reaches the signed-in
        // user as an assignment made by someone else.
        String author = Jobs.colleague("Quizmaster").get("jwtToken").getAsString();
        // can_be_reanswered is what makes the detail offer the answer-again button used later;
        // Jupiter is the only option marked correct.
        String quiz = Jobs.serverAs(author, "POST", "/api/v2/cards", "{\"card\":{\"card_type\":\"quiz\",\"title\":\"Which planet is largest?\",\"can_be_reanswered\":true,"
                + "\"options\":[{\"label\":\"Jupiter\",\"is_correct\":true},{\"label\":\"Mars\"}]}}").getAsJsonObject().get("id").getAsString();
        // The user id is concatenated as its JSON element, so it keeps its JSON form (digits for a
        // number) inside assigneeIds.
        Jobs.serverAs(author, "POST", "/api/v2/assignments", "{\"assignment\":{\"contentId\":\"" + quiz
                + "\",\"assigneeIds\":[" + Jobs.server("/api/v2/users/info").getAsJsonObject().get("id") + "]}}");
        HomeActivity home = CourseJobsTest.learnTab();
        CourseJobsTest.choose(CourseJobsTest.page(home), "My Assignments");
        CourseJobsTest.choose(CourseJobsTest.page(home), "Which planet is largest?");
        MultiQuestionQuizDetailActivity detail = Jobs.next(home, MultiQuestionQuizDetailActivity.class);
        Jobs.tap(Jobs.view(detail, R.id.materialButton_multiQuestionDetail_startQuiz));
        MultiQuestionQuizConsumptionActivity taking = Jobs.next(detail, MultiQuestionQuizConsumptionActivity.class);

        // Submitting with no answer asks for one; the server holds no answer.
        View[] submit = new View[1];
        // The one-slot array lets the polling lambda hand back the button it found, since a
        // captured local must be effectively final.
        Jobs.until("the submit button", () -> (submit[0] = taking.findViewById(R.id.materialButton_multiQuestionConsumption_submitQuiz)) != null
                && submit[0].isShown());
        Jobs.tap(submit[0]);
        assertNotNull(Jobs.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "Please answer all the questions before submitting the quiz."));
        ShadowDialog.getLatestDialog().dismiss();
        // A JSON null and false both mean no attempt was recorded; each quizOf call is a fresh
        // server fetch.
        assertTrue(quizOf(quiz).get("hasAttempted").isJsonNull() || !quizOf(quiz).get("hasAttempted").getAsBoolean());

        CourseJobsTest.choose(taking, "Jupiter");
        Jobs.tap(submit[0]);
        // Jupiter is correct, so the server reports passed, and the detail shows 1 correct and 0
        // incorrect.
        Jobs.until("the answer on the server", () -> passed(quiz));
        Jobs.shown(detail, "Passed");
        Jobs.shown(detail, "1 correct,");
        Jobs.shown(detail, "0 incorrect");

        // The quiz may be answered again: the new answer replaces the first on the server.
        Jobs.tap(Jobs.view(detail, R.id.materialButton_multiQuestionDetail_answerAgain));
        MultiQuestionQuizConsumptionActivity again = Jobs.next(detail, MultiQuestionQuizConsumptionActivity.class);
        CourseJobsTest.choose(again, "Mars");
        Jobs.tap(Jobs.view(again, R.id.materialButton_multiQuestionConsumption_submitQuiz));
        // Mars is the wrong option, so passed turns false once the second answer replaces the
        // first, and the count drops to 0 correct.
        Jobs.until("the new answer on the server", () -> !passed(quiz));
        Jobs.shown(detail, "0 correct,");
    }

    @Test
    public void aQuizIsAddedToMyPathwayFromItsOptions() throws Exception {
        Jobs.signIn("skillset");
        // This quiz is authored by the signed-in user and self-assigned, so no colleague token is
        // needed.
        String quiz = Jobs.server("POST", "/api/v2/cards", "{\"card\":{\"card_type\":\"quiz\",\"title\":\"Which sea is saltiest?\","
                + "\"options\":[{\"label\":\"Dead Sea\",\"is_correct\":true},{\"label\":\"Baltic\"}]}}").getAsJsonObject().get("id").getAsString();
        Jobs.server("POST", "/api/v2/assignments", "{\"assignment\":{\"contentId\":\"" + quiz + "\",\"selfAssign\":true}}");
        String pathway = PathwayJobsTest.card("\"card_type\":\"pack\",\"title\":\"Geography set\"");
        HomeActivity home = CourseJobsTest.learnTab();
        CourseJobsTest.choose(CourseJobsTest.page(home), "My Assignments");
        CourseJobsTest.choose(CourseJobsTest.page(home), "Which sea is saltiest?");
        MultiQuestionQuizDetailActivity detail = Jobs.next(home, MultiQuestionQuizDetailActivity.class);
        Jobs.view(detail, R.id.materialButton_multiQuestionDetail_startQuiz);   // the quiz loaded
        Jobs.tap(detail.findViewById(R.id.iv_toolbarV2_overflowMenu));
        CourseJobsTest.choose(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Add to Pathway");
        Activity picker = Jobs.next(detail, AddSmartBiteToPathwayActivity.class);
        View row = Jobs.shown(picker, "Geography set");
        // The add button is not under the text view, so the loop walks up ancestors until one
        // holds the button, which is the row.
        while (row.findViewById(R.id.add_smart_card_button_view) == null) {
            row = (View) row.getParent();
        }
        Jobs.tap(row.findViewById(R.id.add_smart_card_button_view));
        Jobs.tap(Jobs.view(picker, R.id.done_button));
        // The match needs the unquoted id followed by a comma, so quiz 12 matches "id":12, but not
        // "id":123,.
        Jobs.until("the quiz in the pathway on the server", () -> {
            try {
                return PathwayJobsTest.serverCard(pathway).getAsJsonArray("packCards").toString().contains("\"id\":" + quiz + ",");
            } catch (Exception e) {
                // The lambda cannot throw checked exceptions, so a server failure surfaces as a
                // test failure.
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void aQuizsOlderCommentsShowFromLoadMoreComments() throws Exception {
        Jobs.signIn("skillset");
        String quiz = Jobs.server("POST", "/api/v2/cards", "{\"card\":{\"card_type\":\"quiz\",\"title\":\"Which ocean is deepest?\","
                + "\"options\":[{\"label\":\"Pacific\",\"is_correct\":true},{\"label\":\"Arctic\"}]}}").getAsJsonObject().get("id").getAsString();
        Jobs.server("POST", "/api/v2/assignments", "{\"assignment\":{\"contentId\":\"" + quiz + "\",\"selfAssign\":true}}");
        String reader = Jobs.colleague("Rita").get("jwtToken").getAsString();
        // Eleven comments from a colleague: one more than the ten the first page shows, so exactly
        // one is left for the load link.
        for (int i = 1; i <= 11; i++) {
            Jobs.serverAs(reader, "POST", "/api/v2/cards/" + quiz + "/comments", "{\"comment\":{\"message\":\"Ocean note " + i + "\"}}");
        }
        HomeActivity home = CourseJobsTest.learnTab();
        CourseJobsTest.choose(CourseJobsTest.page(home), "My Assignments");
        CourseJobsTest.choose(CourseJobsTest.page(home), "Which ocean is deepest?");
        MultiQuestionQuizDetailActivity detail = Jobs.next(home, MultiQuestionQuizDetailActivity.class);
        // the first page holds ten of the eleven comments; the link loads the one left
        Jobs.until("the first page of comments", () -> shownNotes(detail) == 10);
        Jobs.tap(Jobs.shown(detail, "Load previous comments"));
        Jobs.until("all eleven comments", () -> shownNotes(detail) == 11);
    }

    /**
     * Counts how many of the notes 1 to 11 are found under the screen's decor view, each note
     * checked once.
     */
    private static int shownNotes(Activity screen) {
        int shown = 0;
        for (int i = 1; i <= 11; i++) {
            if (Jobs.withText(screen.getWindow().getDecorView(), "Ocean note " + i) != null) {
                shown++;
            }
        }
        return shown;
    }

    /**
     * Returns only the card's quiz object; each call makes a new request, so the result reflects
     * the latest server state.
     */
    static JsonObject quizOf(String card) throws Exception {
        return Jobs.server("/api/v2/cards/" + card).getAsJsonObject().getAsJsonObject("quiz");
    }

    static boolean passed(String card) {
        try {
            // A JSON null passed counts as not passed; getAsBoolean is reached only when the value
            // is non-null.
            return !quizOf(card).get("passed").isJsonNull() && quizOf(card).get("passed").getAsBoolean();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
