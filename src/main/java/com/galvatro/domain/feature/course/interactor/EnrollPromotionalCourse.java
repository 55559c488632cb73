/*
 * Enrolls in a course through CourseRepository.enrollPromotionalCourse, passing an API endpoint, a
 * course id and an EnrollPromotionalCourseParameters object. execute subscribes the caller's
 * subscriber to that Single and runs the repository work on a threadExecutor scheduler. The result
 * or error arrives on the post-execution scheduler. Every Subscription is kept in
 * compositeSubscription, which unsubscribe clears.
 */
package com.galvatro.domain.feature.course.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.course.repository.CourseRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.EnrollPromotionalCourseParameters;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * Interactor to enroll in a promotional course
 */
public class EnrollPromotionalCourse extends UseCase {

    /**
     * Only the latest execute call is held here; compositeSubscription tracks all of them.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final CourseRepository courseRepository;

    @Inject
    public EnrollPromotionalCourse(CourseRepository courseRepository, ThreadExecutor threadExecutor,
                                   PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.courseRepository = courseRepository;
    }

    /**
     * apiEndpoint, courseId and enrollPromotionalParams are not checked or converted here, so a null
     * params object reaches the repository as it is.
     */
    public void execute(SingleSubscriber subscriber, String apiEndpoint, int courseId,
                        EnrollPromotionalCourseParameters enrollPromotionalParams) {
        // subscribeOn keeps the repository work off the caller's thread, and observeOn returns the
        // callbacks on the post-execution scheduler.
        subscription = enrollPromotionalCourse(apiEndpoint, courseId, enrollPromotionalParams).subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);
        compositeSubscription.add(subscription);
    }

    /**
     * Returns the repository Single unsubscribed and without schedulers; execute is the path that
     * adds threading and tracking.
     */
    public Single enrollPromotionalCourse(String apiEndpoint, int courseId, EnrollPromotionalCourseParameters enrollPromotionalParams) {
        return courseRepository.enrollPromotionalCourse(apiEndpoint, courseId, enrollPromotionalParams);
    }


    @Override
    public void unsubscribe() {
        // clear cancels every enrolment still pending but leaves the composite able to accept
        // later execute calls.
        if (compositeSubscription != null) {
            compositeSubscription.clear();
        }
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
