/*
 * Saves a list of comments for a card, or reads the cached comments for a card and user, through
 * CommentsRepository. Both execute overloads take the repository Single and run its work on a
 * scheduler built from threadExecutor. They deliver the result on the post-execution scheduler and
 * add the Subscription to compositeSubscription, which unsubscribe clears. The execute paths never
 * call buildUseCaseObservable.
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

public class CacheCardComment extends UseCase {

    /**
     * Holds only the latest Subscription, because each execute call overwrites it;
     * compositeSubscription keeps track of all of them.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final CommentsRepository commentsRepository;

    @Inject
    public CacheCardComment(CommentsRepository commentsRepository, ThreadExecutor threadExecutor,
                            PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.commentsRepository = commentsRepository;
    }

    public void execute(SingleSubscriber subscriber, List<Comment> comments, String cardId, boolean isRefresh) {
        // subscribeOn moves the repository work onto threadExecutor, and observeOn hands onSuccess
        // or onError back on the post-execution scheduler. Without observeOn the subscriber would
        // be called on whatever thread the repository emits from. isRefresh reaches saveComments
        // unchanged.
        subscription = cacheComments(comments, cardId, isRefresh).subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);
        compositeSubscription.add(subscription);
    }

    public void execute(SingleSubscriber subscriber, String cardId, int userId) {
        // The subscriber receives the cached comment list for cardId and userId. The two overloads
        // differ only in their parameter types, so the arguments passed decide which repository
        // call runs.
        subscription = fetchCardCommentsPage(cardId, userId).subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);
        compositeSubscription.add(subscription);
    }


    public Single cacheComments(List<Comment> comments, String cardId, boolean isRefresh) {
        return commentsRepository.saveComments(comments, cardId, isRefresh);
    }

    public Single fetchCardCommentsPage(String cardId, int userId) {
        return commentsRepository.getCachedComments(cardId, userId);
    }

    @Override
    public void unsubscribe() {
        if (compositeSubscription != null) {
            // clear unsubscribes and removes every pending call but leaves the composite open, so
            // later execute calls are still tracked and still run. Calling unsubscribe on the
            // composite instead would cancel every later call as soon as it is added.
            compositeSubscription.clear();
        }
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
