package com.galvatro.domain.feature.learningqueue.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.learningqueue.repository.LearningQueueRepository;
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
 * Use case that sends an assignment's new state, then delivers the response to a
 * SingleSubscriber.
 */
public class UpdateUserAssignmentStatus extends UseCase {
    private final LearningQueueRepository repository;
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    @Inject
    public UpdateUserAssignmentStatus(LearningQueueRepository repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.repository = repository;
    }

    /**
     * The Single is built on the calling thread, and only its work is scheduled. subscription
     * is overwritten each call, so only the newest update is referenced there. The composite also
     * receives each subscription.
     */
    public void execute(SingleSubscriber useCaseSubscriber,
                        String assignableId,
                        String state,
                        int uid) {
        this.subscription = this.updateUserAssignmentStatus(assignableId, state, uid)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(useCaseSubscriber);
        compositeSubscription.add(subscription);
    }

    /**
     * Calls repository.updateAssignmentStatus with the assignable id and state; the returned
     * assignment is stored under uid.
     */
    public Single updateUserAssignmentStatus(String assignableId,
                                                String state,
                                                int uid) {
        return repository.updateAssignmentStatus(assignableId, state, uid);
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
