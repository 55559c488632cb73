/*
 * Drives a signed-in user through the settings screen, and a fresh launcher through the hidden
 * developer screen, under Robolectric. The settings helper signs in through the shared Jobs
 * helpers, opens the last tab of home's bottom bar and then the profile settings icon. The first
 * three tests start from the settings screen it returns. Password and session results are checked
 * over HTTP against the server, not only in the UI. The developer-screen test opens that screen
 * twice to see that its choices carry over.
 */
package com.galvatro.login;

import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.galvatro.R;
import com.galvatro.feature.changePassword.view.activity.ChangePasswordActivity;
import com.galvatro.feature.home.view.activity.HomeActivity;
import com.galvatro.feature.launcher.view.activity.LauncherActivity;
import com.galvatro.feature.secret.view.activity.SecretActivity;
import com.galvatro.feature.settingDetailVersion.DetailVersionActivity;
import com.galvatro.feature.settings.view.activity.SettingsActivity;
import com.galvatro.start.HostedApplication;
import com.galvatro.start.Jobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The jobs of one's account: settings' change password, version and log out, and the developer screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedApplication.class)
public class AccountJobsTest {

    /** A signed-in user's settings, reached from home's "me" tab. */
    static SettingsActivity settings() throws Exception {
        HomeActivity home = Jobs.signedInAt("skillset", HomeActivity.class);
        TabLayout tabs = Jobs.view(home, R.id.home_activity_bottom_container).findViewById(R.id.tab_layout);
        // Home's bottom bar fills in after the activity starts. The wait needs a non-zero tab
        // count and the TabLayout's first child (its strip of tab views) holding one view per tab,
        // because the next line indexes into that strip.
        Jobs.until("home's tabs", () -> tabs.getTabCount() > 0 && ((ViewGroup) tabs.getChildAt(0)).getChildCount() == tabs.getTabCount());
        // The "me" tab is the last one: with five tabs the index is 5 - 1 = 4, the strip's last
        // child.
        Jobs.tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(tabs.getTabCount() - 1));
        Jobs.tap(Jobs.view(home, R.id.profile_settings_icon));
        return Jobs.next(home, SettingsActivity.class);
    }

    /**
     * Returns only the HTTP status of a sign-in with Jobs.email and the given password, so a
     * password change can be checked without the app. The tests read 200 as accepted and 401 as
     * refused. The response is closed by try-with-resources.
     */
    static int signInStatus(String password) throws Exception {
        // The JSON is built by concatenation with no escaping, so a password holding a quote or
        // backslash would break the body. The passwords used here hold neither.
        String body = "{\"user\":{\"email\":\"" + Jobs.email + "\",\"password\":\"" + password + "\"}}";
        try (Response answer = LoginJobsTest.http(new Request.Builder().url(Jobs.endpoint + "/auth/users/sign_in")
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build())) {
            return answer.code();
        }
    }

    @Test
    public void changePasswordWithAMismatchFirst() throws Exception {
        SettingsActivity settings = settings();
        Jobs.tap((View) Jobs.shown(settings, "Change Password").getParent());
        ChangePasswordActivity change = Jobs.next(settings, ChangePasswordActivity.class);
        Jobs.type(change, R.id.current_password_edit_text, Jobs.PASSWORD);
        Jobs.type(change, R.id.new_password_edit_text, "N3w-passw0rd");
        // The confirmation differs from the new password only in its last character, so the first
        // update must stay on the screen and show the mismatch message.
        Jobs.type(change, R.id.confirm_password_edit_text, "N3w-passw0rx");
        // The update button is the action view of a toolbar menu item, so it is found through the
        // toolbar's menu. The same view is tapped again after the confirmation is fixed.
        View update = ((Toolbar) change.findViewById(R.id.toolbar)).getMenu().findItem(R.id.change_password_update).getActionView();
        Jobs.tap(update);
        Jobs.shown(change, "The new password and its confirmation do not match.");

        Jobs.type(change, R.id.confirm_password_edit_text, "N3w-passw0rd");
        Jobs.tap(update);
        // The dialog asks whether to go on (the change signs the user out): "Yes".
        Jobs.tap(Jobs.withText(((AlertDialog) ShadowDialog.getLatestDialog()).getWindow().getDecorView(), "Yes"));
        // The new password is tried until sign-in returns 200. A checked exception from the call
        // is rethrown as an AssertionError so it fails the test from inside the condition.
        Jobs.until("the new password on the server", () -> {
            try {
                return signInStatus("N3w-passw0rd") == 200;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // Once the new password works, the old one must get 401, showing the password was replaced
        // rather than added.
        assertEquals(401, signInStatus(Jobs.PASSWORD));
    }

    @Test
    public void theVersionScreenShowsTheAppsVersion() throws Exception {
        SettingsActivity settings = settings();
        Jobs.tap((View) Jobs.shown(settings, "Version").getParent());
        DetailVersionActivity version = Jobs.next(settings, DetailVersionActivity.class);
        // The expected texts carry version name 1.0 and version code 1, so they must follow the
        // build's version.
        Jobs.shown(version, "Version 1.0");
        Jobs.shown(version, "Version code 1");
    }

    @Test
    public void logOutReturnsToTheLauncherAndEndsTheSession() throws Exception {
        SettingsActivity settings = settings();
        Jobs.tap(Jobs.view(settings, R.id.logout_button));
        Jobs.reached(Jobs.next(settings), LauncherActivity.class);
        // The user-info answer is checked until it holds no email field, that is, until the server
        // no longer answers for the signed-out session.
        Jobs.until("the token refused", () -> {
            try {
                return Jobs.server("/api/v2/users/info").getAsJsonObject().get("email") == null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void theDeveloperScreenSwitchesTheEnvironmentAndTheLogs() throws Exception {
        LauncherActivity launcher = Jobs.startAt(LauncherActivity.class);
        // The secret gesture: the first two rectangles held down together.
        for (int rectangle : new int[]{R.id.rectangle_1, R.id.rectangle_2}) {
            // Each ACTION_DOWN has time zero, one point at (1, 1) and no meta state. The downs go
            // to each rectangle in turn and are not released, so both are held at once.
            launcher.findViewById(rectangle).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        }
        SecretActivity secret = Jobs.next(launcher, SecretActivity.class);
        // Production is picked and applied before logs are toggled. The later check that logs are
        // on after one tap relies on them starting off.
        Jobs.tap(Jobs.view(secret, R.id.production_radio_btn));
        Jobs.tap(Jobs.view(secret, R.id.apply_environment_changes));
        Jobs.tap(Jobs.view(secret, R.id.enable_log_value));

        secret.finish();
        // Each rectangle is released, ending the earlier press, then pressed again, which repeats
        // the gesture on the same launcher.
        for (int rectangle : new int[]{R.id.rectangle_1, R.id.rectangle_2}) {
            launcher.findViewById(rectangle).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
            launcher.findViewById(rectangle).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        }
        SecretActivity again = Jobs.next(launcher, SecretActivity.class);
        // A new developer screen shows production and logs on only if both choices were kept
        // beyond the first screen's views.
        assertTrue(((RadioButton) Jobs.view(again, R.id.production_radio_btn)).isChecked());
        assertTrue(((CompoundButton) Jobs.view(again, R.id.enable_log_value)).isChecked());
    }
}
