package com.galvatro.domain.feature.channel.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.Card;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * Use case that loads one page of a channel's cards, narrowed by card types, through
 * getCardsByTags.
 */
public class GetChannelStreamCardList extends UseCase {

    private final ChannelRepository channelRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();


    @Inject
    public GetChannelStreamCardList(ChannelRepository channelRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.channelRepository = channelRepository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }


    /**
     * Paging comes before the lists here, but after them in the repository call.
     */
    public Single<List<Card>> buildStreamCardListRequest(int channelId, int offset, int limit, ArrayList<String> cardTypes, ArrayList<String> tags) {
        // Reordered to getCardsByTags' order: channel id, card types, tags, offset, limit.
        // Swapping cardTypes and tags, or offset and limit, would still compile silently.
        return this.channelRepository.getCardsByTags(channelId, cardTypes, tags, offset, limit);
    }

    /**
     * Each call adds a new request to compositeSubscription without cancelling earlier ones.
     * subscription holds only the newest.
     */
    public void fetchStreamCardList(SingleSubscriber singleSubscriber, int channelId, int offset, int limit, ArrayList<String> cardTypes, ArrayList<String> tags) {
        // Scheduler from threadExecutor goes through subscribeOn, then postExecutionThread's through observeOn,
        // before singleSubscriber is attached.
        subscription = buildStreamCardListRequest(channelId, offset, limit, cardTypes, tags).subscribeOn(Schedulers.from(this.threadExecutor)).observeOn(this.postExecutionThread.getScheduler()).subscribe(singleSubscriber);
        compositeSubscription.add(subscription);
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;

    }

    @Override
    public void unsubscribe() {
        // Covers every request started by fetchStreamCardList, not only the one in subscription.
        if (compositeSubscription != null) compositeSubscription.clear();
    }


}
