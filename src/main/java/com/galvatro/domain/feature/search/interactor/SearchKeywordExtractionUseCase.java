/*
 * Requests suggestions from the search repository for a base URL, a header value and a content
 * string, and delivers the Single result to a SingleSubscriber. The request runs on a scheduler
 * wrapping the thread executor and reports on the post-execution thread's scheduler. Each started
 * request joins a composite subscription, and unsubscribe clears it to cancel all of them at once.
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

public class SearchKeywordExtractionUseCase extends UseCase {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Keeps only the latest request's subscription; cancellation goes through the composite.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private SearchRepository searchRepository;

    @Inject
    public SearchKeywordExtractionUseCase(SearchRepository searchRepository,
                                          ThreadExecutor threadExecutor,
                                          PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.searchRepository = searchRepository;
    }

    /**
     * The Single is passed on untouched, so its element type and any error come straight from
     * getSuggestions.
     */
    protected Single extractKeywords(String baseUrl, String headerValue, String content) {
        return searchRepository.getSuggestions(baseUrl, headerValue, content);
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    /**
     * The three strings reach getSuggestions unchanged and in this order. Swapping headerValue and content
     * still compiles but changes the request.
     */
    public void execute(SingleSubscriber singleSubscriber, String baseUrl, String headerValue, String content) {
        this.subscription = this.extractKeywords(baseUrl, headerValue, content)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        compositeSubscription.add(subscription);
    }

    @Override
    public void unsubscribe() {
        if (compositeSubscription != null) {
            // After clear the composite accepts new subscriptions, so execute still works
            // following an unsubscribe.
            compositeSubscription.clear();
        }
    }
}
