/*
 * Sends a uid to EdBotRepository.deleteChatMessage and delivers the outcome asynchronously. The
 * Single is subscribed on a Scheduler wrapping the injected ThreadExecutor and observed on
 * PostExecutionThread's scheduler. execute records each Subscription in a shared
 * CompositeSubscription, and unsubscribe clears that composite, which unsubscribes every request
 * still in flight.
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

/**
 * Use case that deletes a user's chat messages. The subscriber receives the Boolean emitted by
 * EdBotRepository.deleteChatMessage.
 */
public class DeleteUserChatMessageUseCase extends UseCase {


    private final PostExecutionThread postExecutionThread;
    private final ThreadExecutor threadExecutor;
    private final EdBotRepository edBotRepository;

    /**
     * Overwritten on each execute; only its latest value is kept.
     */
    private Subscription subscription = Subscriptions.empty();
    /**
     * One composite spans every execute call for the instance's lifetime. Because clear does not
     * terminate it, the use case can be reused after unsubscribe.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public DeleteUserChatMessageUseCase(EdBotRepository edBotRepository, ThreadExecutor threadExecutor,
                                        PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.edBotRepository = edBotRepository;
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    /**
     * Nothing guards against a second call while the first is still running. Both requests run,
     * and each is tracked separately in the composite.
     */
    public void execute(SingleSubscriber UseCaseSubscriber, int uid) {
        subscription = deleteChatMessage(uid).subscribeOn(Schedulers.from(threadExecutor)).observeOn(postExecutionThread.getScheduler())
                .subscribe(UseCaseSubscriber);
        subscriptions.add(subscription);
    }

    /**
     * uid is not checked, so any int, including zero or a negative value, goes straight to
     * the repository.
     */
    public Single deleteChatMessage(int uid){
        return edBotRepository.deleteChatMessage(uid);
    }

    @Override
    public void unsubscribe() {
        if (this.subscriptions != null) {
            this.subscriptions.clear();
        }
    }


}
