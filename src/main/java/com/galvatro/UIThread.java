/*
 * Supplies Android's main-thread scheduler as the post-execution thread, as one injected singleton
 * whose getScheduler also logs each call when the data-layer log flag is on.
 */
package com.galvatro;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.executor.PostExecutionThread;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

@Singleton
public class UIThread implements PostExecutionThread {
    @Inject
    public UIThread() {

    }
    @Override
    public Scheduler getScheduler() {
        if (EdDataConstant.enableLog) {
            Timber.d("called getScheduler!");
        }
        return AndroidSchedulers.mainThread();
    }
}
