package com.galvatro.data.executor;

import android.support.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.executor.ThreadExecutor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * Custom {@link java.util.concurrent.ThreadPoolExecutor} implementation.
 * If runnable task is rejected then it is re-added to queue
 */
@Singleton
public class JobExecutor implements ThreadExecutor {
    private final ThreadPoolExecutor threadPoolExecutor;

    // Sets the amount of time an idle thread will wait for a task before terminating
    private static final int KEEP_ALIVE_TIME = 30;

    // Sets the Time Unit to seconds
    private static final TimeUnit KEEP_ALIVE_TIME_UNIT = TimeUnit.SECONDS;
    /**
     * Core threads stay alive when idle. The 30-second keep-alive applies only to threads above
     * this count.
     */
    private static final int CORE_POOL_SIZE = 8;
    private static final int MAX_POOL_SIZE = 10;

    @Inject
    public JobExecutor() {
        // The queue is unbounded, so execute() normally queues tasks rather than rejecting them
        // once all 8 core threads are busy.
        final LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
        final JobThreadFactory jobThreadFactory = new JobThreadFactory();

        /*
         * ThreadPoolExecutor creates a pool of threads. When a request is made to process a task,
         * the ThreadPoolExecutor uses existing threads if available or spawn a new thread.
         * After completing a task, a thread returns to ThreadPoolExecutor pool for further tasks.
         */
        threadPoolExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_TIME,
                KEEP_ALIVE_TIME_UNIT, queue, jobThreadFactory, new RejectedExecutionHandler() {
                    @Override
                    //This function is invoked when a task is rejected by the executor.
                    public void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
                        try {
                            // Once the pool is shut down, a rejected task is dropped silently
                            // instead of being queued into a pool that will never run it.
                            if (!executor.isShutdown()) {
                                // put() blocks the submitting thread until the queue accepts the
                                // task.
                                executor.getQueue().put(runnable);
                            }
                        } catch (InterruptedException e) {
                            // This wraps the interrupt so it can leave rejectedExecution().
                            // execute() below catches it, so the submitter never sees it.
                            throw new RuntimeException("Interrupted while submitting task", e);
                        }
                    }
                });

        /*
         * RejectedExecutionHandler - A handler for tasks that cannot be executed by a
         * ThreadPoolExecutor.
         */
    }

    /**
     * JobThreadFactory is a class that implements ThreadFactory interface required by
     * ThreadPoolExecutor to create new threads as needed
     */
    static class JobThreadFactory implements ThreadFactory {
        private static final String NAME_PREFIX = "android_";
        /**
         * This counter starts at 0 and increments per thread, giving names android_0, android_1
         * and so on.
         */
        private int threadNumber = 0;

        private JobThreadFactory() {}

        //ThreadFactory is an interface for creating new threads as needed.
        @Override
        // This method creates and returns a new Thread object.
        public Thread newThread(@NonNull Runnable runnable) {
            //Each new thread is created with a unique name.
            return new Thread(runnable, NAME_PREFIX + threadNumber++);
        }
    }

    @Override
    public void execute(@NonNull Runnable runnable) {
        /*
         * Runnable is an interface, every class that implements the Runnable interface is a task
         * that is executed by threads.
         */
        try {
            // Any failure here, including the handler's RuntimeException, is caught and not
            // rethrown. The task is then lost.
            threadPoolExecutor.execute(runnable);
        } catch (Throwable ex) {
            // Logging only happens when LOGGING_ENABLED is set. Otherwise a failed submit leaves
            // no trace.
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught in execute ==>> " + ex.getMessage());
        }
    }
}
