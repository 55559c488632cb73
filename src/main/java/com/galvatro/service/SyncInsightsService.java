/*
 * Runs as a scheduled background job that refreshes the current user's insight cards of the media
 * and poll types from the cloud into the local database. Once the REST service is prepared, it
 * makes sure both user ids are known and counts the cards stored for them. If any exist, it
 * fetches that many, saves them, posts a SyncInsightsEvent with the number saved and ends the job.
 * There is a single count and a single fetch, so each path through the callbacks makes one
 * finishJob call.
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
import com.galvatro.domain.feature.user.event.SyncInsightsEvent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.User;
import com.galvatro.model.Insight;
import com.galvatro.util.AppSyncUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

import timber.log.Timber;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class SyncInsightsService extends JobService {
    /**
     * Cleared by finishJob, so jobFinished is sent at most once per job.
     */
    JobParameters jobParameters;
    /**
     * Created for each job by initDependencies and cleared by finishJob.
     */
    Database database = null;
    GalvaTroCloudImpl cloud = null;
    AppSyncUtil appSync = null;
    /**
     * userId holds User.id and uid holds User.uid. Both must be positive to skip
     * reloading the user.
     */
    int userId;
    int uid;

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        try {
            initDependencies(getApplicationContext());
            this.jobParameters = jobParameters;
            // The sync runs only after the REST service is ready.
            this.appSync.prepareRestApiService(() -> runSync());
        } catch (Throwable throwable) {
            if (EdDataConstant.enableLog) {
                Timber.e("Failed to Sync Insights ==>> " + throwable.getMessage());
            }
        }
        // true keeps the job open until a callback calls jobFinished.
        return true;
    }

    private void runSync() {
        syncInsights(cloud, database);
    }

    /**
     * Builds each helper only while it is null; a null context leaves them unset.
     */
    private void initDependencies(Context context) {
        if (context != null) {
            if (database == null) {
                database = new SQLiteDatabaseImpl(context);
            }

            if (cloud == null) {
                cloud = new GalvaTroCloudImpl(context);
            }

            if (this.appSync == null) {
                this.appSync = new AppSyncUtil((Application) context);
            }
        }
    }

    /**
     * Reports the job done without rescheduling, once only, because jobParameters is nulled
     * afterwards, and then drops the helpers. userId and uid are kept.
     */
    private void finishJob() {
        try {
            if (jobParameters != null) {
                jobFinished(jobParameters, false);
            }
        } catch (Exception ex) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception in background service==>> " + ex.getMessage());

            }

        }
        database = null;
        cloud = null;
        appSync = null;
        jobParameters = null;
    }

    /**
     * On an early stop, pending callbacks still hold their captured helpers, but their finishJob
     * call no longer reaches the scheduler.
     */
    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        finishJob();
        return false;
    }

    public void syncInsights(GalvaTroCloudImpl cloud, Database database) {
        try {
            // the current user is loaded only once and then kept for later runs
            if (this.uid > 0 && this.userId > 0) {
                syncInsightsFromCloudToDB(cloud, database);
            } else {
                Single<User> userSubscriber = database
                        .loadCurrentUser().subscribeOn(Schedulers.io()).observeOn(Schedulers.io());

                userSubscriber.subscribe(new SingleSubscriber<User>() {
                    @Override
                    public void onSuccess(User value) {
                        // Both ids are set before the sync because countCards, getInsight and
                        // saveCards all read them.
                        uid = value.uid;
                        userId = value.id;
                        syncInsightsFromCloudToDB(cloud, database);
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
                Timber.e("Exception caught in syncInsights ==>> %s", throwable.getMessage());
            }
            finishJob();
        }
    }

    public void syncInsightsFromCloudToDB(GalvaTroCloudImpl cloud, Database database) {
        try {
            // The number of cards stored locally sets the fetch size.
            Single<Integer> feedsCount =
                    database.countCards(userId, uid).subscribeOn(Schedulers.io()).observeOn(Schedulers.io());

            feedsCount.subscribe(new SingleSubscriber<Integer>() {
                @Override
                public void onSuccess(Integer aInteger) {
                    // Zero stored cards ends the job without a cloud call. For example, 12 stored
                    // cards fetch with a limit of 12; this job applies no minimum of 10.
                    if (aInteger > 0) {
                        getInsight(cloud, aInteger).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new SingleSubscriber<Insight>() {
                            @Override
                            public void onSuccess(Insight value) {
                                // Cards from the cloud Insight are mapped to domain Card objects
                                // before they are saved under userId and uid.
                                List<Card> cardEntities = CardEntityDataMapper.mapCardList(value.cards);

                                database.saveCards(cardEntities, userId, uid, "", "");

                                SyncInsightsEvent event = new SyncInsightsEvent();
                                // Guards against a null mapped list, so the event then reports 0.
                                event.count = cardEntities != null ? cardEntities.size() : 0;
                                EventBus.getDefault().post(event);

                                // One fetch is the whole job, so a success ends it directly.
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
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in syncInsightsFromCloudToDB ==>> %s", throwable.getMessage());
            }
            finishJob();
        }
    }

    /**
     * Only the "media" and "poll" types are requested, starting at 0, for the stored
     * userId. This must therefore run after the user has been loaded.
     */
    public Single<Insight> getInsight(GalvaTroCloudImpl cloudImpl, int limit) {
        // A new list of type filters is built on every call.
        ArrayList<String> mediaTypes = new ArrayList<>();
        mediaTypes.add("media");
        mediaTypes.add("poll");

        return cloudImpl.fetchInsight(userId, limit, 0, mediaTypes, null, null);
    }
}
