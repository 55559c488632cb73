/*
 * Fetches a list of channel names for a user from the channel repository as a Single.
 * fetchChannelList builds the Single with buildChannelListSingle, runs it on the thread executor,
 * and delivers the single result on the post-execution scheduler. The subscription is stored in a
 * composite so unsubscribe cancels all outstanding fetches.
 */
package com.galvatro.domain.feature.pubnub.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetPubnubChannelListUseCase extends UseCase {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Reads from ChannelRepository, not the publish-video-stream repository the neighbouring use
     * cases use.
     */
    private final ChannelRepository repository;

    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();


    @Inject
    public GetPubnubChannelListUseCase(ChannelRepository repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);

        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.repository = repository;
    }


    /**
     * uid and myChannel are forwarded unchanged to getChannelNames. Each call adds another
     * chain, and the subscription field keeps only the newest.
     */
    public void fetchChannelList(SingleSubscriber subscriber, int uid, boolean myChannel) {

        // The repository call runs on an executor thread. The SingleSubscriber receives one
        // onSuccess or one onError on the post-execution scheduler, and the raw type means the
        // value is not type-checked.
        this.subscription = this.buildChannelListSingle(uid, myChannel).subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);

        compositeSubscription.add(subscription);
    }


    /**
     * Only forwards its arguments. Scheduling and tracking happen in fetchChannelList.
     */
    protected Single buildChannelListSingle(int uid, boolean myChannel) {
        return repository.getChannelNames(uid, myChannel);
    }


    @Override
    public void unsubscribe() {
        if (compositeSubscription != null) {
            // clear() unsubscribes every pending fetch and empties the composite while keeping it
            // usable, so fetchChannelList can be called again.
            compositeSubscription.clear();

        }
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
