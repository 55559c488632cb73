/*
 * Fetches a carousel's channel card data as one CardInnerModel. executeCarouselsChannelList
 * subscribes the Single from loadChannelCards, with the work on the executor given to the
 * constructor and delivery on the given post-execution scheduler. It records the subscription in a
 * composite that unsubscribe clears.
 */
package com.galvatro.domain.feature.carouselsCards.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.CardInnerModel;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * Loads channel cards for a carousel through ChannelRepository.getCardDetail.
 * Only structureId, limit and offset reach the structured-items request; userId, uid and the two
 * trailing strings are not sent.
 */
public class GetCarouselsChannelList extends UseCase {

    private final ChannelRepository channelRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    public GetCarouselsChannelList(ChannelRepository channelRepository, ThreadExecutor landingThreadExecutor,
                                   PostExecutionThread landingPostExecutionThread) {
        super(landingThreadExecutor, landingPostExecutionThread);
        threadExecutor = landingThreadExecutor;
        postExecutionThread = landingPostExecutionThread;
        this.channelRepository = channelRepository;
    }

    public void executeCarouselsChannelList(SingleSubscriber<CardInnerModel> singleSubscriber, int userId, int uid, String structureId
            , int limit, int offset, String accessToken, String languages) {
        this.subscription = loadChannelCards(userId, uid, structureId, limit, offset, accessToken, languages).subscribeOn(Schedulers.from(threadExecutor)).observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        compositeSubscription.add(subscription);
    }

    /**
     * Protected so a subclass can replace the source; here all seven arguments go to getCardDetail
     * in the same order, accessToken and languages included.
     */
    protected Single<CardInnerModel> loadChannelCards(int userId, int uid, String structureId, int limit, int offset
            , String accessToken, String languages) {
        return channelRepository.getCardDetail(userId, uid, structureId, limit, offset, accessToken, languages);
    }

    @Override
    public void unsubscribe() {
        // Only clears the composite, so a load in flight is dropped and its subscriber is no
        // longer called, while new loads may still start.
        if (compositeSubscription != null)
            compositeSubscription.clear();
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
