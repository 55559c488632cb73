/*
 * Loads a page of comments for a card from CommentsRepository.getComments as a Single of a Comment
 * list. execute runs the repository work on a threadExecutor scheduler, delivers the list or the
 * error on the post-execution scheduler, and adds the Subscription to compositeSubscription.
 * unsubscribe clears that composite. GetCardCommentList_Factory builds instances by passing the
 * same three dependencies to the @Inject constructor.
 */
package com.galvatro.domain.feature.comment.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.comment.repository.CommentsRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.Comment;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetCardCommentList extends UseCase {

    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final CommentsRepository commentsRepository;

    @Inject
    public GetCardCommentList(CommentsRepository commentsRepository, ThreadExecutor threadExecutor,
                              PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.commentsRepository = commentsRepository;
    }

    public void execute(SingleSubscriber subscriber, String cardId, int offset, int limit,
                        int uid, boolean refresh){

        // offset, limit, uid and refresh pass through fetchCardComments to the repository in this
        // order. offset and limit are adjacent ints, so swapping them still compiles.
        subscription = fetchCardComments(cardId, offset, limit, uid, refresh).subscribeOn(Schedulers.from(threadExecutor))
                        .observeOn(postExecutionThread.getScheduler())
                        .subscribe(subscriber);
        compositeSubscription.add(subscription);
    }

    /**
     * Returns the repository Single without subscribing to it or setting schedulers, so a caller
     * that uses this method directly must do both itself.
     */
    public Single<List<Comment>> fetchCardComments(String cardId, int offset, int limit,
                                                   int uid, boolean refresh) {
        return commentsRepository.getComments(cardId, offset, limit, uid, refresh);
    }

    @Override
    public void unsubscribe() {
        // clear cancels every page load still pending and leaves the composite open for later
        // execute calls.
        if (compositeSubscription != null) {
            compositeSubscription.clear();
        }
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
