/*
 * Fetches a page of insights for a user from UserRepository and delivers it to a SingleSubscriber.
 * getUserInsightList passes its ten arguments unchanged through loadUserInsightList to the
 * repository's getInsight. It runs the subscription on the ThreadExecutor and observes the result
 * on the PostExecutionThread's scheduler. Every Subscription goes into a composite, and
 * unsubscribe clears it, cancelling all outstanding requests while the instance stays reusable.
 */
package com.galvatro.domain.feature.user.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.domain.interactor.UseCase;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * Get Insights of particular User
 *
 */

public class GetUserInsightList extends UseCase {

    private final UserRepository userRepository;
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    @Inject
    public GetUserInsightList(final UserRepository userRepository, final ThreadExecutor threadExecutor,
                              final PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.userRepository = userRepository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    /**
     * limit and offset are adjacent ints passed by position all the way down. Swapping them still
     * compiles but asks for a different page: limit 20 with offset 40 must reach getInsight as 20
     * then 40.
     */
    public void getUserInsightList(SingleSubscriber singleSubscriber, int userId, int limit, int offset, ArrayList<String> cardTypes, int uid,
                                   boolean refresh, ArrayList<String> states, String tabName, String subTabName, ArrayList<String> cardSubtypes) {
        this.subscription = loadUserInsightList(userId, limit, offset, cardTypes, uid, refresh, states, tabName, subTabName, cardSubtypes)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        // Added so that unsubscribe cancels this request along with any earlier ones still
        // running.
        compositeSubscription.add(this.subscription);
    }

    /**
     * Public and unscheduled, so a caller that composes this Single directly gets no executor or
     * observer thread applied.
     */
    public Single loadUserInsightList(int userId, int limit, int offset, ArrayList<String> cardTypes, int uid,
                                      boolean refresh, ArrayList<String> states, String tabName, String subTabName, ArrayList<String> cardSubtypes) {
        return this.userRepository.getInsight(userId, limit, offset, cardTypes, uid, refresh, states, tabName, subTabName, cardSubtypes);
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        if (compositeSubscription != null) {
            // clear, unlike unsubscribe on the composite, keeps it open, so requests started after
            // this still run.
            compositeSubscription.clear();
        }
    }
}
