/*
 * Sends a join-or-leave request for a group through the group repository, passing a group id and
 * an isJoinGroup flag, and reports a ResponseResult as an RxJava Single. executeJoinLeave
 * subscribes the caller's SingleSubscriber, with the repository work on the thread executor and
 * the callbacks on the post-execution scheduler. Each request is tracked in a
 * CompositeSubscription that unsubscribe clears.
 */
package com.galvatro.domain.feature.groupDetails.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.ResponseResult;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class JoinLeaveGroupUseCase extends UseCase {
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private final GroupListRepository groupListRepository;

    @Inject
    public JoinLeaveGroupUseCase(GroupListRepository groupListRepository, ThreadExecutor threadExecutor,
                                    PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.groupListRepository = groupListRepository;
    }

    public void executeJoinLeave(SingleSubscriber singleSubscriber, int groupId, boolean isJoinGroup) {
        // subscribeOn runs the repository work on executor threads, and observeOn delivers the
        // result or error on the post-execution scheduler.
        subscription =  joinOrLeaveGroup(groupId, isJoinGroup)
                 .subscribeOn(Schedulers.from(threadExecutor))
                 .observeOn(postExecutionThread.getScheduler())
                 .subscribe(singleSubscriber);
        // Without this add, unsubscribe could not cancel the request, since the subscription field
        // holds only the newest one.
        subscriptions.add(subscription);
    }

    /**
     * The flag is not interpreted here. The Single is returned unsubscribed, so callers can apply
     * their own scheduling.
     */
    public Single<ResponseResult> joinOrLeaveGroup(int groupId, boolean isJoinGroup) {
        return groupListRepository.joinLeaveGroup(groupId, isJoinGroup);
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
