/*
 * Fetches a page of a group's members as a Single on the ThreadExecutor and delivers it to a
 * SingleSubscriber on the post-execution scheduler. execute builds the Single through
 * createSingle, applies both schedulers and stores the call in a CompositeSubscription;
 * unsubscribe clears that container to cancel every fetch still pending.
 */
package com.galvatro.domain.feature.groupDetails.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetAllGroupMemberListUseCase extends UseCase {
    /**
     * Reassigned by each execute, so it only ever refers to the newest fetch.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final GroupListRepository groupListRepository;

    @Inject
    public GetAllGroupMemberListUseCase(GroupListRepository groupListRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor,postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.groupListRepository = groupListRepository;
    }

    /**
     * forceReload is only forwarded; this class does not decide between cached and fresh data.
     */
    public void execute(SingleSubscriber observer, int id, int limit, int offset, boolean forceReload) {
        this.subscription = this.createSingle(id,limit,offset,forceReload)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(observer);
        // Tracking every call lets unsubscribe cancel overlapping page loads together.
        compositeSubscription.add(this.subscription);
    }

    /**
     * id, limit, offset and forceReload reach getGroupMembers unchanged and in the same order.
     */
    public Single createSingle(int id, int limit, int offset, boolean forceReload) {
        return this.groupListRepository.getGroupMembers(id,limit,offset,forceReload);
    }

    @Override
    public void unsubscribe() {
        // The container survives clear, so paging can continue with new execute calls.
        if(compositeSubscription!=null)
            compositeSubscription.clear();
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
