/*
 * Runs a card-list page request on a ThreadExecutor-backed scheduler and delivers the result on
 * the post-execution scheduler. fetchCardList obtains the Single from buildCardListRequest,
 * subscribes the caller's SingleSubscriber and adds the resulting subscription to a composite that
 * unsubscribe clears in one go.
 */
package com.galvatro.domain.feature.channel.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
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

/**
 * Use case that loads one page of a channel's cards, filtered by card types, through
 * getChannelByTags.
 */
public class GetChannelCardList extends UseCase {

    private final ChannelRepository channelRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Overwritten by every fetchCardList call; only the composite keeps earlier requests reachable
     * for cancellation.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();


    @Inject
    public GetChannelCardList(ChannelRepository channelRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.channelRepository = channelRepository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    /**
     * limit and offset arrive in that order and keep it all the way to the repository; for example
     * limit 20, offset 40 is sent as 20, 40.
     */
    public void fetchCardList(SingleSubscriber singleSubscriber, int channelId, ArrayList<String> cardTypes, int limit, int offset) {

        // Scheduler order: one built from threadExecutor through subscribeOn, then postExecutionThread's
        // through observeOn, then singleSubscriber is attached.
        subscription = buildCardListRequest(channelId, cardTypes, limit, offset).subscribeOn(Schedulers.from(this.threadExecutor)).observeOn(this.postExecutionThread.getScheduler()).subscribe(singleSubscriber);
        compositeSubscription.add(subscription);
    }

    /**
     * Applies no schedulers and returns a raw Single, so subscribers receive untyped results.
     */
    public Single buildCardListRequest(int channelId, ArrayList<String> cardTypes, int limit, int offset) {
        return this.channelRepository.getChannelByTags(channelId, cardTypes, limit, offset);
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;

    }

    @Override
    public void unsubscribe() {
        // Clearing cancels pending requests and leaves the composite ready for further fetches.
        if (compositeSubscription != null) compositeSubscription.clear();
    }


}
