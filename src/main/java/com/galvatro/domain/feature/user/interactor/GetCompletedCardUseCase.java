/*
 * Loads a filtered page of cards for a user through the repository's getFilteredCards and delivers
 * it to a SingleSubscriber. executeGetCompletedCards builds the chain from getCompletedCards and
 * subscribes on the injected executor. It observes on the post-execution scheduler and adds the
 * subscription to a composite that unsubscribe clears.
 */
package com.galvatro.domain.feature.user.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.repository.UserRepository;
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

public class GetCompletedCardUseCase extends UseCase {
    private final UserRepository userRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Overwritten on each executeGetCompletedCards call, so it tracks only the latest request.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Inject
    public GetCompletedCardUseCase(UserRepository userRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.userRepository = userRepository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    /**
     * All nine arguments are forwarded in order. The states list is passed on as is, with no copy
     * made here.
     */
    public void executeGetCompletedCards(SingleSubscriber SingleSubscriber, int userId, int uid, boolean includeQueueableDetails, int limit, int offset, boolean skipCache, ArrayList<String> states, String tabName, String subTabName) {
        this.subscription = getCompletedCards(userId, uid, includeQueueableDetails, limit, offset, skipCache, states, tabName, subTabName)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(SingleSubscriber);
        compositeSubscription.add(subscription);
    }

    /**
     * Nothing here limits results to completed cards: the states list and the repository's
     * getFilteredCards decide the filter, and skipCache and includeQueueableDetails are passed
     * through without being read in this class.
     */
    public Single getCompletedCards(int userId, int uid, boolean includeQueueableDetails, int limit, int offset, boolean skipCache, ArrayList<String> states, String tabName, String subTabName) {
        return this.userRepository.getFilteredCards(userId, uid, includeQueueableDetails, limit, offset, skipCache, states, tabName, subTabName);
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        if (compositeSubscription != null) {
            // clear() cancels any pending card requests and leaves the composite usable, so the
            // same instance can load further pages.
            compositeSubscription.clear();
        }
    }
}
