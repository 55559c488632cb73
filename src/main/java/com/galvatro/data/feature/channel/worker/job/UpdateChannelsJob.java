/*
 * Job that updates one channel's local record for a user. onRun opens a new SQLiteDatabaseImpl and
 * subscribes to updateChannel on the io scheduler, then returns at once, so the job queue counts
 * the job as finished before the update completes. Like the other channel jobs, it waits for
 * network through its Params.
 */
package com.galvatro.data.feature.channel.worker.job;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.jobschedular.BaseJob;
import com.path.android.jobqueue.Params;

import javax.inject.Inject;

import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class UpdateChannelsJob extends BaseJob {


    int mUid;
    int mChannelId;

    @Inject
    public UpdateChannelsJob(int priority, int mChannelId, int mUid) {
        super(new Params(priority).requireNetwork());
        // The this. qualifier is needed because the parameters share the field names; without it
        // each assignment would write a parameter to itself and the fields would stay 0.
        this.mUid = mUid;
        this.mChannelId = mChannelId;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {

        SQLiteDatabaseImpl database = new SQLiteDatabaseImpl(getApplicationContext());

        // The updateChannel result is used only for a debug log.
        database.updateChannel(mChannelId, mUid)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new SingleSubscriber<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        if (EdDataConstant.enableLog) {
                            Timber.d("Channel updated succesfully ==>> " + aBoolean);
                        }
                    }

                    // Errors from updateChannel are handled here, logged only in debug builds, so
                    // onRun does not throw for them.
                    @Override
                    public void onError(Throwable error) {
                        if (EdDataConstant.enableLog) {
                            Timber.e("Exception caught in UpdateChannelsJob onError ==>> "+
                                    error.getMessage());
                        }
                    }
                });
    }

    @Override
    public void onCancel() {

    }
}
