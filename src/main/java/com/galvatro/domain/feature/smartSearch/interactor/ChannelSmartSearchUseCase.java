/*
 * Runs a channel search for a text query through SmartSearchRepository. It subscribes on a
 * scheduler backed by ThreadExecutor and delivers on the PostExecutionThread scheduler. Unlike the
 * sibling use cases, execute wraps the caller's SingleSubscriber in a tracking subscriber. That
 * subscriber sits in the CompositeSubscription only while its call is running, so the composite
 * does not keep finished searches.
 */
package com.galvatro.domain.feature.smartSearch.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class ChannelSmartSearchUseCase extends UseCase {
    private SmartSearchRepository smartSearchRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Inject
    public ChannelSmartSearchUseCase(SmartSearchRepository smartSearchRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.smartSearchRepository = smartSearchRepository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    /**
     * query is passed on unchanged, so any handling of null or empty text is left to the
     * repository. A later search does not cancel an earlier one; both stay in the composite until
     * they finish or unsubscribe is called.
     */
    public void execute(SingleSubscriber singleSubscriber, String query) {
        // Removes itself from the composite before forwarding the result or error. In RxJava 1
        // removing a subscription from a composite also unsubscribes it, which does no harm here
        // because the Single has already emitted.
        SingleSubscriber tracked = new SingleSubscriber() {
            @Override
            public void onSuccess(Object value) {
                compositeSubscription.remove(this);
                singleSubscriber.onSuccess(value);
            }

            @Override
            public void onError(Throwable error) {
                compositeSubscription.remove(this);
                singleSubscriber.onError(error);
            }
        };
        // Linking tracked to the caller's subscriber means that unsubscribing the caller's
        // subscriber also cancels this search.
        singleSubscriber.add(tracked);
        // Added before subscribe, so the search can already be cancelled through unsubscribe by
        // the time its work starts on the executor.
        compositeSubscription.add(tracked);
        this.subscription = this.buildChannelSearch(query)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(tracked);
    }

    protected Single buildChannelSearch(String query) {
        return smartSearchRepository.getChannels(query);
    }

    @Override
    public void unsubscribe() {
        if (compositeSubscription != null) {
            compositeSubscription.clear();
        }
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
