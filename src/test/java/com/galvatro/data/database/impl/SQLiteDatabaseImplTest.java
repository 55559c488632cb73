/*
 * Checks SQLiteDatabaseImpl on Robolectric's SQLite, with DatabaseProvider set up and a fresh
 * database object built on the application context before each test. Each call that returns a
 * Single goes through signals, which records the success value or error delivered during
 * subscribe, and value requires exactly one. The tests cover the current user with its
 * organization, pitch scripts keyed by user id, and which user data store UserDataStoreFactory
 * picks for the following and followers lists.
 */
package com.galvatro.data.database.impl;

import com.galvatro.data.database.DatabaseProvider;
import com.galvatro.data.feature.user.repository.datasource.CloudUserDataStore;
import com.galvatro.data.feature.user.repository.datasource.DBUserDataStore;
import com.galvatro.data.feature.user.repository.datasource.UserDataStore;
import com.galvatro.data.feature.user.repository.datasource.UserDataStoreFactory;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.PYPScript;
import com.galvatro.domain.model.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Single;
import rx.SingleSubscriber;

import static org.junit.Assert.assertEquals;

/**
 * SQLiteDatabaseImpl over the app's DatabaseProvider (installed as the system installs the
 * manifest's provider) and Robolectric's SQLite.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SQLiteDatabaseImplTest {

    private SQLiteDatabaseImpl database;

    @Before
    public void openDatabase() {
        // The provider is set up before the database object that uses it is created.
        Robolectric.setupContentProvider(DatabaseProvider.class);
        database = new SQLiteDatabaseImpl(RuntimeEnvironment.getApplication());
    }

    /** Every signal the Single gives, in order; a Single must give exactly one. */
    private static List<Object> signals(Single<?> single) {
        // The list holds only what arrives while subscribe runs; a Single that emits later, on
        // another thread, leaves it empty, and value then fails.
        List<Object> signals = new ArrayList<>();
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
        return signals;
    }

    private static Object value(Single<?> single) {
        List<Object> signals = signals(single);
        // Requires exactly one signal. An error arrives as a Throwable, so it fails the caller's
        // cast or equality check rather than this one.
        assertEquals("one signal: " + signals, 1, signals.size());
        return signals.get(0);
    }

    @Test
    public void storesTheLoggedUserWithItsOrganizationAndUpdatesIt() {
        Organization organization = new Organization();
        // Organization id 7 matches user.organizationId, so loading the current user brings in the
        // organization's name "Acme" and host "acme".
        organization.id = 7;
        organization.name = "Acme";
        organization.hostName = "acme";
        assertEquals(true, value(database.saveOrganization(organization)));

        User user = new User();
        user.id = 42;
        user.organizationId = 7;
        user.name = "Ada";
        user.email = "ada@example.com";
        // current = 1 marks this row as the user that loadCurrentUser returns.
        user.current = 1;
        assertEquals(true, value(database.saveUser(user)));

        User stored = (User) value(database.loadCurrentUser());
        assertEquals(42, stored.id);
        assertEquals("Ada", stored.name);
        assertEquals("ada@example.com", stored.email);
        assertEquals("Acme", stored.organizationName);
        assertEquals("acme", stored.organizationHostName);

        // updateUser updates the stored row of the user (matched by its local uid) in place.
        stored.name = "Ada Lovelace";
        stored.email = null;
        assertEquals(true, value(database.updateUser(stored)));
        User updated = (User) value(database.loadCurrentUser());
        assertEquals(stored.uid, updated.uid);
        assertEquals("Ada Lovelace", updated.name);
        assertEquals("ada@example.com", updated.email);
    }

    @Test
    public void storesPitchScriptsAndDeletesOne() {
        // Saves two scripts under user id 42; deleting "s1" for that user leaves only "s2", with
        // its text intact.
        for (String id : new String[]{"s1", "s2"}) {
            PYPScript script = new PYPScript();
            script.scriptId = id;
            script.scriptTitle = "Title " + id;
            script.script = "Text " + id;
            assertEquals(true, value(database.savePypScript(script, 42)));
        }
        assertEquals(true, value(database.deletePypScript(42, "s1")));

        @SuppressWarnings("unchecked")
        List<PYPScript> left = (List<PYPScript>) value(database.loadPypScripts(42));
        assertEquals(1, left.size());
        assertEquals("s2", left.get(0).scriptId);
        assertEquals("Text s2", left.get(0).script);
    }

    @Test
    public void theFollowingListIsReadFromItsSavedRowsAndTheFollowersListIsNot() {
        User ann = new User();
        ann.id = 7;
        ann.name = "Ann";
        // saveFollowingUsers returns a plain boolean, not a Single, so it is compared directly.
        assertEquals(true, database.saveFollowingUsers(Collections.singletonList(ann), 42));
        // Only the context and this database are passed to the factory; the other arguments are
        // null.
        UserDataStoreFactory stores = new UserDataStoreFactory(RuntimeEnvironment.getApplication(), null, null, database, null);

        // UserDataRepository.getPeople (the following list) reads through chooseStoreForRecord and
        // getFollowers, getPeopleStream (the followers list) through chooseStoreForEntity.
        UserDataStore following = stores.chooseStoreForRecord(42, 10, 0, false);
        // With the following rows saved, chooseStoreForRecord picks the database store, which
        // reads Ann back. chooseStoreForEntity still picks the cloud store for the same arguments.
        assertEquals(DBUserDataStore.class, following.getClass());
        assertEquals("Ann", following.getFollowers(42, 10, 0).toBlocking().single().users.get(0).name);
        assertEquals(CloudUserDataStore.class, stores.chooseStoreForEntity(42, 10, 0, false).getClass());
    }
}
