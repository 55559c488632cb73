/*
 * Job that writes a list of channels for one user into the local SQLite database; onRun makes one
 * saveChannels call with the stored list, uid and flag. Its Params require network, so it waits
 * for connectivity before running.
 */
package com.galvatro.data.feature.channel.worker.job;

import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.jobschedular.BaseJob;
import com.galvatro.domain.model.Channel;
import com.path.android.jobqueue.Params;

import java.util.List;

import javax.inject.Inject;

public class SaveChannelsJob extends BaseJob {

    /**
     * Held by reference, not copied.
     */
    List<Channel> mChannels;
    int mUid;
    boolean mIsSuggestedChannel;
    @Inject
    public SaveChannelsJob(int priority, List<Channel> channels, int uid,boolean isSuggestedChannel) {
        super(new Params(priority).requireNetwork());
        this.mChannels = channels;
        mUid = uid;
        mIsSuggestedChannel = isSuggestedChannel;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        new SQLiteDatabaseImpl(getApplicationContext()).saveChannels(mChannels,mUid,mIsSuggestedChannel);
    }

    @Override
    public void onCancel() {

    }
}
