/*
 * Runs a user search on SmartSearchRepository.searchUsers with a query, paging values and a team
 * flag. The Single it returns is subscribed on a scheduler built from ThreadExecutor and observed
 * on the PostExecutionThread scheduler. The caller's SingleSubscriber gets one result or one error
 * there. Every call's subscription joins a shared CompositeSubscription that unsubscribe clears.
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

public class UserSmartSearchUseCase extends UseCase {
    private SmartSearchRepository smartSearchRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private Subscription subscription = Subscriptions.empty();
    /**
     * Keeps each subscription from execute. Finished ones stay until unsubscribe clears the
     * composite.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Inject
    public UserSmartSearchUseCase(SmartSearchRepository smartSearchRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.smartSearchRepository = smartSearchRepository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    /**
     * offset, limit and userTeams are passed through unchanged, with no range check here;
     * bounds are left to the repository. Each call joins the composite, so several pages can load
     * at once and unsubscribe cancels them all.
     */
    public void execute(SingleSubscriber singleSubscriber, String query, int offset, int limit, boolean userTeams) {
        this.subscription = this.buildUserSearch(query, offset, limit, userTeams)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        compositeSubscription.add(subscription);
    }

    protected Single buildUserSearch(String query, int offset, int limit, boolean userTeams) {
        return smartSearchRepository.searchUsers(query, offset, limit, userTeams);
    }

    /**
     * clear() stops all pending searches yet keeps the composite usable, so later pages can still
     * be requested and tracked.
     */
    @Override
    public void unsubscribe() {
        if (compositeSubscription != null) {
            compositeSubscription.clear();
        }
    }

    /**
     * Returns null. User searches run only through execute and the Single from buildUserSearch.
     */
    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
