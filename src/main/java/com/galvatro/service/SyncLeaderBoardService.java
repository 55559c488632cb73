/*
 * Runs as a scheduled job that refreshes the locally stored leaderboard for the current user from
 * the cloud. onStartJob builds the database, cloud client and sync helper, keeps the job
 * parameters and gives the helper a callback that starts syncLeaderBoard. That method resolves the
 * user id, either from the cached field or from a database query, and then
 * syncLeaderBoardFromCloudToDB sizes the request from the number of stored rows, fetches one page,
 * saves it and posts an event. The success and error callbacks end in finishJob, which reports
 * completion and drops the shared dependencies so that the next start rebuilds them.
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
import com.galvatro.domain.feature.user.event.SyncLeaderBoardEvent;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.User;
import com.galvatro.model.LeaderBoard;
import com.galvatro.util.AppSyncUtil;

import de.greenrobot.event.EventBus;

import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

import timber.log.Timber;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class SyncLeaderBoardService extends JobService {

    /**
     * Cached user id. It stays zero until the first successful user load, and finishJob does not
     * reset it, so later runs on the same instance skip the user query.
     */
    int uid;
    int syncCount;
    JobParameters jobParams;
    String period = "all_time";

    Database database = null;
    GalvaTroCloudImpl cloud = null;
    AppSyncUtil syncUtil = null;

    @Override
    public boolean onStartJob(JobParameters params) {
        try {
            // Each dependency is created only when its field is null, so after finishJob has
            // cleared them a new start creates fresh ones.
            initDependencies(getApplicationContext());
            // Save the params
            jobParams = params;
            // The sync is not run here. It starts only when the helper invokes the callback.
            syncUtil.prepareRestApiService(this::runSyncLeaderBoard);
        } catch (Throwable throwable) {
            if (EdDataConstant.enableLog)
                Timber.e("Failed to Sync LeaderBoard ==>> " + throwable.getMessage());
        }
        // Returning true tells the system that the work continues asynchronously, so the job stays
        // open until jobFinished is called from finishJob.
        return true;
    }

    private void runSyncLeaderBoard() {
        syncLeaderBoard(cloud, database);
    }

    /**
     * The cast requires the context to be an Application. If the cast fails during onStartJob, the
     * exception is caught and logged there.
     */
    private void initDependencies(Context context) {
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
     * Reached from several success and error callbacks. Passing false to jobFinished asks for no
     * reschedule, and clearing jobParams makes a repeated call skip jobFinished.
     */
    private void finishJob() {
        try {
            if (jobParams != null) {
                jobFinished(jobParams, false);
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
        // Returning false when the system stops the job means the job is not rescheduled.
        return false;
    }

    /**
     * The callbacks below use these parameters rather than the fields, so finishJob nulling the
     * fields does not affect a chain that is already running.
     */
    public void syncLeaderBoard(GalvaTroCloudImpl cloud, Database database) {
        try {
            if (uid > 0) {
                syncLeaderBoardFromCloudToDB(cloud, database);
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
                                // Cached so that the next run goes straight to the cloud sync.
                                uid = value.uid;
                                syncLeaderBoardFromCloudToDB(cloud, database);
                            }
                        });
            }
        } catch (Throwable throwable) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught in syncLeaderBoard ==>> %s", throwable.getMessage());
            finishJob();
        }
    }

    public void syncLeaderBoardFromCloudToDB(GalvaTroCloudImpl cloud, Database database) {
        try {
            database.countLeaderBoardItems(uid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new SingleSubscriber<Integer>() {
                        @Override
                        public void onError(Throwable error) {
                            finishJob();
                        }

                        @Override
                        public void onSuccess(Integer value) {
                            // When no rows are stored for this user, the job ends without a
                            // network request.
                            if (value > 0) {

                                // The page size is the stored count with a floor of 10. For
                                // example, 3 stored rows request 10 entries and 25 stored rows
                                // request 25, always from offset 0.
                                if (value < 10)
                                    value = 10;

                                fetchLeaderBoard(cloud, value, 0)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(Schedulers.io())
                                        .subscribe(new SingleSubscriber<LeaderBoard>() {
                                            @Override
                                            public void onError(Throwable error) {
                                                finishJob();
                                            }

                                            @Override
                                            public void onSuccess(LeaderBoard leaderBoardModel) {
                                                com.galvatro.domain.model.LeaderBoard leaderBoard = UserEntityDataMapper.mapLeaderBoard(leaderBoardModel);
                                                // Only a mapped board that has a user list is saved
                                                // and announced. In either case the job finishes
                                                // afterwards.
                                                if (leaderBoard != null && leaderBoard.users != null) {
                                                    // The users are saved under the cached uid, and then
                                                    // the same list is posted to any EventBus
                                                    // subscribers.
                                                    database.saveLeaderBoard(leaderBoard.users, uid);
                                                    SyncLeaderBoardEvent event = new SyncLeaderBoardEvent();
                                                    event.users = leaderBoard.users;
                                                    EventBus.getDefault().post(event);
                                                }
                                                finishJob();
                                            }
                                        });
                            } else {
                                finishJob();
                            }
                        }
                    });
        } catch (Throwable throwable) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught in syncLeaderBoardFromCloudToDB ==>> %s", throwable.getMessage());
            finishJob();
        }
    }

    public rx.Single<LeaderBoard> fetchLeaderBoard(GalvaTroCloudImpl cloud, int limit, int offset) {
        // Passes the literal "all_time" and TeamListItem.ORDER_ATTR as the ordering, together with
        // the given limit and offset.
        return cloud.fetchLeaderBoard("all_time", null, true, TeamListItem.ORDER_ATTR, limit, offset);
    }
}
