/*
 * Pings one video stream by id through PublishVideoStreamRepository and forwards the emissions to
 * an rx Subscriber, with optional debug logging. pingVideoStream logs, builds the ping Observable,
 * runs it on the ThreadExecutor and observes it on the PostExecutionThread scheduler. It stores
 * the subscription in a composite that unsubscribe clears.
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

public class PingVideoStream extends UseCase {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final PublishVideoStreamRepository publishVideoStreamRepository;
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public PingVideoStream(PublishVideoStreamRepository publishVideoStreamRepository,
                           ThreadExecutor threadExecutor,
                           PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.publishVideoStreamRepository = publishVideoStreamRepository;
    }

    public void pingVideoStream(Subscriber observer, int videoStreamId) {
        // When EdDomainConstant.defaultEnabled is true, one call logs four lines: two here and two
        // in buildPingObservable. When it is false, the message strings are never built.
        if (EdDomainConstant.defaultEnabled) {
            Timber.d("called execute !");
            Timber.d("videoStreamId ==> " + videoStreamId);
        }
        // buildPingObservable, including its logging and the repository call that creates the
        // Observable, runs on the calling thread. Only the Observable's subscription work moves to
        // the executor.
        subscription = buildPingObservable(videoStreamId).subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler()).subscribe(observer);
        subscriptions.add(subscription);
    }

    protected Observable buildPingObservable(int videoId) {
        // Same flag check as in pingVideoStream, so direct callers of this method get the same
        // logging.
        if (EdDomainConstant.defaultEnabled) {
            Timber.d("called buildUseCaseObservable !");
            Timber.d("videoStreamId ==> " + videoId);
        }
        return publishVideoStreamRepository.pingVideoStream(videoId);
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            // clear cancels all pings in flight and keeps the composite open for later pings.
            subscriptions.clear();
        }
    }
}
