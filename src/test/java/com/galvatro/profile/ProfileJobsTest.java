/*
 * Tests the user's own profile on the fifth home tab, the Me tab: the header and its tabs, editing
 * name, bio, picture and cover, and adding, renaming and deleting skills through the skills
 * passport. meTab selects that tab and returns the profile fragment's view. Most tests pass that
 * view and the HomeActivity on to edit, editScreen, passport or choosePicture. Each test then
 * confirms the result on the server with Jobs.server and, where the screen should change, on the
 * same profile view. Server reads inside wait conditions wrap any exception in an AssertionError.
 */
package com.galvatro.profile;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.galvatro.R;
import com.galvatro.domain.model.User;
import com.galvatro.feature.addAndUpdateSkillsPassport.view.activity.AddAndUpdateSkillsPassportActivity;
import com.galvatro.feature.editProfile.view.activity.EditProfileActivity;
import com.galvatro.feature.home.view.activity.HomeActivity;
import com.galvatro.feature.onboarding.view.activity.OnBoardingExpertiseActivity;
import com.galvatro.feature.profile.view.fragment.ProfileV3Fragment;
import com.galvatro.feature.skillsPassport.view.activity.SkillsPassportActivity;
import com.galvatro.onboarding.OnboardingJobsTest;
import com.galvatro.start.HostedApplication;
import com.galvatro.start.Jobs;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import okhttp3.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The jobs of the own profile: V3 (harbor's Me tab) with its tabs, editing it, and the skills passport. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedApplication.class)
public class ProfileJobsTest {

    /** Home's Me tab chosen by a tap: the profile it shows. */
    static View meTab(HomeActivity home) throws Exception {
        // Home must show all five top tabs before one is tapped. A TabLayout's child 0 is its
        // strip of tab views, so child 4 of the strip is the fifth tab, Me.
        TabLayout tabs = home.findViewById(R.id.home_activity_bottom_container).findViewById(R.id.tab_layout);
        Jobs.until("home's top menu", () -> tabs.getTabCount() == 5);
        Jobs.tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(4));
        Fragment[] me = new Fragment[1];
        // The assignment inside the condition keeps the fragment it finds. A ProfileV3Fragment
        // without a view yet is skipped, so getView below is not null.
        Jobs.until("the profile", () -> (me[0] = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ProfileV3Fragment && f.getView() != null).findFirst().orElse(null)) != null);
        return me[0].getView();
    }

    static void shows(View in, int id, String text) throws Exception {
        // contentEquals compares the text as a CharSequence, so a styled or spanned text still
        // matches plain text.
        Jobs.until("\"" + text + "\" in the profile", () -> text.contentEquals(((TextView) in.findViewById(id)).getText()));
    }

    /** The user follows a new colleague (over the REST API); the colleague's JSON. */
    static JsonObject follows() throws Exception {
        // The colleague is new, so a fresh user who follows it has a following count of exactly 1,
        // which the tests then expect.
        JsonObject other = Jobs.colleague("Flo");
        Jobs.server("POST", "/api/v2/users/" + other.get("id").getAsString() + "/follow", "{}");
        return other;
    }

    @Test
    public void theMeTabShowsTheUserAndItsSections() throws Exception {
        User me = Jobs.signIn("harbor");
        follows();
        Jobs.server("POST", "/api/v2/cards", "{\"card\":{\"title\":\"My sailing log\"}}");
        View profile = meTab(Jobs.startAt(HomeActivity.class));
        // The header must show the signed-in name and the one followed colleague. The three tabs
        // must have exactly these titles, in this order.
        shows(profile, R.id.profile_name, me.name);
        shows(profile, R.id.following_value, "1");
        TabLayout tabs = profile.findViewById(R.id.tab_layout);
        Jobs.until("the profile's tabs", () -> tabs.getTabCount() == 3);
        for (int i = 0; i < 3; i++) {
            assertEquals(new String[]{"Profile", "My Channels", "My Content"}[i], String.valueOf(tabs.getTabAt(i).getText()));
        }
        // Child 2 of the tab strip is "My Content", where the card posted above must appear.
        Jobs.tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(2));
        Jobs.until("my card under My Content", () -> Jobs.withText(profile, "My sailing log") != null);
    }

    /** The edit screen opened from the profile's pencil, with the first name typed over. */
    static EditProfileActivity edit(HomeActivity home, View profile, String firstName) throws Exception {
        // Keeps the last name fixed, so callers that only change the first name stay short.
        return edit(home, profile, firstName, "Reed");
    }

    static EditProfileActivity edit(HomeActivity home, View profile, String firstName, String lastName) throws Exception {
        Jobs.tap(profile.findViewById(R.id.profile_edit_icon));
        EditProfileActivity edit = Jobs.next(home, EditProfileActivity.class);
        // The form is filled with setText directly, and save is the toolbar's action view; the
        // screen is returned so callers can inspect its fields.
        Jobs.until("the edit form", () -> edit.findViewById(R.id.first_name_auto_complete_text_view) != null);
        ((EditText) edit.findViewById(R.id.first_name_auto_complete_text_view)).setText(firstName);
        ((EditText) edit.findViewById(R.id.last_name_auto_complete_text_view)).setText(lastName);
        Jobs.tap(((Toolbar) edit.findViewById(R.id.toolbar)).getMenu().findItem(R.id.save_profile).getActionView());
        return edit;
    }

    @Test
    public void savingTheProfileShowsTheNewNameAndKeepsTheCounts() throws Exception {
        Jobs.signIn("harbor");
        follows();
        HomeActivity home = Jobs.startAt(HomeActivity.class);
        View profile = meTab(home);
        shows(profile, R.id.following_value, "1");
        // After the save, the server must hold the new first name, the header must start with it,
        // and the following count must still be 1.
        edit(home, profile, "Marina");
        Jobs.until("the new name on the server", () -> {
            try {
                return "Marina".equals(Jobs.server("/api/v2/users/info").getAsJsonObject().get("firstName").getAsString());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        Jobs.until("the new name in the profile", () -> ((TextView) profile.findViewById(R.id.profile_name)).getText().toString().startsWith("Marina"));
        shows(profile, R.id.following_value, "1");
    }

    @Test
    public void anEmptyFirstNameIsRefused() throws Exception {
        User me = Jobs.signIn("harbor");
        HomeActivity home = Jobs.startAt(HomeActivity.class);
        // A single space is typed as the first name. The field must show an error, and the server
        // must still hold the signed-in user's first name.
        EditProfileActivity edit = edit(home, meTab(home), " ");
        EditText first = edit.findViewById(R.id.first_name_auto_complete_text_view);
        Jobs.until("the name's error", () -> first.getError() != null);
        assertEquals(me.firstName, Jobs.server("/api/v2/users/info").getAsJsonObject().get("firstName").getAsString());
    }

    @Test
    public void skillsUpdatedFromTheEditScreenAskForASkillWhenNoneIsChosen() throws Exception {
        Jobs.signIn("harbor");
        HomeActivity home = Jobs.startAt(HomeActivity.class);
        EditProfileActivity edit = editScreen(home);
        // The empty learning-topics area opens the V1 expertise screen. Next with no skill must
        // show the skill message there.
        Jobs.tap(Jobs.view(edit, R.id.learning_topics_empty_view_container));
        OnBoardingExpertiseActivity skills = Jobs.next(edit, OnBoardingExpertiseActivity.class);
        Jobs.until("the expertise choices", () -> skills.getSupportFragmentManager().findFragmentById(R.id.fragment_common_container) != null);
        OnboardingJobsTest.action(skills, R.id.next_action);
        Jobs.shown(skills, "Please select at least one skill");
    }

    /** The skill editor's fields filled (name; years of experience chosen in its dialog when given), then saved. */
    static void saveSkill(AddAndUpdateSkillsPassportActivity editor, String name, int years) throws Exception {
        // With years at 0 the experience field is left as it is. Otherwise an ACTION_UP touch at
        // (1,1) is dispatched to the field, and the picker in the latest dialog is found through
        // its root view, set to the given years and confirmed. Save is the toolbar's update action
        // view.
        Jobs.until("the skill form", () -> editor.findViewById(R.id.skill_name) != null);
        ((EditText) editor.findViewById(R.id.skill_name)).setText(name);
        if (years > 0) {
            View experience = editor.findViewById(R.id.tv_skill_experience_value);
            experience.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
            View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.picker_year).getRootView();
            ((NumberPicker) dialog.findViewById(R.id.picker_year)).setValue(years);
            Jobs.tap(dialog.findViewById(R.id.done_action_button));
        }
        Jobs.tap(((Toolbar) editor.findViewById(R.id.toolbar)).getMenu().findItem(R.id.update_item).getActionView());
    }

    static JsonArray skills(User me) throws Exception {
        return Jobs.server("/api/v2/users/" + me.id + "/skills").getAsJsonObject().getAsJsonArray("skills");
    }

    @Test
    public void theSkillsPassportAddsUpdatesAndDeletesASkill() throws Exception {
        User me = Jobs.signIn("harbor");
        HomeActivity home = Jobs.startAt(HomeActivity.class);
        View profile = meTab(home);
        Jobs.until("the passport's add", () -> profile.findViewById(R.id.add_skills) != null && profile.findViewById(R.id.add_skills).isShown());
        Jobs.tap(profile.findViewById(R.id.add_skills));
        AddAndUpdateSkillsPassportActivity editor = Jobs.next(home, AddAndUpdateSkillsPassportActivity.class);
        // Without experience the skill is not saved.
        saveSkill(editor, "Navigation", 0);
        // Saving without experience must set an error on the experience field. The next call fills
        // the name again, picks 2 years and saves.
        Jobs.until("the experience's error", () -> ((EditText) editor.findViewById(R.id.tv_skill_experience_value)).getError() != null);
        saveSkill(editor, "Navigation", 2);
        // Exactly one skill must then exist on the server.
        Jobs.until("the skill on the server", () -> {
            try {
                return skills(me).size() == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        Jobs.until("the skill in the profile", () -> Jobs.withText(profile, "Navigation") != null);
        // The passport's list (from the skill's card) edits it: its name changes.
        SkillsPassportActivity passport = passport(home, profile, "Navigation");
        Jobs.tap(passport.findViewById(R.id.skill_passport_edit_icon));
        AddAndUpdateSkillsPassportActivity update = Jobs.next(passport, AddAndUpdateSkillsPassportActivity.class);
        Jobs.until("the skill's name in the form", () -> update.findViewById(R.id.skill_name) != null
                && "Navigation".contentEquals(((EditText) update.findViewById(R.id.skill_name)).getText()));
        // The form comes loaded with the skill, so passing 0 years keeps its stored experience and
        // only the name changes.
        saveSkill(update, "Celestial navigation", 0);
        Jobs.until("the new name on the server", () -> {
            try {
                return "Celestial navigation".equals(skills(me).get(0).getAsJsonObject().get("name").getAsString());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // The editor deletes it, once confirmed.
        Jobs.tap(passport.findViewById(R.id.skill_passport_edit_icon));
        AddAndUpdateSkillsPassportActivity delete = Jobs.next(passport, AddAndUpdateSkillsPassportActivity.class);
        Jobs.until("the delete button", () -> delete.findViewById(R.id.button_delete_skill) != null && delete.findViewById(R.id.button_delete_skill).isShown());
        Jobs.tap(delete.findViewById(R.id.button_delete_skill));
        // Deletion goes through a confirm dialog; its positive button is the latest dialog's
        // confirm.
        Jobs.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        Jobs.until("the skill gone from the server", () -> {
            try {
                return skills(me).size() == 0;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    /** The passport's list, opened from the skill's card in the profile. */
    private static SkillsPassportActivity passport(HomeActivity home, View profile, String skill) throws Exception {
        // Walks up from the skill's label to the ancestor with the card's id, and that ancestor is
        // what gets tapped.
        View card = Jobs.withText(profile, skill);
        while (card.getId() != R.id.skill_passport_container_cv) {
            card = (View) card.getParent();
        }
        Jobs.tap(card);
        SkillsPassportActivity passport = Jobs.next(home, SkillsPassportActivity.class);
        Jobs.shown(passport, skill);
        return passport;
    }

    @Test
    public void aRefusedCredentialLinkLeavesTheSkillDeletable() throws Exception {
        User me = Jobs.signIn("harbor");
        // The skill is created over the REST API, with experience already set, so the editor opens
        // with a complete skill.
        Jobs.server("POST", "/api/v2/skills", "{\"skill\":{\"name\":\"Knots\",\"experience\":\"2\"}}");
        HomeActivity home = Jobs.startAt(HomeActivity.class);
        View profile = meTab(home);
        Jobs.until("the skill in the profile", () -> Jobs.withText(profile, "Knots") != null);
        SkillsPassportActivity passport = passport(home, profile, "Knots");
        Jobs.tap(passport.findViewById(R.id.skill_passport_edit_icon));
        AddAndUpdateSkillsPassportActivity editor = Jobs.next(passport, AddAndUpdateSkillsPassportActivity.class);
        // A credential link that is no web address is refused on its field; the skill can still be deleted.
        Jobs.type(editor, R.id.skill_credential_url, "my certificate");
        Jobs.tap(((Toolbar) editor.findViewById(R.id.toolbar)).getMenu().findItem(R.id.update_item).getActionView());
        Jobs.until("the link's error", () -> ((EditText) editor.findViewById(R.id.skill_credential_url)).getError() != null);
        Jobs.press(Jobs.view(editor, R.id.button_delete_skill));
        Jobs.until("the delete confirmation", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Jobs.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        Jobs.until("the skill gone from the server", () -> {
            try {
                return skills(me).size() == 0;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    /** The edit screen opened from the profile's pencil, its form shown. */
    static EditProfileActivity editScreen(HomeActivity home) throws Exception {
        // Both names are typed with Jobs.type and nothing is saved, so callers add their own
        // changes before saving.
        Jobs.tap(meTab(home).findViewById(R.id.profile_edit_icon));
        EditProfileActivity edit = Jobs.next(home, EditProfileActivity.class);
        Jobs.until("the edit form", () -> edit.findViewById(R.id.first_name_auto_complete_text_view) != null);
        Jobs.type(edit, R.id.first_name_auto_complete_text_view, "Marina");
        Jobs.type(edit, R.id.last_name_auto_complete_text_view, "Reed");
        return edit;
    }

    /** A picture (its bytes: the text) chosen from the gallery for what the tapped view changes, and cropped. */
    static void choosePicture(EditProfileActivity edit, int tapped, String text) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Spaces become underscores in the file name ("my portrait" → "my_portrait.jpg"), and the
        // file's bytes are the text itself. A served picture can then be checked against that
        // text.
        File picture = new File(app.getCacheDir(), text.replace(' ', '_') + ".jpg");
        Files.write(picture.toPath(), text.getBytes());
        Jobs.tap(edit.findViewById(tapped));
        Intent[] chooser = new Intent[1];
        Jobs.until("the image chooser", () -> {
            ShadowActivity.IntentForResult next;
            // Each check drains the intents started for a result and skips any that is not
            // ACTION_CHOOSER, until the gallery chooser appears.
            while ((next = shadowOf(edit).getNextStartedActivityForResult()) != null) {
                if (Intent.ACTION_CHOOSER.equals(next.intent.getAction())) {
                    chooser[0] = next.intent;
                    return true;
                }
            }
            return false;
        });
        // The chooser's result is answered with the file's URI, which opens the cropper.
        // Jobs.returned then hands the cropper's result back to the edit screen.
        shadowOf(edit).receiveResult(chooser[0], Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Jobs.returned(Jobs.next(edit, CropImageActivity.class), edit);
    }

    /**
     * Wraps the server read so it can be called inside wait conditions, which cannot throw checked
     * exceptions.
     */
    static JsonObject info() {
        try {
            return Jobs.server("/api/v2/users/info").getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static String served(String url) throws Exception {
        return Jobs.CLIENT.newCall(new Request.Builder().url(url).build()).execute().body().string();
    }

    @Test
    public void aNewPictureAndANewCoverAreSavedEachInItsPlace() throws Exception {
        Jobs.signIn("harbor");
        HomeActivity home = Jobs.startAt(HomeActivity.class);
        EditProfileActivity edit = editScreen(home);
        choosePicture(edit, R.id.edit_image_view, "my portrait");
        choosePicture(edit, R.id.change_cover_text_view, "the harbour at dawn");
        Jobs.tap(((Toolbar) edit.findViewById(R.id.toolbar)).getMenu().findItem(R.id.save_profile).getActionView());
        // info() is a new server request at each call, so each part of the condition sees the
        // latest record. The picture must serve the portrait's text, and the cover's bannerUrl
        // must serve the cover's text, each from its own field.
        Jobs.until("the profile saved with both pictures", () -> info().has("coverimages") && !info().get("coverimages").isJsonNull()
                && info().has("picture") && !info().get("picture").isJsonNull());
        assertEquals("my portrait", served(info().get("picture").getAsString()));
        assertEquals("the harbour at dawn", served(info().getAsJsonObject("coverimages").get("bannerUrl").getAsString()));
    }

    @Test
    public void aChosenCoverRemovedAgainLeavesTheProfileSavable() throws Exception {
        Jobs.signIn("harbor");
        HomeActivity home = Jobs.startAt(HomeActivity.class);
        EditProfileActivity edit = editScreen(home);
        choosePicture(edit, R.id.change_cover_text_view, "a cover not wanted");
        // Removing the chosen cover asks for confirmation first. The bio is changed afterwards, so
        // the wait shows that a profile with its cover removed still saves.
        Jobs.tap(edit.findViewById(R.id.close_image));
        Jobs.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        Jobs.type(edit, R.id.bio_auto_complete_text_view, "Sails on weekends");
        Jobs.tap(((Toolbar) edit.findViewById(R.id.toolbar)).getMenu().findItem(R.id.save_profile).getActionView());
        // A bio that is missing or JSON null counts as null and never equals the expected text.
        Jobs.until("the new bio on the server", () -> "Sails on weekends".equals(
                info().has("bio") && !info().get("bio").isJsonNull() ? info().get("bio").getAsString() : null));
    }
}
