/*
 * Loads a post's comment list as a Single on the ThreadExecutor and gives the result to a
 * SingleSubscriber on the post-execution scheduler. Each execute call is recorded in a
 * CompositeSubscription, and unsubscribe clears it to cancel all loads still in flight.
 */
package com.galvatro.domain.feature.forumPost.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.forumPost.repository.ForumPostRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetPostCommentList extends UseCase {
    /**
     * Points at the most recent execute call only.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final ForumPostRepository forumPostRepository;

    @Inject
    public GetPostCommentList(ForumPostRepository forumPostRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor,postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.forumPostRepository = forumPostRepository;
    }

    /**
     * Both a lastCommentId and an offset are accepted and forwarded together; this class does not
     * pick one as the paging key.
     */
    public void execute(SingleSubscriber observer, int postId, int itemsPerPage,int lastCommentId, int uid, int offset, boolean isRefresh) {
        // Scheduling is applied here, not in createSingle, so a caller using createSingle directly
        // gets an unscheduled Single.
        this.subscription = this.createSingle(postId,itemsPerPage,lastCommentId,uid,offset,isRefresh)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(observer);
        compositeSubscription.add(this.subscription);
    }

    /**
     * Arguments reach the repository in the same order; postId selects the post whose comments are
     * listed.
     */
    public Single createSingle(int postId, int itemsPerPage, int lastCommentId, int uid, int offset, boolean isRefresh) {
        return this.forumPostRepository.getCommentList(postId,itemsPerPage,lastCommentId,uid,offset,isRefresh);
    }

    @Override
    public void unsubscribe() {
        // Cancels all comment loads still tracked; later execute calls can still be added.
        if(compositeSubscription!=null)
            compositeSubscription.clear();
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
