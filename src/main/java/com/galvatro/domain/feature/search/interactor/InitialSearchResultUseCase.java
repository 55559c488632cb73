/*
 * Loads recent searches from the search repository and hands the Single result to a
 * SingleSubscriber. The fetch runs on the thread executor's scheduler and the callback on the
 * post-execution thread's scheduler. Every started fetch is added to a composite subscription that
 * unsubscribe clears.
 */
package com.galvatro.domain.feature.search.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.search.repository.SearchRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class InitialSearchResultUseCase extends UseCase {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Overwritten by each execute call; only the composite keeps every started fetch for
     * cancellation.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private SearchRepository searchRepository;

    @Inject
    public InitialSearchResultUseCase(SearchRepository searchRepository,
                                      ThreadExecutor threadExecutor,
                                      PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.searchRepository = searchRepository;
    }

    // The size argument is not passed on to the repository.
    protected Single fetchInitialResults(int size) {
        // The repository's Single is passed through without mapping, so the subscriber receives
        // the repository's own result type and errors.
        return searchRepository.getRecentSearches();
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    /**
     * Calling this twice starts two repository fetches, and neither cancels the other.
     */
    public void execute(SingleSubscriber singleSubscriber, int size) {
        this.subscription = this.fetchInitialResults(size)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        compositeSubscription.add(subscription);
    }

    @Override
    public void unsubscribe() {
        if (compositeSubscription != null) {
            // clear cancels pending fetches yet leaves the composite open for later calls.
            compositeSubscription.clear();
        }
    }
}
