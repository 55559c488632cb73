package com.galvatro.courses;

import android.view.View;

import com.galvatro.R;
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

/** Taking a quiz that a colleague assigned, from home's learn tab (skillset). */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedApplication.class)
public class QuizJobsTest {

    @Test
    public void aQuizIsTakenAndItsResultCountsTheRightAnswer() throws Exception {
        Jobs.signIn("skillset");
        String author = Jobs.colleague("Quizmaster").get("jwtToken").getAsString();
        String quiz = Jobs.serverAs(author, "POST", "/api/v2/cards", "{\"card\":{\"card_type\":\"quiz\",\"title\":\"Which planet is largest?\","
                + "\"options\":[{\"label\":\"Jupiter\",\"is_correct\":true},{\"label\":\"Mars\"}]}}").getAsJsonObject().get("id").getAsString();
        Jobs.serverAs(author, "POST", "/api/v2/assignments", "{\"assignment\":{\"contentId\":\"" + quiz
                + "\",\"assigneeIds\":[" + Jobs.server("/api/v2/users/info").getAsJsonObject().get("id") + "]}}");
        HomeActivity home = CourseJobsTest.learnTab();
        CourseJobsTest.choose(home, "Assignments");
        CourseJobsTest.choose(home, "Which planet is largest?");
        MultiQuestionQuizDetailActivity detail = Jobs.next(home, MultiQuestionQuizDetailActivity.class);
        Jobs.tap(detail.findViewById(R.id.materialButton_multiQuestionDetail_startQuiz));
        MultiQuestionQuizConsumptionActivity taking = Jobs.next(detail, MultiQuestionQuizConsumptionActivity.class);

        // Submitting with no answer asks for one; the server holds no answer.
        View[] submit = new View[1];
        Jobs.until("the submit button", () -> (submit[0] = taking.findViewById(R.id.materialButton_multiQuestionConsumption_submitQuiz)) != null
                && submit[0].isShown());
        Jobs.tap(submit[0]);
        assertNotNull(Jobs.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "Please answer all the questions before submitting the quiz."));
        ShadowDialog.getLatestDialog().dismiss();
        assertTrue(quizOf(quiz).get("hasAttempted").isJsonNull() || !quizOf(quiz).get("hasAttempted").getAsBoolean());

        CourseJobsTest.choose(taking, "Jupiter");
        Jobs.tap(submit[0]);
        Jobs.until("the answer on the server", () -> passed(quiz));
        Jobs.shown(detail, "Passed");
        Jobs.shown(detail, "1 correct,");
        Jobs.shown(detail, "0 incorrect");
    }

    static JsonObject quizOf(String card) throws Exception {
        return Jobs.server("/api/v2/cards/" + card).getAsJsonObject().getAsJsonObject("quiz");
    }

    static boolean passed(String card) {
        try {
            return !quizOf(card).get("passed").isJsonNull() && quizOf(card).get("passed").getAsBoolean();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
