/*
 * Fetches the candidates key from SmartSearchRepository. The work runs on a scheduler built from
 * ThreadExecutor, and the result is delivered on the PostExecutionThread scheduler. execute takes
 * no argument, so each call repeats the same fetch and hands the result to the caller's
 * SingleSubscriber. Every subscription it starts goes into one CompositeSubscription, which
 * unsubscribe clears.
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

public class CandidatesKeyUseCase extends UseCase {
    private SmartSearchRepository smartSearchRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private Subscription subscription = Subscriptions.empty();
    /**
     * Holds every subscription started by execute. clear() in unsubscribe cancels them but leaves
     * the composite usable, so execute can be called again afterwards.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Inject
    public CandidatesKeyUseCase(SmartSearchRepository smartSearchRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.smartSearchRepository = smartSearchRepository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    public void execute(SingleSubscriber singleSubscriber) {
        this.subscription = this.buildUseCaseSingle()
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        compositeSubscription.add(subscription);
    }

    protected Single buildUseCaseSingle() {
        return smartSearchRepository.getCandidatesKey();
    }

    @Override
    public void unsubscribe() {
        if (compositeSubscription != null) {
            compositeSubscription.clear();
        }
    }

    /**
     * Yields null. This class runs its work only through execute and the Single from
     * buildUseCaseSingle.
     */
    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
