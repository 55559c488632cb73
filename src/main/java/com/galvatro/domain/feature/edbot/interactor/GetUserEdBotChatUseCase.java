/*
 * Fetches chat history for a user from EdBotRepository as a Single of a list of EdBotChatItem,
 * passing uid, limit and offset through. execute builds the request through getChatHistory and
 * runs it on a Scheduler made from ThreadExecutor. It delivers the result on PostExecutionThread's
 * scheduler and stores the Subscription in a CompositeSubscription that unsubscribe clears.
 */
package com.galvatro.domain.feature.edbot.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.edbot.repository.EdBotRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetUserEdBotChatUseCase extends UseCase {

    private final PostExecutionThread postExecutionThread;
    private final ThreadExecutor threadExecutor;
    private final EdBotRepository edBotRepository;
    /**
     * Reassigned by every execute, so it refers only to the latest history request. Earlier
     * requests are reachable only through the composite.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public GetUserEdBotChatUseCase(EdBotRepository repository, ThreadExecutor threadExecutor,
                                   PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        edBotRepository = repository;
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    /**
     * The uid, limit and offset pass through unchecked, so range handling is left to the
     * repository. Each call's subscription is passed to the composite.
     */
    public void execute(SingleSubscriber UseCaseSubscriber, int uid, int limit,
                        int offset) {
        this.subscription = this.getChatHistory(uid, limit, offset)
                .subscribeOn(Schedulers.from(threadExecutor)).observeOn(postExecutionThread.getScheduler())
                .subscribe(UseCaseSubscriber);
        subscriptions.add(subscription);
    }

    /**
     * The argument order matches getChatHistory: uid, then limit, then offset. Swapping
     * two of these ints still compiles.
     */
    public Single getChatHistory(int uid, int limit,
                                 int offset) {
        return edBotRepository.getChatHistory(uid, limit, offset);
    }

    /**
     * Clearing unsubscribes all tracked history requests at once. For example, if requests with
     * offsets 0 and 20 are both pending, both are dropped and neither subscriber is called. The
     * composite stays open for new execute calls.
     */
    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            subscriptions.clear();
        }
    }
}
