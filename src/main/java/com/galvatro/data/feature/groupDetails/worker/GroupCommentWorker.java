/*
 * Moves comment storage onto a job queue instead of the caller's thread. Each public method wraps
 * its arguments in a job with priority 1 and passes it to the injected JobManager, which returns
 * at once. The jobs then do the database writes. mJobManager must be injected before any method is
 * called.
 */
package com.galvatro.data.feature.groupDetails.worker;

import com.galvatro.data.feature.groupDetails.worker.job.DeleteTeamFeedCommentJob;
import com.galvatro.data.feature.groupDetails.worker.job.SaveGroupCommentsJob;
import com.galvatro.data.feature.groupDetails.worker.job.SavePostedTeamFeedCommentJob;
import com.galvatro.domain.model.Comment;
import com.path.android.jobqueue.JobManager;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class GroupCommentWorker {

    /**
     * Package-visible so the generated members injector can assign it; the constructor leaves it
     * unset.
     */
    @Inject
    JobManager mJobManager;


    @Inject
    public GroupCommentWorker() {

    }

    public void saveGroupComments(List<Comment> list, int groupId, int uid, boolean pullToRefresh) {
        // addJobInBackground does not wait, so the comments may not be stored yet when this method
        // returns.
        mJobManager.addJobInBackground(new SaveGroupCommentsJob(1, list, groupId, uid, pullToRefresh));
    }

    public void savePostedTeamFeedComment(Comment comment, int groupId, int uid, int parentCommentId) {
        mJobManager.addJobInBackground(new SavePostedTeamFeedCommentJob(1, comment, groupId, uid, parentCommentId));
    }

    public void deleteTeamFeedComment(int commentId) {
        mJobManager.addJobInBackground(new DeleteTeamFeedCommentJob(1, commentId));
    }
}
