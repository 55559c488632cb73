/*
 * Drives the session service over a real SQLite database that Robolectric hosts. It logs users in
 * through updateSession, then asks hasUsers, getCurrentUser and loadCache, first on the same
 * service and then on one built anew with an empty cache. Because the executor and the scheduler
 * run in place, each subscriber is called before the service method returns, and answer relies on
 * that to read results synchronously.
 */
package com.galvatro.domain.service.impl;

import android.content.Context;

import com.galvatro.data.cache.impl.InMemoryCacheImpl;
import com.galvatro.data.database.DatabaseProvider;
import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.feature.session.repository.DatabaseSessionDataRepository;
import com.galvatro.data.feature.session.repository.datasource.SessionDataStoreFactory;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.exception.NotFoundException;
import com.galvatro.domain.feature.session.interactor.SessionRequest;
import com.galvatro.domain.model.Cache;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.function.Consumer;

import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The session service over SessionRequest, DatabaseSessionDataRepository, the session data stores,
 * InMemoryCacheImpl and SQLiteDatabaseImpl, wired as ApplicationModule wires them. Only the thread
 * executor and the post-execution thread are replaced, by ones that run in place.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SessionManagerServiceImplTest {

    /**
     * Every service that startApp builds opens the app database through this one context, so two
     * services in one test see the same stored rows.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** The system installs the manifest's DatabaseProvider before the app starts; Robolectric does not. */
    @Before
    public void installDatabaseProvider() {
        Robolectric.setupContentProvider(DatabaseProvider.class);
    }

    /** A new service with a new (empty) in-memory cache over the app's database: an app start. */
    private SessionManagerService startApp() {
        SessionDataStoreFactory factory = new SessionDataStoreFactory(new SQLiteDatabaseImpl(context), new InMemoryCacheImpl(context));
        // Runnable::run as ThreadExecutor does the work on the calling thread, and
        // Schedulers::immediate delivers there too, so every answer is synchronous.
        SessionRequest request = new SessionRequest(new DatabaseSessionDataRepository(factory), Runnable::run, Schedulers::immediate);
        SessionManagerService service = new SessionManagerServiceImpl();
        service.setUseCase(request);
        return service;
    }

    /** Logs in as ReceptionActivity does once the server has answered with the user. */
    private static void logIn(SessionManagerService service, int userId, String name, int orgId, String hostName, String jwt) {
        User user = new User();
        user.id = userId;
        user.name = name;
        // The email's local part is the lowercased name, which the restart check reads back.
        user.email = name.toLowerCase() + "@example.com";
        Organization organization = new Organization();
        organization.id = orgId;
        // The organization name is the uppercased host name, so host "navy" is stored with the
        // name "NAVY".
        organization.name = hostName.toUpperCase();
        organization.hostName = hostName;
        // The access token travels inside a Cache built from the user; loadCache later finds it by
        // the user's and the organization's ids.
        service.updateSession(user, EdDataUtility.createCache(user, jwt), organization);
    }

    /**
     * Runs one service call with a subscriber that keeps whichever of value or error arrives. An
     * error comes back as the Throwable itself, so callers check it with instanceof.
     */
    private static Object answer(Consumer<SingleSubscriber> call) {
        Object[] result = new Object[1];
        call.accept(new SingleSubscriber<Object>() {
            @Override
            public void onSuccess(Object value) {
                result[0] = value;
            }

            @Override
            public void onError(Throwable error) {
                result[0] = error;
            }
        });
        // Fails when neither callback ran during the call, which catches an answer that came
        // asynchronously or not at all. A null value also fails here.
        assertNotNull("no answer", result[0]);
        return result[0];
    }

    @Test
    public void answersSessionAndLoggedUserFromWhatLoginStored() {
        SessionManagerService service = startApp();
        // Before any login no user is stored: hasUsers answers false, and getCurrentUser reports a
        // NotFoundException error rather than a null value.
        assertEquals(false, answer(service::hasUsers));
        assertTrue(answer(service::getCurrentUser) instanceof NotFoundException);

        logIn(service, 42, "Ada", 7, "acme", "jwt-42");
        // Right after login the same service sees the user, whether it answers from its cache or
        // from the database.
        assertEquals(true, answer(service::hasUsers));
        assertEquals(42, ((User) answer(service::getCurrentUser)).id);

        // After a restart the cache is empty: the answers come from the database.
        SessionManagerService restarted = startApp();
        assertEquals(true, answer(restarted::hasUsers));
        User logged = (User) answer(restarted::getCurrentUser);
        assertEquals(42, logged.id);
        assertEquals("Ada", logged.name);
        assertEquals("ada@example.com", logged.email);
        // The organization's id, host name and name come back as fields of the User, taken from
        // the Organization passed at login.
        assertEquals(7, logged.organizationId);
        assertEquals("acme", logged.organizationHostName);
        assertEquals("ACME", logged.organizationName);

        // This Cache serves only as the lookup key: just uid and oid are set, and the stored
        // access token must come back.
        Cache key = new Cache();
        key.uid = logged.id;
        key.oid = logged.organizationId;
        assertEquals("jwt-42", ((Cache) answer(s -> restarted.loadCache(s, key))).accessToken);
    }

    @Test
    public void theLatestLoginIsTheLoggedUser() {
        // Two logins into different organizations: getCurrentUser must answer the later user, both
        // on this service and after a restart.
        SessionManagerService service = startApp();
        logIn(service, 42, "Ada", 7, "acme", "jwt-42");
        logIn(service, 43, "Grace", 8, "navy", "jwt-43");
        assertEquals(43, ((User) answer(service::getCurrentUser)).id);

        // startApp() runs once here, so the call goes to a fresh service whose cache is empty and
        // is answered from the database.
        User logged = (User) answer(startApp()::getCurrentUser);
        assertEquals(43, logged.id);
        assertEquals("navy", logged.organizationHostName);
    }
}
