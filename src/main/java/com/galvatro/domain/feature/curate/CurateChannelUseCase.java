/*
 * Runs channel curation calls against CurateChannelRepository: it lists channels, fetches one page
 * of a channel's cards, and adds or removes one card in a channel. Each subscribe method takes the
 * repository's Single and runs it on the injected ThreadExecutor. It then delivers success or
 * error to the caller's SingleSubscriber on the post-execution scheduler and records the
 * subscription. unsubscribe cancels every recorded call at once.
 */
package com.galvatro.domain.feature.curate;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.curate.repository.CurateChannelRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.ChannelCardsData;
import com.galvatro.domain.model.ResponseResult;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class CurateChannelUseCase extends UseCase {

    private CurateChannelRepository curateChannelRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Holds only the latest subscription, because each subscribe method overwrites it. Earlier
     * calls can be cancelled only through subscriptions.
     */
    private Subscription subscription = Subscriptions.empty();

    /**
     * Collects the subscription from every subscribe method so that unsubscribe can cancel them
     * together.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public CurateChannelUseCase(CurateChannelRepository curateChannelRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.curateChannelRepository = curateChannelRepository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    /**
     * subscribeOn runs the repository call on a scheduler built from threadExecutor. observeOn
     * hands the result to the subscriber on the post-execution scheduler.
     */
    public void subscribeChannels(SingleSubscriber singleSubscriber) {
        subscription = getChannels()
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        subscriptions.add(subscription);
    }

    public void subscribeChannelCards(SingleSubscriber singleSubscriber, int channelId, boolean
            isOnlyUserPosted, int limit, int offset) {

        subscription = getChannelCards(channelId, isOnlyUserPosted, limit, offset)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        subscriptions.add(subscription);
    }

    public void subscribeChannelCardUpdate(SingleSubscriber singleSubscriber, int channelId, String
            cardId, boolean isListener) {
        subscription = updateChannelCard(channelId, cardId, isListener)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        subscriptions.add(subscription);
    }

    /**
     * clear unsubscribes every recorded call, so those subscribers get no further result. The
     * composite itself stays open, so later subscribe calls still work.
     */
    @Override
    public void unsubscribe() {
        if (subscriptions != null)
            subscriptions.clear();
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    /**
     * isOnlyUserPosted is passed unchanged to the repository; limit and offset page the result.
     */
    public Single<ChannelCardsData> getChannelCards(int channelId, boolean isOnlyUserPosted, int limit, int offset) {
        return curateChannelRepository.getChannelCards(channelId,isOnlyUserPosted,limit,offset);
    }


    /**
     * isListener picks the direction: true removes the card and false adds it. For example,
     * updateChannelCard(5, "abc", true) calls removeCardFromChannel(5, "abc").
     */
    public Single<ResponseResult> updateChannelCard(int channelId, String cardId, boolean isListener) {
        if (isListener)
            return curateChannelRepository.removeCardFromChannel(channelId, cardId);
        return curateChannelRepository.addCardToChannel(channelId,cardId);
    }

    private Single<List<Channel>> getChannels() {
        return curateChannelRepository.getChannels();
    }
}
