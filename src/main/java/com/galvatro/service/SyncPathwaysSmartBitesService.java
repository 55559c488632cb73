/*
 * Runs as a scheduled job that refreshes the entries of every locally stored pack card by fetching
 * each entry again from the cloud. After the user id is resolved, all of the user's stored cards
 * are loaded. Each card that has packData fires one request per non-null entry, and the results
 * are collected into a per-pack list. A pack is replaced in the database and announced only once
 * all its entries have arrived. An AtomicInteger shared by all callbacks counts the outstanding
 * work, so that finishJob runs exactly once, when the last request ends, rather than after each
 * request.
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
import com.galvatro.domain.feature.pathways.event.SyncPathwaySmartBitesEvent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.User;
import com.galvatro.util.AppSyncUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

import timber.log.Timber;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class SyncPathwaysSmartBitesService extends JobService {
    /**
     * Cached user id, zero until the first user load. finishJob does not reset it.
     */
    int uid;
    JobParameters jobParams;

    Database database = null;
    GalvaTroCloudImpl cloud = null;
    AppSyncUtil syncUtil = null;

    @Override
    public boolean onStartJob(JobParameters params) {
        try {
            initDependencies(getApplicationContext());
            // Save the params
            jobParams = params;
            // The sync starts when the helper invokes runSmartBitesSync, not here.
            syncUtil.prepareRestApiService(this::runSmartBitesSync);
        } catch (Throwable throwable) {
            Timber.e("Failed to Sync Pathways SmartBites ==>> " + throwable.getMessage());
        }
        // Returning true keeps the job open until finishJob calls jobFinished.
        return true;
    }

    private void runSmartBitesSync() {
        syncPathwaysSmartBites(cloud, database);
    }

    private void initDependencies(Context context) {
        // Each dependency is created only when null, so after finishJob clears them the next start
        // builds new ones. The cast requires an Application context.
        if (context != null) {
            if (database == null) {
                database = new SQLiteDatabaseImpl(context);
            }
            if (cloud == null)
                cloud = new GalvaTroCloudImpl(context);

            if (syncUtil == null)
                syncUtil = new AppSyncUtil((Application) context);
        }
    }

    /**
     * On the success path, this is called only when the shared counter reaches zero; the early
     * error paths call it directly. Passing false to jobFinished asks for no reschedule.
     */
    private void finishJob() {
        try {
            if (this.jobParams != null) {
                jobFinished(this.jobParams, false);
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception in background service==>> " + e.getMessage());
        }
        database = null;
        cloud = null;
        syncUtil = null;
        jobParams = null;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        finishJob();
        // Returning false means a stopped job is not rescheduled.
        return false;
    }

    /**
     * The parameters, not the fields, are passed down into the callbacks, so clearing the fields
     * in finishJob does not disturb requests that are still running.
     */
    public void syncPathwaysSmartBites(GalvaTroCloudImpl cloud, Database database) {
        try {
            if (uid > 0) {
                syncPathwaySmartBitesFromCloudToDB(cloud, database);
            } else {
                database.loadCurrentUser()
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(new SingleSubscriber<User>() {
                            @Override
                            public void onError(Throwable error) {
                                if (EdDataConstant.enableLog)
                                    Timber.e("Cannot get user:  " + error.getMessage());
                                finishJob();
                            }

                            @Override
                            public void onSuccess(User value) {
                                // Cached so later runs skip the database query.
                                uid = value.uid;
                                syncPathwaySmartBitesFromCloudToDB(cloud, database);
                            }
                        });
            }
        } catch (Throwable throwable) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught in syncPathwaysSmartBites ==>> %s", throwable.getMessage());
            finishJob();
        }
    }

    public void syncPathwaySmartBitesFromCloudToDB(GalvaTroCloudImpl cloud, Database database) {
        try {
            // Loads every stored card for uid. Each card whose packData is set is treated as a
            // pack whose entries are fetched again by id.
            database.loadAllCards(uid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new SingleSubscriber<List<Card>>() {
                        @Override
                        public void onError(Throwable error) {
                            if (EdDataConstant.enableLog)
                                Timber.e("Exception Caught in syncPathwaySmartBitesFromCloudToDB ==>> " + error.getMessage());
                            finishJob();
                        }

                        @Override
                        public void onSuccess(List<Card> cards) {
                            // One count per request still running, and one more until all have
                            // started, so the last request to end ends the job.
                            AtomicInteger remaining = new AtomicInteger(1);
                            // For example, with two packs of three entries the counter climbs from
                            // 1 to 7 during the loop, the final decrement below brings it to 6,
                            // and the sixth request to end brings it to 0. A null or empty card
                            // list skips the loop, so that decrement finishes the job at once.
                            if (cards != null) {
                                for (Card c : cards) {
                                    if (c != null && c.packData != null) {
                                        // The pack's id, which replaceCards uses to identify the
                                        // pack whose entries are being replaced.
                                        String cardKey = c.id;
                                        // One list per pack, shared by all of that pack's
                                        // callbacks on io threads, which is why it is only touched
                                        // inside a synchronized block.
                                        List<Card> mCards = new ArrayList<>();

                                        for (Card card : c.packData) {
                                            if (card != null) {
                                                // The counter is incremented before the request is
                                                // subscribed, so it cannot reach zero while requests
                                                // are still being started.
                                                remaining.incrementAndGet();
                                                fetchPathwaySmartBite(cloud, card.id)
                                                        .subscribeOn(Schedulers.io())
                                                        .observeOn(Schedulers.io())
                                                        .subscribe(new SingleSubscriber<com.galvatro.model.Card>() {
                                                            @Override
                                                            public void onError(Throwable error) {
                                                                if (EdDataConstant.enableLog)
                                                                    Timber.e("Exception Caught in getPathwaySmartBitesFromCloud ==>> " + error.getMessage());
                                                                // A failed entry still counts toward ending the job,
                                                                // even though its pack will not be saved.
                                                                if (remaining.decrementAndGet() == 0) {
                                                                    finishJob();
                                                                }
                                                            }

                                                            @Override
                                                            public void onSuccess(com.galvatro.model.Card value) {
                                                                if (value != null) {
                                                                    Card mCard = CardEntityDataMapper.mapCard(value);
                                                                    // Locking the pack's own list makes the add and the
                                                                    // size check one step, so only the final arrival
                                                                    // sees the full size and saves the pack.
                                                                    synchronized (mCards) {
                                                                        if (mCard != null)
                                                                            mCards.add(mCard);
                                                                        // The pack is saved only when every entry has
                                                                        // arrived and mapped. For example, a pack of 4 is
                                                                        // saved after the fourth success. If an entry is
                                                                        // null, maps to null or fails, the size never
                                                                        // reaches the pack size and that pack is not saved.
                                                                        if (c.packData != null && mCards.size() == c.packData.size()) {
                                                                            // Replaces the stored entries of this pack for uid
                                                                            // with the freshly mapped ones.
                                                                            database.replaceCards(mCards, uid, cardKey);
                                                                            SyncPathwaySmartBitesEvent event = new SyncPathwaySmartBitesEvent();
                                                                            // The count is the size of this one pack, and one
                                                                            // event is posted per saved pack.
                                                                            event.count = mCards.size();
                                                                            EventBus.getDefault().post(event);
                                                                        }
                                                                    }
                                                                }
                                                                // Decremented after any save, so the job cannot
                                                                // finish before the last pack is written.
                                                                if (remaining.decrementAndGet() == 0) {
                                                                    finishJob();
                                                                }
                                                            }
                                                        });
                                            }
                                        }
                                    }
                                }
                            }
                            // Drops the initial count of one once all requests have been started.
                            if (remaining.decrementAndGet() == 0) {
                                finishJob();
                            }
                        }
                    });
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception Caught in getPathwaySmartBitesFromCloud ==>> %s", e.getMessage());
            finishJob();
        }
    }

    public rx.Single<com.galvatro.model.Card> fetchPathwaySmartBite(GalvaTroCloudImpl cloud, String keyId) {
        // Fetches a single card by its key alone, which here is the id of a pack entry.
        return cloud.fetchCardByKeyOnly(keyId);
    }
}
