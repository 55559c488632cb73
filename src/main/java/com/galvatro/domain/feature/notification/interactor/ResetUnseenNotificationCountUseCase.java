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

/**
 * Sends a timestamp to the notification repository. Subscriptions from execute are collected in one
 * composite that unsubscribe works on.
 */
public class ResetUnseenNotificationCountUseCase extends UseCase {

    private final NotificationRepository repository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private Subscription subscription;
    private CompositeSubscription subscriptions;

    @Inject
    public ResetUnseenNotificationCountUseCase(NotificationRepository repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.subscription = Subscriptions.empty();
        this.subscriptions = new CompositeSubscription();
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.repository = repository;
    }

    /**
     * The timestamp goes through unchanged, including null or empty values. Threading is applied here
     * rather than in resetUnseenCount.
     */
    public void execute(SingleSubscriber subscriber, String timestamp) {
        this.subscription = resetUnseenCount(timestamp).subscribeOn(Schedulers.from(this.threadExecutor)).observeOn(this.postExecutionThread.getScheduler()).subscribe(subscriber);
        this.subscriptions.add(this.subscription);
    }

    /**
     * Delegates to resetNotificationCount on the repository, so the value sent is exactly the
     * caller's timestamp.
     */
    public Single resetUnseenCount(String timestamp) {
        return this.repository.resetNotificationCount(timestamp);
    }

    @Override
    public void unsubscribe() {
        if (this.subscriptions != null) {
            this.subscriptions.clear();
        }
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
