/*
 * Searches pathways in PathwayRepository by user, resource type, page and tab, and hands the
 * resulting Card list to a SingleSubscriber. execute runs the search on the ThreadExecutor and
 * delivers the result on the PostExecutionThread scheduler. It keeps each subscription in a
 * composite, so unsubscribe can cancel all outstanding searches together.
 */
package com.galvatro.domain.feature.pathways.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.pathways.repository.PathwayRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetPathwayList extends UseCase {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final PathwayRepository pathwayRepository;
    /**
     * Reassigned on every execute; cancelling goes through the composite below, not this field.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public GetPathwayList(PathwayRepository pathwayRepository,
                          ThreadExecutor threadExecutor,
                          PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.pathwayRepository = pathwayRepository;
    }

    public void execute(SingleSubscriber singleSubscriber, int userId, int uid,
                        String resourceType, int limit, int offset,
                        boolean forceRefresh, String tabName, String tabSubName) {
        // All eight arguments go through to searchPathways unchanged and in the same order.
        // forceRefresh is only forwarded and is not read here.
        subscription = getPathwayList(userId, uid, resourceType, limit, offset, forceRefresh,
                tabName, tabSubName).subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler()).subscribe(singleSubscriber);
        subscriptions.add(subscription);
    }

    /**
     * Protected, so a subclass or test can replace the search source and keep the scheduling done
     * in execute.
     */
    protected Single getPathwayList(int userId, int uid,
                                         String resourceType, int limit, int offset,
                                         boolean forceRefresh, String tabName, String tabSubName) {
        return pathwayRepository.searchPathways(userId, uid, resourceType, limit, offset, forceRefresh,
                tabName, tabSubName);
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            // clear cancels every search still running but keeps the composite usable for the next
            // execute.
            subscriptions.clear();
        }
    }
}
