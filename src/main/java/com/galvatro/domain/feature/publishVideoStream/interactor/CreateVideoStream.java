/*
 * Sends a PostInsight to PublishVideoStreamRepository as an insight card and streams the result to
 * an rx Subscriber. createVideoStream runs the repository Observable on the ThreadExecutor and
 * observes it on the PostExecutionThread scheduler. It keeps each subscription in a composite, so
 * unsubscribe can stop every running request.
 */
package com.galvatro.domain.feature.publishVideoStream.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.publishVideoStream.repository.PublishVideoStreamRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.PostInsight;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class CreateVideoStream extends UseCase {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final PublishVideoStreamRepository publishVideoStreamRepository;
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public CreateVideoStream(PublishVideoStreamRepository publishVideoStreamRepository,
                             ThreadExecutor threadExecutor,
                             PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.publishVideoStreamRepository = publishVideoStreamRepository;
    }

    public void createVideoStream(Subscriber observer, PostInsight postInsight) {
        // Unlike the Single-based use cases, this subscribes an Observable. The subscriber
        // therefore receives onNext for each item, then onCompleted or onError.
        subscription = buildVideoStreamObservable(postInsight).subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler()).subscribe(observer);
        subscriptions.add(subscription);
    }

    /**
     * postInsight reaches the repository untouched; building or checking it is the caller's job.
     */
    protected Observable buildVideoStreamObservable(PostInsight postInsight) {
        return publishVideoStreamRepository.postInsightCard(postInsight);
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            // clear unsubscribes every active request but still lets createVideoStream be called
            // again later.
            subscriptions.clear();
        }
    }
}
