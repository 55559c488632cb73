// Stand-in for com.path.android.jobqueue.Job of android-priority-jobqueue 1.3.x (only 1.1.2 is served).
package com.path.android.jobqueue;

import android.content.Context;

public abstract class Job {
    static final int DEFAULT_RETRY_LIMIT = 20;

    private final int priority;
    private final boolean requiresNetwork;
    private transient Context applicationContext;

    protected Job(Params params) {
        this.priority = params.priority;
        this.requiresNetwork = params.requiresNetwork;
    }

    /** Called once the job is in the queue, before it runs. */
    public abstract void onAdded();

    /** The work; a throwable asks {@link #shouldReRunOnThrowable(Throwable, int, int)} whether to run again. */
    public abstract void onRun() throws Throwable;

    /** Called when the job will not run again after a failure. */
    protected abstract void onCancel();

    /**
     * Decides what happens after {@link #onRun()} threw. Returning null means retry. The job runs at most
     * {@link #getRetryLimit()} times.
     */
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.RETRY;
    }

    protected int getRetryLimit() {
        return DEFAULT_RETRY_LIMIT;
    }

    public final int getPriority() {
        return priority;
    }

    public final boolean requiresNetwork() {
        return requiresNetwork;
    }

    public final Context getApplicationContext() {
        return applicationContext;
    }

    final void setApplicationContext(Context context) {
        this.applicationContext = context;
    }
}
