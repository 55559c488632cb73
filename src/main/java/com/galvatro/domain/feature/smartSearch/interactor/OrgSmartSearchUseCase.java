/*
 * Sends an organisation smart search to SmartSearchRepository.searchOrgSmartSearch with the
 * caller's endpoint and SmartSearchParameter. The returned Single is subscribed on a scheduler
 * wrapping ThreadExecutor, and its outcome reaches the caller's SingleSubscriber on the
 * PostExecutionThread scheduler. All subscriptions are kept in one CompositeSubscription, so a
 * single unsubscribe call stops every search still in flight.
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

public class OrgSmartSearchUseCase extends UseCase {
    private SmartSearchRepository smartSearchRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private Subscription subscription = Subscriptions.empty();
    /**
     * Grows by one entry per execute call. Entries are not removed when a search finishes, only
     * when unsubscribe clears the composite.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Inject
    public OrgSmartSearchUseCase(SmartSearchRepository smartSearchRepository,
                                 ThreadExecutor threadExecutor,
                                 PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.smartSearchRepository = smartSearchRepository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    /**
     * apiEndpoint and parameter are passed through without checks. Each call's subscription joins the
     * composite, so an earlier search keeps running when a new one starts, until unsubscribe.
     */
    public void execute(SingleSubscriber singleSubscriber,
                        String apiEndpoint,
                        SmartSearchParameter parameter
    ) {
        this.subscription = this.buildOrgSearch(apiEndpoint, parameter)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        compositeSubscription.add(subscription);
    }

    protected Single buildOrgSearch(
            String apiEndpoint,
            SmartSearchParameter parameter
    ) {
        return smartSearchRepository.searchOrgSmartSearch(apiEndpoint, parameter);
    }

    /**
     * clear() cancels every tracked search but leaves the composite reusable, so execute works
     * normally after this call.
     */
    @Override
    public void unsubscribe() {
        if (compositeSubscription != null) {
            compositeSubscription.clear();
        }
    }

    /**
     * Yields null. Work for this use case goes only through execute and its Single.
     */
    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
