/*
 * Unfollows a channel for a user by calling the repository's unfollowChannel and delivering the
 * ResponseResult or error to a caller-supplied SingleSubscriber. execute puts the work on the
 * thread-executor scheduler and delivery on the post-execution scheduler. It records each
 * Subscription in a composite, and unsubscribe clears that composite to cancel pending requests.
 */
package com.galvatro.domain.feature.channel.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.ResponseResult;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * Unfollow channel
 */

public class UnFollowChannel extends UseCase {

    private final ChannelRepository channelRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    /**
     * Only the latest request's Subscription is kept here; mCompositeSubscription keeps all of
     * them.
     */
    private Subscription mSubscriptionRx = Subscriptions.empty();
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    @Inject
    public UnFollowChannel(ChannelRepository channelRepository,
                           ThreadExecutor threadExecutor,
                           PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.channelRepository = channelRepository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;

    }


    /**
     * channelId comes before userId here and in the repository call, and both are ints, so
     * swapping the arguments would compile but target the wrong pair. Each call starts an
     * independent request.
     */
    public void execute(SingleSubscriber singleSubscriber, int channelId,int userId) {

        mSubscriptionRx = unfollowChannel(channelId,userId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler()).subscribe(singleSubscriber);

        mCompositeSubscription.add(mSubscriptionRx);

    }

    /**
     * Returns the repository Single without the schedulers that execute adds, so a direct
     * subscriber controls the threading itself.
     */
    public Single<ResponseResult> unfollowChannel(int channelId, int userId) {

        return channelRepository.unfollowChannel(channelId,userId);
    }


    @Override
    public void unsubscribe() {
        if (mCompositeSubscription != null) {
            // The composite is cleared rather than unsubscribed, so it accepts new subscriptions
            // from later execute calls.
            mCompositeSubscription.clear();
        }
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
