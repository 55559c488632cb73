package com.galvatro.domain.feature.todayLearning.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.todayLearning.repository.TodayLearningRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * GetTodayLearningList Class is created for fetching the today learning list from repository and delivering
 * to the subscribers
 * Subscribe the subscriber to the today learning repository to make the request to fetch the data.
 */
public class GetTodayLearningList extends UseCase {
    /**
     * The only data source; every request goes through getTodayLearning.
     */
    private final TodayLearningRepository todayLearningRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Replaced on every subscribeTodayLearning call, so only the most recent subscription is held
     * here.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();


    @Inject
    public GetTodayLearningList(TodayLearningRepository todayLearningRepository, ThreadExecutor threadExecutor,
                                PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.todayLearningRepository = todayLearningRepository;
    }

    /**
     * Method to call subscriber from repository
     *  @param singleSubscriber
     * @param limit
     * @param offset
     * @param doRefresh
     */
    public void subscribeTodayLearning(SingleSubscriber singleSubscriber, int limit, int offset,
                                          boolean doRefresh, boolean filterByLanguage,boolean search) {
        // Arguments are passed as limit, offset, doRefresh, filterByLanguage,
        // search. The thread executor's scheduler comes before the post-execution
        // thread's.
        subscription = getTodayLearning(limit, offset, doRefresh, filterByLanguage, search).subscribeOn(Schedulers.from(threadExecutor)).
                observeOn(postExecutionThread.getScheduler()).subscribe(singleSubscriber);
        // Each subscription goes to the shared composite, so overlapping requests all stay
        // reachable from unsubscribe().
        compositeSubscription.add(subscription);
    }

    /**
     * Constructs an observable from the repository
     *
     * @param limit
     * @param offset
     * @param doRefresh
     * @param filterByLanguage
     * @param search
     */
    public Single getTodayLearning(int limit, int offset, boolean doRefresh, boolean filterByLanguage, boolean search) {
        // Public, so callers can take the Single without the schedulers. A subscription made on it
        // that way is never handed to the composite.
        return todayLearningRepository.fetchTodayLearning(limit, offset,doRefresh, filterByLanguage, search);
    }

    /**
     * Method to unsubscribe from repository
     */
    @Override
    public void unsubscribe() {
        // The composite is assigned once at construction and never reassigned in this class.
        if (compositeSubscription != null)
            compositeSubscription.clear();
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
