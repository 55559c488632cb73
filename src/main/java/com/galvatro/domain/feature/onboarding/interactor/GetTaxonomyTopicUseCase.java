/*
 * Loads taxonomy topics by forwarding a base URL, taxonomy id, visibility filter, node id and
 * maximum depth to OnBoardingRepository.getTaxonomyTopics, then hands the emitted list to a
 * caller-supplied SingleSubscriber. The request is subscribed to on a scheduler built from the
 * thread executor and observed on the post-execution scheduler, and each subscription joins a
 * composite that unsubscribe clears.
 */
package com.galvatro.domain.feature.onboarding.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.TaxonomyTopics;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetTaxonomyTopicUseCase extends UseCase {

    private final OnBoardingRepository onBoardingRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    @Inject
    public GetTaxonomyTopicUseCase(OnBoardingRepository onBoardingRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.onBoardingRepository = onBoardingRepository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * All five values reach the repository unchanged and in the same order; baseUrl, taxonomyId
     * and nodeId are all Strings and filterVisible and maxDepth are both ints, so swapping either
     * group still compiles.
     */
    public void getTaxonomyTopics(SingleSubscriber singleSubscriber, String baseUrl, String taxonomyId, int filterVisible, String nodeId, int maxDepth) {
        this.subscription = this.buildTaxonomyTopicsSingle(baseUrl, taxonomyId, filterVisible, nodeId, maxDepth)
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .observeOn(this.postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        subscriptions.add(this.subscription);
    }


    /**
     * Typed as a Single of a TaxonomyTopics list, but the subscriber is raw, so its success
     * callback gets the list without a compile-time type check.
     */
    private Single<List<TaxonomyTopics>> buildTaxonomyTopicsSingle(String baseUrl, String taxonomyId, int filterVisible, String nodeId, int maxDepth) {
        return this.onBoardingRepository.getTaxonomyTopics(baseUrl, taxonomyId, filterVisible, nodeId, maxDepth);
    }

    @Override
    public void unsubscribe() {
        // clear unsubscribes every pending taxonomy request while leaving the composite open for
        // new calls.
        if (this.subscriptions != null) {
            this.subscriptions.clear();
        }
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

}
