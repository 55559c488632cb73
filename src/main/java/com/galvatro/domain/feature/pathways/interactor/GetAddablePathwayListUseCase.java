/*
 * Fetches, one page at a time, the pathways that can take a given card from PathwayRepository, and
 * hands the result to a SingleSubscriber the caller supplies. execute builds the Single, runs the
 * repository work on the injected ThreadExecutor and delivers the result on the
 * PostExecutionThread scheduler. Each subscription it makes goes into one CompositeSubscription,
 * so unsubscribe can cancel all pending requests at once.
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

public class GetAddablePathwayListUseCase extends UseCase {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final PathwayRepository pathwayRepository;
    private Subscription subscription = Subscriptions.empty();
    /**
     * Holds the subscription from each execute call. Two calls before unsubscribe leave two
     * entries here, while the subscription field points only to the second.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public GetAddablePathwayListUseCase(PathwayRepository pathwayRepository,
                                        ThreadExecutor threadExecutor,
                                        PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.pathwayRepository = pathwayRepository;
    }

    public void execute(SingleSubscriber singleSubscriber, String cardId, int limit, int offset,
                        String sort, String order, boolean newResponse) {
        // subscribeOn moves the repository work onto executor threads and observeOn moves the
        // callbacks to the post-execution scheduler. limit, offset, sort and order are forwarded
        // unchanged, so any paging arithmetic is up to the caller.
        subscription = getAddablePathways(cardId, limit, offset, sort, order, newResponse).subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler()).subscribe(singleSubscriber);
        subscriptions.add(subscription);
    }

    protected Single getAddablePathways(String cardId, int limit, int offset,
                                 String sort, String order, boolean newResponse) {
        return pathwayRepository.getAddablePathways(cardId, limit, offset, sort, order, newResponse);
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            // clear unsubscribes every held request and leaves the composite open, so a later
            // execute still subscribes normally.
            subscriptions.clear();
        }
    }
}
