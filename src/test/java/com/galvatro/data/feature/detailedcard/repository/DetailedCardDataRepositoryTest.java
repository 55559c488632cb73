/*
 * Runs DetailedCardDataRepository against a MockWebServer, with a real SQLite store, an in-memory
 * cache and a CardWorker on a priority job queue. Before each test, setup points the REST service
 * at the server and wires one cache into both the store factory and the worker. loadCard with true
 * must reach the server. The job queue then writes the card into the cache in the background, and
 * the tests poll for that. Later reads are checked against the cache: a read with false, or a read
 * with true while the server answers 500, must come from it, and an uncached card read during an
 * outage must fail.
 */
package com.galvatro.data.feature.detailedcard.repository;

import android.content.Context;

import com.galvatro.data.cache.impl.InMemoryCacheImpl;
import com.galvatro.data.cloud.impl.GalvaTroCloudImpl;
import com.galvatro.data.database.DatabaseProvider;
import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.feature.detailedcard.repository.datasource.DetailedCardDataStoreFactory;
import com.galvatro.data.feature.detailedcard.worker.CardWorker;
import com.galvatro.data.feature.restapiservice.repository.RestApiServiceDataRepository;
import com.galvatro.data.feature.restapiservice.repository.datasource.RestApiServiceDataStoreFactory;
import com.galvatro.data.feature.restapiservice.worker.RestApiServiceWorker;
import com.galvatro.data.interceptor.DefaultInterceptor;
import com.galvatro.data.jobschedular.BaseJob;
import com.galvatro.domain.exception.InternalServerException;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.RestAPIServiceParameters;
import com.path.android.jobqueue.JobManager;
import com.path.android.jobqueue.config.Configuration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import rx.Single;
import rx.SingleSubscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * DetailedCardDataRepository as ApplicationModule builds it: its store factory over
 * GalvaTroCloudImpl (pointed at a MockWebServer), SQLiteDatabaseImpl and InMemoryCacheImpl, and
 * CardWorker over the priority job queue configured as ApplicationModule.jobManager() configures it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DetailedCardDataRepositoryTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();
    private InMemoryCacheImpl cache;
    private DetailedCardDataRepository repository;

    @Before
    public void wire() throws Exception {
        // The server must be started before server.url can hand out its address below.
        server.start();
        // Robolectric does not start content providers on its own, so DatabaseProvider is
        // registered here before SQLiteDatabaseImpl is built.
        Robolectric.setupContentProvider(DatabaseProvider.class);
        GalvaTroCloudImpl cloud = new GalvaTroCloudImpl(context);
        RestAPIServiceParameters parameters = new RestAPIServiceParameters();
        // The endpoint is the server's root. The path checked in the first test shows card
        // requests landing on this server.
        parameters.endpoint = server.url("/").toString();
        new RestApiServiceDataRepository(new RestApiServiceDataStoreFactory(context, new RestApiServiceWorker()))
                .requestService(parameters).toBlocking().value();

        // ApplicationModule.jobManager(), less the application component's injection.
        Configuration configuration = new Configuration.Builder(context)
                .consumerKeepAlive(45)
                .maxConsumerCount(3)
                .minConsumerCount(1)
                .injector(job -> BaseJob.class.cast(job))
                .build();
        // The builder settings keep one to three consumers, each kept alive 45 seconds, and cast
        // every job to BaseJob.
        JobManager jobManager = new JobManager(context, configuration);

        // The test keeps this cache, which is also given to both the store factory and CardWorker,
        // so awaitCached can read what the job queue stored.
        cache = new InMemoryCacheImpl(context);
        repository = new DetailedCardDataRepository(
                new DetailedCardDataStoreFactory(context, cloud, new SQLiteDatabaseImpl(context), cache),
                new CardWorker(jobManager, cache));
    }

    @After
    public void stop() throws Exception {
        // DefaultInterceptor is reached through getInstance, so its state outlives a test;
        // clearing the domain keeps one test's server address out of the next.
        DefaultInterceptor.getInstance(context).clearDomain();
        server.shutdown();
    }

    /** The one signal of the Single; Retrofit answers on the main looper, which the test runs. */
    private static Object await(Single<?> single) throws InterruptedException {
        // A thread-safe list, because the callback may run on a thread other than the polling loop
        // below.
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
        // Each pass idles the main looper so posted callbacks run, then sleeps 5 ms, for at most
        // 10 seconds.
        long deadline = System.currentTimeMillis() + 10_000;
        while (signals.isEmpty() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        // Zero signals means a timeout; the message then prints the empty list.
        assertEquals("one signal: " + signals, 1, signals.size());
        // Either the value or the Throwable, so callers check its type.
        return signals.get(0);
    }

    /** Waits for the job queue to have put this version of the card into the cache. */
    private void awaitCached(String cardId, String title) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < deadline) {
            // Matching the title as well as presence keeps a stale "First" copy from ending the
            // wait for "Second".
            if (cache.isCardCached(cardId) && title.equals(cache.getCard(cardId).toBlocking().value().title)) {
                return;
            }
            Thread.sleep(5);
        }
        throw new AssertionError("card " + cardId + " \"" + title + "\" never reached the cache");
    }

    /**
     * A JSON card whose message is "About " plus the title, e.g. id c1 and title First give
     * message "About First".
     */
    private static MockResponse card(String id, String title) {
        return new MockResponse().setHeader("Content-Type", "application/json")
                .setBody("{\"id\":\"" + id + "\",\"title\":\"" + title + "\",\"message\":\"About " + title + "\"}");
    }

    private String titleOf(Single<Card> single) throws InterruptedException {
        Object answer = await(single);
        // On an error, the message shows the Throwable instead of a bare type failure.
        assertTrue(String.valueOf(answer), answer instanceof Card);
        return ((Card) answer).title;
    }

    @Test
    public void theJobQueueStoresTheFetchedCardForLaterReads() throws Exception {
        server.enqueue(card("c1", "First"));
        assertEquals("First", titleOf(repository.loadCard("c1", true)));
        // Reading the first request confirms the id goes in the path with new_response=true.
        assertEquals("/api/v2/cards/c1?new_response=true", server.takeRequest().getPath());

        awaitCached("c1", "First");
        assertEquals("First", titleOf(repository.loadCard("c1", false)));
        // Still one request: the read with false was served from the cache.
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void freshCardWhileTheCloudAnswersCachedCopyWhenItFails() throws Exception {
        // MockWebServer answers in queue order: two cards, then 500 for every later request.
        server.enqueue(card("c1", "First"));
        server.enqueue(card("c1", "Second"));
        server.enqueue(new MockResponse().setResponseCode(500).setBody("down"));
        server.enqueue(new MockResponse().setResponseCode(500).setBody("down"));

        assertEquals("First", titleOf(repository.loadCard("c1", true)));
        awaitCached("c1", "First");
        assertEquals("Second", titleOf(repository.loadCard("c1", true)));
        awaitCached("c1", "Second");

        // The third request gets a 500, so "Second" must come from the cache.
        assertEquals("Second", titleOf(repository.loadCard("c1", true)));
        Object uncached = await(repository.loadCard("c2", true));
        // The fourth request also fails, and with no cached c2 the error reaches the subscriber.
        assertTrue(String.valueOf(uncached), uncached instanceof InternalServerException);
        // Four requests, one per loadCard with true.
        assertEquals(4, server.getRequestCount());
    }
}
