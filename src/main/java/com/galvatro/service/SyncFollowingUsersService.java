/*
 * Runs as a scheduled background job that copies the users the current user follows from the cloud
 * API into the local database. onStartJob builds the database, cloud and sync helpers, waits for
 * the REST service to be prepared, then resolves the current user's uid. It counts the following
 * users stored locally and fetches at least that many from the cloud. Each fetched People value is
 * saved and announced on the EventBus with its size. Every path, whether it succeeds or fails,
 * ends in finishJob, which tells the scheduler the job is done and drops the per-job helpers but
 * keeps uid.
 */
package com.galvatro.service;

import android.app.Application;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.galvatro.data.cloud.impl.GalvaTroCloudImpl;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.database.Database;
import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.domain.feature.user.event.SyncFollowingUsersEvent;
import com.galvatro.domain.model.User;
import com.galvatro.model.People;
import com.galvatro.service.servicelistener.AppSyncFeatureListener;
import com.galvatro.util.AppSyncUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscriber;
import rx.schedulers.Schedulers;

import timber.log.Timber;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class SyncFollowingUsersService extends JobService {
    /**
     * Set in onStartJob and nulled by finishJob; that null state is what keeps jobFinished from
     * being sent twice.
     */
    JobParameters jobParameters;
    /**
     * database, cloud and appSync are created on demand for each job and cleared when it ends, so
     * the next job builds fresh ones.
     */
    Database database = null;
    GalvaTroCloudImpl cloud = null;
    AppSyncUtil appSync = null;
    /**
     * Stays zero until the current user is loaded, and finishJob does not reset it, so later jobs
     * on this same instance skip the lookup.
     */
    int uid;

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        try {
            // The helpers must exist before prepareRestApiService is called on appSync just below.
            initDependencies(getApplicationContext());
            this.jobParameters = jobParameters;
            // The sync starts only once the REST service reports it is ready, and it uses the
            // cloud and database fields as they stand when that callback fires.
            this.appSync.prepareRestApiService(new AppSyncFeatureListener() {
                @Override
                public void onRestApiServicePrepared() {
                    syncFollowingUsers(cloud, database);
                }
            });
        } catch (Throwable throwable) {
            if (EdDataConstant.enableLog) {
                Timber.e("Failed to Sync Following Users ==>> " + throwable.getMessage());
            }
        }
        // Returning true tells the scheduler the work goes on asynchronously and will be closed by
        // a later jobFinished call.
        return true;
    }

    /**
     * Each helper is built only if it is still null, so a second call within one job reuses the
     * same instances; a null context leaves all three unset.
     */
    private void initDependencies(Context context) {
        if (context != null) {
            if (this.database == null) {
                this.database = new SQLiteDatabaseImpl(context);
            }

            if (this.cloud == null) {
                this.cloud = new GalvaTroCloudImpl(context);
            }

            if (this.appSync == null) {
                // The cast relies on getApplicationContext having returned the Application object.
                this.appSync = new AppSyncUtil((Application) context);
            }
        }
    }

    /**
     * Several callbacks can reach this. After the first call jobParameters is null, so jobFinished
     * is sent at most once per job. Passing false asks the scheduler not to reschedule. uid is
     * not cleared, so it outlives the job.
     */
    private void finishJob() {
        try {
            if (this.jobParameters != null) {
                jobFinished(this.jobParameters, false);
            }
        } catch (Exception ex) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception in background service==>> " + ex.getMessage());
            }
        }

        this.database = null;
        this.cloud = null;
        this.appSync = null;
        this.jobParameters = null;
    }

    /**
     * Called when the scheduler stops the job early. Callbacks still running keep their captured
     * cloud and database, and their own later finishJob calls send nothing because jobParameters
     * is already null.
     */
    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        finishJob();
        // false asks the scheduler not to retry this stopped job.
        return false;
    }

    /**
     * The database is asked for the current user only while uid is still zero or negative.
     */
    public void syncFollowingUsers(GalvaTroCloudImpl cloud, Database database) {
        try {
            // the current user is loaded only once and then kept for later runs
            if (this.uid > 0) {
                syncFollowingUsersFromCloudToDB(cloud, database);
            } else {
                // The user is read and delivered on the io scheduler, so the database read stays
                // off the calling thread.
                Single<User> userSubscriber = database
                        .loadCurrentUser().subscribeOn(Schedulers.io()).observeOn(Schedulers.io());

                userSubscriber.subscribe(new SingleSubscriber<User>() {
                    @Override
                    public void onSuccess(User value) {
                        // uid must be stored before the fetch, because the count, the save and
                        // later runs all read this field.
                        uid = value.uid;
                        syncFollowingUsersFromCloudToDB(cloud, database);
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (EdDataConstant.enableLog) {
                            Timber.e("Cannot get user:  " + error.getMessage());
                        }
                        finishJob();
                    }
                });
            }
        } catch (Throwable throwable) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in syncFollowingUsers ==>> %s", throwable.getMessage());
            }
            finishJob();
        }
    }

    public void syncFollowingUsersFromCloudToDB(GalvaTroCloudImpl cloud, Database database) {
        try {
            Single<Integer> userSubscriber = database
                    .countFollowingUsers(uid).subscribeOn(Schedulers.io()).observeOn(Schedulers.io());

            userSubscriber.subscribe(new SingleSubscriber<Integer>() {
                @Override
                public void onError(Throwable theThrowable) {
                    finishJob();
                }

                @Override
                public void onSuccess(Integer aInteger) {
                    // A stored count of zero or less skips the cloud entirely. For example, 3
                    // stored users raise the limit to 10, 25 stay 25, and 0 ends the job at once.
                    if (aInteger > 0) {
                        // request at least 10 users
                        aInteger = (aInteger < 10) ? 10 : aInteger;

                        Observable<People> observable =
                                getFollowingUsers(cloud, aInteger, 0)
                                        .subscribeOn(Schedulers.io()).observeOn(Schedulers.io());

                        // The Observable may emit several People values. Each one is saved and
                        // announced, and only completion or an error ends the job.
                        observable.subscribe(new Subscriber<People>() {
                            @Override
                            public void onCompleted() {
                                finishJob();
                            }

                            @Override
                            public void onError(Throwable error) {
                                finishJob();
                            }

                            @Override
                            public void onNext(People value) {
                                handlePeople(value);
                            }

                            // saveFollowingUsers receives the fetched users with uid. The
                            // event carries the size of that list, which is 0 for an empty result.
                            public void handlePeople(People people) {
                                List<User> users = UserEntityDataMapper.mapPeople(people).users;
                                database.saveFollowingUsers(users, uid);

                                SyncFollowingUsersEvent event = new SyncFollowingUsersEvent();
                                event.count = users.size();
                                EventBus.getDefault().post(event);
                            }
                        });
                    } else {
                        // An empty local list means the job ends without calling the cloud.
                        finishJob();
                    }
                }
            });
        } catch (Throwable throwable) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in syncFollowingUsersFromCloudToDB ==>> %s", throwable.getMessage());
            }
            finishJob();
        }
    }

    /**
     * Forwards limit and offset unchanged to fetchFollowingUsers; the only caller here always
     * passes offset 0, so the first page is fetched each run.
     */
    public Observable<People> getFollowingUsers(GalvaTroCloudImpl cloudImpl, int limit, int offset) {
        return cloudImpl.fetchFollowingUsers(limit, offset);
    }

}
