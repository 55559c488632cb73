/*
 * Joins a video stream. subscribeToJoin takes the repository's join Observable for a stream id and
 * runs it on a scheduler built from the thread executor. It delivers results on the post-execution
 * thread's scheduler and records the subscription in a composite. unsubscribe() clears that
 * composite, cancelling every join still pending, and the composite stays usable so later joins
 * can still be added.
 */
package com.galvatro.domain.feature.streaming.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.streaming.repository.VideoStreamingRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class JoinVideoStreaming extends UseCase {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Holds only the most recent subscription, since each call overwrites it; the composite is
     * what tracks all of them for cancellation.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private VideoStreamingRepository videoStreamingRepository;

    @Inject
    public JoinVideoStreaming(VideoStreamingRepository videoStreamingRepository, ThreadExecutor threadExecutor,
                              PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.videoStreamingRepository = videoStreamingRepository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    /***
     * Constructs observable from the repository to join a stream.
     * @param streamId
     */
    public Observable buildJoinObservable(int streamId) {
        return videoStreamingRepository.joinStream(streamId);
    }


    /***
     * Method to call subscribers from repository.
     * @param subscriber
     * @param streamId
     */
    public void subscribeToJoin(Subscriber subscriber, int streamId) {
        // subscribeOn moves the repository work off the caller's thread, and observeOn hands each
        // callback to the post-execution scheduler, so the subscriber's callbacks run there.
        subscription = buildJoinObservable(streamId).subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler()).subscribe(subscriber);
        compositeSubscription.add(subscription);
    }

    /***
     * Method to unsubscribe from repository.
     */

    @Override
    public void unsubscribe() {
        if (compositeSubscription != null)
            compositeSubscription.clear();
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

}
