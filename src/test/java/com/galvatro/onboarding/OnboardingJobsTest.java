/*
 * Drives each onboarding flow in Robolectric from sign-in to the home screen. A test signs in as a
 * user of one organization, starts at that organization's first onboarding screen, and walks the
 * screens by tapping and typing, hitting the empty-choice messages on the way. At the end it reads
 * the stored onboarding back from the server. The static helpers hold the shared steps: action
 * taps a toolbar action, rename types a new name once the stored one has loaded, onboarded checks
 * the server's record, and turned rebuilds a screen. Each Jobs.next call is given the screen whose
 * tap opened the next one, so the order of steps matters.
 */
package com.galvatro.onboarding;

import android.app.Activity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.galvatro.R;
import com.galvatro.feature.genpactonboarding.view.activity.GenpactInterestActivity;
import com.galvatro.feature.home.view.activity.HomeActivity;
import com.galvatro.feature.nasscomonboarding.view.activity.NasscomOnBoardingInterestActivity;
import com.galvatro.feature.onboarding.view.activity.OnBoardingExpertiseActivity;
import com.galvatro.feature.onboarding.view.activity.OnBoardingInterestsActivity;
import com.galvatro.feature.onboarding.view.activity.OnBoardingSetUserInfoActivity;
import com.galvatro.feature.onboarding.view.activity.OnBoardingSkillAssessmentActivity;
import com.galvatro.feature.onboardingV2.view.activity.OnBoardingInterestsV2Activity;
import com.galvatro.feature.onboardingV2.view.activity.OnBoardingSetUserInfoV2Activity;
import com.galvatro.feature.onboardingV2.view.activity.OnBoardingSkillsV2Activity;
import com.galvatro.start.HostedApplication;
import com.galvatro.start.Jobs;
import com.google.gson.JsonObject;

import com.galvatro.login.SignUpJobsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The onboarding jobs: a new user of an organization whose onboarding is on, from the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedApplication.class)
public class OnboardingJobsTest {

    /**
     * Message the V1 interests screen shows when Next is tapped with no learning goal; the V1 test
     * asserts it before it chooses one.
     */
    static final String MINIMUM_INTERESTS = "Please select at least one learning goal";

