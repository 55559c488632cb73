/*
 * Each execute call builds a query Single from the repository and subscribes to it on a scheduler
 * made from the thread executor. It observes on the post-execution thread's scheduler and records
 * the subscription in a composite. The composite holds every request started since the last
 * unsubscribe, and clearing it cancels them all.
 */
package com.galvatro.domain.feature.search.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.search.repository.SearchRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.SearchQueryModel;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * Runs one search request, built from a SearchQueryModel plus the user ids and tab names, and
 * delivers the repository's Single result to a SingleSubscriber.
 */
public class SearchUseCase extends UseCase {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Replaced on every execute; nothing here reads it, and cancellation goes through the
     * composite instead.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private SearchRepository searchRepository;

    @Inject
    public SearchUseCase(SearchRepository searchRepository,
                         ThreadExecutor threadExecutor,
                         PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.searchRepository = searchRepository;
    }

    /**
     * No bounds check is made here. Zero or negative userId and uid values reach the
     * repository exactly as given.
     */
    protected Single search(SearchQueryModel searchQueryModel, int userId, int uid,
                                                String tabName, String subTabName) {
        return searchRepository.searchQuery(searchQueryModel, userId,
                uid, tabName, subTabName);
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    /**
     * The arguments are forwarded in the same order to search and on to searchQuery, so userId and
     * uid, both ints, can be swapped without any compile error.
     */
    public void execute(SingleSubscriber singleSubscriber, SearchQueryModel searchQueryModel,
                        int userId, int uid, String tabName, String subTabName) {
        this.subscription = this.search(searchQueryModel, userId, uid, tabName, subTabName)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        compositeSubscription.add(subscription);
    }

    @Override
    public void unsubscribe() {
        if (compositeSubscription != null) {
            // clear, unlike unsubscribe on the composite, leaves it able to accept the
            // subscriptions of later searches.
            compositeSubscription.clear();
        }
    }
}
