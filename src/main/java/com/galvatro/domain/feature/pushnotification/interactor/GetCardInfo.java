/*
 * Fetches one card by resource id from the push notification repository and hands the Single
 * result to a caller's SingleSubscriber. execute runs the repository work on a scheduler built
 * from the thread executor and delivers the callback on the post-execution thread's scheduler.
 * Each started request is added to a composite subscription, and unsubscribe clears it so that all
 * of them are cancelled together.
 */
package com.galvatro.domain.feature.pushnotification.interactor;

import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.pushnotification.repository.PushNotificationRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

import timber.log.Timber;

public class GetCardInfo extends UseCase {
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Overwritten by every execute call, so it only points at the latest request; cancellation
     * goes through the composite, which keeps them all.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private PushNotificationRepository pushNotificationRepository;
    @Inject
    public GetCardInfo(PushNotificationRepository pushNotificationRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.pushNotificationRepository = pushNotificationRepository;
        if (EdDomainConstant.defaultEnabled) Timber.d("GetCardInfo UseCase Constructor");
    }

    /**
     * execute gets its source only through this method, so a subclass overriding it changes what
     * every execute call subscribes to.
     */
    protected Single fetchCardInfo(final String resourceId) {
        return pushNotificationRepository.getCard(resourceId);
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
    public void execute(SingleSubscriber singleSubscriber, final String resourceId) {
        // subscribeOn moves the repository call onto threadExecutor and observeOn moves onSuccess
        // or onError to the post-execution scheduler; two execute calls start two independent
        // requests.
        this.subscription = this.fetchCardInfo(resourceId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        compositeSubscription.add(subscription);
    }

    @Override
    public void unsubscribe() {
        if (compositeSubscription != null) {
            // clear unsubscribes every held subscription but, unlike calling unsubscribe on the
            // composite, leaves it usable, so execute still works afterwards.
            compositeSubscription.clear();
        }
    }
}
