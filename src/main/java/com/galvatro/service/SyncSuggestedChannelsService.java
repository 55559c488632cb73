/*
 * Runs as a scheduled job that refreshes the locally stored suggested-channel list from the cloud.
 * onStartJob builds the database, cloud client and sync helper, keeps the job parameters and gives
 * the helper a listener that calls syncSuggestedChannels. That method resolves the user id, either
 * from the cached field or from a database query. syncSuggestedChannelsFromCloudToDB then counts
 * the channels stored for that user, turns the count into a page size, fetches one page, saves it
 * and posts the number of channels saved. The callbacks end in finishJob, which calls jobFinished
 * and drops the dependencies so that the next start recreates them.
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
import com.galvatro.data.feature.channel.mapper.ChannelEntityDataMapper;
import com.galvatro.domain.feature.channel.event.SyncSuggestedChannelsEvent;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.User;
import com.galvatro.model.ChannelInnerModel;
import com.galvatro.service.servicelistener.AppSyncFeatureListener;
import com.galvatro.util.AppSyncUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

import timber.log.Timber;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class SyncSuggestedChannelsService extends JobService {

    /**
     * Zero until the first user load, and kept across runs because finishJob does not reset it.
     */
    int uid;
    JobParameters jobParams;

    /**
     * Always false here. It is forwarded to fetchChannel as its following flag on every request.
     */
    private boolean following = false;

    Database database = null;
    GalvaTroCloudImpl cloud = null;
    AppSyncUtil syncUtil = null;

    @Override
    public boolean onStartJob(JobParameters params) {
        try {
            initDependencies(getApplicationContext());
            // Save the params
            jobParams = params;
            // The sync starts only when the helper calls onRestApiServicePrepared.
            syncUtil.prepareRestApiService(new AppSyncFeatureListener() {
                @Override
                public void onRestApiServicePrepared() {
                    syncSuggestedChannels(cloud, database);
                }
            });
        } catch (Throwable throwable) {
            if (EdDataConstant.enableLog)
                Timber.e("Failed to Sync Suggested Channels ==>> " + throwable.getMessage());
        }
        // Returning true keeps the job open until finishJob calls jobFinished.
        return true;
    }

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

    private void finishJob() {
        try {
            if (jobParams != null) {
                // Passing false asks the system not to reschedule. Clearing jobParams below makes
                // any later call skip this step.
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
        // Returning false means a stopped job is not rescheduled.
        return false;
    }

    public void syncSuggestedChannels(GalvaTroCloudImpl cloud, Database database) {
        try {
            if (uid > 0) {
                syncSuggestedChannelsFromCloudToDB(cloud, database);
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
                                // Cached so the next run skips the database query.
                                uid = value.uid;
                                syncSuggestedChannelsFromCloudToDB(cloud, database);
                            }
                        });
            }
        } catch (Throwable throwable) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught in syncSuggestedChannels ==>> %s", throwable.getMessage());
            finishJob();
        }
    }

    public void syncSuggestedChannelsFromCloudToDB(GalvaTroCloudImpl cloud, Database database) {
        try {
            // Counts the stored channels for uid with arguments 10, 0 and true. Only the resulting
            // count is used, to size the cloud request.
            database.countFollowingChannels(uid, 10, 0, true)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new SingleSubscriber<Integer>() {
                        @Override
                        public void onError(Throwable error) {
                            finishJob();
                        }

                        @Override
                        public void onSuccess(Integer value) {
                            // When the count is zero, no request is made and the job ends.
                            if (value > 0) {

                                // The page size is the count with a floor of 10. For example, a
                                // count of 4 requests 10 channels and a count of 30 requests 30,
                                // always from offset 0.
                                if (value < 10)
                                    value = 10;

                                fetchSuggestedChannels(cloud, value, 0)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(Schedulers.io())
                                        .subscribe(new SingleSubscriber<ChannelInnerModel>() {
                                            @Override
                                            public void onError(Throwable error) {
                                                finishJob();
                                            }

                                            @Override
                                            public void onSuccess(ChannelInnerModel channelsData) {
                                                // Maps the cloud model into the domain channel list
                                                // that is saved and counted below.
                                                List<Channel> channels = ChannelEntityDataMapper.mapInnerModelChannels(channelsData);
                                                // Saved for uid with the same true flag that was
                                                // passed to countFollowingChannels.
                                                database.saveChannels(channels, uid, true);
                                                SyncSuggestedChannelsEvent event = new SyncSuggestedChannelsEvent();
                                                // The event carries the number of mapped channels,
                                                // not the stored count that sized the request.
                                                event.count = channels.size();
                                                EventBus.getDefault().post(event);
                                                // The job finishes on this success path, after the
                                                // save and the event.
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
                Timber.e("Exception caught in syncSuggestedChannelsFromCloudToDB ==>> %s", throwable.getMessage());
            finishJob();
        }
    }

    public Single<ChannelInnerModel> fetchSuggestedChannels(GalvaTroCloudImpl cloud, int pageSize, int offset) {
        // Page size and offset are forwarded along with following. The remaining arguments are
        // fixed at true, null and null.
        return cloud.fetchChannel(pageSize, offset, following, true, null, null);
    }
}
