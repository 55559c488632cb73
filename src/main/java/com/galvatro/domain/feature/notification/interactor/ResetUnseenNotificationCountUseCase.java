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
 * Sends a token to the notification repository. Subscriptions from execute are collected in one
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
     * The token goes through unchanged, including null or empty values. Threading is applied here
     * rather than in resetUnseenCount.
     */
    public void execute(SingleSubscriber subscriber, String token) {
        this.subscription = resetUnseenCount(token).subscribeOn(Schedulers.from(this.threadExecutor)).observeOn(this.postExecutionThread.getScheduler()).subscribe(subscriber);
        this.subscriptions.add(this.subscription);
    }

    /**
     * Delegates to registerPushToken on the repository, so the value sent is exactly the caller's
     * token.
     */
    public Single resetUnseenCount(String token) {
        return this.repository.registerPushToken(token);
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
