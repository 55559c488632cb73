/*
 * Searches for users that match a query, one page at a time, and delivers the result to a
 * SingleSubscriber. getUserSuggestionList passes limit, query and offset through
 * loadUserSuggestionList to the repository's searchUsers. It subscribes on the ThreadExecutor and
 * observes on the PostExecutionThread's scheduler. Each Subscription goes into a composite, so
 * unsubscribe cancels every search still running, not just the newest.
 */
package com.galvatro.domain.feature.user.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * Loads users to be suggested for a query
 */

public class GetUserSuggestionList extends UseCase {
    /**
     * @see UserRepository
     */
    private final UserRepository userRepository;

    /**
     * @see Subscription
     */
    private Subscription subscription = Subscriptions.empty();

    /**
     * Holds every search started by this instance until unsubscribe clears it.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    /**
     * Constructor to initialize repository instance
     * for this use case
     */
    @Inject
    public GetUserSuggestionList(final UserRepository userRepository, final ThreadExecutor threadExecutor,
                                 final PostExecutionThread postExecutionThread) {
        // The base class receives the same executor and post-execution thread that the fields
        // below keep for scheduling.
        super(threadExecutor, postExecutionThread);
        this.userRepository = userRepository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    /**
     * Subscribes the given subscriber to the suggestion list
     * on the executor threads
     */

    public void getUserSuggestionList(SingleSubscriber singleSubscriber, int limit, String query, int offset) {
        // The order here is limit, query, offset, the same as searchUsers. limit and offset are
        // both ints, so swapping them compiles unnoticed.
        this.subscription = loadUserSuggestionList(limit, query, offset)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        // Without this add, unsubscribe would leave the search running and its subscriber would
        // still be called.
        compositeSubscription.add(this.subscription);
    }

    /**
     * Loads the suggested users from the repository
     */

    protected Single loadUserSuggestionList(int limit, String query, int offset) {
        // Protected so that a subclass can replace the search source while keeping the threading
        // applied by the caller above.
        return this.userRepository.searchUsers(limit, query, offset);
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        if (compositeSubscription != null) {
            // clear keeps the composite usable, so a new search can start after unsubscribe.
            compositeSubscription.clear();
        }
    }
}
