/*
 * Queues comment storage work on the injected JobManager: each method wraps its arguments in a job
 * with priority 1 and adds it in the background, so the caller returns before the job runs.
 * mJobManager is filled by field injection after construction, so a worker built with plain new
 * has no manager to queue on.
 */
package com.galvatro.data.feature.comment.worker;

import com.galvatro.data.feature.comment.worker.job.DeleteCardCommentsJob;
import com.galvatro.data.feature.comment.worker.job.SaveCardCommentsJob;
import com.galvatro.data.feature.comment.worker.job.SavePostedCardCommentJob;
import com.galvatro.domain.model.Comment;
import com.path.android.jobqueue.JobManager;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CardCommentWorker {
    @Inject
    JobManager mJobManager;

    @Inject
    public CardCommentWorker() {
    }

    /**
     * The list, ids and refresh flag are only captured here; they reach saveCommentsForTarget when
     * the job runs.
     */
    public void saveCardComments(List<Comment> comment, String cardId, int uid, boolean pullToRefresh) {
        SaveCardCommentsJob job = new SaveCardCommentsJob(1, comment, cardId, uid, pullToRefresh);
        mJobManager.addJobInBackground(job);
    }

    public void savePostedCardComment(Comment comment, String cardId, int userId) {
        SavePostedCardCommentJob job = new SavePostedCardCommentJob(1, comment, cardId, userId);
        mJobManager.addJobInBackground(job);
    }

    public void deleteCardComments(String cardId) {
        DeleteCardCommentsJob job = new DeleteCardCommentsJob(1, cardId);
        mJobManager.addJobInBackground(job);
    }
}
