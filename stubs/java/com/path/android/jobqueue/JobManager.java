// Stand-in for com.path.android.jobqueue.JobManager of android-priority-jobqueue 1.3.x (only 1.1.2 is served):
// an in-memory queue ordered by priority, run by a pool of background consumer threads.
package com.path.android.jobqueue;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.path.android.jobqueue.config.Configuration;
import com.path.android.jobqueue.di.DependencyInjector;

import java.util.Comparator;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class JobManager {
    private static final String TAG = "JobManager";
    private static final long NETWORK_RECHECK_MS = 1000;

    private final Context appContext;
    private final int keepAliveMs;
    private final int maxConsumers;
    private final int minConsumers;
    private final DependencyInjector dependencyInjector;

    private final Object lock = new Object();
    private final TreeSet<JobHolder> queue = new TreeSet<>(new Comparator<JobHolder>() {
        @Override
        public int compare(JobHolder a, JobHolder b) {
            if (a.priority != b.priority) {
                return a.priority > b.priority ? -1 : 1;
            }
            return a.insertionOrder < b.insertionOrder ? -1 : (a.insertionOrder == b.insertionOrder ? 0 : 1);
        }
    });
    private long insertionCounter;
    private int consumerCount;
    private int idleConsumerCount;
    private final AtomicInteger threadNumber = new AtomicInteger();
    private final ExecutorService addExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "job-manager-add");
            thread.setDaemon(true);
            return thread;
        }
    });

    public JobManager(Context context, Configuration config) {
        Context app = context.getApplicationContext();
        this.appContext = app != null ? app : context;
        this.keepAliveMs = (int) TimeUnit.SECONDS.toMillis(config.getConsumerKeepAlive());
        this.maxConsumers = config.getMaxConsumerCount();
        this.minConsumers = config.getMinConsumerCount();
        this.dependencyInjector = config.getDependencyInjector();
        synchronized (lock) {
            while (consumerCount < minConsumers) {
                startConsumer();
            }
        }
    }

    /** Adds the job from a background thread: injection and onAdded run there, then a consumer runs it. */
    public void addJobInBackground(final Job job) {
        addExecutor.execute(new Runnable() {
            @Override
            public void run() {
                addJob(job);
            }
        });
    }

    private void addJob(Job job) {
        job.setApplicationContext(appContext);
        try {
            if (dependencyInjector != null) {
                dependencyInjector.inject(job);
            }
            job.onAdded();
        } catch (Throwable t) {
            Log.e(TAG, "could not add job " + job.getClass().getName(), t);
            return;
        }
        synchronized (lock) {
            enqueue(new JobHolder(job, job.getPriority(), insertionCounter++));
        }
    }

    private void enqueue(JobHolder holder) {
        queue.add(holder);
        if (idleConsumerCount == 0 && consumerCount < maxConsumers) {
            startConsumer();
        }
        lock.notifyAll();
    }

    private void startConsumer() {
        consumerCount++;
        Thread thread = new Thread(new Consumer(), "job-consumer-" + threadNumber.incrementAndGet());
        thread.setDaemon(true);
        thread.start();
    }

    private boolean isNetworkConnected() {
        try {
            ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return true;
            }
            NetworkInfo info = cm.getActiveNetworkInfo();
            return info != null && info.isConnectedOrConnecting();
        } catch (SecurityException e) {
            return true;
        }
    }

    /** Takes the first job, by priority then order of adding, that may run now; null if none. Holds lock. */
    private JobHolder takeRunnable(long now, boolean networkUp) {
        Iterator<JobHolder> it = queue.iterator();
        while (it.hasNext()) {
            JobHolder holder = it.next();
            if (holder.runAfterMs <= now && (networkUp || !holder.job.requiresNetwork())) {
                it.remove();
                return holder;
            }
        }
        return null;
    }

    /** How long to wait before a queued job may become runnable; Long.MAX_VALUE if the queue is empty. Holds lock. */
    private long nextWakeUp(long now, boolean networkUp) {
        long wait = Long.MAX_VALUE;
        for (JobHolder holder : queue) {
            long w = Math.max(1, holder.runAfterMs - now);
            if (holder.job.requiresNetwork() && !networkUp) {
                w = Math.max(w, NETWORK_RECHECK_MS);
            }
            wait = Math.min(wait, w);
        }
        return wait;
    }

    private void run(JobHolder holder) {
        Job job = holder.job;
        holder.runCount++;
        try {
            job.onRun();
            return;
        } catch (Throwable t) {
            int retryLimit = job.getRetryLimit();
            RetryConstraint constraint;
            if (holder.runCount >= retryLimit) {
                constraint = RetryConstraint.CANCEL;
            } else {
                try {
                    constraint = job.shouldReRunOnThrowable(t, holder.runCount, retryLimit);
                } catch (Throwable t2) {
                    Log.e(TAG, "shouldReRunOnThrowable failed", t2);
                    constraint = RetryConstraint.CANCEL;
                }
                if (constraint == null) {
                    constraint = RetryConstraint.RETRY;
                }
            }
            if (constraint.shouldRetry()) {
                if (constraint.getNewPriority() != null) {
                    holder.priority = constraint.getNewPriority();
                }
                Long delay = constraint.getNewDelayInMs();
                holder.runAfterMs = delay != null && delay > 0 ? System.currentTimeMillis() + delay : 0;
                synchronized (lock) {
                    enqueue(holder);
                }
                return;
            }
        }
        try {
            job.onCancel();
        } catch (Throwable t) {
            Log.e(TAG, "onCancel failed for " + job.getClass().getName(), t);
        }
    }

    private class Consumer implements Runnable {
        @Override
        public void run() {
            long idleSince = System.currentTimeMillis();
            while (true) {
                JobHolder holder;
                synchronized (lock) {
                    while (true) {
                        long now = System.currentTimeMillis();
                        boolean networkUp = isNetworkConnected();
                        holder = takeRunnable(now, networkUp);
                        if (holder != null) {
                            break;
                        }
                        long wait = nextWakeUp(now, networkUp);
                        if (consumerCount > minConsumers) {
                            long left = idleSince + keepAliveMs - now;
                            if (left <= 0) {
                                consumerCount--;
                                return;
                            }
                            wait = Math.min(wait, left);
                        }
                        idleConsumerCount++;
                        try {
                            if (wait == Long.MAX_VALUE) {
                                lock.wait();
                            } else {
                                lock.wait(wait);
                            }
                        } catch (InterruptedException e) {
                            consumerCount--;
                            return;
                        } finally {
                            idleConsumerCount--;
                        }
                    }
                }
                JobManager.this.run(holder);
                idleSince = System.currentTimeMillis();
            }
        }
    }

    private static final class JobHolder {
        final Job job;
        final long insertionOrder;
        int priority;
        int runCount;
        long runAfterMs;

        JobHolder(Job job, int priority, long insertionOrder) {
            this.job = job;
            this.priority = priority;
            this.insertionOrder = insertionOrder;
        }
    }
}
