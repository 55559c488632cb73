/*
 * Sends an open smart search, given an endpoint and a SmartSearchParameter, to
 * SmartSearchRepository.searchOpenSmartSearch. The work is subscribed on a scheduler made from
 * ThreadExecutor and observed on the PostExecutionThread scheduler. The caller's SingleSubscriber
 * receives the single result or error there. A shared CompositeSubscription collects each call's
 * subscription so that one unsubscribe cancels every pending search.
 */
package com.galvatro.domain.feature.smartSearch.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.SmartSearchParameter;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class OpenSmartSearchUseCase extends UseCase {
    private SmartSearchRepository smartSearchRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private Subscription subscription = Subscriptions.empty();
    /**
     * Finished searches are not taken out of the composite. It keeps each subscription until
     * unsubscribe clears it.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Inject
    public OpenSmartSearchUseCase(SmartSearchRepository smartSearchRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.smartSearchRepository = smartSearchRepository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    /**
     * apiEndpoint and parameter go to the repository unchanged. Each call adds to the composite, so
     * several open searches can run at once until unsubscribe.
     */
    public void execute(SingleSubscriber singleSubscriber, String apiEndpoint, SmartSearchParameter parameter) {
        this.subscription = this.buildOpenSearch(apiEndpoint, parameter)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        compositeSubscription.add(subscription);
    }

    protected Single buildOpenSearch(String apiEndpoint, SmartSearchParameter parameter) {
        return smartSearchRepository.searchOpenSmartSearch(apiEndpoint, parameter);
    }

    /**
     * Uses clear() instead of unsubscribe() on the composite, so later execute calls still get
     * tracked and can be cancelled.
     */
    @Override
    public void unsubscribe() {
        if (compositeSubscription != null) {
            compositeSubscription.clear();
        }
    }

    /**
     * Returns null. Searches run only through execute with a Single, not through this observable
     * hook.
     */
    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
