/*
 * Checks that GetChannelList subscribes to the repository's suggested-channels Single on the
 * ThreadExecutor's thread and hands the outcome to the subscriber on the PostExecutionThread's
 * scheduler. Two single-thread executors with named threads back those two abstractions. A
 * dynamic-proxy repository records in workThread the thread that subscribed to its Single. run
 * blocks on a latch until either callback has written the outcome and its own thread's name, and
 * each test then compares both names.
 */
package com.galvatro.domain.feature.channel.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GetChannelListTest {

    /**
     * Each executor owns exactly one thread, and the assertions compare thread names, so work and
     * delivery can be told apart by name alone.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> new Thread(r, "worker"));
    private final ExecutorService main = Executors.newSingleThreadExecutor(r -> new Thread(r, "main-ui"));
    /**
     * ThreadExecutor is built from a method reference, so everything it is given runs on the
     * single worker thread.
     */
    private final ThreadExecutor threadExecutor = worker::execute;
    /**
     * A scheduler over the main-ui executor; anything scheduled on it runs on that executor's one
     * thread.
     */
    private final PostExecutionThread postExecutionThread = () -> Schedulers.from(main);
    /**
     * Written on whichever thread subscribes and read on the test thread; AtomicReference makes
     * that cross-thread write visible.
     */
    private final AtomicReference<String> workThread = new AtomicReference<>();

    @After
    public void stop() {
        // shutdownNow interrupts both threads so the executors do not outlive the test that made
        // them.
        worker.shutdownNow();
        main.shutdownNow();
    }

    private ChannelRepository repository(Single<Object> answer) {
        // A JDK dynamic proxy implements ChannelRepository, and every call on it goes to the
        // lambda below.
        return (ChannelRepository) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{ChannelRepository.class}, (proxy, method, args) -> {
                    // Any other repository method fails here, on the thread that called it.
                    assertEquals("getSuggestedChannels", method.getName());
                    // defer runs its lambda only at subscription, so workThread records the
                    // subscribing thread and not the thread that built the use case.
                    return Single.defer(() -> {
                        workThread.set(Thread.currentThread().getName());
                        return answer;
                    });
                });
    }

    private String[] run(Single<Object> answer) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // Slot 0 holds "success:" or "error:" followed by the value or the error message. Slot 1
        // holds the name of the thread the callback ran on.
        String[] result = new String[2];
        // The proxy ignores its args, so the trailing arguments of fetchChannelList do not shape
        // these outcomes.
        new GetChannelList(repository(answer), threadExecutor, postExecutionThread).fetchChannelList(
                new SingleSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object value) {
                        result[0] = "success:" + value;
                        result[1] = Thread.currentThread().getName();
                        done.countDown();
                    }

                    @Override
                    public void onError(Throwable error) {
                        result[0] = "error:" + error.getMessage();
                        result[1] = Thread.currentThread().getName();
                        done.countDown();
                    }
                }, 1, 0, 10, true, false, false, "", null);
        // Waits at most five seconds for either callback; a timeout fails the test instead of
        // hanging it.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        return result;
    }

    @Test
    public void worksOnTheExecutorAndDeliversOnThePostExecutionThread() throws Exception {
        String[] result = run(Single.just("channels"));
        assertEquals("success:channels", result[0]);
        // The deferred Single was subscribed on the worker thread, not on the test thread.
        assertEquals("worker", workThread.get());
        assertEquals("main-ui", result[1]);
    }

    @Test
    public void failureReachesOnError() throws Exception {
        // An error's message reaches onError, and it too arrives on main-ui rather than on worker.
        String[] result = run(Single.error(new IllegalStateException("offline")));
        assertEquals("error:offline", result[0]);
        assertEquals("main-ui", result[1]);
    }
}
