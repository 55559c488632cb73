/*
 * Sends a new comment for a card through CommentsRepository.postComment, which yields a Single of
 * the created Comment. execute runs that Single's work on a threadExecutor scheduler and delivers
 * the result on the post-execution scheduler. It adds each Subscription to compositeSubscription,
 * and unsubscribe clears the composite, cancelling every post still pending.
 */
package com.galvatro.domain.feature.comment.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.comment.repository.CommentsRepository;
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

public class PostCardComment extends UseCase {

    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final CommentsRepository commentsRepository;

    @Inject
    public PostCardComment(CommentsRepository commentsRepository, ThreadExecutor threadExecutor,
                           PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.commentsRepository = commentsRepository;
    }

    public void execute(SingleSubscriber subscriber, String cardId, PostComment postComment, int replyItemPosition) {
        // replyItemPosition travels with cardId and postComment straight to the repository; this
        // class never reads it. Each call replaces subscription, while earlier posts stay tracked
        // in compositeSubscription.
        subscription = postComment(cardId, postComment, replyItemPosition).subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);
        compositeSubscription.add(subscription);
    }

    /**
     * Returns the repository Single as it is, with no scheduling, so direct callers choose their
     * own threads.
     */
    public Single postComment(String cardId, PostComment postComment, int replyItemPosition) {
        return commentsRepository.postComment(cardId, postComment, replyItemPosition);
    }

    @Override
    public void unsubscribe() {
        // clear leaves the composite open, so posting again after unsubscribe still works.
        if (compositeSubscription != null) {
            compositeSubscription.clear();
        }
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
