/*
 * Shares a card with groups and users through the group repository as an RxJava Single.
 * executeShare gets the Single from shareToGroup, runs the repository work on the thread executor,
 * and hands the outcome to the caller's SingleSubscriber on the post-execution scheduler. All
 * started shares are collected in a CompositeSubscription, which unsubscribe clears to cancel them
 * together.
 */
package com.galvatro.domain.feature.groupDetails.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.interactor.UseCase;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class ShareToGroupUseCase extends UseCase {
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private final GroupListRepository groupListRepository;

    @Inject
    public ShareToGroupUseCase(GroupListRepository groupListRepository, ThreadExecutor threadExecutor,
                                    PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.groupListRepository = groupListRepository;
    }

    /**
     * The card id and both id lists are forwarded without checks, so null or empty values reach
     * the repository unchanged. Each call replaces the subscription field.
     */
    public void executeShare(SingleSubscriber singleSubscriber, String cardId,List<Integer> teamIds,List<Integer> userIds) {
        // subscribeOn moves the repository work onto the executor, and observeOn delivers the
        // result or error on the post-execution scheduler rather than on a worker thread.
        subscription =  shareToGroup(cardId, teamIds, userIds)
                 .subscribeOn(Schedulers.from(threadExecutor))
                 .observeOn(postExecutionThread.getScheduler())
                 .subscribe(singleSubscriber);
        // Without this add, unsubscribe would miss the request, since the subscription field holds
        // only the latest.
        subscriptions.add(subscription);
    }

    /**
     * The arguments go to the repository in the same order. The Single is returned unsubscribed,
     * so a caller can subscribe with its own schedulers.
     */
    public Single shareToGroup(String cardId, List<Integer> teamIds,List<Integer> userIds) {
        return groupListRepository.shareCardToGroup(cardId, teamIds, userIds);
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
