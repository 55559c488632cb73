/*
 * Passes a query to SmartSearchRepository.getDefaultSourceEnable and runs the returned Single on a
 * scheduler made from ThreadExecutor. It delivers the result to the caller's SingleSubscriber on
 * the PostExecutionThread scheduler. Subscriptions from every execute call are collected in one
 * CompositeSubscription, and unsubscribe clears it.
 */
package com.galvatro.domain.feature.smartSearch.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class DefaultSourceUseCase extends UseCase {
    private SmartSearchRepository smartSearchRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Inject
    public DefaultSourceUseCase(SmartSearchRepository smartSearchRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.smartSearchRepository = smartSearchRepository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    /**
     * query goes to the repository unchanged. A new call leaves any earlier one running, since
     * both subscriptions stay in the composite until unsubscribe.
     */
    public void execute(SingleSubscriber singleSubscriber, String query) {
        this.subscription = this.buildDefaultSourceSearch(query)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        compositeSubscription.add(subscription);
    }

    protected Single buildDefaultSourceSearch(String query) {
        return smartSearchRepository.getDefaultSourceEnable(query);
    }

    /**
     * clear() cancels pending calls yet keeps the composite open, so the same instance can run
     * execute again later.
     */
    @Override
    public void unsubscribe() {
        if (compositeSubscription != null) {
            compositeSubscription.clear();
        }
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
