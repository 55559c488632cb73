package com.galvatro.data.feature.user.worker.job;

import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.jobschedular.BaseJob;
import com.galvatro.domain.model.Card;
import com.path.android.jobqueue.Params;

import java.util.List;

import javax.inject.Inject;

/**
 * Job for saving insights in the DB
 */

public class SaveInsightsJob extends BaseJob {

    List<Card> mInsights;
    int mUserId;
    int mUid;
    String mTabName;
    String mTabSubName;

    /**
     * @param insights list of insights
     * @param userId   user id from remote
     * @param uid      logged  user id
     * @param cardTabName  name of the card tab
     */
    @Inject
    public SaveInsightsJob(int priority, List<Card> insights, int userId, int uid, String cardTabName, String subTypeName) {
        super(new Params(priority).requireNetwork());
        this.mInsights = insights;
        // mTabSubName holds the subTypeName argument.
        this.mUid = uid;
        this.mUserId = userId;
        this.mTabName = cardTabName;
        this.mTabSubName = subTypeName;

    }


    @Override
    public void onAdded() {
        // The cards are written from onAdded, not onRun, which is empty. UserWorker creates this
        // job only for a non-null, non-empty list.
        new SQLiteDatabaseImpl(getApplicationContext()).saveCards(mInsights, mUserId, mUid, mTabName, mTabSubName);
    }

    @Override
    public void onCancel() {

    }


    @Override
    public void onRun() throws Throwable {

    }
}
