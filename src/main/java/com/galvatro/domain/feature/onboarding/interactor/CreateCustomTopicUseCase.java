/*
 * Submits a list of custom topic names through OnBoardingRepository.submitTopics and reports the
 * emitted list of strings to a caller-supplied SingleSubscriber. The repository Single is
 * subscribed to on a scheduler built from the thread executor and its result is observed on the
 * post-execution thread's scheduler. Each subscription is kept in a composite so unsubscribe can
 * cancel every pending submission together.
 */
package com.galvatro.domain.feature.onboarding.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;
import com.galvatro.domain.interactor.UseCase;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class CreateCustomTopicUseCase extends UseCase {

    private final OnBoardingRepository onBoardingRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    @Inject
    public CreateCustomTopicUseCase(OnBoardingRepository onBoardingRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.onBoardingRepository = onBoardingRepository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * topicNames is passed as is; calling again before the first request finishes starts a second
     * request alongside it rather than replacing it.
     */
    public void createCustomTopic(SingleSubscriber singleSubscriber, List<String> topicNames) {
        this.subscription = this.buildCreateCustomTopicSingle(topicNames)
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .observeOn(this.postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        subscriptions.add(this.subscription);
    }

    private Single<List<String>> buildCreateCustomTopicSingle(List<String> topicNames) {
        return this.onBoardingRepository.submitTopics(topicNames);
    }

    @Override
    public void unsubscribe() {
        // clear unsubscribes the pending requests but leaves the composite usable, so
        // createCustomTopic can be called again afterwards.
        if (this.subscriptions != null) {
            this.subscriptions.clear();
        }
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
