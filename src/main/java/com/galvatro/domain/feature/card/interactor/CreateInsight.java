/*
 * Posts an insight. execute obtains a Single from CardRepository for the given PostInsight,
 * subscribes to it on the thread executor, and reports the result to the caller's SingleSubscriber
 * on the post-execution scheduler. Each subscription is kept in a composite that unsubscribe
 * clears.
 */
package com.galvatro.domain.feature.card.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.PostInsight;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class CreateInsight extends UseCase {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final CardRepository cardRepository;
    /**
     * Empty at first and replaced on each execute, so it refers only to the most recent call.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Inject
    public CreateInsight(CardRepository cardRepository,
                         ThreadExecutor threadExecutor,
                         PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.cardRepository = cardRepository;
    }

    public void execute(SingleSubscriber singleSubscriber, PostInsight postInsight) {
        this.subscription = this.buildUseCaseSingle(postInsight)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        // Without this add, unsubscribe could not reach calls whose subscription has since been
        // replaced in the field.
        compositeSubscription.add(subscription);
    }

    public Single buildUseCaseSingle(PostInsight postInsight) {
        // The PostInsight is passed through unchanged, and this class does not validate it.
        return this.cardRepository.postInsight(postInsight);
    }

    @Override
    public void unsubscribe() {
        if (compositeSubscription != null) {
            // clear cancels all pending calls but keeps the composite open, so execute can be
            // called again.
            compositeSubscription.clear();
        }
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
