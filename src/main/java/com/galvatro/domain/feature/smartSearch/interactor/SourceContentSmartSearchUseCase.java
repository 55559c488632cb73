/*
 * Sends premium content requests to SmartSearchRepository. execute forwards an endpoint, paging
 * values and source ids to searchPremiumContent. executeRange forwards one source id with the user
 * values to getPremiumContent. Both run the returned Single on a scheduler made from
 * ThreadExecutor and hand the result to the caller's SingleSubscriber on the PostExecutionThread
 * scheduler. The two entry points share no state other than the composite, so they may be called
 * in any order and any number of times.
 */
package com.galvatro.domain.feature.smartSearch.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository;
import com.galvatro.domain.interactor.UseCase;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * Offers two searches of premium content: a full one with source ids and paging, and a stored
 * one by source id and user. Both share one composite, so unsubscribe ends calls started by either entry point.
 */
public class SourceContentSmartSearchUseCase extends UseCase {
    
    private SmartSearchRepository smartSearchRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private Subscription subscription = Subscriptions.empty();
    /**
     * Shared by execute and executeRange. Entries are not removed as calls finish, so it holds
     * every subscription until unsubscribe clears it.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Inject
    public SourceContentSmartSearchUseCase(SmartSearchRepository smartSearchRepository,
                                           ThreadExecutor threadExecutor,
                                           PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.smartSearchRepository = smartSearchRepository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    /**
     * All arguments go to searchPremiumContent unchanged; nothing here checks that limit and
     * offset are non-negative. sourceIds is passed as the same list
     * object, so changing it after the call means the repository may see the change.
     */
    public void execute(SingleSubscriber singleSubscriber,
                        String apiEndpoint,
                        int limit,
                        int offset,
                        ArrayList<String> sourceIds,
                        int userId,
                        int uid
    ) {
        this.subscription = this.buildSourceContentSearch(apiEndpoint, limit, offset, sourceIds, userId,uid)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        compositeSubscription.add(subscription);
    }

    /**
     * Passes sourceId, userId and uid to getPremiumContent unchanged, with no endpoint or paging.
     * Calling it again does not cancel an earlier call; both stay in the composite.
     */
    public void executeRange(SingleSubscriber singleSubscriber,
                             String sourceId,
                             int userId,
                             int uid
    ) {
        this.subscription = this.buildSourceContentSearchRange(sourceId, userId, uid)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        compositeSubscription.add(subscription);
    }

    /**
     * Private, so a subclass cannot replace the repository call, unlike the protected builders in
     * the other search use cases.
     */
    private Single buildSourceContentSearch(String apiEndpoint,
                                            int limit,
                                            int offset,
                                            ArrayList<String> sourceIds,
                                            int userId,
                                            int uid
    ) {
        return smartSearchRepository.searchPremiumContent(apiEndpoint, limit, offset, sourceIds, userId,uid);
    }

    private Single buildSourceContentSearchRange(String sourceId,
                                                 int userId,
                                                 int uid
    ) {
        return smartSearchRepository.getPremiumContent(sourceId, userId, uid);
    }

    /**
     * Calls clear() rather than unsubscribe() on the composite, so both entry points can still
     * start and track new calls afterwards.
     */
    @Override
    public void unsubscribe() {
        if (compositeSubscription != null) {
            compositeSubscription.clear();
        }
    }

    /**
     * Returns null. This use case runs only through execute and executeRange, each with a Single.
     */
    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
