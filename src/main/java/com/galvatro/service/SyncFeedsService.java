/*
 * Refreshes the stored feed cards for the current user. It counts the cards the database holds
 * and, only when there are some, fetches a page of the feed from the cloud, maps it to cards,
 * saves them and posts a SyncFeedsEvent with the number saved. onStartJob creates the database,
 * cloud client and AppSyncUtil and hands startSync to prepareRestApiService as a callback.
 * syncFeeds loads the user when userUid is not yet known, and the count, fetch and save run as
 * nested callbacks on the io scheduler. The callbacks of the chain end in finishJob, which reports
 * completion and clears the shared fields.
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
import com.galvatro.data.feature.feed.entity.mapper.FeedEntityDataMapper;
import com.galvatro.domain.feature.feed.event.SyncFeedsEvent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.User;
import com.galvatro.model.Feed;
import com.galvatro.util.AppSyncUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

import timber.log.Timber;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class SyncFeedsService extends JobService {

    Database database = null;
    GalvaTroCloudImpl cloud = null;
    AppSyncUtil syncUtil = null;
    /**
     * Zero until the user is loaded; a positive value lets syncFeeds skip the lookup, and
     * finishJob does not reset it.
     */
    int userUid;
    private int userId;

    /**
     * Kept for finishJob, which may run on an io thread long after onStartJob has returned.
     */
    JobParameters jobParameters;
    @Override
    public boolean onStartJob(JobParameters params) {
        try {
            initDependencies(getApplicationContext());
            jobParameters = params;

            // The sync starts from AppSyncUtil's callback, not here, so onStartJob returns
            // straight away.
            syncUtil.prepareRestApiService(() -> startSync());


        } catch(Throwable e){
            if (EdDataConstant.enableLog) Timber.e("SyncFeedsService Failed to Sync Feeds ==>> " + e.getMessage());
        }
        // True means the job stays active until finishJob calls jobFinished.
        return true;
    }

    private void startSync(){
        syncFeeds(cloud,database);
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
     * Reports completion without rescheduling, then nulls the dependencies and parameters. A
     * repeated call therefore skips jobFinished, and the next start rebuilds everything.
     */
    private void finishJob(){
        try{
            if(jobParameters != null){
                jobFinished(jobParameters,false);
            }
        }catch (Exception e){
           // Logging sits in its own try, so a failure there still reaches the clearing below.
           try{
               if (EdDataConstant.enableLog) Timber.e("Exception in background service==>> "+e.getMessage());
           }catch (Exception ignore){
               if (EdDataConstant.enableLog) Timber.e("Exception in background service==>> "+ignore.getMessage());
           }

        }
        database = null;
        cloud = null;
        syncUtil = null;
        jobParameters = null;
    }

    /**
     * A stop clears state as a finished run does; false declines a retry.
     */
    @Override
    public boolean onStopJob(JobParameters params) {finishJob();return false;}

    /**
     * Loads the current user if not known yet, then syncs the feed from the cloud into the database.
     */
    public void syncFeeds(GalvaTroCloudImpl cloud,Database database) {
        try {

            if (userUid > 0) {
                syncFeedsFromCloudToDb(cloud,database);
            } else {
                database.loadCurrentUser()
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(new SingleSubscriber<User>() {
                            @Override
                            public void onSuccess(User user) {
                                // Both ids are needed, because countCards and saveCards each
                                // take userId and userUid.
                                userUid = user.uid;
                                userId = user.id;

                                syncFeedsFromCloudToDb(cloud,database);
                            }

                            @Override
                            public void onError(Throwable error) {
                                if (EdDataConstant.enableLog) Timber.e("Cannot get user:  " + error.getMessage());

                                finishJob();
                            }
                        });
            }

        } catch (Throwable throwable) {
            if (EdDataConstant.enableLog) Timber.e("Exception caught in syncFeeds ==>> %s",throwable.getMessage());
            finishJob();
        }
    }

    public void syncFeedsFromCloudToDb(GalvaTroCloudImpl cloud,Database database) {
        try {

            // The count of cards already stored for both ids drives the fetch below.
            database.countCards(userId,userUid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new SingleSubscriber<Integer>() {
                        @Override
                        public void onSuccess(Integer count) {
                            // Zero stored cards ends the job with no network call.
                            if(count > 0){
                                // The stored count is passed as fetchFeed's offset parameter.
                                fetchFeed(cloud,count)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(Schedulers.io())
                                        .subscribe(new SingleSubscriber<Feed>() {
                                            @Override
                                            public void onSuccess(Feed feed) {

                                                List<Card> cardList = FeedEntityDataMapper.mapFeedToCards(feed);
                                                // Cards from the feed are saved under both ids with
                                                // two "other" label strings.
                                                database.saveCards(cardList, userId, userUid,
                                                        "other", "other");

                                                EventBus eventBus = EventBus.getDefault();
                                                SyncFeedsEvent syncFeedsEvent = new SyncFeedsEvent();
                                                // Reports the number of mapped cards handed to
                                                // saveCards.
                                                syncFeedsEvent.count = cardList.size();
                                                eventBus.post(syncFeedsEvent);
                                                finishJob();
                                            }

                                            @Override
                                            public void onError(Throwable error) {
                                                // A failed fetch ends the job and leaves the stored
                                                // cards as they were.
                                                finishJob();
                                            }
                                        });
                            } else {
                                finishJob();
                            }
                        }

                        @Override
                        public void onError(Throwable error) {
                            // Count failures are logged before the job ends, unlike the fetch
                            // error path above.
                            if (EdDataConstant.enableLog) Timber.e("Cannot count items:  " + error.getMessage());
                            finishJob();
                        }
                    });


        } catch (Throwable throwable) {
            if (EdDataConstant.enableLog) Timber.e("Exception caught in syncFeedsFromCloudToDB ==>> %s",throwable.getMessage());
            finishJob();
        }
    }

    /**
     * Always asks for 10 items at the given offset, with true as the third argument; for example,
     * a stored count of 25 becomes fetchFeed(10, 25, true).
     */
    public Single<Feed> fetchFeed(GalvaTroCloudImpl cloud, int offset) {
        return cloud.fetchFeed(10, offset,true);
    }
}
