/*
 * Hands a chat item and a user id to EdBotRepository and runs the resulting Single off the
 * caller's thread. execute subscribes on a Scheduler built from ThreadExecutor and observes on
 * PostExecutionThread's scheduler, so the SingleSubscriber gets onSuccess or onError there. Every
 * Subscription from execute goes into one CompositeSubscription, which unsubscribe clears. Calls
 * may overlap, since a new execute neither waits for nor cancels an earlier one.
 */
package com.galvatro.domain.feature.edbot.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.edbot.repository.EdBotRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.EdBotChatItem;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * Use case that adds one chat item for a user through EdBotRepository and delivers the
 * emitted EdBotChatItem to the subscriber.
 */
public class AddUserChatMessageUseCase extends UseCase {


    private final PostExecutionThread postExecutionThread;
    private final ThreadExecutor threadExecutor;
    private final EdBotRepository edBotRepository;
    /**
     * Holds only the most recent execute call's Subscription. Each assignment overwrites the
     * previous handle, so cancellation goes through the composite instead.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public AddUserChatMessageUseCase(EdBotRepository repository, ThreadExecutor threadExecutor,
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

    public void execute(SingleSubscriber UseCaseSubscriber, EdBotChatItem chatItem, int userId) {
        this.subscription = this.addChatMessage(chatItem, userId).subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler()).subscribe(UseCaseSubscriber);
        subscriptions.add(subscription);
    }

    /**
     * This raw Single wraps the repository's Single<EdBotChatItem>, and userId is passed
     * through unchanged.
     */
    public Single addChatMessage(EdBotChatItem chatItem, int userId) {
        return edBotRepository.addChatMessage(chatItem, userId);
    }

    /**
     * Clearing unsubscribes every tracked call, so a subscriber may never see a result. The
     * composite stays reusable for later execute calls.
     */
    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            subscriptions.clear();
        }
    }
}
