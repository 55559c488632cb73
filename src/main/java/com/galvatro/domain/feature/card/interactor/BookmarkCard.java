/*
 * Runs a bookmark request away from the caller's thread. bookmark returns the repository's Single,
 * and execute subscribes to it on the thread executor and hands the outcome to the caller's
 * subscriber on the post-execution scheduler. unsubscribe cancels whatever calls are still
 * pending.
 */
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
 * Use case that bookmarks a card of a given type through CardRepository.saveCard. It tracks each
 * subscription it starts.
 */
public class BookmarkCard extends UseCase {
    private CardRepository cardRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    /**
     * Empty until the first execute and then overwritten each time, so it only ever refers to the
     * latest call. The composite holds them all.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Inject
    public BookmarkCard(CardRepository cardRepository,
                        ThreadExecutor threadExecutor,
                        PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.cardRepository = cardRepository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    /**
     * Returns the repository's Single without subscribing to it or picking schedulers. Code that
     * calls this directly chooses its own threads.
     */
    public Single<ResponseResult> bookmark(String cardId, String cardType){
        return cardRepository.saveCard(cardId, cardType);
    }

    public void execute(SingleSubscriber singleSubscriber,
                        String cardId, String cardType) {

        // Because SingleSubscriber is raw, the ResponseResult type of the Single is not checked at
        // compile time here.
        this.subscription = this.bookmark(cardId, cardType)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        compositeSubscription.add(subscription);
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        if(compositeSubscription != null) {
            // clear cancels every call started through execute and empties the composite without
            // closing it, so this use case can run again afterwards.
            compositeSubscription.clear();
        }
    }
}
