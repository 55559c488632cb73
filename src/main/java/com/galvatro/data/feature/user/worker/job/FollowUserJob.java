/*
 * Follows a user in the local SQLite store when the job runs, then counts the local user's
 * followings. That count is posted as a SyncFollowingUsersEvent. The count is read through a
 * Single on the io scheduler, so the event is posted from an io thread and may arrive after onRun
 * has returned. onAdded and onCancel do nothing.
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
 * Job that follows a user in the DB
 * and posts the updated following users count.
 */

public class FollowUserJob extends BaseJob {

    int mUserId;
    int mUid;
    String mScreenType;

    @Inject
    public FollowUserJob(int priority, int userId, int uid, String screenType) {
        super(new Params(priority).requireNetwork());
        this.mUserId = userId;
        this.mUid = uid;

        this.mScreenType = screenType;
    }


    @Override
    public void onRun() throws Throwable {
        Database db = new SQLiteDatabaseImpl(getApplicationContext());
        // The return value of followUser is not used. Only the countFollowing result below reaches
        // listeners.
        db.followUser(mUserId,mUid,mScreenType);

        // Errors from this Single go to onError below and are not thrown out of onRun. They
        // therefore never reach shouldReRunOnThrowable.
        db.countFollowing(mUid)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new SingleSubscriber<Integer>() {
                    @Override
                    public void onSuccess(Integer followingCount) {
                        SyncFollowingUsersEvent syncFollowingUsersEvent = new SyncFollowingUsersEvent();
                        syncFollowingUsersEvent.count = followingCount;
                        EventBus.getDefault().post(syncFollowingUsersEvent);
                    }

                    @Override
                    public void onError(Throwable error) {
                       // When the count fails, no event is posted, so listeners keep whatever
                       // count they last received.
                       if (EdDataConstant.enableLog)  Timber.d("Could not get Following Users Count from DB");
                    }
                });


    }


    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // This line logs even when enableLog is off, unlike the other log call in this class. The
        // retry decision is left to BaseJob.
        Timber.e("throwable" + throwable.getMessage());
        return super.shouldReRunOnThrowable(throwable, runCount, maxRunCount);
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onCancel() {

    }
}