    /** Taps the toolbar's action (its action view, as the screens make it). */
    public static void action(Activity screen, int id) throws InterruptedException {
        // The toolbar is looked up again on every check because its menu may be filled only after
        // the screen starts. Waiting here keeps the next line from calling getActionView on a null
        // item.
        Jobs.until("the toolbar's action", () -> ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().findItem(id) != null);
        Jobs.tap(((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().findItem(id).getActionView());
    }

    static void errorShown(Activity screen, int id) throws InterruptedException {
        Jobs.until("an error on " + screen.getResources().getResourceEntryName(id), () -> ((EditText) screen.findViewById(id)).getError() != null);
    }

    /** Waits until the user info screen shows the name the server holds, then types the new one. */
    static void rename(Activity info, int first, int last, String firstName, String lastName) throws Exception {
        // The check for null guards against a layout that is not yet inflated. The field counts as
        // loaded when the email starts with its text plus "@": for a user "kim@host" the field
        // must read "kim". Only then are both names typed over it.
        Jobs.until("the user's name on the screen", () -> info.findViewById(first) != null
                && Jobs.email.startsWith(((EditText) info.findViewById(first)).getText() + "@"));
        Jobs.type(info, first, firstName);
        Jobs.type(info, last, lastName);
    }

    /** The server holds the onboarding as done, with the name and the learning goal the user chose. */
    static void onboarded(String firstName, String learningGoal) throws Exception {
        // The first name is compared field by field, and the user JSON is the failure message. The
        // goal is matched as a quoted string in the serialized learningTopics, so "Data Science"
        // does not match a longer topic such as "Data Science Basics".
        JsonObject status = Jobs.server("/api/v2/users/onboarding_status").getAsJsonObject();
        assertTrue(status.get("onBoardingCompleted").getAsBoolean());
        JsonObject user = status.getAsJsonObject("user");
        assertEquals(user.toString(), firstName, user.get("firstName").getAsString());
        assertTrue(user.getAsJsonObject("profile").get("learningTopics").toString().contains("\"" + learningGoal + "\""));
    }

    @Test
    public void onboardingV1UserInfoInterestsAndExpertise() throws Exception {
        // V1 flow: the name is changed, Next on interests is tried empty to get the minimum
        // message, then one goal is pressed. The expertise screen is left with no choice and still
        // leads home.
        Jobs.signIn("acme");
        OnBoardingSetUserInfoActivity info = Jobs.startAt(OnBoardingSetUserInfoActivity.class);
        rename(info, R.id.first_name, R.id.last_name, "Ada", "Lovelace");
        action(info, R.id.next_action);
        OnBoardingInterestsActivity interests = Jobs.next(info, OnBoardingInterestsActivity.class);
        action(interests, R.id.next_action);
        Jobs.shown(interests, MINIMUM_INTERESTS);
        Jobs.press(Jobs.shown(interests, "Data Science"));
        action(interests, R.id.next_action);
        OnBoardingExpertiseActivity expertise = Jobs.next(interests, OnBoardingExpertiseActivity.class);
        // Next does nothing until the organization has loaded and the choices are added.
        Jobs.until("the expertise choices", () -> expertise.getSupportFragmentManager().findFragmentById(R.id.fragment_common_container) != null);
        action(expertise, R.id.next_action);
        // The screen that follows expertise must reach HomeActivity and show its learning heading
        // before the server record is read.
        HomeActivity home = Jobs.reached(Jobs.next(expertise), HomeActivity.class);
        Jobs.shown(home, "Today's Learning");
        onboarded("Ada", "Data Science");
    }

    @Test
    public void onboardingV2UserInfoInterestsAndSkills() throws Exception {
        Jobs.signIn("vega");
        OnBoardingSetUserInfoV2Activity info = Jobs.startAt(OnBoardingSetUserInfoV2Activity.class);
        rename(info, R.id.etv_onBoardingV2UserInfo_firstName, R.id.etv_onBoardingV2UserInfo_lastName, "Grace", "Hopper");
        // V2 moves on with plain buttons instead of toolbar actions, so Jobs.view plus tap
        // replaces action here.
        Jobs.tap(Jobs.view(info, R.id.btn_onBoardingV2UserInfo_next));
        OnBoardingInterestsV2Activity interests = Jobs.next(info, OnBoardingInterestsV2Activity.class);
        Jobs.tap(Jobs.shown(interests, "Leadership"));
        // The "1 selected" counter confirms that the tap registered before Next is pressed.
        Jobs.shown(interests, "1 selected");
        Jobs.tap(Jobs.view(interests, R.id.btn_onBoardingV2Common_next));
        OnBoardingSkillsV2Activity skills = Jobs.next(interests, OnBoardingSkillsV2Activity.class);
        // Next with no skill must show the skill message before a skill is searched.
        Jobs.tap(Jobs.view(skills, R.id.btn_onBoardingV2Common_next));
        Jobs.shown(skills, "Please select at least one skill");
        Jobs.tap(Jobs.view(skills, R.id.tv_onBoardingCommonHeader_search));
        Jobs.type(skills, R.id.etv_onBoardingCommon_search, "Cloud");
        // The row holding the "Cloud Computing" label is its parent, and that row is tapped; the
        // add control then takes the chosen result.
        Jobs.tap((View) Jobs.shown(skills, "Cloud Computing").getParent());
        Jobs.tap(Jobs.view(skills, R.id.tv_onBoardingCommon_searchAdd));
        Jobs.shown(skills, "1 selected");
        Jobs.tap(Jobs.view(skills, R.id.btn_onBoardingV2Common_next));
        Jobs.next(skills, HomeActivity.class);
        onboarded("Grace", "Leadership");
        // Skills are not part of the onboarding status, so they are looked for in the profile's
        // JSON instead.
        assertTrue(Jobs.server("/api/v2/users/profile").toString().contains("Cloud Computing"));
    }

    @Test
    public void genpactInterests() throws Exception {
        Jobs.signIn("genpact");
        // The first GenpactInterestActivity is an intro with a continue button; continue opens a
        // second instance of the same class that holds the choices.
        GenpactInterestActivity interests = Jobs.startAt(GenpactInterestActivity.class);
        Jobs.shown(interests, "Let's get you started");
        Jobs.tap(Jobs.view(interests, R.id.btn_continue));
        GenpactInterestActivity choose = Jobs.next(interests, GenpactInterestActivity.class);
        Jobs.tap(Jobs.view(choose, R.id.btn_start_learning));
        Jobs.shown(choose, "Please select at least one interest");
        // The tappable item sits two levels above the "Data Science" label.
        Jobs.tap((View) Jobs.shown(choose, "Data Science").getParent().getParent());
        Jobs.tap(Jobs.view(choose, R.id.btn_start_learning));
        Jobs.next(choose, HomeActivity.class);
        // No name is typed in this flow, so the expected first name is the email's local part:
        // "kim@host" gives "kim".
        onboarded(Jobs.email.split("@")[0], "Data Science");
    }

    @Test
    public void genpactInterestsStayOneScreenWhenTheDeviceTurns() throws Exception {
        Jobs.signIn("genpact");
        GenpactInterestActivity interests = Jobs.startAt(GenpactInterestActivity.class);
        Jobs.tap(Jobs.view(interests, R.id.btn_continue));
        GenpactInterestActivity choose = Jobs.next(interests, GenpactInterestActivity.class);
        Jobs.shown(choose, "Data Science");
        // The rebuilt screen must load its user, and the fragment container must hold exactly one
        // child. A second interests fragment added on recreation would make the count 2.
        GenpactInterestActivity turned = turned(choose);
        Jobs.until("the user on the turned screen", () -> turned.getCurrentUser() != null);
        Jobs.idle();
        assertEquals(1, ((ViewGroup) turned.findViewById(R.id.fragment_container)).getChildCount());
        Jobs.tap((View) Jobs.shown(turned, "Data Science").getParent().getParent());
        Jobs.tap(Jobs.view(turned, R.id.btn_start_learning));
        Jobs.next(turned, HomeActivity.class);
        onboarded(Jobs.email.split("@")[0], "Data Science");
    }

    /** The screen as the system makes it again when the device turns (the old one is destroyed). */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T turned(T screen) {
        // The array lets the anonymous callback hand back the new instance. onActivityCreated
        // keeps the last created activity of exactly the same class, so the unchecked cast matches
        // T. The callback is registered before recreate and removed after Jobs.idle, so only this
        // recreation is caught; if no instance is created, null is returned.
        Activity[] made = new Activity[1];
        android.app.Application.ActivityLifecycleCallbacks watch = new android.app.Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, android.os.Bundle saved) { if (a.getClass() == screen.getClass()) made[0] = a; }
            public void onActivityStarted(Activity a) { }
            public void onActivityResumed(Activity a) { }
            public void onActivityPaused(Activity a) { }
            public void onActivityStopped(Activity a) { }
            public void onActivitySaveInstanceState(Activity a, android.os.Bundle out) { }
            public void onActivityDestroyed(Activity a) { }
        };
        screen.getApplication().registerActivityLifecycleCallbacks(watch);
        screen.recreate();
        Jobs.idle();
        screen.getApplication().unregisterActivityLifecycleCallbacks(watch);
        return (T) made[0];
    }

