package com.galvatro.start;

import android.content.Intent;

import com.galvatro.feature.homeV2.view.activity.HomeV2Activity;
import com.galvatro.feature.reception.view.activity.ReceptionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the stand-in server's organizations give their users from the start: each organization's own
 * feature flags, its users' permissions and its mobile settings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedApplication.class)
public class OrganizationJobsTest {

    @Test
    public void aNewNovaUserStartsOnHomeV2() throws Exception {
        // nova's own flags turn the newer screens on and it asks for no onboarding step; skillset's
        // user, on the shared flags, goes to HomeActivity (StartFlowTest).
        Jobs.signIn("nova");
        ReceptionActivity reception = Jobs.startAt(ReceptionActivity.class);
        Intent[] opened = new Intent[1];
        Jobs.until("the screen after the start", () -> (opened[0] = shadowOf(reception).getNextStartedActivity()) != null);
        assertEquals(HomeV2Activity.class.getName(), opened[0].getComponent().getClassName());
    }
}
