/*
 * Queues channel persistence work as background jobs so callers return at once: each method wraps
 * its arguments in one job with priority 1 and hands it to the injected JobManager with
 * addJobInBackground. Every job it creates requires network before it runs.
 */
package com.galvatro.data.feature.channel.worker;

import com.galvatro.data.feature.channel.worker.job.GetFollowingChannelsCountJob;
import com.galvatro.data.feature.channel.worker.job.SaveChannelsJob;
import com.galvatro.data.feature.channel.worker.job.UpdateChannelsJob;
import com.galvatro.domain.model.Channel;
import com.path.android.jobqueue.JobManager;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ChannelWorker {

    /**
     * Null until field injection runs.
     */
    @Inject JobManager mJobManager;

    @Inject public ChannelWorker() {
    }

    public void saveChannels(List<Channel> channels, int uid, boolean saveOtherChannels){
        mJobManager.addJobInBackground(new SaveChannelsJob(1,channels,uid, saveOtherChannels));
    }


    public void queueFollowingChannelsCount(int uid) {
        mJobManager.addJobInBackground(new GetFollowingChannelsCountJob(1, uid));
    }
    public void updateChannels(int channelId, int uid){
        mJobManager.addJobInBackground(new UpdateChannelsJob(1,channelId,uid));
    }

}
