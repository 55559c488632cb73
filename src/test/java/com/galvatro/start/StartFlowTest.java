package com.galvatro.start;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.galvatro.GalvaTroApplication;
import com.galvatro.R;
import com.galvatro.data.cloud.impl.GalvaTroCloudImpl;
import com.galvatro.data.cloud.impl.StubServerSession;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.domain.feature.session.interactor.SessionRequest;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.domain.service.impl.SessionManagerServiceImpl;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import rx.schedulers.Schedulers;

import static com.galvatro.data.cloud.impl.GalvaTroCloudImplTest.await;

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
        Context context = RuntimeEnvironment.getApplication();
        GalvaTroCloudImpl cloud = new GalvaTroCloudImpl(context);
        String email = StubServerSession.signedIn(context, cloud, "skillset").email;

        // Signed in and stored as the app's sign-in does it, in the app's own session repository (in place here).
        ApplicationComponent app = GalvaTroApplication.getApplicationComponent();
        Organization organization = (Organization) await(app.loginUserRepository().fetchOrganization("skillset"));
        User user = (User) await(app.loginUserRepository().loginWithOption(email, "s3cret-pw", false));
        SessionManagerService session = new SessionManagerServiceImpl();
        session.setUseCase(new SessionRequest(app.sessionRepository(), Runnable::run, Schedulers::immediate));
        session.updateSession(user, EdDataUtility.createCache(user, user.jwtToken), organization);

        Activity screen = AppStart.start();
        assertTrue(screen.getClass().getSimpleName(), screen.getClass().getSimpleName().startsWith("Home"));
        // Home finds the signed-in user and shows the user's learning.
        assertTrue(AppStart.visibleTexts(screen.getWindow().getDecorView()).contains("Today's Learning"));
    }
}

