/*
 * Passes an API endpoint, filter flags, paging values and a cloud flag to
 * CourseRepository.fetchFilteredPromotionalCourses. execute subscribes the caller to that Single,
 * running the repository work on a threadExecutor scheduler and delivering the result on the
 * post-execution scheduler. Every Subscription goes into compositeSubscription, which unsubscribe
 * clears.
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
 * Interactor to fetch course list of promotional cards
 */
public class GetPromotionalCourseList extends UseCase {

    /**
     * Replaced on every execute call; the composite keeps earlier calls reachable for
     * cancellation.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final CourseRepository courseRepository;

    @Inject
    public GetPromotionalCourseList(CourseRepository courseRepository, ThreadExecutor threadExecutor,
                                    PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.courseRepository = courseRepository;
    }

    /**
     * showAll and includeEnrolled are adjacent booleans, and page, uid and pageSize are
     * adjacent ints, so swapping any of them still compiles. All are forwarded unchanged.
     */
    public void execute(SingleSubscriber subscriber, String apiEndpoint, boolean showAll,
                        boolean includeEnrolled, int page, int uid, int pageSize, boolean loadFromCloud) {
        // The seven arguments keep their order through fetchFilteredPromotionalCourses into the
        // repository. observeOn returns the result on the post-execution scheduler.
        subscription = fetchFilteredPromotionalCourses(apiEndpoint, showAll, includeEnrolled, page, uid, pageSize, loadFromCloud)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);
        compositeSubscription.add(subscription);
    }

    /**
     * This method is protected, so a subclass can supply another Single and keep execute's
     * scheduling and tracking.
     */
    protected Single fetchFilteredPromotionalCourses(String apiEndpoint, boolean showAll, boolean includeEnrolled,
                                                     int page, int uid, int pageSize, boolean loadFromCloud) {
        return courseRepository.fetchFilteredPromotionalCourses(apiEndpoint, showAll, includeEnrolled, page, uid, pageSize, loadFromCloud);
    }


    @Override
    public void unsubscribe() {
        if (compositeSubscription != null) {
            // clear unsubscribes all pending fetches but leaves the composite usable, so the same
            // instance can fetch the next page after unsubscribe.
            compositeSubscription.clear();
        }
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

}
