/*
 * Leaves a video stream. subscribeToLeave gets the repository's leave Observable for a stream id
 * and subscribes the caller's subscriber on a scheduler made from the thread executor. Callbacks
 * are observed on the post-execution thread's scheduler, and the resulting subscription is added
 * to a composite. unsubscribe() clears the composite, cancelling all pending leave requests while
 * keeping it open for new ones.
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

public class LeaveVideoStreaming extends UseCase {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Replaced on every call, so it refers only to the latest leave request; cancelling earlier
     * ones relies on the composite.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private VideoStreamingRepository videoStreamingRepository;

    @Inject
    public LeaveVideoStreaming(VideoStreamingRepository videoStreamingRepository, ThreadExecutor threadExecutor,
                               PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.videoStreamingRepository = videoStreamingRepository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    /***
     * Constructs observable from the repository to leave stream.
     * @param streamId
     */
    public Observable buildLeaveObservable(int streamId) {
        return videoStreamingRepository.leaveStream(streamId);
    }

    /***
     * Method to call subscribers from repository.
     * @param subscriber
     * @param streamId
     */
    public void subscribeToLeave(Subscriber subscriber, int streamId) {
        // Work runs on the executor-backed scheduler and results arrive on the post-execution
        // scheduler, so the subscriber's callbacks run there.
        subscription = buildLeaveObservable(streamId).subscribeOn(Schedulers.from(threadExecutor))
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
