/*
 * Starts a forum-post creation call off the caller's thread and hands its result back on the
 * post-execution scheduler. execute builds the repository Observable through createObservable,
 * applies both schedulers, subscribes the caller's Subscriber and records the Subscription in a
 * shared CompositeSubscription. unsubscribe cancels every call still tracked there, so a caller
 * that stops caring about results should call it.
 */
package com.galvatro.domain.feature.forumPost.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.forumPost.repository.ForumPostRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.PostForumPost;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * Use case that sends a new forum post to a group through ForumPostRepository and delivers the
 * result to the caller's Subscriber.
 */
public class CreateForumPost extends UseCase {
    /**
     * Keeps only the latest execute call's Subscription; older ones stay reachable through
     * compositeSubscription alone.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final ForumPostRepository forumPostRepository;

    @Inject
    public CreateForumPost(ForumPostRepository forumPostRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor,postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.forumPostRepository = forumPostRepository;
    }

    public void execute(Subscriber observer, int groupId,PostForumPost forumPost, int uid) {
        // subscribeOn puts the repository work on the ThreadExecutor's threads, and observeOn
        // moves the Subscriber's callbacks onto the post-execution scheduler.
        this.subscription = this.createObservable(groupId,forumPost,uid)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(observer);
        compositeSubscription.add(this.subscription);
    }

    public Observable createObservable(int groupId,PostForumPost forumPost, int uid) {
        return this.forumPostRepository.createForumPost(groupId,forumPost,uid);
    }

    @Override
    public void unsubscribe() {
        // clear cancels and removes the tracked calls but, unlike
        // CompositeSubscription.unsubscribe, leaves the container open for later execute calls.
        if(compositeSubscription!=null)
            compositeSubscription.clear();
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
