/*
 * Subscribes a caller to CourseRepository.fetchPremiumContent with the repository work on a
 * threadExecutor scheduler and delivers the result on the post-execution scheduler. Seven values
 * pass through fetchPremiumContent in the same order: userId, apiEndpoint, limit, offset,
 * isFeatured, loadFromCloud and accessToken. Each Subscription is added to compositeSubscription,
 * and unsubscribe clears it to cancel pending fetches.
 */
package com.galvatro.domain.feature.course.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.course.repository.CourseRepository;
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
 * Use case that fetches premium content from CourseRepository for a user, by paging, featured flag
 * and the user's access token.
 */
public class GetPremimumContentList extends UseCase {

    /**
     * Holds only the latest execute call's Subscription, because each call overwrites it.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final CourseRepository courseRepository;

    @Inject
    public GetPremimumContentList(CourseRepository courseRepository, ThreadExecutor threadExecutor,
                                  PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.courseRepository = courseRepository;
    }

    /**
     * All seven arguments are forwarded in order without checks, so a null apiEndpoint or accessToken
     * reaches the repository. isFeatured and loadFromCloud sit side by side, so swapping them still
     * compiles.
     */
    public void execute(SingleSubscriber subscriber,int userId, String apiEndpoint, int limit, int offset,
                        boolean isFeatured, boolean loadFromCloud, String accessToken) {

        // limit and offset are also adjacent ints passed in that order, so they can be swapped
        // without a compile error. Keeping the order matters because the repository receives them
        // positionally.
        subscription = fetchPremiumContent(userId, apiEndpoint, limit, offset, isFeatured, loadFromCloud, accessToken)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);
        compositeSubscription.add(subscription);

    }

    /**
     * This method is protected and returns the repository Single unscheduled, so a subclass can
     * change the source while execute still applies the threading.
     */
    protected Single fetchPremiumContent(int userId, String apiEndpoint, int limit, int offset,
                                         boolean isFeatured, boolean loadFromCloud, String accessToken) {
        return courseRepository.fetchPremiumContent(userId, apiEndpoint, limit, offset, isFeatured, loadFromCloud,accessToken);
    }


    @Override
    public void unsubscribe() {
        if (compositeSubscription != null) {
            // clear cancels every pending fetch; later execute calls are still tracked and run.
            compositeSubscription.clear();
        }
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
