/*
 * Searches topics by passing a base URL and query text to OnBoardingRepository.searchTopics and
 * delivering the result to a caller-supplied SingleSubscriber. Subscription happens on a scheduler
 * made from the thread executor and the result is observed on the post-execution scheduler. Every
 * search started here joins a composite, so unsubscribe cancels all pending searches at once.
 */
package com.galvatro.domain.feature.onboarding.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetSearchTopics extends UseCase {

    private final OnBoardingRepository onBoardingRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    @Inject
    public GetSearchTopics(OnBoardingRepository onBoardingRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.onBoardingRepository = onBoardingRepository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * baseUrl (the search endpoint) and query arrive in the builder unchanged.
     */
    public void searchTopics(SingleSubscriber singleSubscriber, String baseUrl, String query) {

        this.subscription = this.buildSearchTopicsSingle(baseUrl, query)
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .observeOn(this.postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        // A new search does not cancel the previous one; both stay in the composite until they
        // finish or unsubscribe clears them.
        subscriptions.add(this.subscription);
    }

    /**
     * Protected and returning a raw Single, so a subclass may swap the search source and the
     * subscriber must cast the emitted value.
     */
    protected Single buildSearchTopicsSingle(String baseUrl, String query) {
        return this.onBoardingRepository.searchTopics(baseUrl, query);
    }

    @Override
    public void unsubscribe() {
        // Clearing unsubscribes pending searches and keeps the composite usable for later ones.
        if (this.subscriptions != null) {
            this.subscriptions.clear();
        }
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
