/*
 * Walks the sign-up and sign-in path end to end through GalvaTroCloudImpl against the StubServer,
 * which the class-level setup starts before any test runs. Before each call,
 * StubServerSession.pointAt re-points the shared session, so the most recent pointAt decides which
 * host and token a request uses. The organization is looked up on the "www" host, and its hostName
 * gives the tenant endpoint. A token read from the mailed confirmation then sets a password, and
 * the login checks follow.
 */
package com.galvatro.data.cloud.impl;

import android.content.Context;

import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.exception.UnauthorizedException;
import com.galvatro.model.Organization;
import com.galvatro.model.Parameters;
import com.galvatro.model.User;
import com.galvatro.model.UserInfo;
import com.galvatro.start.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.UUID;

import static com.galvatro.data.cloud.impl.GalvaTroCloudImplTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The start flow's calls through the app's own cloud layer against the stand-in server
 * (stubs/server, started here when it is not running yet).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StubServerStartFlowTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final GalvaTroCloudImpl cloud = new GalvaTroCloudImpl(context);

    /**
     * Runs once for the class, so the server is up before any test method sends a request.
     */
    @BeforeClass
    public static void startTheServer() throws Exception {
        StubServer.ensureRunning();
    }

    private void pointAt(String endpoint, String accessToken) {
        StubServerSession.pointAt(context, endpoint, accessToken);
    }

    @Test
    public void organizationSignUpSignInAndTheCurrentUser() throws Exception {
        // The organization lookup goes to the "www" subdomain with no token, because the tenant
        // endpoint is not known until this call returns.
        pointAt(EdDataUtility.getSubdomainUrl(context, "www"), null);
        Organization organization = (Organization) await(cloud.fetchOrganization("acme"));
        assertEquals("Acme Learning", organization.name);

        String endpoint = EdDataUtility.getSubdomainUrl(context, organization.hostName);
        assertEquals("https://acme.galvatro.test", endpoint);
        pointAt(endpoint, null);
        // The random UUID gives each run a new address, so sign-up does not meet a user the server
        // already has.
        String email = "ada-" + UUID.randomUUID() + "@example.com";
        User registered = (User) await(cloud.sendSignUpConfirmationEmail(email));
        assertEquals(email, registered.email);

        // The key read from the mailed confirmation for this address yields a user whose jwtToken
        // authorizes the password update below.
        User confirmed = (User) await(cloud.fetchUserByKey(StubServerSession.mailedConfirmation(endpoint, email)));
        pointAt(endpoint, confirmed.jwtToken);
        Parameters password = new Parameters();
        password.user = new UserInfo();
        password.user.password = "s3cret-pw";
        password.user.passwordConfirmation = "s3cret-pw";
        assertEquals(registered.id, ((User) await(cloud.updateUserSettings(registered.id, password))).id);

        User signedIn = (User) await(cloud.loginUser(email, "s3cret-pw", false));
        assertEquals(registered.id, signedIn.id);
        // await hands back the refusal as an object instead of throwing, so a wrong password is
        // checked by its type and by the server's message.
        Object refused = await(cloud.loginUser(email, "wrong-pw", false));
        assertTrue(String.valueOf(refused), refused instanceof UnauthorizedException);
        assertEquals("Invalid email or password.", ((Exception) refused).getMessage());

        // Pointing the session at the login's token makes fetchCurrentUser answer for the
        // signed-in user.
        pointAt(endpoint, signedIn.jwtToken);
        assertEquals(email, ((User) await(cloud.fetchCurrentUser())).email);
    }
}
