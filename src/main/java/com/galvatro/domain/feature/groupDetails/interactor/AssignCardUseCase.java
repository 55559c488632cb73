/*
 * Sends an AssignCardParameter to the repository's assignCard Single and passes the outcome to a
 * SingleSubscriber. execute runs the call on the ThreadExecutor and delivers on the post-execution
 * scheduler; executeDirect subscribes with no scheduler change. Both record the call in one
 * CompositeSubscription, which unsubscribe clears.
 */
package com.galvatro.domain.feature.groupDetails.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.AssignCardParameter;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class AssignCardUseCase extends UseCase {
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final GroupListRepository groupListRepository;

    @Inject
    public AssignCardUseCase(GroupListRepository groupListRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor,postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.groupListRepository = groupListRepository;
    }

    public void execute(SingleSubscriber observer, AssignCardParameter assignCardParameter) {
        this.subscription = this.createSingle(assignCardParameter)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(observer);
        compositeSubscription.add(this.subscription);
    }

    /**
     * With no subscribeOn or observeOn, the Single runs and calls back on whatever thread it uses
     * itself, which is the calling thread if the repository's Single does no switching, so a slow
     * repository call blocks the caller.
     */
    public void executeDirect(SingleSubscriber observer, AssignCardParameter assignCardParameter) {
        this.subscription = this.createSingle(assignCardParameter)
                .subscribe(observer);
        // Tracked the same way as execute, so unsubscribe cancels direct calls too.
        compositeSubscription.add(this.subscription);
    }

    public Single createSingle(AssignCardParameter assignCardParameter) {
        return this.groupListRepository.assignCard(assignCardParameter);
    }

    @Override
    public void unsubscribe() {
        // Clears calls from both execute and executeDirect; the container stays open for more.
        if(compositeSubscription!=null)
            compositeSubscription.clear();
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
