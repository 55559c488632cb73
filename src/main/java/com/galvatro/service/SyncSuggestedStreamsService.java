/*
 * Pulls suggested video streams from the cloud into the local card store as a scheduled job.
 * onStartJob builds the database, cloud and AppSyncUtil helpers and passes startSync to
 * prepareRestApiService as its callback. The sync loads the current user's uid and id once, counts
 * the cards stored for that pair, and when the count is positive fetches that many discover videos
 * (at least ten). The mapped cards are saved with content and card type "other", and a
 * SyncSuggestedVideoStreamsEvent is posted. Every outcome, including an error at any step, ends in
 * finishJob, which reports completion and clears the helpers.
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
import com.galvatro.domain.feature.suggestedStreams.event.SyncSuggestedVideoStreamsEvent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.User;
import com.galvatro.model.DiscoverVideoStreamModel;
import com.galvatro.util.AppSyncUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Marked as needing API 21, where JobService was introduced; per-run state lives in the fields
 * below.
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class SyncSuggestedStreamsService extends JobService {

    /**
     * The database, cloud and syncUtil helpers are built lazily by initDependencies and nulled by
     * finishJob, so each run creates new instances.
     */
    Database database = null;
    GalvaTroCloudImpl cloud = null;
    /**
     * userId and userUid are both filled from the loaded User and both feed countCards and
     * saveCards; finishJob does not reset either of them.
     */
    int userId;
    int userUid;
    /**
     * Kept for finishJob, which may run on an io thread long after onStartJob has returned.
     */
    JobParameters jobParameters;
    AppSyncUtil syncUtil = null;

    /**
     * Returning true keeps the job alive until finishJob calls jobFinished; an exception during
     * setup is only logged.
     */
    @Override
    public boolean onStartJob(JobParameters params) {
        try {
            initDependencies(getApplicationContext());
            jobParameters = params;
            // The sync runs as the callback handed to prepareRestApiService rather than inline.
            syncUtil.prepareRestApiService(() -> startSync());
        } catch (Throwable t) {
            if (EdDataConstant.enableLog) Timber.e("Failed to Sync Suggested Streams ==>> " + t.getMessage());
        }
        return true;
    }

    private void startSync() {
        syncSuggestedStreams(cloud, database);
    }


    /**
     * Null checks make repeated calls reuse existing helpers; the Application cast needs the
     * application context, which onStartJob supplies.
     */
    private void initDependencies(Context context) {
        if (context != null) {
            if (database == null) {
                database = new SQLiteDatabaseImpl(context);
            }
            if (cloud == null) {
                cloud = new GalvaTroCloudImpl(context);
            }
            if (null == syncUtil) {
                syncUtil = new AppSyncUtil((Application) context);
            }

        }
    }

    /**
     * Passing false to jobFinished asks the scheduler not to reschedule; the fields are nulled
     * even if that call throws, and initDependencies recreates them on the next start.
     */
    private void finishJob() {
        try {
            if (null != jobParameters) {
                jobFinished(jobParameters, false);
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception in background service==>> " + e.getMessage());
        }
        database = null;
        cloud = null;
        syncUtil = null;
        jobParameters = null;
    }

    /**
     * Returning false tells the scheduler not to retry after a stop; finishJob has already cleared
     * the helpers by then.
     */
    @Override
    public boolean onStopJob(JobParameters params) {
        finishJob();
        return false;
    }


    /**
     * Only userUid is checked, so when it is positive the userId cached by an earlier run is used
     * as it stands. Otherwise the user is loaded on an io thread first, and a synchronous failure
     * ends the job.
     */
    public void syncSuggestedStreams(GalvaTroCloudImpl cloud, Database database) {
        try {

            if (userUid > 0) {

                syncFromCloudToDb(cloud, database);
            } else {

                database.loadCurrentUser()
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(new SingleSubscriber<com.galvatro.domain.model.User>() {
                            @Override
                            public void onSuccess(com.galvatro.domain.model.User value) {
                                // Both ids must be stored before syncFromCloudToDb, which reads
                                // the fields rather than taking them as arguments.
                                userUid = value.uid;
                                userId = value.id;

                                syncFromCloudToDb(cloud, database);
                            }

                            @Override
                            public void onError(Throwable error) {
                                if (EdDataConstant.enableLog)
                                    Timber.e("Cannot get user:  " + error.getMessage());

                                finishJob();
                            }
                        });
            }

        } catch (Throwable t) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught in syncSuggestedStreams ==>> %s", t.getMessage());
            finishJob();
        }
    }

    /**
     * The stored card count sets the request size: 4 cards lead to a request for 10 streams, 40
     * lead to 40, and 0 finishes the job without a network call. Callbacks are observed on
     * Schedulers.io, so saving and finishJob run off the main thread.
     */
    public void syncFromCloudToDb(GalvaTroCloudImpl cloud, Database database) {

        try {

            database.countCards(userId, userUid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new SingleSubscriber<Integer>() {
                        @Override
                        public void onSuccess(Integer suggestedCardPending) {
                            int suggestedCardLength = suggestedCardPending;
                            if (suggestedCardLength > 0) {
                                // request at least 10 streams
                                if (suggestedCardLength < 10) {
                                    suggestedCardLength = 10;
                                }
                                loadSuggestedStreams(cloud, suggestedCardLength, 0)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(Schedulers.io())
                                        .subscribe(new SingleSubscriber<DiscoverVideoStreamModel>() {
                                            @Override
                                            public void onSuccess(DiscoverVideoStreamModel data) {
                                                // The mapped list is not checked for emptiness, so
                                                // an empty response still goes to saveCards, posts
                                                // an event with count 0 and finishes the job.
                                                List<com.galvatro.domain.model.Card> cards = CardEntityDataMapper.mapDiscoverVideoStreams(data);
                                                // Both type strings tag the cards saved in this run
                                                // as "other" for this user pair.
                                                String contentType = "other";
                                                String cardType = "other";
                                                database.saveCards(cards, userId, userUid, contentType, cardType);
                                                EventBus eventBus = EventBus.getDefault();
                                                SyncSuggestedVideoStreamsEvent event = new SyncSuggestedVideoStreamsEvent();
                                                event.count = cards.size();
                                                eventBus.post(event);
                                                finishJob();
                                            }

                                            @Override
                                            public void onError(Throwable error) {
                                                finishJob();
                                            }
                                        });
                            } else {
                                finishJob();
                            }
                        }

                        @Override
                        public void onError(Throwable error) {
                            finishJob();
                        }
                    });

        } catch (Throwable throwable) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught in syncSuggestedStreamsFromCloudToDB ==>> %s", throwable.getMessage());
            finishJob();
        }

    }

    public Single<DiscoverVideoStreamModel> loadSuggestedStreams(GalvaTroCloudImpl cloud, int limit, int offset) {
        // Only limit and offset reach fetchDiscoverVideo; the user ids are not sent, and the
        // caller passes offset 0.
        return cloud.fetchDiscoverVideo(limit, offset);
    }
}
