/*
 * Deletes one comment of a card through CommentsRepository.deleteComment, whose Single carries a
 * ResponseResult. execute subscribes the given subscriber to that Single with the repository work
 * on a threadExecutor scheduler and the outcome on the post-execution scheduler. Each Subscription
 * goes into compositeSubscription, so unsubscribe can cancel every delete still in flight. The
 * constructor has no @Inject annotation, so the repository and both executors must be passed in
 * directly.
 */
package com.galvatro.domain.feature.comment.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.comment.repository.CommentsRepository;
import com.galvatro.domain.interactor.UseCase;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class DeleteCardCommentUseCase extends UseCase {

    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final CommentsRepository commentsRepository;

    public DeleteCardCommentUseCase(CommentsRepository commentsRepository, ThreadExecutor threadExecutor,
                                    PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.commentsRepository = commentsRepository;
    }

    public void execute(SingleSubscriber subscriber, String cardId, int commentId){
        // cardId and commentId are forwarded unchanged. Each call replaces subscription, but
        // earlier deletes keep running until compositeSubscription is cleared.
        subscription = deleteComment(cardId, commentId).subscribeOn(Schedulers.from(threadExecutor))
                        .observeOn(postExecutionThread.getScheduler())
                        .subscribe(subscriber);
        compositeSubscription.add(subscription);
    }

    public Single deleteComment(String cardId, int commentId) {
        return commentsRepository.deleteComment(cardId, commentId);
    }

    @Override
    public void unsubscribe() {
        if (compositeSubscription != null) {
            // clear cancels all pending deletes yet keeps the composite usable, so the same use
            // case can run execute again afterwards.
            compositeSubscription.clear();
        }
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
