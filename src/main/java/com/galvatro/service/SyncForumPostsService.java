/*
 * Runs as a scheduled background job that refreshes forum posts for each course the current user
 * is enrolled in. Once the REST service is prepared and uid is known, it loads the user's course
 * types from the database. For each enrolled course it counts the stored posts and fetches at
 * least ten from the cloud. Each course's posts are saved under its id and announced with a
 * SyncForumPostEvent that carries the count and the course id. A shared AtomicInteger tracks the
 * open course chains, and the last one to end calls finishJob, which reports the job done and
 * drops the per-job helpers.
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
import com.galvatro.data.feature.forumPost.entity.mapper.ForumPostEntityDataMapper;
import com.galvatro.domain.feature.forumPost.event.SyncForumPostEvent;
import com.galvatro.domain.model.CourseMetaData;
import com.galvatro.domain.model.CourseTypes;
import com.galvatro.domain.model.User;
import com.galvatro.model.ForumPost;
import com.galvatro.util.AppSyncUtil;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

import timber.log.Timber;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class SyncForumPostsService extends JobService {
    /**
     * Held for jobFinished and cleared by finishJob, so the scheduler is told of the end only
     * once.
     */
    JobParameters jobParameters;
    /**
     * Built on demand for each job and cleared when it ends, like cloud and appSync below.
     */
    Database database = null;
    GalvaTroCloudImpl cloud = null;
    AppSyncUtil appSync = null;
    /**
     * Zero until the user is loaded, and kept across jobs on this instance.
     */
    int uid;


    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        try {
            initDependencies(getApplicationContext());
            this.jobParameters = jobParameters;
            // The sync begins only once the REST service is ready.
            this.appSync.prepareRestApiService(() -> runSync());
        } catch (Throwable throwable) {
            if (EdDataConstant.enableLog) {
                Timber.e("Failed to Sync Feeds ==>> " + throwable.getMessage());
            }
        }

        // true means the work continues asynchronously until jobFinished is sent.
        return true;
    }

    /**
     * Passes on the fields as they are when the prepared callback fires.
     */
    private void runSync() {
        syncForumPosts(cloud, database);
    }

    /**
     * Each helper is built only while it is null; a null context leaves them all unset.
     */
    private void initDependencies(Context context) {
        if (context != null) {
            if (database == null) {
                database = new SQLiteDatabaseImpl(context);
            }

            if (cloud == null) {
                cloud = new GalvaTroCloudImpl(context);
            }

            if (appSync == null) {
                appSync = new AppSyncUtil((Application) context);
            }
        }
    }

    /**
     * The last course chain to end calls this, and jobFinished goes out only on the first call,
     * since jobParameters is then null. false means no reschedule. uid is kept for later runs.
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
     * On an early stop, pending chains keep using their captured helpers, but their finishJob
     * calls no longer reach the scheduler.
     */
    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        finishJob();
        // false means the stopped job is not retried.
        return false;
    }

    public void syncForumPosts(GalvaTroCloudImpl cloud, Database database) {
        try {
            // the current user is loaded only once and then kept for later runs
            if (this.uid > 0) {
                syncForumPostsFromCloudToDB(cloud, database);
            } else {
                Single<User> userSubscriber = database
                        .loadCurrentUser().subscribeOn(Schedulers.io()).observeOn(Schedulers.io());

                userSubscriber.subscribe(new SingleSubscriber<User>() {
                    @Override
                    public void onSuccess(User value) {
                        // uid must be set first, because the course load, the counts and the saves
                        // all read it.
                        uid = value.uid;
                        syncForumPostsFromCloudToDB(cloud, database);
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
                Timber.e("Exception caught in syncForumPosts ==>> %s", throwable.getMessage());
            }
            finishJob();
        }
    }

    /**
     * One count and one fetch run per enrolled course for uid. The nested callbacks use the
     * captured cloud and database, not the fields that finishJob clears.
     */
    public void syncForumPostsFromCloudToDB(GalvaTroCloudImpl cloud, Database database) {
        try {
            // The enrolled courses come from the local database for uid.
            Single<CourseTypes> courseSubscriber =
                    database.loadCourseTypes(uid).subscribeOn(Schedulers.io()).observeOn(Schedulers.io());


            courseSubscriber.subscribe(new SingleSubscriber<CourseTypes>() {
                @Override
                public void onSuccess(CourseTypes courseTypes) {
                    // A null or empty enrolled list ends the job without any cloud call.
                    if (courseTypes.enrolledCoursesList == null || courseTypes.enrolledCoursesList.isEmpty()) {
                        finishJob();
                        return;
                    }
                    // For example, 3 enrolled courses start it at 3. Each course decrements it
                    // once, after a save, a fetch error or a count error, and the third decrement
                    // calls finishJob.
                    AtomicInteger remaining = new AtomicInteger(courseTypes.enrolledCoursesList.size());
                    for (CourseMetaData data : courseTypes.enrolledCoursesList) {

                        // Copied into a final local, so each chain saves under its own course id
                        // even though the loop moves on before the callbacks run.
                        final int aId = data.id;
                        final Single<Integer> count =
                                database
                                        .countForumPosts(aId, uid)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(Schedulers.io());

                        // The counts for different courses are subscribed on io one after another
                        // without waiting, so they may complete in any order.
                        count.subscribe(new SingleSubscriber<Integer>() {
                            @Override
                            public void onSuccess(Integer aInteger) {
                                // request at least 10 posts
                                aInteger = (aInteger >= 0 && aInteger < 10) ? 10 : aInteger;

                                // For example, 4 stored posts give a limit of 10, 25 stay 25, and
                                // a negative count is passed on unchanged. The page is always 0.
                                getForumPosts(cloud, aId, aInteger, 0)
                                        .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                                        .subscribe(new SingleSubscriber<List<ForumPost>>() {
                                            @Override
                                            public void onSuccess(List<ForumPost> posts) {
                                                List<com.galvatro.domain.model.ForumPost> forumPostList
                                                        = ForumPostEntityDataMapper.mapPosts(posts);

                                                // Posts are saved under this course id and uid.
                                                // The event then reports how many were fetched for
                                                // that course.
                                                database.saveForumPosts(forumPostList, aId, uid);

                                                // The event count is the number of mapped posts for
                                                // this course, which is 0 if the fetch returned
                                                // none.
                                                SyncForumPostEvent event = new SyncForumPostEvent();
                                                event.count = forumPostList.size();
                                                event.courseId = aId;
                                                EventBus.getDefault().post(event);

                                                // The last course to finish ends the job.
                                                if (remaining.decrementAndGet() == 0) {
                                                    finishJob();
                                                }
                                            }

                                            // A failed fetch still counts this course as done, so
                                            // the job can end.
                                            @Override
                                            public void onError(Throwable error) {
                                                if (remaining.decrementAndGet() == 0) {
                                                    finishJob();
                                                }

                                            }
                                        });
                            }

                            // A failed count skips the fetch for this course but still counts
                            // down.
                            @Override
                            public void onError(Throwable error) {
                                if (remaining.decrementAndGet() == 0) {
                                    finishJob();
                                }
                            }
                        });
                    }
                }

                @Override
                public void onError(Throwable error) {
                    // If the course list cannot be loaded, no chains start and the job ends here.
                    finishJob();
                }
            });
        } catch (Throwable throwable) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in syncForumPostsFromCloudToDB ==>> %s", throwable.getMessage());
            }
            finishJob();
        }
    }

    /**
     * The parameters are courseId, limit, page, in the order fetchForumPosts takes them.
     */
    public Single<List<ForumPost>> getForumPosts(GalvaTroCloudImpl cloudImpl, int courseId, int limit, int page) {
        return cloudImpl.fetchForumPosts(courseId, limit, page);
    }
}
