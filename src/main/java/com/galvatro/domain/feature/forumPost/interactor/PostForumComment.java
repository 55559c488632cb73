/*
 * Sends a new comment on a forum post through the repository's createComment Observable, running
 * it on the ThreadExecutor and notifying the Subscriber on the post-execution scheduler. execute
 * records each call in a CompositeSubscription, and unsubscribe clears it so any comment request
 * still running is cancelled and its callbacks no longer reach the Subscriber.
 */
package com.galvatro.domain.feature.forumPost.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.forumPost.repository.ForumPostRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.PostComment;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class PostForumComment extends UseCase {
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final ForumPostRepository forumPostRepository;

    @Inject
    public PostForumComment(ForumPostRepository forumPostRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor,postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.forumPostRepository = forumPostRepository;
    }

    /**
     * comment and uid go to createComment together with postId, in that order.
     */
    public void execute(Subscriber observer, int postId, PostComment comment, int uid) {
        this.subscription = this.createObservable(postId,comment,uid)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(observer);
        // Tracking here is what lets unsubscribe reach this call after later execute calls replace
        // subscription.
        compositeSubscription.add(this.subscription);
    }

    public Observable createObservable(int postId,PostComment comment, int uid) {
        return this.forumPostRepository.createComment(postId,comment,uid);
    }

    @Override
    public void unsubscribe() {
        // clear keeps the container reusable for the next execute.
        if(compositeSubscription!=null)
            compositeSubscription.clear();
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
