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
 * Use case that forwards an interest topic and a uid to FeedRepository.addUserInterest and
 * delivers the result to the subscriber.
 */
public class AddUserInterestUseCase extends UseCase {

    private final PostExecutionThread postExecutionThread;
    private final ThreadExecutor threadExecutor;
    private final FeedRepository feedRepository;
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public AddUserInterestUseCase(FeedRepository feedRepository, ThreadExecutor threadExecutor,
                                  PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        // These are kept locally because execute builds its schedulers from these fields.
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.feedRepository = feedRepository;
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    /**
     * The topic comes before the uid. Each call's subscription is passed to the composite, and a
     * repeat call does not cancel the previous one here.
     */
    public void execute(SingleSubscriber UseCaseSubscriber, String topic, int uid) {
        subscription = addUserInterest(topic, uid).subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler()).subscribe(UseCaseSubscriber);
        subscriptions.add(subscription);
    }

    /**
     * This delegates to addUserInterest. FeedRepository sets the emitted type, and the raw Single does
     * not check it.
     */
    public Single addUserInterest(String topic, int uid) {
        return feedRepository.addUserInterest(topic, uid);
    }

    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            subscriptions.clear();
        }
    }
}
