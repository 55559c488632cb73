/*
 * Loads the contributors of a channel, capped by a limit, from the channel repository and delivers
 * them once to a SingleSubscriber. buildUseCaseSingle only forwards its two arguments. execute
 * wraps that Single with a ThreadExecutor-backed scheduler for the work and the
 * PostExecutionThread scheduler for the result.
 */
package com.galvatro.domain.feature.channelV2.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channelV2.repository.CreateChannelV2Repository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetContributorsUseCase extends UseCase {

    private Subscription subscription = Subscriptions.empty();
    /**
     * Shared by all execute calls, so a single unsubscribe can cancel them together.
     */
    private CompositeSubscription subscriptions=new CompositeSubscription();
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final CreateChannelV2Repository repository;

    @Inject
    public GetContributorsUseCase(CreateChannelV2Repository repository,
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


    public void execute(SingleSubscriber singleSubscriber,int channelId,int limit) {
        // There is no offset parameter. For example, channelId 7 and limit 10 reach the repository
        // unchanged as getContributors(7, 10).
        subscription = buildUseCaseSingle(channelId,limit)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);

        // Every started request stays in the composite until unsubscribe clears it, which also
        // cancels any request still pending.
        subscriptions.add(subscription);
    }

   public Single buildUseCaseSingle(int channelId, int limit){
       return this.repository.getContributors(channelId, limit);
    }

    @Override
    public void unsubscribe() {
        if (this.subscriptions != null)
            subscriptions.clear();
    }
}
