package com.galvatro.domain.feature.suggestedStreams.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.suggestedStreams.repository.SuggestedStreamRepository;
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
 * Requests one page of suggested streams. subscribeSuggestedStreams forwards its seven query
 * arguments unchanged to the repository through getSuggestedStreams. It runs the resulting Single
 * on a scheduler built from the thread executor, observes it on the post-execution thread's
 * scheduler and adds the subscription to a composite. unsubscribe() clears that composite,
 * cancelling all pending requests while leaving it reusable for later calls.
 */
public class GetSuggestedStreamList extends UseCase {
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Overwritten on every call, so it points only at the latest request; cancellation goes
     * through the composite.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private final SuggestedStreamRepository suggestedStreamRepository;
    @Inject
    public GetSuggestedStreamList(SuggestedStreamRepository suggestedStreamRepository, ThreadExecutor threadExecutor,
                                  PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.suggestedStreamRepository = suggestedStreamRepository;
    }
    /**
     * Method to call subscriber from repository
     *
     * @param singleSubscriber
     */

    public void subscribeSuggestedStreams(SingleSubscriber singleSubscriber, int userId, int uid, int limit,
                                          int offset, boolean forceRefresh,String tabName,String tabSubName) {
        // Argument order must match the repository's: userId, uid, limit, offset, forceRefresh,
        // tabName, tabSubName; limit and offset are both ints, so a swap compiles but asks for a
        // different page.
        subscription = getSuggestedStreams(userId, uid, limit, offset,forceRefresh,tabName,tabSubName)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);

        compositeSubscription.add(subscription);
    }
    /**
     * Constructs an observable from the repository
     */
    protected Single getSuggestedStreams(int userId, int uid, int limit, int offset,
                                         boolean forceRefresh,String tabName,String tabSubName) {
        // Because this method is protected, a subclass can supply another Single without changing
        // the subscribe path above.
        return suggestedStreamRepository.getSuggestedStreams(userId, uid, limit, offset,forceRefresh
        ,tabName,tabSubName);
    }
    /**
     * Method to unsubscribe from repository
     */
    @Override
    public void unsubscribe() {
        if (compositeSubscription != null)
            compositeSubscription.clear();
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
