/*
 * Fetches a course list for an API endpoint by calling CourseRepository.fetchPromotionalCourses.
 * execute subscribes the caller to that Single with the repository work on a threadExecutor
 * scheduler and delivers the result on the post-execution scheduler. It keeps every Subscription
 * in compositeSubscription, and unsubscribe clears the composite.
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

public class GetEnrolledCourseList extends UseCase {

    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final CourseRepository courseRepository;

    @Inject
    public GetEnrolledCourseList(CourseRepository courseRepository, ThreadExecutor threadExecutor,
                                 PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.courseRepository = courseRepository;
    }

    /**
     * apiEndpoint is the only input. No limit or offset is passed, so paging is left to the
     * repository.
     */
    public void execute(SingleSubscriber subscriber, String apiEndpoint) {
        // Each call replaces subscription; earlier calls stay tracked in compositeSubscription
        // until it is cleared.
        subscription = fetchEnrolledCourses(apiEndpoint).subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);
        compositeSubscription.add(subscription);
    }

    /**
     * Passes apiEndpoint alone to the repository's fetchPromotionalCourses. The method is
     * protected, so a subclass can supply another source.
     */
    protected Single fetchEnrolledCourses(String apiEndpoint) {
        return courseRepository.fetchPromotionalCourses(apiEndpoint);
    }

    @Override
    public void unsubscribe() {
        if (compositeSubscription != null) {
            // clear cancels pending fetches without closing the composite.
            compositeSubscription.clear();
        }
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
