/*
 * Syncs the user's bookmarked cards from the cloud into the local card store as a scheduled job.
 * onStartJob builds the database, cloud and AppSyncUtil helpers and passes startSync to
 * prepareRestApiService as its callback. The sync loads the current user's uid and id once, counts
 * the bookmarked cards stored for the uid, and when that count is positive fetches that many
 * bookmarks (at least ten) from offset 0. The mapped cards are saved with content type "learn" and
 * card type "bookmarks", and a SyncBookmarkedSmartBitesEvent is posted. Every branch, including
 * errors, ends in finishJob, which reports completion and clears the helpers.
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
import com.galvatro.data.feature.learningqueue.repository.mapper.BookmarksEntityDataMapper;
import com.galvatro.domain.feature.learningqueue.event.SyncBookmarkedSmartBitesEvent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.User;
import com.galvatro.model.BookmarkEntity;
import com.galvatro.util.AppSyncUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Marked as needing API 21, where JobService was added.
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class SyncUserBookMarkedSmartBiteScoreService extends JobService {

    /**
     * Built lazily by initDependencies and cleared by finishJob, so each run gets new instances.
     */
    Database database = null;
    GalvaTroCloudImpl cloud = null;
    /**
     * userUid and userId come from the loaded User and persist across runs; userUid drives the
     * count query and both ids go to saveCards.
     */
    int userUid, userId, offset;
    boolean syncing = false;
    AppSyncUtil syncUtil = null;
    /**
     * Kept so finishJob can report completion from an io callback after onStartJob has returned.
     */
    JobParameters jobParameters;

    /**
     * Returning true tells the scheduler the work continues asynchronously until jobFinished is
     * called; only Exception is caught here, so an Error thrown during setup propagates.
     */
    @Override
    public boolean onStartJob(final JobParameters params) {
        try {
            initDependencies(getApplicationContext());
            jobParameters = params;
            // The sync runs as the callback handed to prepareRestApiService rather than inline.
            syncUtil.prepareRestApiService(() -> startSync());
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Failed to Sync User Bookmarked SmartBites ==>> " + e.getMessage());
        }
        return true;
    }

    private void startSync() {
        syncUserBookmarks(cloud, database);
    }

    /**
     * Creates each helper only if it is null; the Application cast relies on the application
     * context passed by onStartJob.
     */
    private void initDependencies(Context context) {
        if (context != null) {
            if (database == null) {
                database = new SQLiteDatabaseImpl(context);
            }
            if (cloud == null) {
                cloud = new GalvaTroCloudImpl(context);
            }
            if (syncUtil == null) {
                syncUtil = new AppSyncUtil((Application) context);
            }

        }
    }

    /**
     * Passing false to jobFinished asks the scheduler not to reschedule; the helpers are cleared
     * even if that call throws, so initDependencies rebuilds them next time.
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
        this.database = null;
        this.cloud = null;
        this.syncUtil = null;
        this.jobParameters = null;
    }

    /**
     * Returning false asks the scheduler not to retry after a stop.
     */
    @Override
    public boolean onStopJob(JobParameters params) {
        finishJob();
        return false;
    }


    /**
     * A positive userUid from an earlier run skips the user query and keeps the earlier userId
     * too; otherwise the user is loaded on an io thread first. Synchronous failures are logged and
     * also end the job.
     */
    private void syncUserBookmarks(GalvaTroCloudImpl cloud, Database database) {
        try {

            if (userUid > 0) {
                syncFromCloudToDb(cloud, database);
            } else {
                database.loadCurrentUser()
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(new SingleSubscriber<User>() {
                            @Override
                            public void onSuccess(User value) {
                                // Both ids are set before syncFromCloudToDb, which reads them from
                                // the fields rather than from arguments.
                                userUid = value.uid;
                                userId = value.id;
                                offset = 0;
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
                Timber.e("Exception caught in syncUserBookmarkedSmartBite ==>> %s", t.getMessage());
            finishJob();
        }
    }

    /**
     * Both stages subscribe and observe on Schedulers.io, so saving, posting the event and
     * finishJob all run off the main thread.
     */
    private void syncFromCloudToDb(GalvaTroCloudImpl cloud, Database database) {
        try {

            // countBookmarkedCards' count decides whether bookmarks are fetched. Zero or less skips
            // the cloud call.
            database.countBookmarkedCards(userUid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new SingleSubscriber<Integer>() {
                        @Override
                        public void onSuccess(Integer bookMarkPending) {
                            // The pending count sets the request size: 4 pending bookmarks become
                            // a request for 10, while 25 stay 25.
                            int bookMarkPendingLength = bookMarkPending;
                            if (bookMarkPendingLength > 0) {
                                // request at least 10 bookmarks
                                if (bookMarkPendingLength < 10) {
                                    bookMarkPendingLength = 10;
                                }

                                loadBookmarkEntity(cloud, bookMarkPendingLength)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(Schedulers.io())
                                        .subscribe(new SingleSubscriber<BookmarkEntity>() {
                                            @Override
                                            public void onSuccess(BookmarkEntity value) {
                                                // The mapped list is saved and counted without an
                                                // emptiness check, so an empty response still posts
                                                // an event with count 0.
                                                List<Card> cards = BookmarksEntityDataMapper.mapBookmarkCards(value);
                                                String contentType = "learn";
                                                String cardType = "bookmarks";
                                                database.saveCards(cards, userId, userUid, contentType, cardType);

                                                EventBus eventBus = EventBus.getDefault();
                                                SyncBookmarkedSmartBitesEvent event = new SyncBookmarkedSmartBitesEvent();
                                                event.count = cards.size();
                                                eventBus.post(event);
                                                finishJob();
                                            }

                                            @Override
                                            public void onError(Throwable error) {
                                                if (EdDataConstant.enableLog)
                                                    Timber.e("BookMarked Sync Failed Due to error " + error.getMessage());
                                                finishJob();
                                            }
                                        });
                            } else {
                                finishJob();
                            }
                        }

                        @Override
                        public void onError(Throwable error) {
                            if (EdDataConstant.enableLog)
                                Timber.e("BookMarked Sync Failed Due to error " + error.getMessage());
                            finishJob();
                        }
                    });

        } catch (Throwable throwable) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught in syncUserBookmarkedSmartBiteFromCloudToDB ==>> %s", throwable.getMessage());
            finishJob();
        }
    }

    /**
     * Always fetches from offset 0; the cast gives the null third argument a static ArrayList
     * type.
     */
    private Single<BookmarkEntity> loadBookmarkEntity(GalvaTroCloudImpl cloud, int limit) {
        return cloud.fetchBookmarkEntity(limit, 0, (ArrayList) null);
    }
}
