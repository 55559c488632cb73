/*
 * Loads one pathway as a Card from PathwayRepository and passes it to a SingleSubscriber. execute
 * subscribes to getPathwayDetail, with the repository work on the ThreadExecutor and the result
 * delivered on the PostExecutionThread scheduler. It records each subscription in a composite that
 * unsubscribe clears.
 */
package com.galvatro.domain.feature.pathways.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.pathways.repository.PathwayRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.Card;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetPathwayDetail extends UseCase {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final PathwayRepository pathwayRepository;
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public GetPathwayDetail(PathwayRepository pathwayRepository,
                            ThreadExecutor threadExecutor,
                            PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.pathwayRepository = pathwayRepository;
    }

    public void execute(SingleSubscriber singleSubscriber, String pathwayId,
                        boolean isStandalonePage) {
        // Each call starts a separate request and does not cancel the earlier one, so two quick
        // calls can both deliver to their subscribers.
        subscription = getPathwayDetail(pathwayId, isStandalonePage).subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler()).subscribe(singleSubscriber);
        subscriptions.add(subscription);
    }

    /**
     * This method is public, so a caller can take the bare Single and pick its own schedulers.
     * pathwayId goes into the repository's cardId parameter.
     */
    public Single<Card> getPathwayDetail(String pathwayId, boolean isStandalonePage) {
        return pathwayRepository.getPathwayDetail(pathwayId, isStandalonePage);
    }

    @Override
    public Observable buildUseCaseObservable() {
        // Returns null, because this class does its work through execute and not through this
        // hook.
        return null;
    }

    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            subscriptions.clear();
        }
    }
}
