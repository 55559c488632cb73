/*
 * Background job that records a single comment the user posted on a card. The constructor stores
 * the comment, card id and user id, and onRun passes them to saveCardComment on a
 * SQLiteDatabaseImpl created from the application context. Its requireNetwork Params make the
 * queue hold it until connectivity is available.
 */
package com.galvatro.data.feature.comment.worker.job;

import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.jobschedular.BaseJob;
import com.galvatro.domain.model.Comment;
import com.path.android.jobqueue.Params;

import javax.inject.Inject;

public class SavePostedCardCommentJob extends BaseJob {

    Comment mComment;
    String mCardId;
    int mUid;

    @Inject
    public SavePostedCardCommentJob(int priority, Comment comment, String cardId, int userId) {
        super(new Params(priority).requireNetwork());
        this.mComment = comment;
        this.mCardId = cardId;
        this.mUid = userId;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        new SQLiteDatabaseImpl(getApplicationContext()).saveCardComment(mComment, mCardId, mUid);
    }

    @Override
    public void onCancel() {

    }
}
