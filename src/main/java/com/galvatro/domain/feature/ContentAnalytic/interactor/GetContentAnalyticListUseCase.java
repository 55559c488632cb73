/*
 * Loads a list of User records for a content id and action type through ContentAnalyticRepository,
 * with limit and offset passed through as given. execute() subscribes on a scheduler built from
 * the thread executor, observes on the post-execution thread's scheduler, and adds each
 * subscription to a composite. unsubscribe() clears that composite, cancelling every pending
 * request at once.
 */
package com.galvatro.domain.feature.ContentAnalytic.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.ContentAnalytic.repository.ContentAnalyticRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.User;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * Fetches a page of users for content analytics, for one content id and action type.
 */
public class GetContentAnalyticListUseCase extends UseCase {
    private final ContentAnalyticRepository repository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Inject
    public GetContentAnalyticListUseCase(ContentAnalyticRepository repository,
                                     ThreadExecutor threadExecutor,
                                     PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    /**
     * Arguments pass straight to the repository. This class does not check limit or offset, so zero
     * or negative values reach it unchanged.
     */
    public void execute(SingleSubscriber useCaseSubscriber, String contentId, String actionType, int limit, int offset) {
        // The repository Single runs on the executor's threads, while the subscriber's onSuccess
        // or onError runs on the post-execution scheduler.
        subscription = this.getContentAnalyticList(contentId, actionType, limit, offset)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(useCaseSubscriber);
        // Adding to the composite is what lets unsubscribe() reach this request; the subscription
        // field alone keeps only the most recent one.
        compositeSubscription.add(subscription);
    }

    /**
     * No schedulers are added here, so a caller that subscribes directly gets the repository's own
     * threading, and unsubscribe() cannot cancel that subscription.
     */
    public Single<List<User>> getContentAnalyticList(String contentId, String actionType, int limit, int offset) {
        return repository.getContentAnalyticList(contentId, actionType, limit, offset);
    }

    @Override
    public void unsubscribe() {
        if (compositeSubscription != null) {
            // clear() rather than unsubscribe() keeps the composite open, so the use case can
            // execute again after being cancelled.
            compositeSubscription.clear();
        }
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
