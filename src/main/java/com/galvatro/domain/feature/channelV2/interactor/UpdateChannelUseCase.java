/*
 * Saves changes to an existing channel by sending its id and a CreateOrEditChannelParameters
 * object to the repository's editChannel, and reports the single result to a SingleSubscriber.
 * execute runs the repository call on a scheduler built from the ThreadExecutor and delivers on
 * the PostExecutionThread scheduler.
 */
package com.galvatro.domain.feature.channelV2.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channelV2.repository.CreateChannelV2Repository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.CreateOrEditChannelParameters;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class UpdateChannelUseCase extends UseCase {
    private Subscription subscription = Subscriptions.empty();
    /**
     * Holds every started update, so unsubscribe can cancel them together while leaving the
     * composite reusable.
     */
    private CompositeSubscription subscriptions=new CompositeSubscription();
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final CreateChannelV2Repository repository;

    @Inject
    public UpdateChannelUseCase(CreateChannelV2Repository repository,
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


    public void execute(SingleSubscriber singleSubscriber,int channelId,CreateOrEditChannelParameters params) {
        // channelId picks the channel and params carries the values. For example, channelId 8 with
        // a params object p becomes editChannel(8, p), with no checks made here.
        subscription = buildUseCaseSingle(channelId,params)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);

        subscriptions.add(subscription);
    }

   public Single buildUseCaseSingle(int channelId,CreateOrEditChannelParameters params){
       // Argument order differs from the execute signature only in name: the id comes first and
       // the parameters second, exactly as editChannel expects.
       return this.repository.editChannel(channelId, params);
    }

    @Override
    public void unsubscribe() {
        if (this.subscriptions != null)
            subscriptions.clear();
    }
}
