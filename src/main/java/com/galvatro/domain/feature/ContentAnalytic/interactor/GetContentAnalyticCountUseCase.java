/*
 * Fetches the analytic counts for one content id as an RxJava Single from
 * ContentAnalyticRepository. execute() builds that Single, runs the repository work on a scheduler
 * made from the injected thread executor, and delivers the result on the post-execution thread's
 * scheduler. Each subscription goes into a composite, so unsubscribe() can cancel every call still
 * in flight.
 */
package com.galvatro.domain.feature.ContentAnalytic.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.ContentAnalytic.repository.ContentAnalyticRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.ContentAnalyticCount;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetContentAnalyticCountUseCase extends UseCase {
    private final ContentAnalyticRepository repository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Inject
    public GetContentAnalyticCountUseCase(ContentAnalyticRepository repository,
                                     ThreadExecutor threadExecutor,
                                     PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    public void execute(SingleSubscriber useCaseSubscriber, String contentId) {
        // Each call overwrites subscription, but the composite keeps every one, so two execute
        // calls followed by unsubscribe cancel both.
        subscription = this.getContentAnalyticCount(contentId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(useCaseSubscriber);
        compositeSubscription.add(subscription);
    }

    public Single<ContentAnalyticCount> getContentAnalyticCount(String contentId) {
        // Returns the repository's Single without schedulers, and a subscription made directly on
        // it is not tracked by the composite.
        return repository.getContentAnalyticCount(contentId);
    }

    @Override
    public void unsubscribe() {
        if (compositeSubscription != null) {
            // clear() cancels everything added so far but leaves the composite usable, so execute
            // works again afterwards; calling unsubscribe() on the composite would instead make
            // later additions cancel at once.
            compositeSubscription.clear();
        }
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
