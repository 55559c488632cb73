/*
 * Reports a count of the user's channels twice: onAdded reads a count from the local SQLite
 * database and posts it as a SyncChannelsEvent, and onRun, once network is available, fetches a
 * page of channels from the cloud, saves them locally and posts a new count. Both events go to the
 * default EventBus, so subscribers may see a local figure and then a cloud one. The work in both
 * callbacks runs on the io scheduler and finishes after the callback has returned.
 */
package com.galvatro.data.feature.channel.worker.job;

import com.galvatro.data.cloud.impl.GalvaTroCloudImpl;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.database.Database;
import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.feature.channel.mapper.ChannelEntityDataMapper;
import com.galvatro.data.jobschedular.BaseJob;
import com.galvatro.domain.feature.channel.event.SyncChannelsEvent;
import com.galvatro.domain.model.Channel;
import com.galvatro.model.ChannelInnerModel;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

import java.util.List;

import javax.inject.Inject;

import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class GetFollowingChannelsCountJob extends BaseJob {

    /**
     * User whose channels are counted locally and under whom the cloud page is saved.
     */
    int mUid;

    /**
     * Starts at 0 and grows by the size of each cloud page saved; one run whose page holds 7
     * channels posts 7.
     */
    int mChannelsCount;


    @Inject
    public GetFollowingChannelsCountJob(int priority, int uid) {
        super(new Params(priority).requireNetwork());
        this.mUid = uid;
    }

    @Override
    public void onAdded() {

        // Posts the count stored locally; onRun refreshes it from the cloud.
        SQLiteDatabaseImpl database = new SQLiteDatabaseImpl(getApplicationContext());

        // Results arrive on an io thread, so EventBus subscribers are called on that thread unless
        // they ask for another one.
        database.countFollowingChannels(mUid, 10, 0, true).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .subscribe(new SingleSubscriber<Integer>() {
                    @Override
                    public void onSuccess(Integer value) {

                        SyncChannelsEvent syncChannelsEvent = new SyncChannelsEvent();
                        syncChannelsEvent.count = value;

                        EventBus.getDefault().post(syncChannelsEvent);
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (EdDataConstant.enableLog) Timber.d("Could not get Following Channels Count from DB");
                    }
                });
    }

    @Override
    public void onRun() throws Throwable {

        try {
            int limit = 10;
            int offset = 0;
            SQLiteDatabaseImpl database = new SQLiteDatabaseImpl(getApplicationContext());
            GalvaTroCloudImpl galvaTroCloud = new GalvaTroCloudImpl(getApplicationContext());

            getChannels(galvaTroCloud, database, limit, offset);
        } catch (Exception e) {
            Timber.d("Failed to Get Following Channels Count ==>> " + e.getMessage());
        }
    }


    @Override
    public void onCancel() {

    }

    public void getChannels(final GalvaTroCloudImpl galvaTroCloud, final Database database,
                            final int limit, final int offset) {
        getChannelsFromCloud(galvaTroCloud, limit, offset).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io()).subscribe(new SingleSubscriber<ChannelInnerModel>() {
            @Override
            public void onSuccess(ChannelInnerModel channelInnerModel) {

                List<Channel> ownFollowingChannels = ChannelEntityDataMapper.mapInnerModelChannels(channelInnerModel);

                // Saved with the flag false before the count is updated, so the event is posted
                // only after the save call returns.
                database.saveChannels(ownFollowingChannels, mUid, false);

                mChannelsCount += ownFollowingChannels.size();

                SyncChannelsEvent syncChannelsEvent = new SyncChannelsEvent();
                syncChannelsEvent.count = mChannelsCount;

                EventBus.getDefault().post(syncChannelsEvent);
            }

            @Override
            public void onError(Throwable error) {
                Timber.d("Failed to Get Following Channels from cloud ==>> " + error.getMessage());
            }
        });
    }

    public Single<ChannelInnerModel> getChannelsFromCloud(GalvaTroCloudImpl cloud,
                                                                 final int limit, final int offset) {
        return cloud.fetchChannel(limit, offset, true, false, null,null);
    }
}
