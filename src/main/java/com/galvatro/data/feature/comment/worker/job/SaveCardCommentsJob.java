/*
 * Background job that stores a fetched list of comments for one card. The constructor only
 * captures the list, card id, user id and refresh flag, and onRun hands them to
 * saveCommentsForTarget on a new SQLiteDatabaseImpl built from the application context. Its
 * requireNetwork Params make the queue wait for a connection before running it.
 */
package com.galvatro.data.feature.comment.worker.job;

import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.jobschedular.BaseJob;
import com.galvatro.domain.model.Comment;
import com.path.android.jobqueue.Params;

import java.util.List;

import javax.inject.Inject;

public class SaveCardCommentsJob extends BaseJob {

    List<Comment> mComment;
    String mCardId;
    int mUid;
    boolean mPullToRefresh;

    @Inject
    public SaveCardCommentsJob(int priority, List<Comment> comment, String cardId, int uid, boolean pullToRefresh) {
        super(new Params(priority).requireNetwork());
        this.mComment = comment;
        this.mCardId = cardId;
        this.mUid = uid;
        this.mPullToRefresh = pullToRefresh;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        new SQLiteDatabaseImpl(getApplicationContext()).saveCommentsForTarget(mComment, mCardId, mUid, mPullToRefresh);
    }

    @Override
    public void onCancel() {

    }
}
