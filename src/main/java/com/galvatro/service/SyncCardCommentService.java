/*
 * Refreshes, as a scheduled job, the locally stored comments of every card the current user has
 * commented on. onStartJob creates the database, cloud and sync helpers, keeps the job parameters
 * and lets AppSyncUtil prepare the REST service before runSync starts the chain. syncComments
 * resolves the user id, then syncCommentsFromCloudToDB loads the card ids and, for each one,
 * fetches comments from the cloud, saves them and posts a SyncCardCommentsEvent. The work runs on
 * the io scheduler, and a shared countdown lets the last card's callback call finishJob, which
 * reports the job done and clears the shared fields.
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
import com.galvatro.data.feature.comment.entity.mapper.CommentEntityDataMapper;
import com.galvatro.domain.feature.comment.event.SyncCardCommentsEvent;
import com.galvatro.domain.model.User;
import com.galvatro.model.Comment;
import com.galvatro.util.AppSyncUtil;

import de.greenrobot.event.EventBus;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscriber;
import rx.schedulers.Schedulers;

import timber.log.Timber;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class SyncCardCommentService extends JobService {
    /**
     * Kept so finishJob can call jobFinished; finishJob sets it to null, so a later call skips
     * jobFinished.
     */
    JobParameters jobParameters;
    /**
     * Current user id; 0 means it has not been loaded yet.
     */
    int uid;
    /**
     * Created by initDependencies and set back to null by finishJob, so each new job start builds
     * fresh instances.
     */
    Database database = null;
    GalvaTroCloudImpl cloud = null;
    AppSyncUtil appSyncUtil = null;


    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        try {
            initDependencies(getApplicationContext());
            this.jobParameters = jobParameters;
            // The sync starts only from this callback, once AppSyncUtil has prepared the REST
            // service.
            appSyncUtil.prepareRestApiService(() -> runSync());

        } catch (Throwable e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Failed to Sync Notifications ==>> " + e.getMessage());
            }
        }
        return true;
    }

    private void runSync() {
        syncComments(cloud, database);
    }

    /**
     * Each dependency is created only when null, so instances finishJob has not cleared are
     * reused; the cast relies on getApplicationContext returning the Application.
     */
    private void initDependencies(Context context) {
        if (context != null) {
            if (database == null) {
                database = new SQLiteDatabaseImpl(context);
            }
            if (cloud == null) {
                cloud = new GalvaTroCloudImpl(context);
            }
            if (appSyncUtil == null) {
                appSyncUtil = new AppSyncUtil((Application) context);
            }
        }
    }

    /**
     * Synchronized because callbacks on different io threads can call it at the same time; false
     * tells the scheduler not to reschedule this run.
     */
    private synchronized void finishJob() {
        try {
            if (jobParameters != null) {
                jobFinished(jobParameters, false);
            }
        } catch (Exception exception) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception in background service==>> " + exception.getMessage());
            }
        }
        database = null;
        cloud = null;
        appSyncUtil = null;
        jobParameters = null;

    }

    @Override
    public boolean onStopJob(JobParameters params) {
        finishJob();
        return false;
    }

    /**
     * Exceptions thrown while setting up the chain end the job here; failures inside the Single
     * end it in onError.
     */
    public void syncComments(GalvaTroCloudImpl cloud, Database database) {
        try {
            // Once loaded, uid is kept for the life of this instance, so later runs skip the
            // user lookup.
            if (uid > 0) {
                syncCommentsFromCloudToDB(cloud, database);
            } else {
                database.loadCurrentUser().subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(new SingleSubscriber<User>() {
                            @Override
                            public void onError(Throwable error) {
                                if (EdDataConstant.enableLog) {
                                    Timber.e("Cannot get user:  " + error.getMessage());
                                }
                                finishJob();
                            }

                            @Override
                            public void onSuccess(User user) {
                                // The user id is stored before syncing so the check above succeeds
                                // on later runs.
                                uid = user.uid;
                                syncCommentsFromCloudToDB(cloud, database);
                            }
                        });

            }
        } catch (Throwable e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in syncComments ==>> %s", e.getMessage());
            }
            finishJob();
        }
    }

    public void syncCommentsFromCloudToDB(GalvaTroCloudImpl cloud, Database database) {
        try {
            database.loadCommentedCardIds(uid).subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new SingleSubscriber<List<String>>() {
                        @Override
                        public void onError(Throwable error) {
                            finishJob();
                        }

                        @Override
                        public void onSuccess(List<String> distinctCardId) {
                            // An empty or null list ends the job at once, since no per-card
                            // callback would ever count down.
                            if (distinctCardId == null || distinctCardId.size() <= 0) {
                                finishJob();
                                return;
                            }
                            // Starts at the number of cards; with three ids, the third callback to
                            // finish brings it to 0 and calls finishJob.
                            AtomicInteger remaining = new AtomicInteger(distinctCardId.size());

                            // Each card id is fetched on its own; the last fetch to end, saved or
                            // failed, ends the job.
                            Observable.from(distinctCardId).subscribeOn(Schedulers.io())
                                    .observeOn(Schedulers.io()).subscribe(new Subscriber<String>() {
                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable error) {
                                    if (EdDataConstant.enableLog)
                                        Timber.e("Exception caught while fetching list of distinctCardIds ==>> " + error.getMessage());
                                }

                                @Override
                                public void onNext(String cardId) {
                                    processItem(cardId);
                                }

                                public void processItem(String cardId) {
                                    // The count of comments already stored for the card is passed
                                    // as the fetch limit, so a card with 12 stored comments asks
                                    // the cloud for 12 from offset 0.
                                    int storedCommentCount = database.countCardComments(cardId, uid);
                                    fetchCommentsForCard(cloud, String.valueOf(cardId), storedCommentCount)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(Schedulers.io())
                                            .subscribe(new SingleSubscriber<List<Comment>>() {
                                                @Override
                                                public void onError(Throwable error) {
                                                    // A failed fetch still counts down, so one failing
                                                    // card does not keep the job open.
                                                    if (remaining.decrementAndGet() == 0) {
                                                        finishJob();
                                                    }
                                                }

                                                @Override
                                                public void onSuccess(List<Comment> comments) {
                                                    List<com.galvatro.domain.model.Comment> domainComments =
                                                            CommentEntityDataMapper.toDomainComments((Collection) comments);
                                                    // Saving under the card id and user id comes before
                                                    // the event is posted.
                                                    database.saveCommentsForTarget(domainComments,
                                                            cardId, uid, false);

                                                    EventBus eventBus = EventBus.getDefault();
                                                    SyncCardCommentsEvent event = new SyncCardCommentsEvent();
                                                    event.cardId = cardId;
                                                    event.comments = domainComments;
                                                    // Subscribers on the default bus receive the card id
                                                    // together with its mapped comments.
                                                    eventBus.post(event);
                                                    // The last card to save ends the job.
                                                    if (remaining.decrementAndGet() == 0) {
                                                        finishJob();
                                                    }
                                                }
                                            });

                                }
                            });
                        }
                    });
        } catch (Throwable e) {
            // Exceptions thrown while subscribing to the card id load end the job here.
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in syncCommentsFromCloudToDB ==>> %s", e.getMessage());
            }
            finishJob();
        }

    }


    /**
     * Fetches one card's comments from offset 0, asking for limit of them.
     */
    public Single<List<Comment>> fetchCommentsForCard(GalvaTroCloudImpl cloud, String cardId, int limit) {
        return cloud.fetchCommentsByPost(cardId, limit, 0);
    }
}
