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

/***
 * Use this class to fetch and subscribe to the viewers of video Streaming
 */
public class GetVideoStreamViewers extends UseCase {

    /**
     * Kept here as well as in the base class because subscribeViewers builds its chain directly
     * from these two fields.
     */
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Overwritten by every subscribeViewers call, so it holds only the latest subscription.
     */
    private Subscription subscription = Subscriptions.empty();
    /**
     * Shared by all subscribeViewers calls; unsubscribe() works only through this object.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    private VideoStreamingRepository videoStreamingRepository;

    /**
     * Constructor for the GetVideoStreamViewers case
     *
     * @param threadExecutor
     * @param postExecutionThread
     */
    @Inject
    public GetVideoStreamViewers(VideoStreamingRepository videoStreamingRepository, ThreadExecutor threadExecutor,
                                 PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.videoStreamingRepository = videoStreamingRepository;
    }


    /***
     * Constructs observable from the repository.
     * @param streamId
     * @param limit
     * @param offset
     */
    protected Observable getViewers(int streamId, int limit, int offset) {
        // Protected so a subclass can supply a different source for the viewers.
        return this.videoStreamingRepository.getViewers(streamId, limit, offset);
    }


    /***
     * Method to call subscribers from repository.
     * @param subscriber
     * @param streamId
     * @param limit
     * @param offset
     */
    public void subscribeViewers(Subscriber subscriber, int streamId, int limit, int offset) {
        // Each call subscribes the given subscriber to a fresh repository observable. The thread
        // executor's scheduler is applied first and the post-execution thread's scheduler second.
        subscription = getViewers(streamId, limit, offset).subscribeOn(Schedulers.from(threadExecutor)).observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);

        // Every subscription goes to the composite, not only the latest, so earlier calls stay
        // reachable from unsubscribe().
        compositeSubscription.add(subscription);
    }


    /***
     * Method to unsubscribe from repository
     */
    @Override
    public void unsubscribe() {
        // The composite is created with the object and never reassigned in this class.
        if (compositeSubscription != null)
            compositeSubscription.clear();
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
