/*
 * Marks a content item as not complete by its id through CardRepository.markContentIncomplete and
 * delivers the MarkAsComplete result to a caller's SingleSubscriber. subscribe runs the repository
 * Single on the ThreadExecutor and observes it on the post-execution scheduler. It adds the
 * subscription to a composite, so unsubscribe can cancel every pending call at once.
 */
package com.galvatro.domain.feature.card.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.MarkAsComplete;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class MarkUserContentInCompletions extends UseCase {

    private final CardRepository cardRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions;

    @Inject public MarkUserContentInCompletions(CardRepository cardRepository,
                                                ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        // The executor and post-execution thread go both to UseCase and into this class's own
        // fields, which subscribe uses.
        super(threadExecutor,postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.cardRepository = cardRepository;
        this.subscriptions = new CompositeSubscription();
    }

    /**
     * contentId is passed to the repository unchanged. The subscriber must accept MarkAsComplete
     * because of the unchecked cast.
     */
    public void subscribe(SingleSubscriber UseCaseSubscriber, String contentId) {

        this.subscription = markIncomplete(contentId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe((SingleSubscriber<MarkAsComplete>)UseCaseSubscriber);

        subscriptions.add(subscription);
    }


    public Single<MarkAsComplete> markIncomplete(String contentId) {
        return cardRepository.markContentIncomplete(contentId);
    }

    @Override
    public void unsubscribe() {
        if(subscriptions != null)
        {
            // Uses clear rather than unsubscribe, so the composite stays usable for the next
            // subscribe.
            subscriptions.clear();
        }
    }

    @Override public Observable buildUseCaseObservable() {
        return null;
    }

}
