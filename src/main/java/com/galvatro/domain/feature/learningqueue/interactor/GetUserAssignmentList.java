package com.galvatro.domain.feature.learningqueue.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.learningqueue.repository.LearningQueueRepository;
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
 * Use case that loads the user's assignments and delivers them to a SingleSubscriber.
 */
public class GetUserAssignmentList extends UseCase {
    private final LearningQueueRepository repository;
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;


    @Inject
    public GetUserAssignmentList(LearningQueueRepository repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.repository = repository;
    }

    /**
     * getUserAssignments is called on the caller's thread to build the Single. Its work then goes
     * through the executor and post-execution schedulers. subscription is overwritten each call
     * and tracks only the latest request. Every request's subscription also goes to the composite.
     */
    public void execute(SingleSubscriber useCaseSubscriber,
                        int uid,
                        ArrayList<String> states,
                        int limit,
                        int offset,
                        boolean refresh) {
        this.subscription = this.getUserAssignments(uid, states, limit, offset, refresh)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(useCaseSubscriber);
        compositeSubscription.add(subscription);
    }

    /**
     * Raw Single, so the element type is unchecked. All five arguments reach
     * repository.getAssignments unchanged, and states is passed as the same list reference.
     */
    public Single getUserAssignments(int uid,
                                        ArrayList<String> states,
                                        int limit,
                                        int offset,
                                        boolean refresh) {
        return repository.getAssignments(uid, states, limit, offset, refresh);
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        if (compositeSubscription != null) {
            compositeSubscription.clear();
        }
    }
}
