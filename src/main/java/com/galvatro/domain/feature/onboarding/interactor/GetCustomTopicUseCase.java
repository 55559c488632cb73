/*
 * Runs two onboarding repository queries away from the caller's thread and hands each result to
 * the given SingleSubscriber on the post-execution scheduler. Both public methods share one
 * subscription field and one composite: the field ends up pointing at whichever call started last,
 * while the composite keeps all of them, so unsubscribe cancels every pending check and load
 * together.
 */
package com.galvatro.domain.feature.onboarding.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.Topic;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * Wraps two onboarding repository calls: checking for a topic request by name and loading the
 * user's topic requests.
 */
public class GetCustomTopicUseCase extends UseCase {

    private final OnBoardingRepository onBoardingRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    @Inject
    public GetCustomTopicUseCase(OnBoardingRepository onBoardingRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.onBoardingRepository = onBoardingRepository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    /**
     * Written by both public methods and read only right after each write, to add the new
     * subscription to the composite.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Looks up the topic requests named topicName in the given states through checkCustomTopic.
     * The subscriber receives the Boolean the repository emits.
     */
    public void checkCustomTopic(SingleSubscriber singleSubscriber, String topicName, List<String> states) {
        this.subscription = this.buildCheckCustomTopicSingle(topicName, states)
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .observeOn(this.postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        subscriptions.add(this.subscription);
    }

    /**
     * Loads the topic requests in the given states that userId made, through getCustomTopics.
     */
    public void getCustomTopics(SingleSubscriber singleSubscriber, List<String> states, int userId) {
        this.subscription = this.buildGetCustomTopicsSingle(states, userId)
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .observeOn(this.postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        subscriptions.add(this.subscription);
    }


    /**
     * The builders return the repository Single with no schedulers; the public methods add the
     * executor and post-execution schedulers before subscribing.
     */
    private Single<Boolean> buildCheckCustomTopicSingle(String topicName, List<String> states) {
        return this.onBoardingRepository.checkCustomTopic(topicName, states);
    }

    /**
     * The argument order differs between the two builders: states then userId here, topicName then
     * states for the check, matching the repository calls they wrap.
     */
    private Single<List<Topic>> buildGetCustomTopicsSingle(List<String> states, int userId) {
        return this.onBoardingRepository.getCustomTopics(states, userId);
    }

    @Override
    public void unsubscribe() {
        // Clearing empties and unsubscribes the composite without closing it, so both public
        // methods keep working after unsubscribe.
        if (this.subscriptions != null) {
            this.subscriptions.clear();
        }
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
