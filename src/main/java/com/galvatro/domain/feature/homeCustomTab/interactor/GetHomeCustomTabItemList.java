/*
 * Fetches home custom tab items through the repository and delivers them to a SingleSubscriber.
 * execute builds the Single, subscribes it on a scheduler backed by the thread executor, observes
 * it on the post-execution scheduler, and records the subscription in a composite. unsubscribe
 * clears that composite, which unsubscribes every recorded request. Clearing leaves the composite
 * open, so execute still works afterwards.
 */
package com.galvatro.domain.feature.homeCustomTab.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.homeCustomTab.repository.HomeCustomTabRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetHomeCustomTabItemList extends UseCase {

    private final HomeCustomTabRepository repository;

    /**
     * Reassigned on every execute, so it points only at the latest request; cancelling goes
     * through compositeSubscription.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;


    @Inject
    public GetHomeCustomTabItemList(
            HomeCustomTabRepository repository,
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread
    ) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.repository = repository;
    }

    public void execute(SingleSubscriber useCaseSubscriber, String baseUrl, String format, int userId, int page) {
        // getHomeCustomTabItems runs on the calling thread to build the Single, so only the
        // subscribed work moves to the executor. An exception thrown while building reaches the
        // caller of execute, not the subscriber.
        this.subscription = this.getHomeCustomTabItems(baseUrl,format,userId,page)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(useCaseSubscriber);
        compositeSubscription.add(subscription);
    }

    /**
     * Returns a raw Single, so the item type is unchecked. The four arguments are forwarded
     * unchanged and in the same order.
     */
    public Single getHomeCustomTabItems(String baseUrl, String format, int userId, int page) {
        return repository.getHomeCustomTabItems(baseUrl,format,userId,page);
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        if (compositeSubscription != null) {
            compositeSubscription.clear();
        }
    }
}
