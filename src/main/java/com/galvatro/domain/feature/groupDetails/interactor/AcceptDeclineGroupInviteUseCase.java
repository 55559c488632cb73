/*
 * Runs a group-invite response as a Single<ResponseResult> on the ThreadExecutor and hands the
 * result to a SingleSubscriber on the post-execution scheduler. execute tracks each call in a
 * CompositeSubscription, and unsubscribe clears it to cancel responses still pending; the
 * container stays usable, so execute can be called again.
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

/**
 * Use case that passes a group id and the isJoin choice to GroupListRepository.acceptDeclineGroupInvite.
 */
public class AcceptDeclineGroupInviteUseCase extends UseCase {
    /**
     * Replaced on every execute call; compositeSubscription is the only holder of earlier calls.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final GroupListRepository groupListRepository;

    @Inject
    public AcceptDeclineGroupInviteUseCase(GroupListRepository groupListRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor,postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.groupListRepository = groupListRepository;
    }

    /**
     * groupId and isJoin go to createSingle; scheduling is added here so the repository call
     * leaves the caller's thread.
     */
    public void execute(SingleSubscriber observer, int groupId, boolean isJoin) {
        this.subscription = this.createSingle(groupId,isJoin)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(observer);
        // Without this add, unsubscribe could not cancel the call once another execute overwrote
        // subscription.
        compositeSubscription.add(this.subscription);
    }

    /**
     * isJoin goes unchanged to acceptDeclineGroupInvite, and groupId selects the group.
     */
    public Single<ResponseResult> createSingle(int groupId,boolean isJoin) {
        return this.groupListRepository.acceptDeclineGroupInvite(groupId, isJoin);
    }

    @Override
    public void unsubscribe() {
        // clear unsubscribes each tracked call, so the SingleSubscriber receives nothing further
        // from them.
        if(compositeSubscription!=null)
            compositeSubscription.clear();
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
