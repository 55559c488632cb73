/*
 * Loads records for a user through OnBoardingRepository.loadTopics and delivers the result to a
 * caller-supplied SingleSubscriber. The repository Single is subscribed to on a scheduler made
 * from the thread executor and its value is observed on the post-execution scheduler. Each
 * subscription joins a composite so unsubscribe cancels every pending load together.
 */
package com.galvatro.domain.feature.onboarding.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class OnBoardingPwcRecordsUseCase extends UseCase {

    private final OnBoardingRepository onBoardingRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    @Inject
    public OnBoardingPwcRecordsUseCase(OnBoardingRepository onBoardingRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.onBoardingRepository = onBoardingRepository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * userId, uid and forceCloud are passed unchanged and in this order. Each call
     * replaces the subscription field.
     */
    public void getPwcRecords(SingleSubscriber singleSubscriber, int userId, int uid, boolean forceCloud) {
        // userId and uid are both ints, so passing them in swapped order still compiles and sends
        // the wrong values to the repository.
        this.subscription = this.buildPwcRecordsSingle(userId, uid, forceCloud)
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .observeOn(this.postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        subscriptions.add(this.subscription);
    }

    /**
     * Protected, so a subclass can supply a different Single; the raw type means the emitted value
     * reaches the subscriber unchecked. forceCloud is forwarded as is, and its effect is decided
     * by loadTopics.
     */
    protected Single buildPwcRecordsSingle(int userId, int uid, boolean forceCloud) {
        return this.onBoardingRepository.loadTopics(userId, uid, forceCloud);
    }

    @Override
    public void unsubscribe() {
        // Clearing unsubscribes pending loads and keeps the composite usable for later calls.
        if (this.subscriptions != null) {
            this.subscriptions.clear();
        }
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
