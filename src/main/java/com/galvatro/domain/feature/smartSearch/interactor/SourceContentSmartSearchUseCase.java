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
 * Offers two searches of premium content: a full one with filters and paging, and a range-only
 * one. Both share one composite, so unsubscribe ends calls started by either entry point.
 */
public class SourceContentSmartSearchUseCase extends UseCase {
    
    private SmartSearchRepository smartSearchRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private Subscription subscription = Subscriptions.empty();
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
     * All arguments go to searchPremiumContent unchanged; nothing here checks that rangeStart is
     * at most rangeEnd or that start and rows are non-negative. filters is passed as the same list
     * object, so changing it after the call means the repository may see the change.
     */
    public void execute(SingleSubscriber singleSubscriber,
                        String query,
                        int rangeStart,
                        int rangeEnd,
                        ArrayList<String> filters,
                        int start,
                        int rows
    ) {
        this.subscription = this.buildSourceContentSearch(query, rangeStart, rangeEnd, filters, start,rows)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        compositeSubscription.add(subscription);
    }

    /**
     * Calls getPremiumContent with no filters or paging. This overwrites the same subscription
     * field that execute writes, but the composite still holds both calls.
     */
    public void executeRange(SingleSubscriber singleSubscriber,
                             String query,
                             int rangeStart,
                             int rangeEnd
    ) {
        this.subscription = this.buildSourceContentSearchRange(query, rangeStart, rangeEnd)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        compositeSubscription.add(subscription);
    }

    /**
     * Private, so the repository call can only be reached through execute.
     */
    private Single buildSourceContentSearch(String query,
                                            int rangeStart,
                                            int rangeEnd,
                                            ArrayList<String> filters,
                                            int start,
                                            int rows
    ) {
        return smartSearchRepository.searchPremiumContent(query, rangeStart, rangeEnd, filters, start,rows);
    }

    private Single buildSourceContentSearchRange(String query,
                                                 int rangeStart,
                                                 int rangeEnd
    ) {
        return smartSearchRepository.getPremiumContent(query, rangeStart, rangeEnd);
    }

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
