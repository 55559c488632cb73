/*
 * Asks PublishVideoStreamRepository to retranscode one video stream and passes the emissions to an
 * rx Subscriber. retranscodeVideoStream runs the repository Observable on the ThreadExecutor and
 * observes it on the PostExecutionThread scheduler. It records the subscription, so unsubscribe
 * can clear every pending request.
 */
package com.galvatro.domain.feature.publishVideoStream.interactor;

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

public class PutVideoStreamRetranscode extends UseCase {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final PublishVideoStreamRepository publishVideoStreamRepository;
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public PutVideoStreamRetranscode(PublishVideoStreamRepository publishVideoStreamRepository,
                           ThreadExecutor threadExecutor,
                           PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.publishVideoStreamRepository = publishVideoStreamRepository;
    }

    public void retranscodeVideoStream(Subscriber observer, int videoStreamId) {
        // Each call issues its own request, even for an id that is already being retranscoded, and
        // the composite then holds one entry per call.
        subscription = buildRetranscodeObservable(videoStreamId).subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler()).subscribe(observer);
        subscriptions.add(subscription);
    }

    /**
     * videoId is the videoStreamId from retranscodeVideoStream, passed unchanged.
     */
    protected Observable buildRetranscodeObservable(int videoId) {
        return publishVideoStreamRepository.retranscodeVideoStream(videoId);
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            // clear cancels all outstanding requests without closing the composite, so later calls
            // still subscribe normally.
            subscriptions.clear();
        }
    }
}
