/*
 * Posts a comment to a group feed through the group repository as an RxJava Single.
 * executePostComment builds the request from postComment, runs the repository work on the thread
 * executor, and delivers the outcome to the given SingleSubscriber on the post-execution
 * scheduler. Every started request is added to a shared CompositeSubscription, which unsubscribe
 * clears to cancel them all at once.
 */
package com.galvatro.domain.feature.groupDetails.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.PostComment;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GroupFeedPostComment extends UseCase {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private final GroupListRepository groupListRepository;

    @Inject
    public GroupFeedPostComment(GroupListRepository groupListRepository, ThreadExecutor threadExecutor,
                              PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.groupListRepository = groupListRepository;

    }

    /**
     * All five values go to the repository unchanged. isAddComment, uid and parentCommentId are
     * not interpreted here. Each call starts a new request, and the subscription field keeps only
     * the latest.
     */
    public void executePostComment(SingleSubscriber singleSubscriber, int groupId, PostComment postComment, boolean isAddComment, int uid, int parentCommentId) {
        // subscribeOn puts the repository call on the executor's threads, and observeOn returns
        // the outcome to the subscriber on the post-execution scheduler. Without observeOn, the
        // subscriber would be called back on a worker thread.
        subscription = postComment(groupId,postComment,isAddComment,uid,parentCommentId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);

        // unsubscribe relies on this tracking in the composite, because the subscription field is
        // overwritten by each new request.
        subscriptions.add(subscription);
    }

    /**
     * post user comments
     * @param postComment comment object
     * @return a Single with the repository's result
     */
    private Single postComment(final int groupId, final PostComment postComment,final boolean isAddComment, final int uid, final int parentCommentId) {
        return groupListRepository.postGroupComment(groupId,postComment,isAddComment,uid,parentCommentId);
    }

    @Override
    public void unsubscribe() {
        if (subscriptions != null)
            subscriptions.clear();
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

}
