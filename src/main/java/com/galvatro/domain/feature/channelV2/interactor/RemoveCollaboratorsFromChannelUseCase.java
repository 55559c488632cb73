/*
 * Asks the channel repository to remove a list of users from a channel's collaborators and passes
 * the one-time reply to a SingleSubscriber. The isTrusted flag travels unchanged alongside the
 * user ids and channel id to removeCollaborators. execute does the repository work on the
 * ThreadExecutor scheduler and delivers the result on the PostExecutionThread scheduler.
 */
package com.galvatro.domain.feature.channelV2.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channelV2.repository.CreateChannelV2Repository;
import com.galvatro.domain.interactor.UseCase;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class RemoveCollaboratorsFromChannelUseCase extends UseCase {
    private Subscription subscription = Subscriptions.empty();
    /**
     * Keeps every execute subscription, so unsubscribe can cancel them all. clear() leaves the
     * composite usable for later calls.
     */
    private CompositeSubscription subscriptions=new CompositeSubscription();
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final CreateChannelV2Repository repository;

    @Inject
    public RemoveCollaboratorsFromChannelUseCase(CreateChannelV2Repository repository,
                                      ThreadExecutor threadExecutor,
                                      PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);

        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.repository = repository;

    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }


    public void execute(SingleSubscriber singleSubscriber,ArrayList<Integer> userIds,int channelId,boolean isTrusted) {
        // Each call is an independent request. For example, ids [4, 9] on channel 2 with isTrusted
        // false become removeCollaborators([4, 9], 2, false).
        subscription = buildUseCaseSingle(userIds,channelId,isTrusted)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);

        subscriptions.add(subscription);
    }

   public Single buildUseCaseSingle(ArrayList<Integer> userIds,int channelId,boolean isTrusted){
       // The list is passed by reference, so changes the caller makes to it before the repository
       // reads it can affect the request.
       return this.repository.removeCollaborators(userIds,channelId,isTrusted);
    }

    @Override
    public void unsubscribe() {
        if (this.subscriptions != null)
            subscriptions.clear();
    }
}
