package com.galvatro.domain.feature.card.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.ResponseResult;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * Use case that removes the bookmark of a card of a given type and delivers the ResponseResult through the
 * post-execution scheduler.
 */
public class UnBookmarkCard extends UseCase {
    private CardRepository cardRepository;
    private Subscription subscription = Subscriptions.empty();
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private CompositeSubscription subscriptions;


    @Inject public UnBookmarkCard(CardRepository cardRepository, ThreadExecutor threadExecutor,
                                  PostExecutionThread postExecutionThread) {
        super(threadExecutor,postExecutionThread);
        this.cardRepository = cardRepository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        // Per-instance composite, so unsubscribe reaches only this object's calls.
        this.subscriptions = new CompositeSubscription();
    }

    /**
     * Argument order is card id first, card type second. Both are passed to the repository
     * unchanged.
     */
    public Single<ResponseResult> removeBookmark(String cardId, String cardType) {
        return cardRepository.removeBookmark(cardId, cardType);
    }

    /**
     * Here id is the card id. The subscriber must accept ResponseResult, since the cast is
     * unchecked.
     */
    public void subscribe(SingleSubscriber UseCaseSubscriber, String id, String cardType) {

        // Uses threadExecutor and postExecutionThread, the copies kept by this class. The
        // field holds only the newest subscription.
        this.subscription = removeBookmark(id, cardType).subscribeOn(Schedulers.from(threadExecutor)).observeOn(postExecutionThread.getScheduler())
                                                       .subscribe((SingleSubscriber<ResponseResult>) UseCaseSubscriber);

        subscriptions.add(subscription);

    }

    /**
     * Acts on the composite holding every subscription from subscribe.
     */
    @Override public void unsubscribe() {
        if (subscriptions != null) {
            subscriptions.clear();
        }
    }

    @Override public Observable buildUseCaseObservable() {
        return null;
    }
}
