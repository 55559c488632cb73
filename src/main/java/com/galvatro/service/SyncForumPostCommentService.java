/*
 * Runs as a scheduled background job that refreshes the comments of the current user's locally
 * stored forum posts from the cloud. Once the REST service is prepared and uid is known, it loads
 * the posts for uid, keeps their valid ids and starts one count-then-fetch chain per post id. Each
 * chain saves the fetched comments under its post id and uid. An AtomicInteger shared by all
 * chains counts them down, and the chain that brings it to zero calls finishJob. finishJob reports
 * the job done and clears the per-job helpers.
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
import com.galvatro.data.feature.forumPost.entity.mapper.PostCommentEntityDataMapper;
import com.galvatro.domain.model.ForumPost;
import com.galvatro.domain.model.User;
import com.galvatro.model.Comment;
import com.galvatro.util.AppSyncUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscriber;
import rx.schedulers.Schedulers;

import timber.log.Timber;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class SyncForumPostCommentService extends JobService {
    /**
     * Set in onStartJob; finishJob nulls it so that only its first call reaches jobFinished.
     */
    JobParameters jobParameters;
    /**
     * Created on demand by initDependencies and cleared by finishJob, like cloud and appSync
     * below.
     */
    Database database = null;
    GalvaTroCloudImpl cloud = null;
    AppSyncUtil appSync = null;
    /**
     * Zero until the current user is loaded. finishJob does not clear it, so later jobs on this
     * instance skip the lookup.
     */
    int uid;

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        try {
            initDependencies(getApplicationContext());
            this.jobParameters = jobParameters;
            // runSync is called only after the REST service is ready.
            this.appSync.prepareRestApiService(() -> runSync());
        } catch (Throwable throwable) {
            if (EdDataConstant.enableLog) {
                Timber.e("Failed to Sync Feeds ==>> " + throwable.getMessage());
            }
        }
        // true keeps the job open until a callback calls jobFinished.
        return true;
    }

    /**
     * Reads the cloud and database fields at the moment the prepared callback fires and passes
     * them on as parameters.
     */
    private void runSync() {
        syncForumPostComments(cloud, database);
    }

    /**
     * Creates each helper only while it is still null; with a null context all three stay unset.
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
     * After the first call jobParameters is null, so jobFinished is sent at most once even though
     * many per-post callbacks call this. false means no reschedule. uid is kept.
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
     * Called on an early stop. Pending callbacks keep working with their captured parameters, but
     * their finishJob calls no longer reach the scheduler.
     */
    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        finishJob();
        // false means the stopped job is not retried.
        return false;
    }

    public void syncForumPostComments(GalvaTroCloudImpl cloud, Database database) {
        try {
            // the current user is loaded only once and then kept for later runs
            if (this.uid > 0) {
                syncCommentsOfPostsFromCloudToDB(cloud, database);
            } else {
                // The user is loaded and delivered on the io scheduler.
                Single<User> userSubscriber = database
                        .loadCurrentUser().subscribeOn(Schedulers.io()).observeOn(Schedulers.io());

                userSubscriber.subscribe(new SingleSubscriber<User>() {
                    @Override
                    public void onSuccess(User value) {
                        // uid is set before the sync because the post load, the counts and the
                        // saves all read it.
                        uid = value.uid;
                        syncCommentsOfPostsFromCloudToDB(cloud, database);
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
                Timber.e("Exception caught in syncForumPostComments ==>> %s", throwable.getMessage());
            }
            finishJob();
        }
    }

    /**
     * The posts are loaded for uid. Only non-null posts with a positive id are kept, and
     * comments are then synced for each one.
     */
    public void syncCommentsOfPostsFromCloudToDB(GalvaTroCloudImpl cloud, Database database) {
        try {
            // The posts come from the local database, not the cloud; only their comments are
            // fetched remotely.
            Single<List<ForumPost>> forumPostList =
                    database.loadForumPosts(uid).subscribeOn(Schedulers.io()).observeOn(Schedulers.io());

            forumPostList.subscribe(new SingleSubscriber<List<ForumPost>>() {
                @Override
                public void onSuccess(List<ForumPost> value) {
                    // For example, posts with ids 7 and 0 plus a null entry give the list [7]. If
                    // nothing passes the filter, the job ends.
                    List<Integer> postIds = new ArrayList<>();
                    for (ForumPost forumPost : value) {
                        if (forumPost != null && forumPost.id > 0) {
                            postIds.add(forumPost.id);
                        }
                    }

                    if (postIds.size() > 0) {
                        syncCommentsOfPostIds(cloud, database, postIds);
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
                Timber.e("Exception caught in syncForumPostCommentsFromCloudToDB ==>> %s", throwable.getMessage());
            }
            finishJob();
        }
    }

    /**
     * Each post id gets its own count and fetch, and they complete in no fixed order. The last
     * post to end, saved or failed, ends the job. The captured cloud and database parameters stay
     * usable after the fields are cleared.
     */
    private void syncCommentsOfPostIds(GalvaTroCloudImpl cloud, Database database, List<Integer> postIds) {
        try {
            // Starts at the number of post ids. Each post decrements it exactly once, on a count
            // failure, a fetch success or a fetch failure. For 3 posts, the third decrement
            // reaches zero and finishes the job.
            AtomicInteger remaining = new AtomicInteger(postIds.size());
            // Emits the ids one by one on io. The count and fetch for each id are also subscribed
            // on io, so the chains for different posts can overlap.
            Observable<Integer> postIdObservable =
                    Observable.from(postIds)
                            .subscribeOn(Schedulers.io()).observeOn(Schedulers.io());

            postIdObservable.subscribe(new Subscriber<Integer>() {
                // Completing the id stream does not end the job; only the remaining counter does.
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable error) {
                }

                @Override
                public void onNext(Integer value) {
                    syncCommentsForPost(value);
                }

                // Looks up how many comments are stored for this post and uid, then fetches that
                // many from the cloud, with a minimum of 10.
                public void syncCommentsForPost(final Integer aPostId) {

                    Single<Integer> count =
                            database
                                    .countPostComments(aPostId, uid)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(Schedulers.io());

                    count.subscribe(new SingleSubscriber<Integer>() {
                        @Override
                        public void onSuccess(Integer aInteger) {
                            // request at least 10 comments
                            aInteger = (aInteger >= 0 && aInteger < 10) ? 10 : aInteger;

                            // For example, 4 stored views gives a limit of 10 and 30 stays 30,
                            // while a negative count passes through unchanged. The adjusted count
                            // is the limit and 0 is the firstItemId.
                            getForumPostComments(cloud, aPostId, aInteger, 0)
                                    .subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new SingleSubscriber<List<Comment>>() {
                                @Override
                                public void onSuccess(List<Comment> comments) {
                                    // The cloud comments are mapped to the domain Comment type
                                    // before they are saved.
                                    List<com.galvatro.domain.model.Comment> commentsList
                                            = PostCommentEntityDataMapper.mapComments(comments);

                                    // The fetched comments go to saveForumPostComments with the
                                    // post id and uid.
                                    database.saveForumPostComments(commentsList, aPostId, uid);
                                    // The decrement comes after the save, so the job is not
                                    // reported finished before this post's comments are stored.
                                    if (remaining.decrementAndGet() == 0) {
                                        finishJob();
                                    }
                                }

                                @Override
                                public void onError(Throwable error) {
                                    // error occurred
                                    if (remaining.decrementAndGet() == 0) {
                                        finishJob();
                                    }
                                }
                            });

                        }

                        // A failed local count skips the fetch for this post but still counts
                        // down.
                        @Override
                        public void onError(Throwable theThrowable) {
                            if (remaining.decrementAndGet() == 0) {
                                finishJob();
                            }
                        }
                    });
                }
            });
        } catch (Throwable t) {
            // Anything thrown while setting up the id stream is logged and ends the job.
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in getNumberOfForumPostCommentInDB ==>> " + t.getMessage());
            }
            finishJob();
        }
    }

    /**
     * The argument order is postId, limit, firstItemId, as fetchCommentsPage takes them.
     */
    public Single<List<Comment>> getForumPostComments(GalvaTroCloudImpl cloudImpl, int postId, int limit, int firstItemId) {
        return cloudImpl.fetchCommentsPage(postId, limit, firstItemId);
    }
}
