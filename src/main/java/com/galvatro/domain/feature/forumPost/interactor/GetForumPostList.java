/*
 * Loads one page of a forum's posts as a Single<List<ForumPost>> and delivers it on the
 * post-execution scheduler. execute builds the Single through createSingle, runs it on the
 * ThreadExecutor, subscribes the given Subscriber, and tracks the call in a CompositeSubscription
 * so unsubscribe can cancel it.
 */
package com.galvatro.domain.feature.forumPost.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.forumPost.repository.ForumPostRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetForumPostList extends UseCase {
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final ForumPostRepository forumPostRepository;

    @Inject
    public GetForumPostList(ForumPostRepository forumPostRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor,postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.forumPostRepository = forumPostRepository;
    }

    /**
     * Takes a plain Subscriber though the source is a Single; RxJava 1 then calls onNext once with
     * the list followed by onCompleted, or calls onError.
     */
    public void execute(Subscriber observer, int forumId, int limit, int page,int uid, boolean isRefresh) {
        this.subscription = this.createSingle(forumId,limit,page,uid,isRefresh)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(observer);
        compositeSubscription.add(this.subscription);
    }

    public Single createSingle(int forumId, int limit, int page, int uid, boolean isRefresh) {
        // forumId, limit, page, uid and isRefresh reach getForumPostList in that order, unchanged.
        return this.forumPostRepository.getForumPostList(forumId,limit,page,uid,isRefresh);
    }

    @Override
    public void unsubscribe() {
        // Cancels every pending page load; the container can still accept later calls.
        if(compositeSubscription!=null)
            compositeSubscription.clear();
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
