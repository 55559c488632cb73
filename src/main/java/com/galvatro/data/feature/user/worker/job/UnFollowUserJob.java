/*
 * Removes a follow relation in the local database, then publishes the refreshed following count on
 * the default EventBus. The unfollow runs synchronously inside onRun, while the count is read
 * asynchronously on the io scheduler. The event can therefore arrive after onRun has returned.
 */
package com.galvatro.data.feature.user.worker.job;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.database.Database;
import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.jobschedular.BaseJob;
import com.galvatro.domain.feature.user.event.SyncFollowingUsersEvent;
import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Job that calls unFollowUser for the given user, uid and screen type, then reads countFollowing for
 * the uid and posts the count as a SyncFollowingUsersEvent.
 */
public class UnFollowUserJob extends BaseJob {

    int mUserId;
    int mUid;
    String mScreenType;

    @Inject
    public UnFollowUserJob(int priority, int userId, int uid,String screenType) {
        super(new Params(priority).requireNetwork());
        mUserId = userId;
        mUid = uid;
        mScreenType = screenType;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Database database = new SQLiteDatabaseImpl(getApplicationContext());
        // A throw here ends onRun before the count is read, and the queue then consults
        // shouldReRunOnThrowable to decide on a rerun.
        database.unFollowUser(mUserId, mUid, mScreenType);
        // Errors from this Single reach onError below and are only logged, never rethrown, so a
        // failed count never makes the job rerun.
        database.countFollowing(mUid)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new SingleSubscriber<Integer>() {
                    @Override
                    public void onSuccess(Integer cards) {
                        SyncFollowingUsersEvent syncFollowingUsersEvent = new SyncFollowingUsersEvent();
                        syncFollowingUsersEvent.count = cards;
                        EventBus.getDefault().post(syncFollowingUsersEvent);
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (EdDataConstant.enableLog) Timber.d("Could not get Following Users Count from DB");
                    }
                });
    }

    @Override
    public void onCancel() {

    }

    /**
     * Logs every failure message unconditionally, unlike the enableLog-gated logging elsewhere,
     * then leaves the rerun decision to the base job.
     */
    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        Timber.e("throwable" + throwable.getMessage());
        return super.shouldReRunOnThrowable(throwable, runCount, maxRunCount);
    }
}