    @Test
    public void nasscomInterests() throws Exception {
        // The NASSCOM screen class serves two steps: first a category, then topics within it. On
        // each step the tappable card is three levels above the label.
        Jobs.signIn("domain_type_p");
        OnBoardingSetUserInfoActivity info = Jobs.startAt(OnBoardingSetUserInfoActivity.class);
        rename(info, R.id.first_name, R.id.last_name, "Alan", "Turing");
        action(info, R.id.next_action);
        NasscomOnBoardingInterestActivity interests = Jobs.next(info, NasscomOnBoardingInterestActivity.class);
        Jobs.tap((View) Jobs.shown(interests, "Technology").getParent().getParent().getParent());
        Jobs.tap(Jobs.view(interests, R.id.fb_next));
        NasscomOnBoardingInterestActivity topics = Jobs.next(interests, NasscomOnBoardingInterestActivity.class);
        Jobs.tap((View) Jobs.shown(topics, "Data Science").getParent().getParent().getParent());
        Jobs.tap(Jobs.view(topics, R.id.fb_next));
        Jobs.next(topics, HomeActivity.class);
        onboarded("Alan", "Data Science");
    }

    @Test
    public void skillAssessmentOfTheSpecialHost() throws Exception {
        Jobs.signIn("domain_type_upper_i");
        // The assessment entry opens another activity whose intent carries a browser_url; that URL
        // must contain the signed-in user's token. Skip on the assessment screen then leads to the
        // V1 interests screen.
        OnBoardingSkillAssessmentActivity assessment = Jobs.startAt(OnBoardingSkillAssessmentActivity.class);
        Jobs.tap(Jobs.view(assessment, R.id.take_the_skill_assessment_layout));
        // The assessment itself is the organization's web page (HOST); it opens with the user's token.
        Activity page = Jobs.next(assessment);
        assertTrue(page.getIntent().getStringExtra("browser_url").contains(Jobs.token));
        Jobs.tap(Jobs.view(assessment, R.id.skip_btn));
        Jobs.next(assessment, OnBoardingInterestsActivity.class);
    }
}
