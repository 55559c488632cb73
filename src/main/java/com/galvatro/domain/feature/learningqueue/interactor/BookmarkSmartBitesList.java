/*
 * Loads cards from the learning queue repository for a user, a list of card types, paging and tab
 * arguments, and delivers them to a SingleSubscriber. getBookmarkedSmartBites builds the typed
 * Single on the calling thread. execute moves its work onto a scheduler backed by the thread
 * executor, observes it on the post-execution scheduler, and records the subscription. The
 * subscription is kept both in a single field for the latest request and in a composite for all of
 * them.
 */
package com.galvatro.domain.feature.learningqueue.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.learningqueue.repository.LearningQueueRepository;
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

public class BookmarkSmartBitesList extends UseCase {
    /**
     * Set only in the constructor, even though the field is not declared final.
     */
    private LearningQueueRepository repository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    /**
     * Overwritten on every execute, so it refers only to the most recent request.
     */
    private Subscription subscription = Subscriptions.empty();
    /**
     * Holds the subscription of every execute call until unsubscribe clears it.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Inject
    public BookmarkSmartBitesList(LearningQueueRepository repository,
                                  ThreadExecutor threadExecutor,
                                  PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    /**
     * Passes all eight arguments straight to repository.getCards in the same order. Adding or
     * reordering a parameter means changing both signatures together. cardTypes is handed over
     * as the same list reference.
     */
    public Single<List<Card>> getBookmarkedSmartBites(int userId,
                                                        ArrayList<String> cardTypes,
                                                        int uid,
                                                        int limit,
                                                        int offset,
                                                        boolean refresh, String tabName, String subTabName) {
        return repository.getCards(userId, cardTypes, uid, limit, offset, refresh,tabName,subTabName);
    }

    /**
     * Fetches the bookmarked SmartBites list and delivers it to the subscriber.
     */
    public void execute(SingleSubscriber useCaseSubscriber,
                        int userId,
                        ArrayList<String> cardTypes,
                        int uid,
                        int limit,
                        int offset,
                        boolean refresh, String tabName, String subTabName) {
        // getBookmarkedSmartBites runs synchronously here. An exception from the repository call
        // propagates out of execute instead of reaching the subscriber's onError.
        this.subscription = this.getBookmarkedSmartBites(userId,cardTypes, uid,limit,offset, refresh,tabName,subTabName)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(useCaseSubscriber);
        compositeSubscription.add(subscription);
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        // clear unsubscribes each held request, so results still in flight are no longer
        // delivered. The composite itself stays open, so the same instance can run execute again.
        if (compositeSubscription != null) {
            compositeSubscription.clear();
        }
    }
}
