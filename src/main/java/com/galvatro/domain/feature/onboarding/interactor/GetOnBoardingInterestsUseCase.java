/*
 * Fetches onboarding interests for a user by passing userId to OnBoardingRepository.getTopics and
 * delivering the result to a caller-supplied SingleSubscriber. The repository Single is subscribed
 * to on a scheduler built from the thread executor, its value is observed on the post-execution
 * scheduler, and the subscription is stored in a composite so unsubscribe cancels every pending
 * request at once.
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

public class GetOnBoardingInterestsUseCase extends UseCase {

    private final OnBoardingRepository onBoardingRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    @Inject
    public GetOnBoardingInterestsUseCase(OnBoardingRepository onBoardingRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.onBoardingRepository = onBoardingRepository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * userId is passed unchanged to the repository. Each call replaces the subscription field, and
     * earlier calls stay in the composite.
     */
    public void getOnBoardingInterests(SingleSubscriber singleSubscriber, int userId) {
        this.subscription = this.buildInterestsSingle(userId)
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .observeOn(this.postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        subscriptions.add(this.subscription);
    }

    /**
     * Protected, so a subclass can override it to supply a different Single;
     * getOnBoardingInterests subscribes to whatever it returns with the same schedulers. The raw
     * type leaves the emitted value unchecked at compile time.
     */
    protected Single buildInterestsSingle(int userId) {
        return this.onBoardingRepository.getTopics(userId);
    }

    @Override
    public void unsubscribe() {
        // Clearing unsubscribes every pending interests request, and the composite stays open for
        // new calls.
        if (this.subscriptions != null) {
            this.subscriptions.clear();
        }
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
