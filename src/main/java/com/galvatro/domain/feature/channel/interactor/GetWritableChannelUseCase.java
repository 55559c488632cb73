/*
 * Loads one page of channels from the repository's getWritableChannels as a Single and passes the
 * result or error to a caller-supplied SingleSubscriber. execute subscribes on the thread-executor
 * scheduler and observes on the post-execution scheduler. It stores each Subscription in a
 * composite, and unsubscribe clears that composite to cancel any page requests still pending.
 */
package com.galvatro.domain.feature.channel.interactor;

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

public class GetWritableChannelUseCase extends UseCase {
    private final ChannelRepository channelRepository;
    private final PostExecutionThread postExecutionThread;
    private final ThreadExecutor threadExecutor;
    /**
     * Only the latest request's Subscription is kept here; all of them are also kept in
     * compositeSubscription.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();


    @Inject
    public GetWritableChannelUseCase(ChannelRepository channelRepository, ThreadExecutor threadExecutor,
                                     PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.channelRepository = channelRepository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    /**
     * pageSize and offset go to the repository unchanged. Each call adds a new request alongside
     * any that are still running.
     */
    public void execute(SingleSubscriber singleSubscriber, int pageSize, int offset) {

        subscription = getWritableChannels(pageSize, offset)
                .subscribeOn(Schedulers.from(threadExecutor)).observeOn(postExecutionThread.getScheduler()).subscribe(singleSubscriber);

        compositeSubscription.add(subscription);
    }

    /**
     * This method is protected, so a subclass can swap in another source; execute subscribes to
     * whatever it returns.
     */
    protected Single getWritableChannels(int pageSize, int offset) {

        return channelRepository.getWritableChannels(pageSize,offset);
    }


    @Override
    public void unsubscribe() {
        if (compositeSubscription != null) {
            // The composite is cleared rather than unsubscribed, so later execute calls on the
            // same use case still register and run.
            compositeSubscription.clear();
        }
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
