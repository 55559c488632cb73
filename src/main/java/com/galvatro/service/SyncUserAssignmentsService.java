/*
 * Syncs the user's assignments from the cloud into the local database as a scheduled job.
 * onStartJob builds the database, cloud and AppSyncUtil helpers and passes startSync to
 * prepareRestApiService as its callback. The sync loads the current user's uid once, reads
 * notification strings from resources and asks the cloud how many new assignments exist. When that
 * count is positive it fetches exactly that many assignments from the stored offset, saves the
 * mapped collection for the uid and posts a SyncUserAssignmentsEvent carrying the count. Every
 * branch that reaches the cloud, including failures, ends in finishJob, which reports completion
 * and clears the helpers.
 */
package com.galvatro.service;

import android.app.Application;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.galvatro.R;
import com.galvatro.data.cloud.impl.GalvaTroCloudImpl;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.database.Database;
import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.feature.learningqueue.repository.mapper.UserAssignmentEntityDataMapper;
import com.galvatro.domain.feature.learningqueue.event.SyncUserAssignmentsEvent;
import com.galvatro.domain.model.User;
import com.galvatro.model.AssignmentCollection;
import com.galvatro.model.NewAssignmentCount;
import com.galvatro.util.AppSyncUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Marked as needing API 21, where JobService was introduced.
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class SyncUserAssignmentsService extends JobService {

    /**
     * Read as the page offset for the assignment request; nothing in this class changes it from 0.
     */
    int offset = 0;
    /**
     * Created lazily by initDependencies and nulled by finishJob, so a fresh set of helpers is
     * built for each run.
     */
    Database database = null;
    GalvaTroCloudImpl cloud = null;
    /**
     * Loaded once from the current user and kept across runs, since finishJob does not clear it.
     */
    int userUid;
    JobParameters jobParameters;
    AppSyncUtil syncUtil = null;
    Context appContext;
    /**
     * Filled from string resources at the start of syncFromCloudToDb; newAssignmentsMessage is
     * then replaced by its formatted version once assignments are found.
     */
    String newAssignmentsTitle, viewAssignmentsLabel, newAssignmentsMessage;

    /**
     * Returning true keeps the job running until finishJob calls jobFinished; an error during
     * setup is only logged.
     */
    @Override
    public boolean onStartJob(JobParameters params) {
        try {
            initDependencies(getApplicationContext());
            jobParameters = params;
            // The sync begins in the callback given to prepareRestApiService, not inline.
            syncUtil.prepareRestApiService(() -> startSync());
        } catch (Throwable t) {
            if (EdDataConstant.enableLog) Timber.e("Failed to Sync User Assignment ==>> " + t.getMessage());
        }
        return true;
    }

    private void startSync() {
        syncUserAssignments(cloud, database);
    }


    /**
     * Each helper is built only when it is null; the cast to Application relies on receiving the
     * application context from onStartJob.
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
     * Passing false to jobFinished asks the scheduler not to reschedule; the helpers are cleared
     * even if that call throws, and the next onStartJob rebuilds them.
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
     * Returning false tells the scheduler not to retry the job after a stop.
     */
    @Override
    public boolean onStopJob(JobParameters params) {
        finishJob();
        return false;
    }


    /**
     * With a null database or cloud the method returns without starting anything. Otherwise a
     * positive cached userUid goes straight to the cloud step, and a missing one is loaded first
     * on an io thread.
     */
    public void syncUserAssignments(GalvaTroCloudImpl cloud, Database database) {
        if (null != database && null != cloud) {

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
                                    // Set before syncFromCloudToDb, which passes it to
                                    // saveAssignmentCollection.
                                    userUid = value.uid;
                                    syncFromCloudToDb(cloud, database);
                                }

                                @Override
                                public void onError(Throwable error) {
                                    if (EdDataConstant.enableLog)
                                        Timber.e("Assignment Cannot get user:  " + error.getMessage());
                                    finishJob();
                                }
                            });
                }

            } catch (Throwable t) {

                if (EdDataConstant.enableLog)
                    Timber.e("Exception caught in syncUserAssignments ==>> %s", t.getMessage());
                finishJob();
            }
        }
    }

    /**
     * Here the fetch size comes from the cloud's new-assignment count, not from a database count.
     * Callbacks run on Schedulers.io, so saving and finishJob happen off the main thread.
     */
    public void syncFromCloudToDb(GalvaTroCloudImpl cloud, Database database) {
        try {
            appContext = getApplicationContext();
            newAssignmentsTitle = getString(R.string.notification_new_assignments_title);
            viewAssignmentsLabel = getString(R.string.notification_view_assignments);
            newAssignmentsMessage = getString(R.string.notification_new_assignments_message);

            if (null != cloud && null != database) {

                loadNewAssignmentCount(cloud)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(new SingleSubscriber<NewAssignmentCount>() {
                            @Override
                            public void onSuccess(NewAssignmentCount value) {
                                // The event is built from the count response but is posted only
                                // after the fetched collection has been handed to the database.
                                SyncUserAssignmentsEvent syncUserAssignments = new SyncUserAssignmentsEvent();
                                syncUserAssignments.count = value.assignmentCount;
                                if (syncUserAssignments.count > 0) {

                                    // The count is passed to String.format as text, so a count of
                                    // 3 supplies "3", and the stored message is replaced by the
                                    // formatted one.
                                    newAssignmentsMessage = String.format(newAssignmentsMessage, String.valueOf(syncUserAssignments.count));
                                    // An empty type list is sent to fetchAssignmentCollection.
                                    ArrayList<String> assignmentType = new ArrayList<>();
                                    // The fetch size equals the new-assignment count with no
                                    // minimum, so a count of 3 requests 3 items.
                                    int limit = syncUserAssignments.count;
                                    // Qualified with the outer class to read the field, because
                                    // the local variable of the same name would otherwise shadow
                                    // it.
                                    int offset = SyncUserAssignmentsService.this.offset;
                                    loadAssignments(cloud, assignmentType, limit, offset)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(Schedulers.io())
                                            .subscribe(new SingleSubscriber<AssignmentCollection>() {
                                                @Override
                                                public void onSuccess(AssignmentCollection data) {
                                                    com.galvatro.domain.model.AssignmentCollection mappedData = UserAssignmentEntityDataMapper.mapAssignmentCollection(data);
                                                    // Saved under the cached userUid before the event is
                                                    // posted and the job is finished.
                                                    database.saveAssignmentCollection(mappedData, userUid);
                                                    EventBus eventBus = EventBus.getDefault();
                                                    eventBus.post(syncUserAssignments);
                                                    finishJob();
                                                }

                                                @Override
                                                public void onError(Throwable error) {
                                                    if (EdDataConstant.enableLog)
                                                        Timber.e("Assignment Sync Task Error");
                                                    finishJob();
                                                }
                                            });

                                } else {
                                    // A count of 0 or less finishes the job without fetching any
                                    // assignments.
                                    finishJob();
                                }
                            }

                            @Override
                            public void onError(Throwable error) {
                                if (EdDataConstant.enableLog)
                                    Timber.e("Assignment Sync Task Error");
                                finishJob();
                            }
                        });

            }

        } catch (Throwable throwable) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught in syncUserAssignmentsFromCloudToDB ==>> %s", throwable.getMessage());
            finishJob();
        }
    }

    /**
     * Passes its arguments straight to fetchAssignmentCollection.
     */
    public Single<AssignmentCollection> loadAssignments(GalvaTroCloudImpl cloud, ArrayList<String> assignmentType, int limit, int offset) {
        return cloud.fetchAssignmentCollection(assignmentType, limit, offset);
    }

    /**
     * Asks the cloud for the number of new assignments, which decides whether and how many
     * assignments are fetched.
     */
    public Single<NewAssignmentCount> loadNewAssignmentCount(GalvaTroCloudImpl cloud) {
        return cloud.fetchNewAssignmentCount();
    }
}
