/*
 * Removes an interest topic for a uid by delegating to FeedRepository and moves the call off the
 * caller's thread. The Single is subscribed on a Scheduler wrapping ThreadExecutor, and its result
 * is observed on PostExecutionThread's scheduler. Every Subscription from execute joins a
 * CompositeSubscription, so unsubscribe can cancel all pending removals together.
 */
package com.galvatro.domain.feature.feed.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.feed.repository.FeedRepository;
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
 * Use case that forwards an interest topic and a uid to FeedRepository.deleteUserInterest and
 * delivers the result to the subscriber.
 */
public class DeleteUserInterestUseCase extends UseCase {

    private final PostExecutionThread postExecutionThread;
    private final ThreadExecutor threadExecutor;
    private final FeedRepository feedRepository;

    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public DeleteUserInterestUseCase(FeedRepository feedRepository, ThreadExecutor threadExecutor,
                                     PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.feedRepository = feedRepository;
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    /**
     * The topic comes before the uid, matching deleteUserInterest. A repeated call for the same
     * topic is not deduplicated and subscribes to another repository Single.
     */
    public void execute(SingleSubscriber UseCaseSubscriber, String topic, int uid) {
        this.subscription = deleteUserInterest(topic, uid).subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler()).subscribe(UseCaseSubscriber);
        subscriptions.add(subscription);
    }

    /**
     * This delegates to deleteUserInterest with the topic and uid unchanged. The raw Single leaves the
     * emitted type unchecked.
     */
    public Single deleteUserInterest(String topic, int uid) {
        return feedRepository.deleteUserInterest(topic, uid);
    }

    /**
     * clear unsubscribes every pending removal but keeps the composite open, so execute still
     * works afterwards. A removal cancelled this way reports neither success nor error to its
     * subscriber.
     */
    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            subscriptions.clear();
        }
    }

}
