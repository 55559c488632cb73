/*
 * Runs a paged group search for a user as an RxJava Single. executeSmartSearch takes the Single
 * from searchGroups, runs the repository work on the thread executor, and delivers the result to
 * the caller's SingleSubscriber on the post-execution scheduler. Every started search is kept in a
 * CompositeSubscription, so unsubscribe can cancel all outstanding ones at once.
 */
package com.galvatro.domain.feature.groupDetails.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetSmartSearchGroupListUseCase extends UseCase {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private final GroupListRepository groupListRepository;

    @Inject
    public GetSmartSearchGroupListUseCase(GroupListRepository groupListRepository, ThreadExecutor threadExecutor,
                                          PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.groupListRepository = groupListRepository;
    }
    public void executeSmartSearch(SingleSubscriber singleSubscriber, int uid, int limit, int offset, String searchQuery) {

        // subscribeOn moves the repository work onto the executor's threads. observeOn then hands
        // the result or error to the subscriber on the post-execution scheduler, so the caller is
        // not called back on a worker thread.
        subscription = searchGroups(uid, limit,offset,searchQuery)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);

        // Adding to the composite is what lets unsubscribe reach this search, since the
        // subscription field holds only the most recent one.
        subscriptions.add(subscription);
    }

    /**
     * The uid, limit, offset and query reach the repository untouched, so any paging range or
     * empty-query handling happens there. The Single is returned without subscribing.
     */
    public Single searchGroups(int uid, int limit, int offset, String searchQuery) {
        return groupListRepository.getGroupTeams(uid, limit, offset, searchQuery);
    }

    @Override
    public void unsubscribe() {
        if (subscriptions != null)
            subscriptions.clear();
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
