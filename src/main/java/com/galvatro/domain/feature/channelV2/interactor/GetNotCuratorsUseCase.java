/*
 * Fetches users who are not curators of a channel, filtered by a search key and paged by an offset
 * and a limit, and delivers the single answer to a SingleSubscriber. Unlike the not-contributors
 * lookup, it has no local-source flag. execute runs the repository call on the ThreadExecutor
 * scheduler and observes it on the PostExecutionThread scheduler.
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

public class GetNotCuratorsUseCase extends UseCase {

    private Subscription subscription = Subscriptions.empty();
    /**
     * Every execute call adds to this composite, so one unsubscribe cancels all requests that are
     * still pending.
     */
    private CompositeSubscription subscriptions=new CompositeSubscription();
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final CreateChannelV2Repository repository;

    @Inject
    public GetNotCuratorsUseCase(CreateChannelV2Repository repository,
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


    public void execute(SingleSubscriber singleSubscriber,int channelId,String searchKey,int prevOffset,int limit) {
        // The arguments pass straight through. A search for "ann" with prevOffset 0 and limit 15
        // becomes getNotCurators(channelId, "ann", 0, 15).
        subscription = buildUseCaseSingle(channelId,searchKey,prevOffset,limit)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);

        subscriptions.add(subscription);
    }

   /**
    * Protected, so only subclasses and same-package code can build the raw Single without the
    * schedulers that execute adds.
    */
   protected Single buildUseCaseSingle(int channelId,String searchKey,int prevOffset,int limit){
       return this.repository.getNotCurators(channelId, searchKey, prevOffset, limit);
    }

    @Override
    public void unsubscribe() {
        if (this.subscriptions != null)
            subscriptions.clear();
    }
}
