/*
 * A background job that writes an access token onto the currently stored user. onRun opens the
 * SQLite database and loads the current user on the io scheduler. Only if that user has a positive
 * id and a positive organization id does it chain updateAccessToken with the token given at
 * construction. The outcome is logged only when EdDataConstant.enableLog is set. Both steps are
 * subscribed on Schedulers.io(), so onRun can return before the token is actually written.
 */
package com.galvatro.data.feature.restapiservice.worker.Job;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.database.Database;
import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.jobschedular.BaseJob;
import com.galvatro.domain.model.User;
import com.path.android.jobqueue.Params;

import javax.inject.Inject;

import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class SaveAccessTokenJob extends BaseJob {

    /**
     * Set once in the constructor and read later inside onRun's callbacks, which run on an io
     * thread.
     */
    String mAccessToken;


    @Inject
    public SaveAccessTokenJob(int priority, String accessToken) {
        // The caller chooses the priority. requireNetwork makes the job queue hold the job until a
        // network is available, even though onRun only touches the local database.
        super(new Params(priority).requireNetwork());
        this.mAccessToken = accessToken;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // A fresh database instance is created on each run from the job's application context.
        Database database = new SQLiteDatabaseImpl(getApplicationContext());
        database.loadCurrentUser().subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new SingleSubscriber<User>() {
                    @Override
                    public void onSuccess(User user) {
                        // A null user maps both ids to 0, and the check below rejects 0, so no
                        // update is issued.
                        int userId = user != null ? user.id : 0;
                        int organisationId = user != null ? user.organizationId : 0;

                        // Both ids must be positive. For example, user id 7 with organization id 0
                        // skips the save without any log.
                        if (userId > 0 && organisationId > 0) {
                            database.updateAccessToken(mAccessToken, userId, organisationId)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(Schedulers.io())
                                    .subscribe(new SingleSubscriber<Boolean>() {
                                        @Override
                                        public void onSuccess(Boolean savedSuccessfully) {
                                            if (EdDataConstant.enableLog)
                                                Timber.d("Access Token Saved Successfully ==>> " + savedSuccessfully);
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            if (EdDataConstant.enableLog)
                                                Timber.e("Access Token NOT saved Successfully ==>> " + e.getMessage());
                                        }
                                    });
                        }
                    }

                    // A failed user load is ignored: no update is attempted and nothing is logged.
                    @Override
                    public void onError(Throwable error) {

                    }
                });
    }

    @Override
    public void onCancel() {
    }
}
