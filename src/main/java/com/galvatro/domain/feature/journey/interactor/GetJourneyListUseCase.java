/*
 * Fetches the journey card list off the caller's thread and hands the result to a SingleSubscriber
 * on the post-execution scheduler. execute builds the Single through getJourneyCards, schedules
 * it, and adds the subscription to a composite. unsubscribe clears that composite, which
 * unsubscribes every pending request but leaves the composite usable for later execute calls. The
 * injected executor and post-execution thread go to the UseCase base and are also kept in this
 * class's own fields for scheduling.
 */
package com.galvatro.domain.feature.journey.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.journey.JourneyRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetJourneyListUseCase extends UseCase {
    private final JourneyRepository mRepository;
    private Subscription subscription = Subscriptions.empty();
    /**
     * Created once with the object and never replaced in this class, so subscriptions from all
     * earlier execute calls stay collected here until unsubscribe clears them.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;



    @Inject
    public GetJourneyListUseCase(JourneyRepository repository,
                                 ThreadExecutor threadExecutor,
                                 PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        mRepository = repository;
    }

    /**
     * All eight arguments pass unchanged, in the same order, to the repository. getJourneyCards is
     * called on the caller's thread to build the Single. Each call replaces subscription, so
     * the field tracks only the latest request. The composite receives each request's
     * subscription.
     */
    public void execute(SingleSubscriber useCaseSubscriber, int userId, int uid, String cardType, int limit, int offset, boolean refresh, String tabName, String subTabName) {
        this.subscription = this.getJourneyCards(userId,uid,cardType,limit,offset,refresh, tabName,subTabName)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(useCaseSubscriber);
        compositeSubscription.add(subscription);

    }

    /**
     * Protected, so a subclass can override it to supply another Single while keeping execute's
     * scheduling. The raw Single return type leaves the element type unchecked for the subscriber.
     */
    protected Single getJourneyCards(int userId, int uid, String cardType, int limit, int offset, boolean refresh, String tabName, String subTabName){
        return mRepository.getJourneyCards(userId,uid,cardType,limit,offset,refresh, tabName,subTabName);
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
