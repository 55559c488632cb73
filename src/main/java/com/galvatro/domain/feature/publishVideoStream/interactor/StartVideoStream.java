/*
 * Starts a video stream by id through the publish-video-stream repository. startStream takes the
 * source from buildStartObservable, runs it on the thread executor, delivers its ResponseResult
 * events on the post-execution scheduler, and records the subscription in a composite. Because of
 * that composite, unsubscribe can cancel every start issued so far. Call unsubscribe when the
 * caller goes away. It empties the composite without disposing it, so startStream still works
 * afterwards.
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

public class StartVideoStream extends UseCase {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final PublishVideoStreamRepository repository;

    /**
     * Holds only the most recent start's subscription. Each startStream call overwrites it, while
     * the composite below keeps them all.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();


    @Inject
    public StartVideoStream(PublishVideoStreamRepository repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);

        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.repository = repository;
    }


    public void startStream(Subscriber subscriber, int videoStreamId) {

        // The id is logged only when EdDomainConstant.defaultEnabled is true, so turning the flag
        // off silences these lines without changing the stream.
        if (EdDomainConstant.defaultEnabled) {
            Timber.d("called execute !");
            Timber.d("videoStreamId ==> " + videoStreamId);
        }

        // subscribeOn moves the repository work onto the executor's threads, and observeOn hands
        // the callbacks to the post-execution scheduler. The raw Subscriber receives the
        // repository's ResponseResult values with no type check.
        this.subscription = this.buildStartObservable(videoStreamId).subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);

        compositeSubscription.add(subscription);
    }

    protected Observable buildStartObservable(int videoStreamId) {
        if (EdDomainConstant.defaultEnabled) {
            Timber.d("called buildUseCaseObservable !");
            Timber.d("videoStreamId ==> " + videoStreamId);
        }
        return repository.startVideoStream(videoStreamId);
    }


    @Override
    public void unsubscribe() {
        if (compositeSubscription != null) {
            // clear() unsubscribes every recorded start and empties the composite. Unlike
            // CompositeSubscription.unsubscribe(), it leaves the composite usable, so later
            // startStream calls are still tracked and cancellable.
            compositeSubscription.clear();

        }
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
