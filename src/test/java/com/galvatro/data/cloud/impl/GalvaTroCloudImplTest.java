/*
 * Drives GalvaTroCloudImpl against a local MockWebServer. Setup registers the server's URL, a
 * cookie and an API token through RestApiServiceDataRepository. Each test then queues canned
 * answers, calls a cloud method and reads back the recorded request. The static await helper turns
 * each Single into its one value or error by pumping Robolectric's main looper, and the other test
 * classes here import it. Teardown clears the domain, token and cookie held by the
 * DefaultInterceptor instance, so the next test starts without these headers.
 */
package com.galvatro.data.cloud.impl;

import android.content.Context;
import android.net.ConnectivityManager;

import com.galvatro.data.feature.restapiservice.repository.RestApiServiceDataRepository;
import com.galvatro.data.feature.restapiservice.repository.datasource.RestApiServiceDataStoreFactory;
import com.galvatro.data.feature.restapiservice.worker.RestApiServiceWorker;
import com.galvatro.data.interceptor.DefaultInterceptor;
import com.galvatro.domain.exception.InternalServerException;
import com.galvatro.domain.exception.NotFoundException;
import com.galvatro.domain.exception.OfflineException;
import com.galvatro.domain.exception.UnauthorizedException;
import com.galvatro.domain.feature.session.event.SessionExpiredEvent;
import com.galvatro.domain.model.RestAPIServiceParameters;
import com.galvatro.model.CourseBlockStatusParameter;
import com.galvatro.model.User;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import de.greenrobot.event.EventBus;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import rx.Single;
import rx.SingleSubscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * GalvaTroCloudImpl over the app's GalvatroService, Retrofit, OkHttp client and DefaultInterceptor,
 * pointed at a MockWebServer the way the app points them at an organization (RestApiService).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GalvaTroCloudImplTest {

    /**
     * One application context feeds the cloud, the repository and the interceptor lookup in
     * teardown.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();
    private GalvaTroCloudImpl cloud;

    @Before
    public void pointTheAppAtTheServer() throws Exception {
        // The server must be started before url("/") is called below, because that URL carries the
        // port it bound.
        server.start();
        cloud = new GalvaTroCloudImpl(context);
        RestAPIServiceParameters parameters = new RestAPIServiceParameters();
        // The server's root URL becomes the endpoint; the login test expects X-Domain to equal
        // server.getHostName(), so the domain header follows from this URL.
        parameters.endpoint = server.url("/").toString();
        parameters.cookies = "cookie-1";
        parameters.accessToken = "api-token-1";
        RestApiServiceDataRepository restApiService =
                new RestApiServiceDataRepository(new RestApiServiceDataStoreFactory(context, new RestApiServiceWorker()));
        // toBlocking waits for requestService to finish and requires it to answer true, so the
        // session headers are in place before any test body runs.
        assertEquals(true, restApiService.requestService(parameters).toBlocking().value());
    }

    @After
    public void stop() throws Exception {
        // Clears the three values set in setup; without this, later tests could send this server's
        // domain, token and cookie.
        DefaultInterceptor interceptor = DefaultInterceptor.getInstance(context);
        interceptor.clearDomain();
        interceptor.clearApiToken();
        interceptor.clearCookie();
        server.shutdown();
    }

    /** The one signal of the Single; Retrofit answers on the main looper, which the test runs. */
    public static Object await(Single<?> single) throws InterruptedException {
        // A thread-safe list is used because the subscriber may be called from another thread
        // while the loop below reads the list.
        List<Object> signals = new CopyOnWriteArrayList<>();
        single.subscribe(new SingleSubscriber<Object>() {
            @Override
            public void onSuccess(Object value) {
                signals.add(value);
            }

            @Override
            public void onError(Throwable error) {
                signals.add(error);
            }
        });
        // Polls for up to 30 seconds, idling the main looper on each pass so callbacks posted
        // there run; on timeout the list stays empty and the assertion fails with "one signal:
        // []".
        long deadline = System.currentTimeMillis() + 30_000;
        while (signals.isEmpty() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        // One more idle after the first signal runs any second callback already posted, so a
        // Single that signalled twice fails the size check.
        ShadowLooper.idleMainLooper();
        assertEquals("one signal: " + signals, 1, signals.size());
        // Returns either the mapped value or the Throwable, so callers cast the result or test it
        // with instanceof.
        return signals.get(0);
    }

    /**
     * JSON answers carry an application/json Content-Type; the 500 answers in the error tests omit
     * this header and send plain text.
     */
    private static MockResponse json(int code, String body) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body);
    }

    @Test
    public void loginSendsTheCredentialsWithTheSessionHeadersAndMapsTheUser() throws Exception {
        // The body mixes snake_case keys (first_name, jwt_token) with a camelCase one (fullName);
        // the assertions check which User field each key fills, for example fullName lands in
        // user.name.
        server.enqueue(json(200, "{\"id\":42,\"first_name\":\"Ada\",\"fullName\":\"Ada Lovelace\","
                + "\"email\":\"ada@example.com\",\"jwt_token\":\"jwt-42\"}"));

        User user = (User) await(cloud.loginUser("ada@example.com", "s3cret", false));
        assertEquals(42, user.id);
        assertEquals("Ada", user.firstName);
        assertEquals("Ada Lovelace", user.name);
        assertEquals("jwt-42", user.jwtToken);

        // takeRequest returns the login POST, whose headers show what the interceptor added from
        // setup.
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("/auth/users/sign_in", request.getPath());
        assertEquals("application/json", request.getHeader("Accept"));
        assertEquals(server.getHostName(), request.getHeader("X-Domain"));
        assertEquals("api-token-1", request.getHeader("X-API-TOKEN"));
        // The cookie value set in setup is sent under the session cookie name.
        assertEquals("_galvatro_session=cookie-1", request.getHeader("Cookie"));
        assertTrue(request.getHeader("Content-Type").startsWith("application/json"));
        // The credentials are nested under a "user" object in the JSON body.
        JsonObject credentials = new JsonParser().parse(request.getBody().readUtf8())
                .getAsJsonObject().getAsJsonObject("user");
        assertEquals("ada@example.com", credentials.get("email").getAsString());
        assertEquals("s3cret", credentials.get("password").getAsString());
    }

    @Test
    public void errorAnswersBecomeTheDomainExceptionsWithTheServerMessage() throws Exception {
        // The three answers are consumed in order by the three awaits below: loginUser,
        // fetchOrganization, then loginUser again.
        server.enqueue(json(401, "{\"message\":\"Invalid email or password\"}"));
        server.enqueue(json(404, "{\"error\":\"No such organization\"}"));
        server.enqueue(new MockResponse().setResponseCode(500).setBody("Server on fire"));

        Object unauthorized = await(cloud.loginUser("ada@example.com", "wrong", false));
        assertTrue(String.valueOf(unauthorized), unauthorized instanceof UnauthorizedException);
        // On a 401 the exception message comes from the "message" key; on the 404 below it comes
        // from "error", and on the 500 the plain text body is used as is.
        assertEquals("Invalid email or password", ((Exception) unauthorized).getMessage());

        Object notFound = await(cloud.fetchOrganization("nowhere"));
        assertTrue(String.valueOf(notFound), notFound instanceof NotFoundException);
        assertEquals("No such organization", ((Exception) notFound).getMessage());
        // Discards the recorded 401 login request so the next takeRequest returns the organization
        // lookup.
        server.takeRequest();
        RecordedRequest organizationRequest = server.takeRequest();
        assertEquals("GET", organizationRequest.getMethod());
        assertEquals("/api/v2/organizations/details?host_name=nowhere", organizationRequest.getPath());

        Object serverError = await(cloud.loginUser("ada@example.com", "s3cret", false));
        assertTrue(String.valueOf(serverError), serverError instanceof InternalServerException);
        assertEquals("Server on fire", ((Exception) serverError).getMessage());

        // Offline, nothing is sent and the callers get OfflineException.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // With no active network the call fails before sending, so the request count stays at the
        // three answers consumed above.
        assertTrue(await(cloud.loginUser("ada@example.com", "s3cret", false)) instanceof OfflineException);
        assertEquals(3, server.getRequestCount());
    }

    @Test
    public void aProfileRequestAnsweredWithAnErrorEndsInThatError() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("Server on fire"));

        // The profile call maps a 500 the same way as login, keeping the body as the message.
        Object profile = await(cloud.fetchUserProfile());
        assertTrue(String.valueOf(profile), profile instanceof InternalServerException);
        assertEquals("Server on fire", ((Exception) profile).getMessage());
        assertEquals("/api/v2/users/profile", server.takeRequest().getPath());
    }

    @Test
    public void aCourseBlockStatusAnsweredWithAnErrorEndsInThatError() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("Server on fire"));
        CourseBlockStatusParameter status = new CourseBlockStatusParameter();
        status.moduleId = "module-1";

        // The endpoint is passed explicitly here, and offering id 7 appears in the request path.
        Object result = await(cloud.updateCourseBlockStatus(server.url("/").toString(), 7, status));
        assertTrue(String.valueOf(result), result instanceof InternalServerException);
        assertEquals("/api/offerings/7/save_user_state", server.takeRequest().getPath());
    }

    /**
     * EventBus calls onEvent by method name for each SessionExpiredEvent posted; the list is
     * thread-safe because posting may happen off the test thread.
     */
    public static class SessionEvents {
        public final List<SessionExpiredEvent> received = new CopyOnWriteArrayList<>();

        public void onEvent(SessionExpiredEvent event) {
            received.add(event);
        }
    }

    @Test
    public void anExpiredTokenEndsTheSession() throws Exception {
        SessionEvents events = new SessionEvents();
        EventBus.getDefault().register(events);
        try {
            // A 401 whose message names an expired JWT token both fails the call with
            // UnauthorizedException and posts exactly one SessionExpiredEvent of type 1.
            server.enqueue(json(401, "{\"message\":\"JWTToken is expired or invalid\"}"));
            assertTrue(await(cloud.loginUser("ada@example.com", "s3cret", false)) instanceof UnauthorizedException);
            assertEquals(1, events.received.size());
            assertEquals(1, events.received.get(0).type);
        } finally {
            // Unregistering in finally keeps this subscriber off the default bus for later tests,
            // even when an assertion fails.
            EventBus.getDefault().unregister(events);
        }
    }
}
