/*
 * Refreshes the stored discover-pathway cards for the current user. It counts the cards the
 * database already holds and, only when there are some, fetches at least that many trending
 * pathways from the cloud, saves them and posts a SyncDiscoverPathwaysEvent with the number saved.
 * onStartJob creates the database, cloud client and AppSyncUtil and hands startSync to
 * prepareRestApiService as a callback. syncDiscoverPathways loads the user when userUid is not yet
 * known, then the count, fetch and save run as nested callbacks on the io scheduler. The callbacks
 * of the chain end in finishJob, which reports completion and clears the shared fields.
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
import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;
import com.galvatro.domain.feature.pathways.event.SyncDiscoverPathwaysEvent;
import com.galvatro.domain.model.User;
import com.galvatro.model.Card;
import com.galvatro.util.AppSyncUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

import timber.log.Timber;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class SyncDiscoverPathwaysService extends JobService {

    Database database = null;
    GalvaTroCloudImpl cloud = null;
    AppSyncUtil syncUtil = null;
    /**
     * Zero until the user is loaded; when positive, syncDiscoverPathways goes straight to the
     * count, and finishJob leaves it set.
     */
    int userUid;
    int userId;

    /**
     * Held so finishJob can call jobFinished from an asynchronous callback; it is null after
     * finishJob.
     */
    JobParameters jobParameters;

    @Override
    public boolean onStartJob(JobParameters params) {
        try {
            initDependencies(getApplicationContext());
            jobParameters = params;

           // The sync starts only when AppSyncUtil calls back, so onStartJob returns without
           // waiting.
           syncUtil.prepareRestApiService(() -> startSync());

        } catch (Throwable e) {
            if (EdDataConstant.enableLog) Timber.e("Failed to Sync Discover Pathways ==>> " + e.getMessage());
        }
        // True keeps the job running until finishJob calls jobFinished.
        return true;
    }

    private void startSync(){
        syncDiscoverPathways(cloud,database);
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
     * Reports completion without rescheduling and logs any failure from jobFinished. It then nulls
     * the dependencies so the next onStartJob recreates them through initDependencies.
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

    /**
     * Stopping clears the same state as a finished run; false asks the scheduler not to retry.
     */
    @Override
    public boolean onStopJob(JobParameters params) {finishJob();return false;}

    /**
     * Loads the current user if not known yet, then syncs the discover pathways from the cloud into the database.
     */
    public void syncDiscoverPathways(GalvaTroCloudImpl cloud,Database database) {
        try {

            if (userUid > 0) {
                syncDiscoverPathwaysFromCloudToDb(cloud,database);
            } else {
                database.loadCurrentUser()
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(new SingleSubscriber<User>() {
                            @Override
                            public void onSuccess(User user) {
                                // Both ids are needed: countUserCards and saveCards each take
                                // userId and userUid.
                                userId = user.id;
                                userUid = user.uid;

                                syncDiscoverPathwaysFromCloudToDb(cloud,database);

                            }

                            @Override
                            public void onError(Throwable error) {
                                if (EdDataConstant.enableLog) Timber.e("Cannot get user:  " + error.getMessage());

                                finishJob();
                            }
                        });
            }

        } catch (Throwable throwable) {
            if (EdDataConstant.enableLog) Timber.e("Exception caught in syncDiscoverPathways ==>> %s",throwable.getMessage());
            finishJob();
        }
    }

    public void syncDiscoverPathwaysFromCloudToDb(GalvaTroCloudImpl cloud,Database database) {
        try {


            // The stored card count decides whether to fetch and how many cards to ask for.
            database.countUserCards(userId, userUid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new SingleSubscriber<Integer>() {
                        @Override
                        public void onSuccess(Integer count) {
                            // With no stored cards nothing is fetched and the job ends, so the
                            // sync only refreshes cards already cached.
                            if(count > 0){
                                // fetch at least 10 cards
                                count = count < 10 ? 10 : count;
                                // The limit is the adjusted count, starting from offset 0: 3
                                // stored cards fetch 10, and 25 stored cards fetch 25.
                                fetchDiscoverCards(cloud,count,0)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(Schedulers.io())
                                        .subscribe(new SingleSubscriber<List<Card>>() {
                                            @Override
                                            public void onSuccess(List<Card> cards) {

                                                List<com.galvatro.domain.model.Card> cardList = CardEntityDataMapper.mapCardList(cards);
                                                // Mapped cards are saved under both user ids with
                                                // the same two "other" label strings that
                                                // SyncFeedsService uses.
                                                database.saveCards(cardList, userId, userUid,
                                                        "other", "other");

                                                EventBus eventBus = EventBus.getDefault();
                                                SyncDiscoverPathwaysEvent syncDiscoverPathwaysEvent = new SyncDiscoverPathwaysEvent();
                                                // The event reports the size of the mapped list
                                                // passed to saveCards.
                                                syncDiscoverPathwaysEvent.count = cardList.size();
                                                eventBus.post(syncDiscoverPathwaysEvent);
                                                finishJob();
                                            }

                                            @Override
                                            public void onError(Throwable error) {

                                                // A failed fetch ends the job with the stored cards
                                                // unchanged.
                                                finishJob();
                                            }
                                        });
                            } else {
                                finishJob();
                            }
                        }

                        @Override
                        public void onError(Throwable error) {
                            // A failed count also ends the job without fetching.
                            finishJob();
                        }
                    });


        } catch (Throwable throwable) {
            if (EdDataConstant.enableLog) Timber.e("Exception caught in syncDiscoverPathwaysFromCloudToDB ==>> %s",throwable.getMessage());
           finishJob();
        }
    }

    /**
     * Passes limit and offset straight to fetchTrendingPathways.
     */
    public Single<List<Card>> fetchDiscoverCards(GalvaTroCloudImpl cloud,int limit,int offset) {
        return cloud.fetchTrendingPathways(limit, offset);
    }
}
