/*
 * Sends a group invitation through the group repository and reports a ResponseResult as an RxJava
 * Single. executeInviteUser gets the Single from inviteUser, runs it on the thread executor, and
 * delivers success or error to the caller's SingleSubscriber on the post-execution scheduler.
 * Started requests are collected in a CompositeSubscription, so unsubscribe can cancel every
 * pending invitation together.
 */
package com.galvatro.domain.feature.groupDetails.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.InviteUserGroup;
import com.galvatro.domain.model.ResponseResult;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class InviteUserToGroupUseCase extends UseCase {
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private final GroupListRepository groupListRepository;

    @Inject
    public InviteUserToGroupUseCase(GroupListRepository groupListRepository, ThreadExecutor threadExecutor,
                                    PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.groupListRepository = groupListRepository;
    }

    /**
     * groupId identifies the group the invitation targets.
     */
    public void executeInviteUser(SingleSubscriber singleSubscriber, int groupId, InviteUserGroup inviteUserGroup) {
        // subscribeOn schedules the repository work on the executor, and observeOn calls the
        // subscriber on the post-execution scheduler. The returned Subscription replaces whatever
        // the field held before.
        subscription = inviteUser(inviteUserGroup, groupId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        // Adding the request here is what lets unsubscribe cancel it later.
        subscriptions.add(subscription);
    }

    /**
     * The invitation comes first and groupId second, which is the reverse of executeInviteUser and
     * matches the repository call. The Single is returned without subscribing.
     */
    public Single<ResponseResult> inviteUser(InviteUserGroup inviteUserGroup,int groupId) {
        return groupListRepository.inviteUsersToGroup(inviteUserGroup,groupId);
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
