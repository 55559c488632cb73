/*
 * Loads a page of badges for a user from UserRepository and hands them to a SingleSubscriber.
 * getUserBadge reorders its arguments for loadUserBadge, which reorders them again for getBadge.
 * It subscribes on the ThreadExecutor and observes on the PostExecutionThread's scheduler.
 * Subscriptions collect in a composite that unsubscribe clears.
 */
package com.galvatro.domain.feature.user.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.repository.UserRepository;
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
 * Badges task completed by user
 */

public class UserBadgeUseCase extends UseCase {

    private final UserRepository userRepository;
    /**
     * Replaced on each getUserBadge call; the composite is what tracks every request.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    @Inject
    public UserBadgeUseCase(final UserRepository userRepository, final ThreadExecutor threadExecutor,
                            final PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.userRepository = userRepository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    /**
     * The argument order changes at each level. getUserBadge(s, 5, 9, 20, 40, true, "t") calls
     * loadUserBadge(5, 9, "t", 20, 40, true), which calls getBadge(5, 9, "t", true, 20, 40); limit
     * must stay before offset at every step.
     */
    public void getUserBadge(SingleSubscriber singleSubscriber, int userId, int uid, int limit, int offset,
                             boolean skipCache, String badgeType) {
        this.subscription = loadUserBadge(userId, uid, badgeType, limit, offset, skipCache)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        // Tracked so that unsubscribe cancels this page load along with any others still running.
        compositeSubscription.add(this.subscription);
    }

    /**
     * Public and unscheduled. Its order is userId, uid, badgeType, limit, offset, skipCache, which
     * differs from both its caller and getBadge.
     */
    public Single loadUserBadge(int userId, int uid, String badgeType, int limit, int offset,
                                boolean skipCache) {
        return this.userRepository.getBadge(userId, uid, badgeType, skipCache, limit, offset);
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        if (compositeSubscription != null) {
            // clear keeps the composite open, so badge loads started after unsubscribe still run.
            compositeSubscription.clear();
        }
    }
}
