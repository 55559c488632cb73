/*
 * Refreshes the stored follower list of the current user. It counts the followers the database
 * holds and, only when there are some, fetches at least that many from the cloud, saves them and
 * posts a SyncFollowerUsersEvent with the number saved. onStartJob creates the database, cloud
 * client and AppSyncUtil and hands startSync to prepareRestApiService as a callback.
 * syncFollowerUsers loads the user when userUid is not yet known, and the count, fetch and save
 * run as nested callbacks on the io scheduler. Unlike the count, the fetch is an Observable, and
 * the job is finished from its onNext rather than its onCompleted.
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
import com.galvatro.domain.feature.user.event.SyncFollowerUsersEvent;
import com.galvatro.domain.model.User;
import com.galvatro.model.People;
import com.galvatro.util.AppSyncUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

import rx.Observable;
import rx.SingleSubscriber;
import rx.Subscriber;
import rx.schedulers.Schedulers;

import timber.log.Timber;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class SyncFollowerUsersService extends JobService {

    Database database = null;
    GalvaTroCloudImpl cloud = null;
    AppSyncUtil syncUtil = null;
    /**
     * Holds the user loaded in syncFollowerUsers.
     */
    User currentUser;
    /**
     * Zero until the user is loaded, and finishJob does not reset it.
     */
    int userUid;

    @Override
    public boolean onStartJob(JobParameters params) {

        try {
            initDependencies(getApplicationContext());
            // Stored in the field declared further down, so finishJob can end the job from an io
            // callback.
            jobParameters = params;

            // The sync begins in AppSyncUtil's callback; onStartJob does not wait for it.
            syncUtil.prepareRestApiService(() -> startSync());

        } catch (Throwable e) {
            if (EdDataConstant.enableLog) Timber.e("Failed to Sync Follower Users ==>> " + e.getMessage());
        }
        // True keeps the job active until finishJob calls jobFinished.
        return true;
    }

    private void startSync(){
        syncFollowerUsers(cloud,database);
    }

    private void initDependencies(Context context){
        if (context == null){
            return;
        }
        if (database == null) {
            database = new SQLiteDatabaseImpl(context);
        }
        if (cloud == null) {
            cloud = new GalvaTroCloudImpl(context);
        }
        if (syncUtil == null){
            syncUtil = new AppSyncUtil((Application)context);
        }
    }



    /**
     * Reports completion without rescheduling and logs a failure from jobFinished. It then nulls
     * the dependencies and parameters, so the next start rebuilds them and a repeated call skips
     * jobFinished.
     */
    private void finishJob(){
        try{
            if(jobParameters != null){
                jobFinished(jobParameters,false);
            }
        }catch (Exception e){
            if (EdDataConstant.enableLog) Timber.e("Exception in background service==>> "+e.getMessage());
        }
        database = null;
        cloud = null;
        syncUtil = null;
        jobParameters = null;
    }


    JobParameters jobParameters;
    /**
     * A stop clears state as a finished run does; false declines a retry.
     */
    @Override
    public boolean onStopJob(JobParameters params) {finishJob();return false;}

    /**
     * Loads the current user if not known yet, then syncs the follower users from the cloud into the database.
     */
    public void syncFollowerUsers(GalvaTroCloudImpl cloud,Database database) {
        try {

            // A known userUid skips the user lookup and goes straight to the count.
            if (userUid > 0) {
                syncFollowerUsersFromCloudToDb(cloud,database);
            } else {
                database.loadCurrentUser()
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(new SingleSubscriber<User>() {
                            @Override
                            public void onSuccess(User user) {
                                currentUser = user;
                                // Only uid is copied as an id, since the follower count and save
                                // take userUid alone.
                                userUid = user.uid;

                                syncFollowerUsersFromCloudToDb(cloud,database);
                            }

                            @Override
                            public void onError(Throwable error) {
                                if (EdDataConstant.enableLog) Timber.e("Cannot get user:  " + error.getMessage());

                                finishJob();
                            }
                        });

            }

        } catch (Throwable throwable) {
            if (EdDataConstant.enableLog) Timber.e("Exception caught in syncFollowerUsers ==>> %s",throwable.getMessage());
            finishJob();
        }
    }

    public void syncFollowerUsersFromCloudToDb(GalvaTroCloudImpl cloud,Database database) {
        try {

            /*fetch followers*/
            database.countFollowerUsers(userUid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new SingleSubscriber<Integer>() {
                        @Override
                        public void onSuccess(Integer count) {

                            // No stored followers means nothing is fetched and the job ends.
                            if(count > 0){
                                // fetch at least 10 users
                                count = count < 10 ? 10 : count;

                                // The adjusted count is the limit, starting from offset 0: 4
                                // stored followers fetch 10, and 30 fetch 30.
                                fetchFollowers(cloud,count,0)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(Schedulers.io())
                                        .subscribe(new Subscriber<People>() {
                                            // Nothing is done here because onNext has already
                                            // ended the job.
                                            @Override
                                            public void onCompleted() {

                                            }

                                            @Override
                                            public void onError(Throwable throwable) {
                                                // A failed fetch ends the job and keeps the stored
                                                // followers.
                                                finishJob();
                                            }

                                            @Override
                                            public void onNext(People people) {
                                                // The People response is mapped to domain users
                                                // before saving.
                                                List<User> followersDomainList = UserEntityDataMapper.mapPeople(people).users;

                                                database.saveFollowerUsers(followersDomainList, userUid);

                                                EventBus eventBus = EventBus.getDefault();
                                                SyncFollowerUsersEvent syncFollowerUsersEvent = new SyncFollowerUsersEvent();
                                                // Reports how many mapped users were passed to
                                                // saveFollowerUsers.
                                                syncFollowerUsersEvent.count = followersDomainList.size();
                                                eventBus.post(syncFollowerUsersEvent);

                                                finishJob();
                                            }
                                        });
                            } else {
                                finishJob();
                            }

                        }

                        @Override
                        public void onError(Throwable error) {
                            // A failed count ends the job without fetching.
                            finishJob();
                        }
                    });


        } catch (Throwable throwable) {
            if (EdDataConstant.enableLog) Timber.e("Exception caught in syncFollowerUsersFromCloudToDB ==>> %s",throwable.getMessage());
            finishJob();
        }
    }

    public Observable<People> fetchFollowers(GalvaTroCloudImpl cloud, int limit,int offset) {
        // Passes limit and offset straight to fetchFollowerUsers.
        return cloud.fetchFollowerUsers(limit, offset);
    }
}
