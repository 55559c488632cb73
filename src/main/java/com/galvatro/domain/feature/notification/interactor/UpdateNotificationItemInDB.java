/*
 * Writes a NotificationItem for a given notification id through NotificationRepository. execute
 * runs the repository Single on the thread executor, delivers the outcome on the post-execution
 * scheduler, and stores the subscription in a composite that unsubscribe clears.
 */
package com.galvatro.domain.feature.notification.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.notification.repository.NotificationRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.NotificationItem;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class UpdateNotificationItemInDB extends UseCase {

    private final NotificationRepository repository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private Subscription subscription;
    private CompositeSubscription subscriptions;

    @Inject
    public UpdateNotificationItemInDB(NotificationRepository repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.subscription = Subscriptions.empty();
        this.subscriptions = new CompositeSubscription();
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.repository = repository;
    }

    /**
     * The id and item go to the repository unchanged; a null item is passed on without any check
     * here.
     */
    public void execute(SingleSubscriber subscriber, int id, NotificationItem item) {
        this.subscription = updateItemSingle(id, item).subscribeOn(Schedulers.from(this.threadExecutor)).observeOn(this.postExecutionThread.getScheduler()).subscribe(subscriber);
        this.subscriptions.add(this.subscription);
    }

    public Single updateItemSingle(int id, NotificationItem item) {
        // Returns the repository Single with no schedulers added. execute adds the threading, so
        // callers that use this method directly must choose their own schedulers.
        return this.repository.updateNotification(id, item);
    }

    @Override
    public void unsubscribe() {
        if (this.subscriptions != null) {
            // Cancels every request started by execute that has not yet finished, and keeps the
            // composite reusable.
            this.subscriptions.clear();
        }
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
