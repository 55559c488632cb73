package com.galvatro.start;

import android.app.Activity;
import android.widget.TextView;

import com.galvatro.R;
import com.galvatro.feature.home.view.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The start flow, from the manifest's launcher (ReceptionActivity) with the app's own application,
 * against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedApplication.class)
public class StartFlowTest {

    @Test
    public void withNoSessionTheLauncherOffersSignInAndSignUp() throws Exception {
        Activity screen = AppStart.start();
        assertEquals("LauncherActivity", screen.getClass().getSimpleName());
        for (int choice : new int[]{R.id.button_sign_in, R.id.button_sign_up}) {
            TextView button = screen.findViewById(choice);
            assertTrue(button.isShown());
            assertTrue(button.getText().length() > 0);
        }
    }

    @Test
    public void withAStoredSessionOfTheServersOrganizationItGoesHome() throws Exception {
        Jobs.signIn("skillset");

        HomeActivity home = Jobs.startAt(HomeActivity.class);
        // Home finds the signed-in user and shows the user's learning.
        Jobs.shown(home, "Today's Learning");
    }
}
