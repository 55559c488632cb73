/*
 * Base for queued jobs that turns the queue's rerun callback into one yes/no hook, shouldRetry,
 * mapping true to RETRY and false to CANCEL.
 */
package com.galvatro.data.jobschedular;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class BaseJob extends Job {

    public static final int UI_HIGH = 10;
    public static final int BACKGROUND = 1;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Priority {
    }

    public BaseJob(Params params) {
        super(params);
    }

    /**
     * Returns false unless overridden, so any throwable cancels the job at once; runCount and
     * maxRunCount are not consulted.
     */
    protected boolean shouldRetry(Throwable e) {
        return false;
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return shouldRetry(throwable) ? RetryConstraint.RETRY : RetryConstraint.CANCEL;
    }
}
