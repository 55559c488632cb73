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

/**
 * Use case that looks up a single channel by its id or slug through getChannelByIdOrSlug.
 */
public class GetChannelInfoUseCase extends UseCase {
    private final ChannelRepository channelRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Inject
    public GetChannelInfoUseCase(ChannelRepository channelRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.channelRepository = channelRepository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    /**
     * The id or slug is passed to the repository unchanged, including null or an empty string. No
     * schedulers are applied here.
     */
    public Single buildChannelInfoRequest(String idOrSlug) {
        return this.channelRepository.getChannelByIdOrSlug(idOrSlug);
    }

    /**
     * Each call adds a new request to compositeSubscription. Previous lookups are not cancelled,
     * and subscription keeps only the newest.
     */
    public void fetchChannelInfo(SingleSubscriber singleSubscriber, String idOrSlug) {
        // Scheduler built from threadExecutor goes through subscribeOn, then postExecutionThread's through
        // observeOn, before singleSubscriber is attached.
        subscription = buildChannelInfoRequest(idOrSlug).subscribeOn(Schedulers.from(this.threadExecutor)).observeOn(this.postExecutionThread.getScheduler()).subscribe(singleSubscriber);
        compositeSubscription.add(subscription);
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;

    }

    @Override
    public void unsubscribe() {
        // Reaches every lookup started by fetchChannelInfo, not only the one in subscription.
        if (compositeSubscription != null) compositeSubscription.clear();
    }
}
