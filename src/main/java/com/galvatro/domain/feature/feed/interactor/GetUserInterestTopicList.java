/*
 * Fetches interest topics for a user by calling FeedRepository.getSuggestions with uid, limit,
 * offset and a refresh flag. execute obtains the Single through getUserInterestTopics and
 * subscribes it on a Scheduler built from ThreadExecutor. It observes the result on
 * PostExecutionThread's scheduler and adds the Subscription to a CompositeSubscription shared by
 * every call, which unsubscribe clears.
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

public class GetUserInterestTopicList extends UseCase {


    private final PostExecutionThread postExecutionThread;
    private final ThreadExecutor threadExecutor;
    private final FeedRepository feedRepository;
    /**
     * Overwritten by each execute, so it names only the newest request.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public GetUserInterestTopicList(FeedRepository feedRepository,
                                    ThreadExecutor threadExecutor,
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
     * uid, limit and offset are forwarded unchecked. Each subscription is passed to the
     * composite, and a repeat call does not cancel the previous one here.
     */
    public void execute(SingleSubscriber UseCaseSubscriber, int uid, int limit, int offset,
                        boolean refresh) {
        this.subscription = this.getUserInterestTopics(uid, limit, offset,
                refresh).subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler()).subscribe(UseCaseSubscriber);
        subscriptions.add(subscription);
    }

    /**
     * The name differs from the repository method it wraps, getSuggestions. The arguments keep
     * their order, and the raw Single leaves the emitted type to the repository.
     */
    public Single getUserInterestTopics(int uid, int limit, int offset,
                                        boolean refresh) {
        return feedRepository.getSuggestions(uid, limit, offset, refresh);
    }

    /**
     * clear unsubscribes all pending topic requests but leaves the composite open for later
     * execute calls. A request cancelled this way delivers nothing to its subscriber.
     */
    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            subscriptions.clear();
        }
    }
}
