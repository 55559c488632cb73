package com.galvatro.domain.feature.teamActivity.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.teamActivity.repository.TeamActivityRepository;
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
 * Fetches team activities as a single result and delivers it to a SingleSubscriber supplied by the
 * caller.
 */
public class GetTeamActivityList extends UseCase {
    private final TeamActivityRepository teamActivityRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Overwritten by each subscribeTeamActivities call; only the latest subscription is held here.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    @Inject
    public GetTeamActivityList(TeamActivityRepository teamActivityRepository, ThreadExecutor threadExecutor,
                               PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.teamActivityRepository = teamActivityRepository;
    }

    /**
     * Method to call subscriber from repository
     *
     * @param singleSubscriber
     * @param uid
     * @param limit
     */
    public void subscribeTeamActivities(SingleSubscriber singleSubscriber, int uid, int limit,
                                        int offset,boolean refresh) {
        // The thread executor's scheduler is applied first, then the post-execution thread's, and
        // the subscriber is attached last.
        subscription = getTeamActivities(uid, limit, offset,refresh).subscribeOn(Schedulers.from(threadExecutor)).
                observeOn(postExecutionThread.getScheduler()).subscribe(singleSubscriber);
        // Each subscription goes to the shared composite, which is what unsubscribe() uses.
        compositeSubscription.add(subscription);
    }
    /**
     * Constructs an observable from the repository
     * @param uid
     * @param limit
     */

    public Single getTeamActivities(int uid, int limit, int offset, boolean refresh) {
        // Takes limit before offset, as GetTodayLearningList does. A subscription made on
        // the returned Single directly is never handed to the composite.
        return teamActivityRepository.getTeamActivities(uid, limit,offset,refresh);
    }

    /**
     * Method to unsubscribe from repository
     */
    @Override
    public void unsubscribe() {
        // The composite is assigned once at construction and never reassigned in this class.
        if (compositeSubscription != null)
            compositeSubscription.clear();
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
