/*
 * Tests the settings screen's jobs (editing the profile, terms, version, language and logging out)
 * and the pay wall of an expired host, each from the app's start. settings() reaches the screen
 * through home's fifth tab and its settings icon, and option() taps a row by its label. Results
 * are confirmed on the server through mine(), which reads the signed-in user's own data, or
 * through the next activity the app starts. The pay-wall tests sign in to a host whose
 * subscription has expired and check that rechecking fails, that logging out works, and that
 * turning the device leaves one wall.
 */
package com.galvatro.tools;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galvatro.R;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.browser.view.activity.BrowserActivity;
import com.galvatro.feature.editProfile.view.activity.EditProfileActivity;
import com.galvatro.feature.home.view.activity.HomeActivity;
import com.galvatro.feature.payment.view.activity.PayWallActivity;
import com.galvatro.feature.reception.view.activity.ReceptionActivity;
import com.galvatro.feature.settingDetailVersion.DetailVersionActivity;
import com.galvatro.feature.settings.view.activity.SettingsActivity;
import com.galvatro.onboarding.OnboardingJobsTest;
import com.galvatro.start.HostedApplication;
import com.galvatro.start.Jobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs of the settings screen (from the Me tab's settings icon) and of the pay wall, from the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedApplication.class)
public class SettingsJobsTest {

    /** A new skillset user's settings screen, opened from home's Me tab. */
    static SettingsActivity settings() throws Exception {
        // signedInAt signs in to the skillset host and starts home in one step.
        HomeActivity home = Jobs.signedInAt("skillset", HomeActivity.class);
        // The TabLayout's first child is the strip that holds one view per tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.home_activity_bottom_container)
                .findViewById(R.id.tab_layout)).getChildAt(0);
        // More than four children means index 4, the fifth tab, exists to tap.
        Jobs.until("home's tabs", () -> tabs.getChildCount() > 4);
        Jobs.tap(tabs.getChildAt(4));
        // The icon is looked up anew on each check, since the Me tab's views appear only once that
        // tab shows.
        Jobs.until("the Me tab", () -> home.findViewById(R.id.profile_settings_icon) != null
                && home.findViewById(R.id.profile_settings_icon).isShown());
        Jobs.tap(home.findViewById(R.id.profile_settings_icon));
        return Jobs.next(home, SettingsActivity.class);
    }

    /** Taps the settings row with the label. */
    static void option(Activity screen, String label) throws InterruptedException {
        // The label's text view is climbed to the item whose parent is the RecyclerView, the whole
        // row; its setting_option_item child takes the tap.
        View row = Jobs.shown(screen, label);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        Jobs.tap(row.findViewById(R.id.setting_option_item));
    }

    /** Whether the server still takes the signed-in user's token. */
    static boolean signedIn() {
        // The user info answer holds an id only while the token is accepted, so once the user logs
        // out this returns false.
        return mine("/api/v2/users/info").has("id");
    }

    /** The server's answer to the signed-in user. */
    static com.google.gson.JsonObject mine(String path) {
        try {
            // Checked exceptions are rethrown as AssertionError so that the call fits inside
            // Jobs.until lambdas.
            return Jobs.server(path).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void editProfile() throws Exception {
        SettingsActivity settings = settings();
        option(settings, "Edit Profile");
        EditProfileActivity edit = Jobs.next(settings, EditProfileActivity.class);
        // The form's fields exist only once the profile has loaded, so they are waited for before
        // being filled.
        Jobs.until("the profile form", () -> edit.findViewById(R.id.first_name_auto_complete_text_view) != null);
        ((EditText) edit.findViewById(R.id.first_name_auto_complete_text_view)).setText("Renamed");
        ((EditText) edit.findViewById(R.id.last_name_auto_complete_text_view)).setText("Person");
        // Save is an action view in the options menu, so that view is tapped instead of the menu
        // item being selected.
        Jobs.tap(shadowOf(edit).getOptionsMenu().findItem(R.id.save_profile).getActionView());
        Jobs.until("the screen closed", edit::isFinishing);
        // The server's name must read first name, one space, last name.
        assertEquals("Renamed Person", mine("/api/v2/users/info").get("name").getAsString());
    }

    @Test
    public void termsOfService() throws Exception {
        SettingsActivity settings = settings();
        option(settings, "Terms of Service");
        BrowserActivity terms = Jobs.next(settings, BrowserActivity.class);
        // The action bar title is trimmed before comparing, so spaces around it do not matter.
        assertEquals("Terms of Service", terms.getSupportActionBar().getTitle().toString().trim());
        // The WebView shadow records the last loaded url; it is decoded so that an escaped path
        // still ends with the terms page.
        Jobs.until("the terms page loading", () -> Uri.decode(String.valueOf(shadowOf((WebView) terms.findViewById(R.id.webview))
                .getLastLoadedUrl())).endsWith("/corp/terms-of-service/"));
    }

    @Test
    public void version() throws Exception {
        SettingsActivity settings = settings();
        option(settings, "Version");
        DetailVersionActivity version = Jobs.next(settings, DetailVersionActivity.class);
        // The screen's version value must contain the version name the app reports for itself.
        Jobs.until("the version", () -> ((TextView) version.findViewById(R.id.detail_version_name_value)).getText()
                .toString().contains(EdDomainUtility.getVersionName(version)));
    }

    @Test
    public void chooseLanguage() throws Exception {
        SettingsActivity settings = settings();
        option(settings, "Choose language");
        // The languages come up as an AlertDialog list whose checked item marks the current
        // language.
        ListView languages = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        Jobs.until("the languages listed", () -> Jobs.withText(languages, "Español") != null);
        assertEquals("English", languages.getItemAtPosition(languages.getCheckedItemPosition()));
        Jobs.tap(Jobs.withText(languages, "Español"));
        // JsonElement.toString keeps the quotes, so the string value es reads as "es".
        Jobs.until("the language on the server", () -> "\"es\"".equals(mine("/api/v2/users/profile").get("language").toString()));
        // A language change must restart the app at ReceptionActivity.
        Jobs.until("the app restarted", () -> {
            Intent next = shadowOf(settings).getNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(ReceptionActivity.class.getName());
        });
    }

    @Test
    public void logOut() throws Exception {
        SettingsActivity settings = settings();
        // Jobs.view finds the logout button by its id on the settings screen.
        Jobs.tap(Jobs.view(settings, R.id.logout_button));
        // Logging out must make the server refuse the old token.
        Jobs.until("signed out on the server", () -> !signedIn());
        Jobs.until("the app back at its start", () -> {
            // The restart is read from the application's record of started activities, not the
            // settings screen's.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(ReceptionActivity.class.getName());
        });
    }

    @Test
    public void payWallChecksAgainThenLogsOut() throws Exception {
        // The tollgate host's subscription has expired, as the wall's text below states.
        Jobs.signIn("tollgate");
        PayWallActivity wall = Jobs.startAt(PayWallActivity.class);
        // The expired message names the host's own address for renewal.
        Jobs.shown(wall, "Your organization's subscription has expired. Please ask your administrator to renew it at https://tollgate.galvatro.test.");
        Jobs.tap(Jobs.shown(wall, "Check subscription again"));
        // The recheck finds the subscription unpaid, so a dialog saying it was not renewed must
        // appear.
        Jobs.until("the still-unpaid dialog", () -> ShadowDialog.getLatestDialog() != null
                && Jobs.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Subscription not renewed") != null);
        // The dialog is dismissed before the wall's logout button is tapped.
        ShadowDialog.getLatestDialog().dismiss();
        Jobs.tap(wall.findViewById(R.id.logout_button));
        Jobs.until("signed out on the server", () -> !signedIn());
    }

    @Test
    public void payWallStaysOneScreenWhenTheDeviceTurns() throws Exception {
        Jobs.signIn("tollgate");
        PayWallActivity wall = Jobs.startAt(PayWallActivity.class);
        String expired = "Your organization's subscription has expired. Please ask your administrator to renew it at https://tollgate.galvatro.test.";
        Jobs.shown(wall, expired);
        // turned comes from the onboarding tests and gives the screen as recreated after the
        // device turns.
        PayWallActivity turned = OnboardingJobsTest.turned(wall);
        Jobs.shown(turned, expired);
        // Pending work runs first, so a fragment added late is counted too.
        Jobs.idle();
        // One child in the container means the wall's fragment was not added a second time on
        // recreation.
        assertEquals(1, ((ViewGroup) turned.findViewById(R.id.fragment_common_container)).getChildCount());
    }
}
