/*
 * Marks one notification as read through NotificationRepository. execute takes the notification
 * id, subscribes on the thread executor, observes on the post-execution scheduler and records the
 * subscription. unsubscribe cancels all recorded requests at once.
 */
package com.galvatro.domain.feature.notification.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.notification.repository.NotificationRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class ReadNotification extends UseCase {

    private final NotificationRepository repository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Holds only the most recent request; earlier ones can be reached only through the composite.
     */
    private Subscription subscription;
    private CompositeSubscription subscriptions;

    @Inject
    public ReadNotification(NotificationRepository repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        // Empty placeholder, so the field is non-null before the first execute.
        this.subscription = Subscriptions.empty();
        this.subscriptions = new CompositeSubscription();
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.repository = repository;
    }

    /**
     * Each call starts a separate subscription, so calling twice with the same id subscribes to
     * the repository twice.
     */
    public void execute(SingleSubscriber subscriber, int id) {
        this.subscription = readNotificationSingle(id).subscribeOn(Schedulers.from(this.threadExecutor)).observeOn(this.postExecutionThread.getScheduler()).subscribe(subscriber);
        this.subscriptions.add(this.subscription);
    }

    /**
     * Returns the repository's markNotificationRead Single for this id, with no scheduling applied.
     */
    public Single readNotificationSingle(int id) {
        return this.repository.markNotificationRead(id);
    }

    @Override
    public void unsubscribe() {
        if (this.subscriptions != null) {
            // Clearing the composite instead of unsubscribing it keeps it open for later execute
            // calls.
            this.subscriptions.clear();
        }
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
