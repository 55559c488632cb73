/*
 * Queued job that writes one post's comments to the local SQLite database under a user id. The
 * constructor only stores its arguments; the write happens in onRun, which the JobManager calls
 * once a network connection is present.
 */
package com.galvatro.data.feature.forumPost.worker.job;

import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.jobschedular.BaseJob;
import com.galvatro.domain.model.Comment;
import com.path.android.jobqueue.Params;

import java.util.List;

import javax.inject.Inject;

public class SaveForumPostCommentJob extends BaseJob {
    /**
     * The caller's list reference is kept, so any changes made to it before onRun executes are
     * what get saved.
     */
    List<Comment> mForumPostComments;
    int mPostId, mUid;

    @Inject
    public SaveForumPostCommentJob(int id , List<Comment> forumPostComments , int postId, int uid) {
        super(new Params(id).requireNetwork());
        this.mForumPostComments = forumPostComments;
        this.mPostId = postId;
        this.mUid = uid;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        new SQLiteDatabaseImpl(getApplicationContext()).saveForumPostComments(mForumPostComments, mPostId, mUid);
    }

    @Override
    public void onCancel() {

    }
}
