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
 * Wraps two onboarding repository calls: saving a topic selection and loading topics by id.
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
     * These initializers run after super(...) returns, so a call from the base constructor would
     * see them as null.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Saves topicSelection together with ids through saveTopicSelection. The subscriber receives
     * the Boolean the repository emits.
     */
    public void checkCustomTopic(SingleSubscriber singleSubscriber, String topicSelection, List<String> ids) {
        this.subscription = this.buildCheckCustomTopicSingle(topicSelection, ids)
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .observeOn(this.postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        subscriptions.add(this.subscription);
    }

    /**
     * categoryId becomes the second argument of getTopicsByIds, the parameter the builder below
     * names userId.
     */
    public void getCustomTopics(SingleSubscriber singleSubscriber, List<String> ids, int categoryId) {
        this.subscription = this.buildGetCustomTopicsSingle(ids, categoryId)
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .observeOn(this.postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        subscriptions.add(this.subscription);
    }


    private Single<Boolean> buildCheckCustomTopicSingle(String topicSelection, List<String> ids) {
        return this.onBoardingRepository.saveTopicSelection(topicSelection, ids);
    }

    private Single<List<Topic>> buildGetCustomTopicsSingle(List<String> ids, int userId) {
        return this.onBoardingRepository.getTopicsByIds(ids, userId);
    }

    @Override
    public void unsubscribe() {
        // Only the composite is touched here. The null check covers a call made before the field
        // initializers run.
        if (this.subscriptions != null) {
            this.subscriptions.clear();
        }
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
