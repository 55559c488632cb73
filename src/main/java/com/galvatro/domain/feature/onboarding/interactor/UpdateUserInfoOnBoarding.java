/*
 * Sends profile updates during onboarding by passing the parameters, user id and organization id
 * to OnBoardingRepository.updateProfile and delivering the outcome to a caller-supplied
 * SingleSubscriber. The request is subscribed to on a scheduler made from the thread executor and
 * observed on the post-execution scheduler; every subscription joins a composite so unsubscribe
 * can cancel all pending updates at once.
 */
package com.galvatro.domain.feature.onboarding.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.UpdateProfileParameters;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class UpdateUserInfoOnBoarding extends UseCase {

    private final OnBoardingRepository onBoardingRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    @Inject
    public UpdateUserInfoOnBoarding(OnBoardingRepository onBoardingRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.onBoardingRepository = onBoardingRepository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * participantParameters, userId and organizationId reach the repository unchanged. Since userId
     * and organizationId are both int, swapping them still compiles.
     */
    public void updateUserInfo(SingleSubscriber singleSubscriber, UpdateProfileParameters participantParameters, int userId, int organizationId) {
        this.subscription = this.buildUpdateUserInfoSingle(participantParameters, userId, organizationId)
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .observeOn(this.postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        // Without this add, unsubscribe could not cancel the update and the subscriber could still
        // be called afterwards.
        subscriptions.add(this.subscription);
    }

    /**
     * Private and returning a raw Single, so the subscriber receives whatever updateProfile emits
     * without a compile-time type and must cast it.
     */
    private Single buildUpdateUserInfoSingle(UpdateProfileParameters participantParameters, int userId, int organizationId) {
        return this.onBoardingRepository.updateProfile(participantParameters, userId, organizationId);
    }

    @Override
    public void unsubscribe() {
        // clear unsubscribes every pending update but leaves the composite usable for later
        // updateUserInfo calls.
        if (this.subscriptions != null) {
            this.subscriptions.clear();
        }
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
