/*
 * Loads card data for one pinnable item off the calling thread: fetchFeaturedCardList gets a
 * Single<CardInnerModel> from buildFeaturedCardListRequest, moves the work to a scheduler built
 * from the ThreadExecutor, delivers the result on the post-execution scheduler and stores the
 * subscription in a composite. unsubscribe clears that composite, cancelling every request still
 * pending.
 */
package com.galvatro.domain.feature.channel.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.CardInnerModel;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetChannelFeaturedCardListUseCase extends UseCase {
    private final ChannelRepository channelRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Replaced on each fetch; earlier requests stay cancellable only through
     * compositeSubscription.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Inject
    public GetChannelFeaturedCardListUseCase(ChannelRepository channelRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.channelRepository = channelRepository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    /**
     * page comes before limit in this signature and stays in that order down to getCardInfo; page
     * 2 with limit 10 goes out as 2, 10.
     */
    public void fetchFeaturedCardList(SingleSubscriber singleSubscriber, int pinnableId, String pinnableType, int page, int limit) {
        // The threadExecutor scheduler is applied through subscribeOn, then the post-execution scheduler
        // through observeOn, then singleSubscriber subscribes.
        subscription = buildFeaturedCardListRequest(pinnableId, pinnableType, page, limit).subscribeOn(Schedulers.from(this.threadExecutor)).observeOn(this.postExecutionThread.getScheduler()).subscribe(singleSubscriber);
        compositeSubscription.add(subscription);
    }

    /**
     * Asks for the pins of one item: pinnableId is the channel or group id and pinnableType its
     * type ("Channel" or "Team"). page and limit are not sent.
     */
    public Single<CardInnerModel> buildFeaturedCardListRequest(int pinnableId, String pinnableType, int page, int limit) {
        // All four arguments, page and limit included, reach getCardInfo unchanged and in the
        // order received; no schedulers are attached here.
        return this.channelRepository.getCardInfo(pinnableId, pinnableType, page, limit);
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;

    }

    @Override
    public void unsubscribe() {
        // clear, unlike unsubscribe, keeps the composite open so later fetches are still tracked.
        if (compositeSubscription != null) compositeSubscription.clear();
    }


}
