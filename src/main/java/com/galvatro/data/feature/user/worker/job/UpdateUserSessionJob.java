/*
 * Records the uid and oid pair as the session cache entry in the local database. Unlike the other
 * user jobs here, its Params do not require a network, so the queue can run it without
 * connectivity.
 */
package com.galvatro.data.feature.user.worker.job;

import android.content.Context;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.database.Database;
import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.jobschedular.BaseJob;
import com.galvatro.domain.model.Cache;
import com.path.android.jobqueue.Params;

import javax.inject.Inject;

import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class UpdateUserSessionJob extends BaseJob {
    private Context mContext;
    int mUid;
    int mOid;

    @Inject
    public UpdateUserSessionJob(int priority, Context context, int uid, int oid) {
        super(new Params(priority));
        mContext = context;
        mUid = uid;
        mOid = oid;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Database database = new SQLiteDatabaseImpl(getApplicationContext());
        // Only uid and oid are set on this new Cache before it is handed to updateCache.
        Cache cache = new Cache();
        cache.uid = mUid;
        cache.oid = mOid;
        // The result is consumed on the io scheduler, so onRun returns before the update
        // completes. Success and failure are both only logged, and only when enableLog is set, so
        // a failed update never makes the job rerun.
        database.updateCache(cache)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new SingleSubscriber<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        if (EdDataConstant.enableLog) Timber.d("User Session Updated onSuccess ==>> "+aBoolean);
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (EdDataConstant.enableLog) Timber.e("User Session onError ==>> "+error.getMessage());
                    }
                });

    }

    @Override
    public void onCancel() {
        // job was just cancelled
    }
}
