/*
 * Deletes a team feed comment by id through the repository's Single<ResponseResult>, running it on
 * the ThreadExecutor and reporting to a SingleSubscriber on the post-execution scheduler. Each
 * execute call joins a CompositeSubscription that unsubscribe clears, which cancels deletes still
 * in flight and leaves the use case ready for more.
 */
package com.galvatro.domain.feature.groupDetails.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.ResponseResult;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class DeleteTeamFeedCommentUseCase extends UseCase {
    /**
     * Holds only the last execute call; older calls are cancelled through compositeSubscription.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final GroupListRepository groupListRepository;

    @Inject
    public DeleteTeamFeedCommentUseCase(GroupListRepository groupListRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor,postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.groupListRepository = groupListRepository;
    }

    public void execute(SingleSubscriber observer, int id) {
        // subscribeOn moves the delete off the calling thread; observeOn returns onSuccess or
        // onError to the post-execution scheduler.
        this.subscription = this.createSingle(id)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(observer);
        compositeSubscription.add(this.subscription);
    }

    /**
     * The id is passed as is to groupListRepository.deleteTeamFeedComment.
     */
    public Single<ResponseResult> createSingle(int id) {
        return this.groupListRepository.deleteTeamFeedComment(id);
    }

    @Override
    public void unsubscribe() {
        // Calling it with nothing pending has no effect, since clearing an empty container does
        // nothing.
        if(compositeSubscription!=null)
            compositeSubscription.clear();
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
