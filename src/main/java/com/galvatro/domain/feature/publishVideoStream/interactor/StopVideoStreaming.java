/*
 * Stops a video stream by id. stopStream takes the repository's stop source from
 * buildStopObservable, runs it on the thread executor, delivers its events on the post-execution
 * scheduler, and adds the subscription to a composite. unsubscribe cancels every stop request
 * recorded there. Debug logging of the id happens only when EdDomainConstant.defaultEnabled is
 * true.
 */
package com.galvatro.domain.feature.publishVideoStream.interactor;

import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.publishVideoStream.repository.PublishVideoStreamRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

import timber.log.Timber;

public class StopVideoStreaming extends UseCase {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final PublishVideoStreamRepository repository;

    /**
     * Overwritten by each stopStream call, so it refers only to the latest request. Cancelling all
     * requests goes through compositeSubscription instead.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();


    @Inject
    public StopVideoStreaming(PublishVideoStreamRepository repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);

        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.repository = repository;
    }


    public void stopStream(Subscriber subscriber, int videoStreamId) {

        if (EdDomainConstant.defaultEnabled) {
            Timber.d("called execute !");
            Timber.d("videoStreamId ==> " + videoStreamId);
        }

        // The repository call runs on an executor thread, and the Subscriber's callbacks arrive on
        // the post-execution scheduler. If the stream id is unknown, what reaches onError is
        // whatever the repository emits.
        this.subscription = this.buildStopObservable(videoStreamId).subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);

        // Every stop request is kept here until unsubscribe, including ones that have already
        // completed.
        compositeSubscription.add(subscription);
    }

    /**
     * The source is repository.stopVideoStream, so subscribers receive a VideoStream rather than a
     * ResponseResult.
     */
    protected Observable buildStopObservable(int videoStreamId) {
        if (EdDomainConstant.defaultEnabled) {
            Timber.d("called buildUseCaseObservable !");
            Timber.d("videoStreamId ==> " + videoStreamId);
        }
        return repository.stopVideoStream(videoStreamId);
    }


    @Override
    public Observable buildUseCaseObservable() {
        if (EdDomainConstant.defaultEnabled) {
            Timber.d("called buildUseCaseObservable !");
        }
        return null;
    }

    @Override
    public void unsubscribe() {
        if (compositeSubscription != null) {
            // clear() cancels each outstanding stop request and empties the set but keeps it open,
            // so stopStream can be called again after unsubscribe.
            compositeSubscription.clear();

        }
    }
}
