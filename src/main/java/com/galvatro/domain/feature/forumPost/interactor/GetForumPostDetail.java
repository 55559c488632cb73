/*
 * Fetches one forum post's detail as a Single on the ThreadExecutor and returns it to a
 * SingleSubscriber on the post-execution scheduler. execute wraps createSingle with the two
 * schedulers and adds the Subscription to a CompositeSubscription that unsubscribe clears,
 * cancelling any fetch still running.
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

public class GetForumPostDetail extends UseCase {
    /**
     * Overwritten on each execute; only compositeSubscription keeps every call.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final ForumPostRepository forumPostRepository;

    @Inject
    public GetForumPostDetail(ForumPostRepository forumPostRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor,postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.forumPostRepository = forumPostRepository;
    }

    /**
     * A SingleSubscriber gets exactly one onSuccess or onError, never onCompleted.
     */
    public void execute(SingleSubscriber observer, int postId, int userId,boolean isFollingForum) {
        this.subscription = this.createSingle(postId,userId,isFollingForum)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(observer);
        compositeSubscription.add(this.subscription);
    }

    /**
     * isFollingForum is passed into the repository's isRefresh parameter; postId and userId go
     * through unchanged.
     */
    public Single createSingle(int postId, int userId,boolean isFollingForum) {
        return this.forumPostRepository.getForumPostDetail(postId,userId,isFollingForum);
    }

    @Override
    public void unsubscribe() {
        // Clearing rather than unsubscribing the container lets this use case run execute again
        // afterwards.
        if(compositeSubscription!=null)
            compositeSubscription.clear();
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
