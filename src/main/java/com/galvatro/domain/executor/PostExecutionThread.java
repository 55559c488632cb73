package com.galvatro.domain.executor;

import rx.Scheduler;

/**
 * The thread on which use cases deliver their results (the UI thread in the app).
 */
public interface PostExecutionThread {
    Scheduler getScheduler();
}
