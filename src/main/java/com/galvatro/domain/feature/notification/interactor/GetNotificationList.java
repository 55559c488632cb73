/*
 * Fetches a page of notifications for a user from NotificationRepository. execute subscribes to
 * the repository Single with the work on the thread executor and delivery on the post-execution
 * scheduler, and adds each subscription to a composite. unsubscribe clears that composite, which
 * cancels every request still pending.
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

public class GetNotificationList extends UseCase {

    private final NotificationRepository repository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Starts as the empty subscription, so it is never null, even before the first execute.
     */
    private Subscription subscription;
    /**
     * Holds every subscription made by execute so they can be cancelled together.
     */
    private CompositeSubscription subscriptions;

    @Inject
    public GetNotificationList(NotificationRepository repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.subscription = Subscriptions.empty();
        this.subscriptions = new CompositeSubscription();
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.repository = repository;
    }

    /**
     * A later call does not end earlier requests. The field keeps only the latest subscription,
     * but each one is also passed to the composite. The uid, limit, offset and refresh flag reach the
     * repository unchanged.
     */
    public void execute(SingleSubscriber subscriber, int uid, int limit, int offset, boolean refresh) {
        this.subscription = fetchNotifications(uid, limit, offset, refresh).subscribeOn(Schedulers.from(this.threadExecutor)).observeOn(this.postExecutionThread.getScheduler()).subscribe(subscriber);
        this.subscriptions.add(this.subscription);
    }

    /**
     * No schedulers are added here; execute supplies the threading.
     */
    public Single fetchNotifications(int uid, int limit, int offset, boolean refresh) {
        return this.repository.getNotifications(uid, limit, offset, refresh);
    }

    @Override
    public void unsubscribe() {
        if (this.subscriptions != null) {
            // clear unsubscribes every held subscription and empties the composite but leaves it
            // usable, so execute can be called again afterwards.
            this.subscriptions.clear();
        }
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
