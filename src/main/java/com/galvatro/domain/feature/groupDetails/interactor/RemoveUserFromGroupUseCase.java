/*
 * Removes a list of users from a group through the group repository and reports a ResponseResult
 * as an RxJava Single. executeRemoveUser gets the Single from removeUsers, runs it on the thread
 * executor, and delivers the outcome to the caller's SingleSubscriber on the post-execution
 * scheduler. Each started removal is added to a CompositeSubscription, so unsubscribe can cancel
 * every pending removal at once.
 */
package com.galvatro.domain.feature.groupDetails.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.ResponseResult;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class RemoveUserFromGroupUseCase extends UseCase {
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private final GroupListRepository groupListRepository;

    @Inject
    public RemoveUserFromGroupUseCase(GroupListRepository groupListRepository, ThreadExecutor threadExecutor,
                                      PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.groupListRepository = groupListRepository;
    }

    /**
     * groupId is the group the users are removed from. The list is not checked here, so
     * empty lists or duplicate ids reach the repository as given.
     */
    public void executeRemoveUser(SingleSubscriber singleSubscriber,int groupId, ArrayList<Integer> userIdList) {
        // subscribeOn keeps the repository call off the calling thread, and observeOn brings the
        // result or error back on the post-execution scheduler. The field is overwritten by each
        // call.
        subscription = removeUsers(userIdList, groupId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        // Tracking in the composite is what unsubscribe uses to cancel this removal.
        subscriptions.add(subscription);
    }

    /**
     * The id list comes first and groupId second, the reverse of executeRemoveUser, matching the
     * repository call. The Single is returned without subscribing.
     */
    public Single<ResponseResult> removeUsers(ArrayList<Integer> userIdList,int groupId) {
        return groupListRepository.removeUsersFromGroup(userIdList,groupId);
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
